/*
 * Reads and writes two Room tables: StudentAttendanceEntity rows in stdAttendanceEntities and
 * StudentAttDetailEntity rows in stdAttDetailEntities. The constructor builds one insertion
 * adapter per table. Each insert method wraps its adapter call in a database transaction, so a
 * list is written as a whole or not at all. The three queries bind their arguments to a pooled
 * RoomSQLiteQuery, read the cursor row by row into new entities, and free the cursor and the query
 * in finally. Boolean fields are stored as 1 or 0 and read back as true for any nonzero value,
 * with NULL kept as null in both directions.
 */
package com.ralritia.emmisapp._database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralritia.emmisapp._database.entities.StudentAttDetailEntity;
import com.ralritia.emmisapp._database.entities.StudentAttendanceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StudentAttendanceDAO_Impl implements StudentAttendanceDAO {
  /**
   * Database handle shared by both adapters and every method; all reads, writes and transactions
   * below go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes StudentAttendanceEntity rows with INSERT OR REPLACE; built once in the constructor and
   * reused by both attendance insert methods.
   */
  private final EntityInsertionAdapter<StudentAttendanceEntity> __insertionAdapterOfStudentAttendanceEntity;

  /**
   * Writes StudentAttDetailEntity rows with INSERT OR REPLACE; used only by
   * insertAllAttendanceDetails.
   */
  private final EntityInsertionAdapter<StudentAttDetailEntity> __insertionAdapterOfStudentAttDetailEntity;

  /**
   * Builds both insertion adapters up front, so the insert methods only bind values and run SQL
   * that is already prepared.
   */
  public StudentAttendanceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentAttendanceEntity = new EntityInsertionAdapter<StudentAttendanceEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that violates a unique or primary
        // key constraint of the new row and then insert the new one, so writing the same record
        // again overwrites it instead of failing. The eight placeholders are filled by bind in the
        // order of this column list.
        return "INSERT OR REPLACE INTO `stdAttendanceEntities` (`attendanceDate`,`schoolClassCode`,`className`,`sectionName`,`streamName`,`studentAttCode`,`attPercentage`,`hasSynced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Fills the eight placeholders from one entity. Each index must match the position of its
      // column in createQuery, so adding or moving a column means renumbering here. Null fields
      // become SQL NULL instead of throwing.
      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAttendanceEntity value) {
        if (value.attendanceDate == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.attendanceDate);
        }
        if (value.schoolClassCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.schoolClassCode);
        }
        if (value.className == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.className);
        }
        if (value.sectionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sectionName);
        }
        if (value.streamName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.streamName);
        }
        if (value.studentAttCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.studentAttCode);
        }
        // attPercentage is a nullable Integer: 87 is bound as the long 87, and null becomes NULL
        // instead of failing on unboxing.
        if (value.attPercentage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.attPercentage);
        }
        // hasSynced is a nullable Boolean kept in an integer column: true becomes 1, false becomes
        // 0 and null stays NULL, so all three states survive a round trip through
        // getClassAttendance.
        final Integer _tmp;
        if (value.hasSynced == null) {
          _tmp = null;
        } else {
          _tmp = value.hasSynced ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    // Same pattern for the detail table, with eleven placeholders.
    this.__insertionAdapterOfStudentAttDetailEntity = new EntityInsertionAdapter<StudentAttDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Bound in this column order by the bind method below; rollNo, at position 8, is the one
        // field with no null case.
        return "INSERT OR REPLACE INTO `stdAttDetailEntities` (`attendanceDate`,`studentCode`,`schoolClassCode`,`firstName`,`middleName`,`lastName`,`fatherName`,`rollNo`,`attStatus`,`isPresent`,`hasSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAttDetailEntity value) {
        if (value.attendanceDate == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.attendanceDate);
        }
        if (value.studentCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.studentCode);
        }
        if (value.schoolClassCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.schoolClassCode);
        }
        if (value.firstName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.firstName);
        }
        if (value.middleName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.middleName);
        }
        if (value.lastName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastName);
        }
        if (value.fatherName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fatherName);
        }
        // rollNo is a primitive int, so this adapter always binds it as a number and never stores
        // NULL for it.
        stmt.bindLong(8, value.rollNo);
        if (value.attStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.attStatus);
        }
        // isPresent and hasSynced each use the 1/0/NULL mapping. For example, isPresent true with
        // hasSynced null binds 1 at index 10 and NULL at index 11.
        final Integer _tmp;
        if (value.isPresent == null) {
          _tmp = null;
        } else {
          _tmp = value.isPresent ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (value.hasSynced == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.hasSynced ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
  }

  /**
   * Writes the whole list inside one transaction. If any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of this call. An empty list opens and commits
   * a transaction without writing anything.
   */
  @Override
  public void insertAllAttendances(final List<StudentAttendanceEntity> studentAttendanceEntities) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before beginTransaction, so nothing is opened when the check fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentAttendanceEntity.insert(studentAttendanceEntities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed; if
      // setTransactionSuccessful did not run, the changes roll back.
      __db.endTransaction();
    }
  }

  /**
   * Single-row version using the same adapter and the same transaction wrapper, so a failure
   * leaves the table unchanged.
   */
  @Override
  public void insertAttendance(final StudentAttendanceEntity studentAttendanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentAttendanceEntity.insert(studentAttendanceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes detail rows through the detail adapter; the whole list commits or rolls back together,
   * as in insertAllAttendances.
   */
  @Override
  public void insertAllAttendanceDetails(
      final List<StudentAttDetailEntity> studentAttendanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentAttDetailEntity.insert(studentAttendanceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every attendance row whose schoolClassCode equals classCode, in whatever order SQLite
   * yields them, since the query has no ORDER BY. A null classCode is bound as NULL, and because
   * NULL = NULL is not true in SQL, the result is an empty list rather than the rows with a null
   * class code.
   */
  @Override
  public List<StudentAttendanceEntity> getClassAttendance(final String classCode) {
    final String _sql = "Select * from stdAttendanceEntities where schoolClassCode=?";
    // Takes a pooled query object sized for one argument. It must be handed back with release,
    // which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal; the cursor stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table that lacks any of these eight columns fails here rather
      // than reading the wrong data.
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfStreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "streamName");
      final int _cursorIndexOfStudentAttCode = CursorUtil.getColumnIndexOrThrow(_cursor, "studentAttCode");
      final int _cursorIndexOfAttPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "attPercentage");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      // Sized to the row count so the list does not grow while it fills; zero matching rows give
      // an empty list, never null.
      final List<StudentAttendanceEntity> _result = new ArrayList<StudentAttendanceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row and the loop
      // ends after the last.
      while (_cursor.moveToNext()) {
        final StudentAttendanceEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
        final String _tmpSchoolClassCode;
        if (_cursor.isNull(_cursorIndexOfSchoolClassCode)) {
          _tmpSchoolClassCode = null;
        } else {
          _tmpSchoolClassCode = _cursor.getString(_cursorIndexOfSchoolClassCode);
        }
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        final String _tmpStreamName;
        if (_cursor.isNull(_cursorIndexOfStreamName)) {
          _tmpStreamName = null;
        } else {
          _tmpStreamName = _cursor.getString(_cursorIndexOfStreamName);
        }
        final String _tmpStudentAttCode;
        if (_cursor.isNull(_cursorIndexOfStudentAttCode)) {
          _tmpStudentAttCode = null;
        } else {
          _tmpStudentAttCode = _cursor.getString(_cursorIndexOfStudentAttCode);
        }
        // isNull is checked first because getInt alone cannot tell NULL from 0; this keeps a
        // missing percentage as null instead of 0.
        final Integer _tmpAttPercentage;
        if (_cursor.isNull(_cursorIndexOfAttPercentage)) {
          _tmpAttPercentage = null;
        } else {
          _tmpAttPercentage = _cursor.getInt(_cursorIndexOfAttPercentage);
        }
        // Reverses the write mapping: NULL stays null and any nonzero integer reads as true. So 1
        // gives true, 0 gives false, and a stored 2 would also give true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        final Boolean _tmpHasSynced;
        if (_tmp == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp != 0;
        }
        // Arguments are passed by position, so their order must match the StudentAttendanceEntity
        // constructor; two String fields swapped there would still compile and would silently swap
        // values.
        _item = new StudentAttendanceEntity(_tmpAttendanceDate,_tmpSchoolClassCode,_tmpClassName,_tmpSectionName,_tmpStreamName,_tmpStudentAttCode,_tmpAttPercentage,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to its pool, and both steps run even
      // if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the detail rows for one class on one date; both conditions must match. A null for
   * either argument matches no rows, because it is compared with =.
   */
  @Override
  public List<StudentAttDetailEntity> getClassAttendanceDetail(final String classCode,
      final String attendanceDate) {
    final String _sql = "Select * from stdAttDetailEntities where schoolClassCode=? and attendanceDate=?";
    // Two argument slots, filled in placeholder order: index 1 is classCode and index 2 is
    // attendanceDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (classCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classCode);
    }
    _argIndex = 2;
    if (attendanceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attendanceDate);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as getClassAttendance, here over the eleven detail columns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfStudentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCode");
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherName");
      final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
      final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "attStatus");
      final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      final List<StudentAttDetailEntity> _result = new ArrayList<StudentAttDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudentAttDetailEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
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
        // rollNo is read without a null check, which matches the write side, where it is always
        // bound as a number.
        final int _tmpRollNo;
        _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
        final String _tmpAttStatus;
        if (_cursor.isNull(_cursorIndexOfAttStatus)) {
          _tmpAttStatus = null;
        } else {
          _tmpAttStatus = _cursor.getString(_cursorIndexOfAttStatus);
        }
        // isPresent and hasSynced are decoded separately with the nonzero-is-true rule, and each
        // keeps NULL as null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPresent);
        }
        final Boolean _tmpIsPresent;
        if (_tmp == null) {
          _tmpIsPresent = null;
        } else {
          _tmpIsPresent = _tmp != 0;
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        final Boolean _tmpHasSynced;
        if (_tmp_1 == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp_1 != 0;
        }
        // Positional arguments must follow the StudentAttDetailEntity constructor order, which is
        // also the order of the detail table's column list in the adapter above.
        _item = new StudentAttDetailEntity(_tmpAttendanceDate,_tmpStudentCode,_tmpSchoolClassCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpFatherName,_tmpRollNo,_tmpAttStatus,_tmpIsPresent,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns detail rows whose hasSynced equals the argument: true selects rows stored as 1 and
   * false selects rows stored as 0. Rows stored as NULL are never returned, and a null argument
   * gives an empty list because NULL never compares equal in SQL.
   */
  @Override
  public List<StudentAttDetailEntity> getUnsyncedStdRecords(final Boolean hasSynced) {
    final String _sql = "Select * from stdAttDetailEntities where hasSynced=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Boolean argument goes through the same 1/0/NULL mapping used on insert, so the
    // comparison matches the stored integers; false binds 0.
    final Integer _tmp;
    if (hasSynced == null) {
      _tmp = null;
    } else {
      _tmp = hasSynced ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // From here the rows are read as in getClassAttendanceDetail; the temporaries carry different
    // suffixes only because _tmp already holds the bound argument.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfStudentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCode");
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherName");
      final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
      final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "attStatus");
      final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      final List<StudentAttDetailEntity> _result = new ArrayList<StudentAttDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudentAttDetailEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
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
        final int _tmpRollNo;
        _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
        final String _tmpAttStatus;
        if (_cursor.isNull(_cursorIndexOfAttStatus)) {
          _tmpAttStatus = null;
        } else {
          _tmpAttStatus = _cursor.getString(_cursorIndexOfAttStatus);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPresent);
        }
        final Boolean _tmpIsPresent;
        if (_tmp_1 == null) {
          _tmpIsPresent = null;
        } else {
          _tmpIsPresent = _tmp_1 != 0;
        }
        // hasSynced is decoded from the row rather than copied from the argument. For a true or
        // false argument, only rows stored as 1 or 0 match, so each returned row's hasSynced
        // equals the argument.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        final Boolean _tmpHasSynced;
        if (_tmp_2 == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp_2 != 0;
        }
        // Built in the same positional order as in getClassAttendanceDetail.
        _item = new StudentAttDetailEntity(_tmpAttendanceDate,_tmpStudentCode,_tmpSchoolClassCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpFatherName,_tmpRollNo,_tmpAttStatus,_tmpIsPresent,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this class needs no type converters: the Boolean columns are converted to and
   * from integers inline in the adapters and queries above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
