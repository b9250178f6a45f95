/*
 * Implements StudentDAO over Room for the studentEntities table. The constructor prepares an
 * INSERT OR REPLACE adapter and one reusable DELETE statement. insertAllStudents and
 * deleteClassStudents each run in their own transaction, so two calls never form one unit.
 * getClassStudents binds the class code to a pooled query and reads matching rows from a cursor
 * into new StudentEntity objects, closing both in finally.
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

import com.ralritia.emmisapp._database.entities.StudentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StudentDAO_Impl implements StudentDAO {
  private final RoomDatabase __db;

  /**
   * Binds the seven student columns in the order of its column list; rollNo is the only one with
   * no null case.
   */
  private final EntityInsertionAdapter<StudentEntity> __insertionAdapterOfStudentEntity;

  /**
   * One compiled DELETE reused across calls. acquire hands it out and release must give it back,
   * which deleteClassStudents does in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassStudents;

  public StudentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentEntity = new EntityInsertionAdapter<StudentEntity>(__db) {
      @Override
      public String createQuery() {
        // A new row that conflicts on a unique or primary key replaces the old one, so inserting a
        // student again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `studentEntities` (`studentCode`,`schoolClassCode`,`firstName`,`middleName`,`lastName`,`fatherName`,`rollNo`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentEntity value) {
        if (value.studentCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.studentCode);
        }
        if (value.schoolClassCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.schoolClassCode);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.middleName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.middleName);
        }
        if (value.lastName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastName);
        }
        if (value.fatherName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fatherName);
        }
        // rollNo is a primitive int, so it is always bound as a number and never stored as NULL
        // here.
        stmt.bindLong(7, value.rollNo);
      }
    };
    // SharedSQLiteStatement compiles this SQL when the statement is acquired; its one placeholder
    // takes the class code.
    this.__preparedStmtOfDeleteClassStudents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from studentEntities where schoolClassCode = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction; a failing row rolls back every row of the call,
   * and an empty list writes nothing.
   */
  @Override
  public void insertAllStudents(final List<StudentEntity> studentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentEntity.insert(studentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every student whose schoolClassCode equals classCode. A null classCode is bound as
   * NULL and deletes nothing, since = NULL never matches. The count of deleted rows returned by
   * executeUpdateDelete is not used.
   */
  @Override
  public void deleteClassStudents(final String classCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassStudents.acquire();
    int _argIndex = 1;
    if (classCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classCode);
    }
    // The argument is bound before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, even when the delete throws, so the shared statement is handed
      // back and later calls can reuse it.
      __preparedStmtOfDeleteClassStudents.release(_stmt);
    }
  }

  /**
   * Returns every student whose schoolClassCode equals classCode as new StudentEntity objects, in
   * no set order; a null classCode or no match gives an empty list.
   */
  @Override
  public List<StudentEntity> getClassStudents(final String classCode) {
    final String _sql = "Select * from studentEntities where schoolClassCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _cursorIndexOfStudentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCode");
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherName");
      final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
      final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudentEntity _item;
        final String _tmpStudentCode;
        if (_cursor.isNull(_cursorIndexOfStudentCode)) {
          _tmpStudentCode = null;
        } else {
          _tmpStudentCode = _cursor.getString(_cursorIndexOfStudentCode);
        }
        final String _tmpSchoolClassCode;
        if (_cursor.isNull(_cursorIndexOfSchoolClassCode)) {
          _tmpSchoolClassCode = null;
        } else {
          _tmpSchoolClassCode = _cursor.getString(_cursorIndexOfSchoolClassCode);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpFatherName;
        if (_cursor.isNull(_cursorIndexOfFatherName)) {
          _tmpFatherName = null;
        } else {
          _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        }
        // No null check is made here, which matches the insert side, where rollNo is always bound
        // as a number.
        final int _tmpRollNo;
        _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
        // Constructor arguments are positional and must follow StudentEntity's parameter order, or
        // String fields would silently trade values.
        _item = new StudentEntity(_tmpStudentCode,_tmpSchoolClassCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpFatherName,_tmpRollNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if reading a row throws: the cursor is closed first, then the pooled query
      // goes back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this class needs no type converters, since every column is a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
