/*
 * Maps ExamAnswers objects to and from the ExamAnswers table through a RoomDatabase. The
 * constructor builds reusable statement objects: two insert adapters that differ only in their
 * conflict clause, one update adapter, and three delete statements. Each write method runs one of
 * these inside its own transaction and commits only if no exception is thrown. The read builds a
 * pooled query, walks the cursor, and rebuilds each ExamAnswers from the nine columns in the same
 * order the inserts bind them. Statements and queries are released in finally blocks, so they
 * return to reuse even when the SQL fails.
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

import com.ralritia.emmisapp._database.entities.ExamAnswers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamAnswersDAO_Impl implements ExamAnswersDAO {
  // Shared by every method; all transactions, statements and queries below go through this one
  // database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE and serves insertAll and insertOne. A row that breaks a unique
  // constraint overwrites the existing row instead of throwing.
  private final EntityInsertionAdapter<ExamAnswers> __insertionAdapterOfExamAnswers;

  // Has the same columns and binding as the adapter above but uses INSERT OR IGNORE, and only
  // insertMultiple uses it. A conflicting row is skipped and the stored row is kept.
  private final EntityInsertionAdapter<ExamAnswers> __insertionAdapterOfExamAnswers_1;

  // Rewrites all nine columns of the row matched by the pair questionCode and studentExamID.
  private final EntityDeletionOrUpdateAdapter<ExamAnswers> __updateAdapterOfExamAnswers;

  // The three delete statements are compiled once and reused across calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForStdExamID;

  public ExamAnswersDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamAnswers = new EntityInsertionAdapter<ExamAnswers>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes placeholder indexes 1 to 9 in bind below. Adding or reordering a
        // column means changing bind, the same list in the other two adapters, and the cursor
        // reader in getAllByStdExamID.
        return "INSERT OR REPLACE INTO `ExamAnswers` (`questionCode`,`studentExamID`,`markedAnswer`,`answerFile1`,`answerFile2`,`answerFile3`,`answerFile4`,`marksObtained`,`assessedBy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamAnswers value) {
        // Each nullable string is sent through bindNull when it is absent, because Android's
        // bindString rejects a null value.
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
        // markedAnswer and marksObtained are bound as long with no null branch, so these columns
        // are always written with a number.
        stmt.bindLong(3, value.getMarkedAnswer());
        if (value.getAnswerFile1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerFile1());
        }
        if (value.getAnswerFile2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerFile2());
        }
        if (value.getAnswerFile3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerFile3());
        }
        if (value.getAnswerFile4() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswerFile4());
        }
        stmt.bindLong(8, value.getMarksObtained());
        if (value.getAssessedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssessedBy());
        }
      }
    };
    this.__insertionAdapterOfExamAnswers_1 = new EntityInsertionAdapter<ExamAnswers>(__db) {
      @Override
      public String createQuery() {
        // The binding below is identical to the REPLACE adapter and only the conflict clause
        // differs, so any column change must be made in both.
        return "INSERT OR IGNORE INTO `ExamAnswers` (`questionCode`,`studentExamID`,`markedAnswer`,`answerFile1`,`answerFile2`,`answerFile3`,`answerFile4`,`marksObtained`,`assessedBy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamAnswers value) {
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
        stmt.bindLong(3, value.getMarkedAnswer());
        if (value.getAnswerFile1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerFile1());
        }
        if (value.getAnswerFile2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerFile2());
        }
        if (value.getAnswerFile3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerFile3());
        }
        if (value.getAnswerFile4() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswerFile4());
        }
        stmt.bindLong(8, value.getMarksObtained());
        if (value.getAssessedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssessedBy());
        }
      }
    };
    this.__updateAdapterOfExamAnswers = new EntityDeletionOrUpdateAdapter<ExamAnswers>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 10 and 11 take questionCode and studentExamID again from the same object.
        // An update can therefore only reach the row whose keys the object already holds, and
        // cannot change those keys. If no row matches, nothing is written and nothing is inserted.
        return "UPDATE OR ABORT `ExamAnswers` SET `questionCode` = ?,`studentExamID` = ?,`markedAnswer` = ?,`answerFile1` = ?,`answerFile2` = ?,`answerFile3` = ?,`answerFile4` = ?,`marksObtained` = ?,`assessedBy` = ? WHERE `questionCode` = ? AND `studentExamID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamAnswers value) {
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
        stmt.bindLong(3, value.getMarkedAnswer());
        if (value.getAnswerFile1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerFile1());
        }
        if (value.getAnswerFile2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerFile2());
        }
        if (value.getAnswerFile3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerFile3());
        }
        if (value.getAnswerFile4() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswerFile4());
        }
        stmt.bindLong(8, value.getMarksObtained());
        if (value.getAssessedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssessedBy());
        }
        // These are the WHERE values. A null key matches no row, since `= NULL` is never true in
        // SQL.
        if (value.getQuestionCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuestionCode());
        }
        if (value.getStudentExamID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStudentExamID());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the answers for this question code in every student exam, not just one.
        final String _query = "Delete from ExamAnswers where questionCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "Delete from ExamAnswers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForStdExamID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from ExamAnswers where studentExamID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ExamAnswers> banks) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted by this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamAnswers.insert(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOne(final ExamAnswers bank) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamAnswers.insert(bank);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMultiple(final List<ExamAnswers> banks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row ID per input element, in list order. A row skipped by OR IGNORE gets -1,
      // because executeInsert reports -1 when no row was inserted.
      List<Long> _result = __insertionAdapterOfExamAnswers_1.insertAndReturnIdsList(banks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExamAnswers bank) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is dropped. An object with no matching row
      // changes nothing and raises no error.
      __updateAdapterOfExamAnswers.handle(bank);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMultiple(final List<ExamAnswers> banks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object in turn inside the single transaction. An OR ABORT constraint failure
      // on any one throws and rolls back the updates already made.
      __updateAdapterOfExamAnswers.handleMultiple(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String questionCode) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. Release in finally hands the statement
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null questionCode is bound as NULL, and `questionCode = NULL` matches no row, so nothing
    // is deleted.
    if (questionCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so a failure part-way leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllForStdExamID(final String studentExamID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForStdExamID.acquire();
    int _argIndex = 1;
    // Deletes every answer of the given student exam. As in delete, a null argument deletes
    // nothing.
    if (studentExamID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentExamID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllForStdExamID.release(_stmt);
    }
  }

  @Override
  public List<ExamAnswers> getAllByStdExamID(final String studentExamID) {
    final String _sql = "Select * from ExamAnswers where studentExamID = ?";
    // Borrows a pooled query object with one argument slot, and release in finally returns it.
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
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if any of the nine columns is missing from the result, for example after a column rename.
      final int _cursorIndexOfQuestionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCode");
      final int _cursorIndexOfStudentExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "studentExamID");
      final int _cursorIndexOfMarkedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "markedAnswer");
      final int _cursorIndexOfAnswerFile1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFile1");
      final int _cursorIndexOfAnswerFile2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFile2");
      final int _cursorIndexOfAnswerFile3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFile3");
      final int _cursorIndexOfAnswerFile4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFile4");
      final int _cursorIndexOfMarksObtained = CursorUtil.getColumnIndexOrThrow(_cursor, "marksObtained");
      final int _cursorIndexOfAssessedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assessedBy");
      // The list is presized to the row count. With no matching rows the loop never runs and an
      // empty list, not null, is returned.
      final List<ExamAnswers> _result = new ArrayList<ExamAnswers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamAnswers _item;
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
        final int _tmpMarkedAnswer;
        // markedAnswer and marksObtained are read with getInt without a null check, unlike the
        // string columns.
        _tmpMarkedAnswer = _cursor.getInt(_cursorIndexOfMarkedAnswer);
        final String _tmpAnswerFile1;
        if (_cursor.isNull(_cursorIndexOfAnswerFile1)) {
          _tmpAnswerFile1 = null;
        } else {
          _tmpAnswerFile1 = _cursor.getString(_cursorIndexOfAnswerFile1);
        }
        final String _tmpAnswerFile2;
        if (_cursor.isNull(_cursorIndexOfAnswerFile2)) {
          _tmpAnswerFile2 = null;
        } else {
          _tmpAnswerFile2 = _cursor.getString(_cursorIndexOfAnswerFile2);
        }
        final String _tmpAnswerFile3;
        if (_cursor.isNull(_cursorIndexOfAnswerFile3)) {
          _tmpAnswerFile3 = null;
        } else {
          _tmpAnswerFile3 = _cursor.getString(_cursorIndexOfAnswerFile3);
        }
        final String _tmpAnswerFile4;
        if (_cursor.isNull(_cursorIndexOfAnswerFile4)) {
          _tmpAnswerFile4 = null;
        } else {
          _tmpAnswerFile4 = _cursor.getString(_cursorIndexOfAnswerFile4);
        }
        final int _tmpMarksObtained;
        _tmpMarksObtained = _cursor.getInt(_cursorIndexOfMarksObtained);
        final String _tmpAssessedBy;
        if (_cursor.isNull(_cursorIndexOfAssessedBy)) {
          _tmpAssessedBy = null;
        } else {
          _tmpAssessedBy = _cursor.getString(_cursorIndexOfAssessedBy);
        }
        // The constructor argument order must stay in step with the column order used by the
        // insert and update queries.
        _item = new ExamAnswers(_tmpQuestionCode,_tmpStudentExamID,_tmpMarkedAnswer,_tmpAnswerFile1,_tmpAnswerFile2,_tmpAnswerFile3,_tmpAnswerFile4,_tmpMarksObtained,_tmpAssessedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters, since every column maps directly to a string or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
