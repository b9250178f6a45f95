/*
 * Saves, changes, removes and reads rows of the SQLite table ExamQuestions through Room,
 * implementing ExamQuestionsDAO. The constructor builds each reusable piece once against the one
 * RoomDatabase it receives: two insert adapters (one replaces on conflict, one ignores), an update
 * adapter that matches rows by questionCode, and three shared delete statements. Every write
 * method wraps its work in its own transaction that commits only if setTransactionSuccessful is
 * reached, so a thrown exception rolls the whole call back. The two reads bind a studentExamID,
 * run a SELECT * query and rebuild ExamQuestions objects column by column. All writers and both
 * readers rely on the same 23 columns in the same order.
 */
package com.ralritia.emmisapp._database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralritia.emmisapp._database.entities.ExamQuestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method first calls assertNotSuspendingTransaction, which stops a plain blocking
 * call from running inside a coroutine-based Room transaction. Besides the row mapping, the class
 * keeps no state of its own beyond the final fields set in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamQuestionsDAO_Impl implements ExamQuestionsDAO {
  // The database every adapter and statement below is bound to; it supplies transactions, compiled
  // statements and query execution for all methods.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE, so a row that hits a uniqueness conflict overwrites the stored
  // one instead of failing; used by insertAll and insertOne.
  private final EntityInsertionAdapter<ExamQuestions> __insertionAdapterOfExamQuestions;

  // Same columns and binding as the replacing adapter, but with INSERT OR IGNORE, so a conflicting
  // row is skipped and the rest of the batch continues; used only by insertMultiple.
  private final EntityInsertionAdapter<ExamQuestions> __insertIgnoreAdapterOfExamQuestions;

  // Rewrites all 23 columns of the row whose questionCode equals the object's own questionCode;
  // shared by update and updateMultiple.
  private final EntityDeletionOrUpdateAdapter<ExamQuestions> __updateAdapterOfExamQuestions;

  // Holds one compiled delete-by-questionCode statement that is acquired and released around each
  // delete call instead of being recompiled.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Statement that clears the entire table, with no parameters to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Delete statement filtered on studentExamID, so one call removes every question of a single
  // student exam.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForStdExamID;

  // Only prepares the adapters and statements; no SQL runs here. Each createQuery is called lazily
  // by Room when the statement is first needed.
  public ExamQuestionsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must list values in exactly the order of the column list in
    // createQuery, because placeholders are filled by position (1 to 23), not by name.
    this.__insertionAdapterOfExamQuestions = new EntityInsertionAdapter<ExamQuestions>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three columns and twenty-three placeholders; adding or removing a field means
        // changing this list, the count of question marks and the bind method together.
        return "INSERT OR REPLACE INTO `ExamQuestions` (`questionCode`,`studentExamID`,`establishmentCode`,`subjectName`,`className`,`questionType`,`question`,`questionFilePath`,`correctAnswer`,`option1`,`option2`,`option3`,`option4`,`marks`,`timeInMinutes`,`difficultyLevel`,`chapterID`,`chapterName`,`userName`,`transDate`,`schoolName`,`profileName`,`IsDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamQuestions value) {
        // questionCode may be bound as NULL here; whether that is allowed depends on the table
        // definition, not on this binding.
        if (value.getQuestionCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionCode());
        }
        if (value.getStudentExamID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentExamID());
        }
        if (value.getEstablishmentCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEstablishmentCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionType());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestion());
        }
        if (value.getQuestionFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionFilePath());
        }
        if (value.getCorrectAnswer() == null) {
          // correctAnswer is a boxed Short; a null stays NULL, and a present value is widened to a
          // long for bindLong, e.g. 3 is stored as the integer 3.
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCorrectAnswer());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOption4());
        }
        // marks and timeInMinutes are bound directly with no null check, so their getters must
        // return primitive values.
        stmt.bindLong(14, value.getMarks());
        stmt.bindLong(15, value.getTimeInMinutes());
        if (value.getDifficultyLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDifficultyLevel());
        }
        // chapterID is bound as a long directly, like marks, so it always gets a number, never
        // NULL.
        stmt.bindLong(17, value.getChapterID());
        if (value.getChapterName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChapterName());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getTransDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTransDate());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSchoolName());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProfileName());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The reads below turn any non-zero value back into true.
        _tmp = value.getIsDownloaded() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    // Its SQL differs from the replacing adapter only in OR IGNORE; the binding must stay
    // identical, since both target the same 23 columns.
    this.__insertIgnoreAdapterOfExamQuestions = new EntityInsertionAdapter<ExamQuestions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ExamQuestions` (`questionCode`,`studentExamID`,`establishmentCode`,`subjectName`,`className`,`questionType`,`question`,`questionFilePath`,`correctAnswer`,`option1`,`option2`,`option3`,`option4`,`marks`,`timeInMinutes`,`difficultyLevel`,`chapterID`,`chapterName`,`userName`,`transDate`,`schoolName`,`profileName`,`IsDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamQuestions value) {
        // Same positional order as the first adapter: 1 is questionCode, 9 is correctAnswer as an
        // integer, 23 is the 0/1 download flag.
        if (value.getQuestionCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionCode());
        }
        if (value.getStudentExamID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentExamID());
        }
        if (value.getEstablishmentCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEstablishmentCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionType());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestion());
        }
        if (value.getQuestionFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionFilePath());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCorrectAnswer());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOption4());
        }
        stmt.bindLong(14, value.getMarks());
        stmt.bindLong(15, value.getTimeInMinutes());
        if (value.getDifficultyLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDifficultyLevel());
        }
        stmt.bindLong(17, value.getChapterID());
        if (value.getChapterName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChapterName());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getTransDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTransDate());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSchoolName());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProfileName());
        }
        final int _tmp;
        // Same boolean-to-integer rule as above, so rows written by either insert adapter are read
        // back alike.
        _tmp = value.getIsDownloaded() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    // Update binds 24 values: the 23 new column values, then one more for the WHERE clause.
    this.__updateAdapterOfExamQuestions = new EntityDeletionOrUpdateAdapter<ExamQuestions>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw; the calling method's transaction
        // then ends without being marked successful, so nothing from that call is kept.
        return "UPDATE OR ABORT `ExamQuestions` SET `questionCode` = ?,`studentExamID` = ?,`establishmentCode` = ?,`subjectName` = ?,`className` = ?,`questionType` = ?,`question` = ?,`questionFilePath` = ?,`correctAnswer` = ?,`option1` = ?,`option2` = ?,`option3` = ?,`option4` = ?,`marks` = ?,`timeInMinutes` = ?,`difficultyLevel` = ?,`chapterID` = ?,`chapterName` = ?,`userName` = ?,`transDate` = ?,`schoolName` = ?,`profileName` = ?,`IsDownloaded` = ? WHERE `questionCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamQuestions value) {
        // The first 23 positions follow the insert order exactly; only position 24 is new.
        if (value.getQuestionCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionCode());
        }
        if (value.getStudentExamID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentExamID());
        }
        if (value.getEstablishmentCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEstablishmentCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionType());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestion());
        }
        if (value.getQuestionFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionFilePath());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCorrectAnswer());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOption4());
        }
        stmt.bindLong(14, value.getMarks());
        stmt.bindLong(15, value.getTimeInMinutes());
        if (value.getDifficultyLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDifficultyLevel());
        }
        stmt.bindLong(17, value.getChapterID());
        if (value.getChapterName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChapterName());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getTransDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTransDate());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSchoolName());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProfileName());
        }
        final int _tmp;
        _tmp = value.getIsDownloaded() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        // The WHERE value is the same questionCode just written to position 1, so a row is found
        // by the object's current code; an object whose code matches no row changes nothing and
        // raises no error.
        if (value.getQuestionCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getQuestionCode());
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire, so its
    // parameters must be bound after each acquire and it must be released after use.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a NULL argument, questionCode = NULL is never true in SQL, so deleting with a null
        // code removes no rows.
        final String _query = "Delete from ExamQuestions where questionCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed, regardless of exam or student.
        final String _query = "Delete from ExamQuestions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForStdExamID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with the delete by code, a NULL studentExamID matches no rows, because SQL equality
        // with NULL never holds.
        final String _query = "Delete from ExamQuestions where studentExamID = ?";
        return _query;
      }
    };
  }

  // Replaces rows that conflict instead of failing. All rows go in one transaction: if the fifth
  // of ten fails, the first four are rolled back too. An empty list inserts nothing and still
  // commits.
  @Override
  public void insertAll(final List<ExamQuestions> qas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert on a list binds and executes the shared statement once per element; results are not
      // collected, unlike insertMultiple.
      __insertionAdapterOfExamQuestions.insert(qas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of insertAll with the same replace-on-conflict rule; it still opens its own
  // transaction.
  @Override
  public void insertOne(final ExamQuestions qa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamQuestions.insert(qa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one row ID per input element, in input order. Because of OR IGNORE, a skipped row
  // gives -1: three questions where the second conflicts return something like [r1, -1, r3].
  @Override
  public List<Long> insertMultiple(final List<ExamQuestions> qas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is built before the commit, but it is only returned after
      // setTransactionSuccessful; if that step is not reached, the exception leaves the method and
      // the inserts roll back.
      List<Long> _result = __insertIgnoreAdapterOfExamQuestions.insertAndReturnIdsList(qas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The count of changed rows from handle is discarded, so the caller cannot tell whether a
  // matching questionCode existed.
  @Override
  public void update(final ExamQuestions qa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExamQuestions.handle(qa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All updates share one transaction: if one violates a constraint and aborts, the earlier
  // updates in the same list are undone as well.
  @Override
  public void updateMultiple(final List<ExamQuestions> qas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExamQuestions.handleMultiple(qas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired and bound before the transaction starts; binding does not touch the
  // table, so the order only matters for the delete itself.
  @Override
  public void delete(final String questionCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null code is bound as NULL instead of throwing, which makes the delete a no-op, as noted
    // on the query.
    if (questionCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, questionCode);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before release, so the statement goes back to the shared holder only
      // after commit or rollback; release runs even when the delete throws, so the statement is
      // never left checked out.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the table in one transaction; on an already empty table it deletes nothing and still
  // commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every question tied to one student exam; other exams' rows stay. A null ID deletes
  // nothing.
  @Override
  public void deleteAllForStdExamID(final String studentExamID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForStdExamID.acquire();
    if (studentExamID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, studentExamID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Same cleanup order as delete: finish the transaction, then return the shared statement,
      // both inside finally.
      __db.endTransaction();
      __preparedStmtOfDeleteAllForStdExamID.release(_stmt);
    }
  }

  // Returns all questions of one student exam in the order the database yields them; the SQL has
  // no ORDER BY, so no order is promised. A null ID returns an empty list, since equality with
  // NULL matches nothing.
  @Override
  public List<ExamQuestions> getAllByStdExamID(final String studentExamID) {
    final String _sql = "Select * from ExamQuestions where studentExamID = ?";
    // Takes a pooled query object sized for one argument; it must be released afterwards, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentExamID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentExamID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction. The false means the cursor is used as returned rather
    // than copied first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query selects *, column positions are looked up by name once, before the loop;
      // a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfQuestionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCode");
      final int _cursorIndexOfStudentExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "studentExamID");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "questionFilePath");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMinutes");
      final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
      final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterID");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfTransDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transDate");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDownloaded");
      // Sized from the row count so the list does not grow during the loop; zero rows give an
      // empty list, never null.
      final List<ExamQuestions> _result = new ArrayList<ExamQuestions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamQuestions _item;
        final String _tmpQuestionCode;
        // Each nullable text column is checked with isNull so SQL NULL becomes Java null rather
        // than an empty or default value.
        if (_cursor.isNull(_cursorIndexOfQuestionCode)) {
          _tmpQuestionCode = null;
        } else {
          _tmpQuestionCode = _cursor.getString(_cursorIndexOfQuestionCode);
        }
        final String _tmpStudentExamID;
        if (_cursor.isNull(_cursorIndexOfStudentExamID)) {
          _tmpStudentExamID = null;
        } else {
          _tmpStudentExamID = _cursor.getString(_cursorIndexOfStudentExamID);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpQuestionType;
        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
          _tmpQuestionType = null;
        } else {
          _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpQuestionFilePath;
        if (_cursor.isNull(_cursorIndexOfQuestionFilePath)) {
          _tmpQuestionFilePath = null;
        } else {
          _tmpQuestionFilePath = _cursor.getString(_cursorIndexOfQuestionFilePath);
        }
        // correctAnswer is read into a boxed Short so an unset answer stays null instead of
        // turning into 0.
        final Short _tmpCorrectAnswer;
        if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
          _tmpCorrectAnswer = null;
        } else {
          _tmpCorrectAnswer = _cursor.getShort(_cursorIndexOfCorrectAnswer);
        }
        final String _tmpOption1;
        if (_cursor.isNull(_cursorIndexOfOption1)) {
          _tmpOption1 = null;
        } else {
          _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        }
        final String _tmpOption2;
        if (_cursor.isNull(_cursorIndexOfOption2)) {
          _tmpOption2 = null;
        } else {
          _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        }
        final String _tmpOption3;
        if (_cursor.isNull(_cursorIndexOfOption3)) {
          _tmpOption3 = null;
        } else {
          _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        }
        final String _tmpOption4;
        if (_cursor.isNull(_cursorIndexOfOption4)) {
          _tmpOption4 = null;
        } else {
          _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        }
        // marks, timeInMinutes and chapterID are read without a null check; a NULL in these
        // columns would come back as 0.
        final int _tmpMarks;
        _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        final int _tmpTimeInMinutes;
        _tmpTimeInMinutes = _cursor.getInt(_cursorIndexOfTimeInMinutes);
        final String _tmpDifficultyLevel;
        if (_cursor.isNull(_cursorIndexOfDifficultyLevel)) {
          _tmpDifficultyLevel = null;
        } else {
          _tmpDifficultyLevel = _cursor.getString(_cursorIndexOfDifficultyLevel);
        }
        final long _tmpChapterID;
        _tmpChapterID = _cursor.getLong(_cursorIndexOfChapterID);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpTransDate;
        if (_cursor.isNull(_cursorIndexOfTransDate)) {
          _tmpTransDate = null;
        } else {
          _tmpTransDate = _cursor.getString(_cursorIndexOfTransDate);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        // Any non-zero stored value becomes true: 1 gives true, 0 gives false, and 2 would also
        // give true.
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        // The constructor arguments follow the same 23-field order as the inserts; a reordered
        // entity constructor would silently put values into the wrong fields when types match.
        _item = new ExamQuestions(_tmpQuestionCode,_tmpStudentExamID,_tmpEstablishmentCode,_tmpSubjectName,_tmpClassName,_tmpQuestionType,_tmpQuestion,_tmpQuestionFilePath,_tmpCorrectAnswer,_tmpOption1,_tmpOption2,_tmpOption3,_tmpOption4,_tmpMarks,_tmpTimeInMinutes,_tmpDifficultyLevel,_tmpChapterID,_tmpChapterName,_tmpUserName,_tmpTransDate,_tmpSchoolName,_tmpProfileName,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAllByStdExamID, restricted to rows whose download flag is stored as 0, so
  // the rebuilt flag is false for each returned question.
  @Override
  public List<ExamQuestions> getAllNotDownloadedByStdExamID(final String studentExamID) {
    // IsDownloaded = 0 matches only rows written with false; rows with NULL in that column are
    // excluded too, because NULL = 0 is not true in SQL.
    final String _sql = "Select * from ExamQuestions where studentExamID = ? and IsDownloaded = 0";
    // Again one pooled query with a single argument, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentExamID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentExamID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name exactly as in the other read; if the table changes, both
      // lookups must change together.
      final int _cursorIndexOfQuestionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCode");
      final int _cursorIndexOfStudentExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "studentExamID");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "questionFilePath");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMinutes");
      final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
      final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterID");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfTransDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transDate");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDownloaded");
      // No matching rows, for example when every question is already downloaded, give an empty
      // list.
      final List<ExamQuestions> _result = new ArrayList<ExamQuestions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamQuestions _item;
        final String _tmpQuestionCode;
        if (_cursor.isNull(_cursorIndexOfQuestionCode)) {
          _tmpQuestionCode = null;
        } else {
          _tmpQuestionCode = _cursor.getString(_cursorIndexOfQuestionCode);
        }
        final String _tmpStudentExamID;
        if (_cursor.isNull(_cursorIndexOfStudentExamID)) {
          _tmpStudentExamID = null;
        } else {
          _tmpStudentExamID = _cursor.getString(_cursorIndexOfStudentExamID);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpQuestionType;
        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
          _tmpQuestionType = null;
        } else {
          _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpQuestionFilePath;
        if (_cursor.isNull(_cursorIndexOfQuestionFilePath)) {
          _tmpQuestionFilePath = null;
        } else {
          _tmpQuestionFilePath = _cursor.getString(_cursorIndexOfQuestionFilePath);
        }
        // Same nullable handling of correctAnswer as the other read, keeping null distinct from 0.
        final Short _tmpCorrectAnswer;
        if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
          _tmpCorrectAnswer = null;
        } else {
          _tmpCorrectAnswer = _cursor.getShort(_cursorIndexOfCorrectAnswer);
        }
        final String _tmpOption1;
        if (_cursor.isNull(_cursorIndexOfOption1)) {
          _tmpOption1 = null;
        } else {
          _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        }
        final String _tmpOption2;
        if (_cursor.isNull(_cursorIndexOfOption2)) {
          _tmpOption2 = null;
        } else {
          _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        }
        final String _tmpOption3;
        if (_cursor.isNull(_cursorIndexOfOption3)) {
          _tmpOption3 = null;
        } else {
          _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        }
        final String _tmpOption4;
        if (_cursor.isNull(_cursorIndexOfOption4)) {
          _tmpOption4 = null;
        } else {
          _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        }
        final int _tmpMarks;
        _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        final int _tmpTimeInMinutes;
        _tmpTimeInMinutes = _cursor.getInt(_cursorIndexOfTimeInMinutes);
        final String _tmpDifficultyLevel;
        if (_cursor.isNull(_cursorIndexOfDifficultyLevel)) {
          _tmpDifficultyLevel = null;
        } else {
          _tmpDifficultyLevel = _cursor.getString(_cursorIndexOfDifficultyLevel);
        }
        final long _tmpChapterID;
        _tmpChapterID = _cursor.getLong(_cursorIndexOfChapterID);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpTransDate;
        if (_cursor.isNull(_cursorIndexOfTransDate)) {
          _tmpTransDate = null;
        } else {
          _tmpTransDate = _cursor.getString(_cursorIndexOfTransDate);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        // With the WHERE filter on 0, this always yields false here, but the mapping is kept
        // identical to the other read.
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        // Same argument order as the other read and the insert bindings.
        _item = new ExamQuestions(_tmpQuestionCode,_tmpStudentExamID,_tmpEstablishmentCode,_tmpSubjectName,_tmpClassName,_tmpQuestionType,_tmpQuestion,_tmpQuestionFilePath,_tmpCorrectAnswer,_tmpOption1,_tmpOption2,_tmpOption3,_tmpOption4,_tmpMarks,_tmpTimeInMinutes,_tmpDifficultyLevel,_tmpChapterID,_tmpChapterName,_tmpUserName,_tmpTransDate,_tmpSchoolName,_tmpProfileName,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and pooled query returned even when an exception escapes the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every field is stored as text, an integer, or a 0/1 flag handled
  // inline, so no converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
