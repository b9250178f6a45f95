/*
 * Stores and reads ExamsPendingSubmission records, each an ExamID and StudentExamID pair, through
 * a RoomDatabase. The constructor prepares one INSERT OR REPLACE adapter and one reusable delete
 * statement. insertOne and deleteByExamID each run in their own transaction and roll back if the
 * SQL throws. The two reads build a pooled query, map the two columns into new objects, then close
 * the cursor and release the query in finally blocks.
 */
package com.ralritia.emmisapp._database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamsPendingSubmissionDAO_Impl implements ExamsPendingSubmissionDAO {
  private final RoomDatabase __db;

  // Uses OR REPLACE, so inserting a record that breaks a unique constraint overwrites the stored
  // row rather than throwing.
  private final EntityInsertionAdapter<ExamsPendingSubmission> __insertionAdapterOfExamsPendingSubmission;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExamID;

  public ExamsPendingSubmissionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamsPendingSubmission = new EntityInsertionAdapter<ExamsPendingSubmission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ExamsPendingSubmission` (`ExamID`,`StudentExamID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamsPendingSubmission value) {
        // Both columns are nullable strings, so each one takes bindNull when absent.
        if (value.getExamID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamID());
        }
        if (value.getStudentExamID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentExamID());
        }
      }
    };
    this.__preparedStmtOfDeleteByExamID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this ExamID. A null examID is bound as NULL and matches nothing.
        final String _query = "Delete from ExamsPendingSubmission where ExamID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(final ExamsPendingSubmission bank) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfExamsPendingSubmission.insert(bank);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByExamID(final String examID) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the compiled delete, and the argument is bound before beginTransaction.
    // Release in finally returns the statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExamID.acquire();
    int _argIndex = 1;
    if (examID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, examID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExamID.release(_stmt);
    }
  }

  @Override
  public List<ExamsPendingSubmission> getAllExamsPendingSubmission() {
    final String _sql = "Select * from ExamsPendingSubmission";
    // Has zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "ExamID");
      final int _cursorIndexOfStudentExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "StudentExamID");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<ExamsPendingSubmission> _result = new ArrayList<ExamsPendingSubmission>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamsPendingSubmission _item;
        final String _tmpExamID;
        if (_cursor.isNull(_cursorIndexOfExamID)) {
          _tmpExamID = null;
        } else {
          _tmpExamID = _cursor.getString(_cursorIndexOfExamID);
        }
        final String _tmpStudentExamID;
        if (_cursor.isNull(_cursorIndexOfStudentExamID)) {
          _tmpStudentExamID = null;
        } else {
          _tmpStudentExamID = _cursor.getString(_cursorIndexOfStudentExamID);
        }
        _item = new ExamsPendingSubmission(_tmpExamID,_tmpStudentExamID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExamsPendingSubmission getByExamID(final String examID) {
    final String _sql = "Select * from ExamsPendingSubmission where ExamID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (examID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "ExamID");
      final int _cursorIndexOfStudentExamID = CursorUtil.getColumnIndexOrThrow(_cursor, "StudentExamID");
      final ExamsPendingSubmission _result;
      // Only the first row is read. If several rows share the ExamID, the one returned is not
      // fixed, since the query has no ORDER BY. With no match the method returns null, so callers
      // must check for it.
      if (_cursor.moveToFirst()) {
        final String _tmpExamID;
        if (_cursor.isNull(_cursorIndexOfExamID)) {
          _tmpExamID = null;
        } else {
          _tmpExamID = _cursor.getString(_cursorIndexOfExamID);
        }
        final String _tmpStudentExamID;
        if (_cursor.isNull(_cursorIndexOfStudentExamID)) {
          _tmpStudentExamID = null;
        } else {
          _tmpStudentExamID = _cursor.getString(_cursorIndexOfStudentExamID);
        }
        _result = new ExamsPendingSubmission(_tmpExamID,_tmpStudentExamID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converters, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
