/*
 * Implements EmpAttendanceDAO on top of a Room database for three tables: establishment-level
 * attendance rows, employee rows, and per-employee attendance detail rows. The constructor builds
 * one insertion adapter per table, each binding an entity's fields in order to a positional INSERT
 * OR REPLACE statement, plus one shared DELETE statement; the write methods wrap these in a
 * transaction. The read methods bind their arguments into a pooled RoomSQLiteQuery, map each
 * cursor row to a new entity (NULL stays null, integer flags become Booleans), and close the
 * cursor and release the query in a finally block. Each DAO method runs synchronously on the
 * calling thread and first asserts it is not inside a suspending transaction.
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

import com.ralritia.emmisapp._database.entities.EmpAttDetailEntity;
import com.ralritia.emmisapp._database.entities.EmpAttendanceEntity;
import com.ralritia.emmisapp._database.entities.EmployeeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmpAttendanceDAO_Impl implements EmpAttendanceDAO {
  /**
   * Database handle shared by every adapter, statement, transaction and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes EmpAttendanceEntity rows; used by both insertAllAttendances and insertAttendance.
   */
  private final EntityInsertionAdapter<EmpAttendanceEntity> __insertionAdapterOfEmpAttendanceEntity;

  private final EntityInsertionAdapter<EmployeeEntity> __insertionAdapterOfEmployeeEntity;

  private final EntityInsertionAdapter<EmpAttDetailEntity> __insertionAdapterOfEmpAttDetailEntity;

  /**
   * Compiled DELETE reused across calls: acquire hands out the statement and release must follow,
   * or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmployees;

  public EmpAttendanceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts with the table's key or unique constraints is
    // removed and the new one written, so inserting an existing key overwrites that row instead of
    // failing.
    this.__insertionAdapterOfEmpAttendanceEntity = new EntityInsertionAdapter<EmpAttendanceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `empAttendanceEntities` (`attendanceDate`,`establishmentCode`,`empAttendanceCode`,`attPercentage`,`lastUpdatedBy`,`hasSynced`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmpAttendanceEntity value) {
        // Placeholder positions 1 to 6 must follow the column order in createQuery; each null
        // field is bound as SQL NULL because bindString cannot take a null.
        if (value.attendanceDate == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.attendanceDate);
        }
        if (value.establishmentCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.establishmentCode);
        }
        if (value.empAttendanceCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.empAttendanceCode);
        }
        if (value.attPercentage == null) {
          stmt.bindNull(4);
        } else {
          // The Integer percentage is widened to long for bindLong; a null percentage stays NULL
          // instead of becoming 0.
          stmt.bindLong(4, value.attPercentage);
        }
        if (value.lastUpdatedBy == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastUpdatedBy);
        }
        // Boolean is stored as an integer with three states: true binds 1, false binds 0, and null
        // binds NULL. For example, hasSynced = false writes 0.
        final Integer _tmp;
        if (value.hasSynced == null) {
          _tmp = null;
        } else {
          _tmp = value.hasSynced ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Writes EmployeeEntity rows into empEntities; every column is text, so all six fields go
    // through bindString or bindNull.
    this.__insertionAdapterOfEmployeeEntity = new EntityInsertionAdapter<EmployeeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `empEntities` (`employeeCode`,`establishmentCode`,`firstName`,`middleName`,`lastName`,`gPFCPFEmpNo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeEntity value) {
        if (value.employeeCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.employeeCode);
        }
        if (value.establishmentCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.establishmentCode);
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
        if (value.gPFCPFEmpNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.gPFCPFEmpNo);
        }
      }
    };
    // Writes per-employee detail rows with 11 placeholders; the name and number fields are stored
    // on each detail row, so a detail row can be read without joining empEntities.
    this.__insertionAdapterOfEmpAttDetailEntity = new EntityInsertionAdapter<EmpAttDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `empAttDetailEntities` (`attendanceDate`,`employeeCode`,`establishmentCode`,`firstName`,`middleName`,`lastName`,`gPFCPFEmpNo`,`attStatus`,`isPresent`,`isLeaveApplied`,`hasSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmpAttDetailEntity value) {
        if (value.attendanceDate == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.attendanceDate);
        }
        if (value.employeeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.employeeCode);
        }
        if (value.establishmentCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.establishmentCode);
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
        if (value.gPFCPFEmpNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gPFCPFEmpNo);
        }
        if (value.attStatus == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.attStatus);
        }
        // Each of the three Boolean flags (positions 9, 10, 11) is turned into 1, 0 or NULL
        // separately, using its own temporary variable.
        final Integer _tmp;
        if (value.isPresent == null) {
          _tmp = null;
        } else {
          _tmp = value.isPresent ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isLeaveApplied == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLeaveApplied ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.hasSynced == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.hasSynced ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
      }
    };
    // One placeholder for the establishment code, bound fresh on each deleteEmployees call.
    this.__preparedStmtOfDeleteEmployees = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from empEntities where establishmentCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllAttendances(final List<EmpAttendanceEntity> empAttendanceEntities) {
    // Throws if called from inside a coroutine-style suspending transaction; this blocking path
    // must not be mixed with one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmpAttendanceEntity.insert(empAttendanceEntities);
      // Must come before endTransaction; without it the transaction is rolled back even when every
      // insert succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttendance(final EmpAttendanceEntity empAttendanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmpAttendanceEntity.insert(empAttendanceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEmployees(final List<EmployeeEntity> studentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeEntity.insert(studentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllAttendanceDetails(final List<EmpAttDetailEntity> empAttDetailEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmpAttDetailEntity.insert(empAttDetailEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEmployees(final String estCode) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens; its release happens in the finally
    // block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmployees.acquire();
    int _argIndex = 1;
    if (estCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, estCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteEmployees.release(_stmt);
    }
  }

  @Override
  public List<EmpAttendanceEntity> getEmpAttendance(final String estCode) {
    final String _sql = "Select * from empAttendanceEntities where establishmentCode=?";
    // Takes a pooled query object sized for one argument; it must be given back with release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (estCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // reads the rows directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop; getColumnIndexOrThrow throws
      // when a column is missing, so a schema that lacks any of these columns fails here rather
      // than returning partial entities.
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfEmpAttendanceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "empAttendanceCode");
      final int _cursorIndexOfAttPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "attPercentage");
      final int _cursorIndexOfLastUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      // The list is presized to the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<EmpAttendanceEntity> _result = new ArrayList<EmpAttendanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmpAttendanceEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
        }
        final String _tmpEmpAttendanceCode;
        if (_cursor.isNull(_cursorIndexOfEmpAttendanceCode)) {
          _tmpEmpAttendanceCode = null;
        } else {
          _tmpEmpAttendanceCode = _cursor.getString(_cursorIndexOfEmpAttendanceCode);
        }
        // A NULL percentage stays null instead of becoming 0, so "no value" can be told apart from
        // zero.
        final Integer _tmpAttPercentage;
        if (_cursor.isNull(_cursorIndexOfAttPercentage)) {
          _tmpAttPercentage = null;
        } else {
          _tmpAttPercentage = _cursor.getInt(_cursorIndexOfAttPercentage);
        }
        final String _tmpLastUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedBy)) {
          _tmpLastUpdatedBy = null;
        } else {
          _tmpLastUpdatedBy = _cursor.getString(_cursorIndexOfLastUpdatedBy);
        }
        final Boolean _tmpHasSynced;
        final Integer _tmp;
        // Turns the stored integer back into a three-state Boolean: NULL gives null, 0 gives
        // false, and any non-zero value gives true. For example, a stored 1 or 2 both read back as
        // true.
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        if (_tmp == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp != 0;
        }
        // Constructor arguments must stay in the entity's constructor order; swapping two String
        // arguments would compile and silently mix up fields.
        _item = new EmpAttendanceEntity(_tmpAttendanceDate,_tmpEstablishmentCode,_tmpEmpAttendanceCode,_tmpAttPercentage,_tmpLastUpdatedBy,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EmployeeEntity> getEmployees(final String estCode) {
    final String _sql = "Select * from empEntities where establishmentCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (estCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEmployeeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeCode");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGPFCPFEmpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gPFCPFEmpNo");
      final List<EmployeeEntity> _result = new ArrayList<EmployeeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmployeeEntity _item;
        final String _tmpEmployeeCode;
        if (_cursor.isNull(_cursorIndexOfEmployeeCode)) {
          _tmpEmployeeCode = null;
        } else {
          _tmpEmployeeCode = _cursor.getString(_cursorIndexOfEmployeeCode);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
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
        final String _tmpGPFCPFEmpNo;
        if (_cursor.isNull(_cursorIndexOfGPFCPFEmpNo)) {
          _tmpGPFCPFEmpNo = null;
        } else {
          _tmpGPFCPFEmpNo = _cursor.getString(_cursorIndexOfGPFCPFEmpNo);
        }
        _item = new EmployeeEntity(_tmpEmployeeCode,_tmpEstablishmentCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpGPFCPFEmpNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both conditions must hold. attendanceDate is bound as a string, so the caller's date text must
   * equal the stored text exactly for a row to match. If either argument is null, nothing matches.
   */
  @Override
  public List<EmpAttDetailEntity> getEmpAttendanceDetails(final String estCode,
      final String attendanceDate) {
    final String _sql = "Select * from empAttDetailEntities where establishmentCode=? and attendanceDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (estCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estCode);
    }
    // The second placeholder takes the date; the two arguments fill slots 1 and 2 in the order
    // they appear in the SQL.
    _argIndex = 2;
    if (attendanceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attendanceDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfEmployeeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeCode");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGPFCPFEmpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gPFCPFEmpNo");
      final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "attStatus");
      final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
      final int _cursorIndexOfIsLeaveApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaveApplied");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      final List<EmpAttDetailEntity> _result = new ArrayList<EmpAttDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmpAttDetailEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
        final String _tmpEmployeeCode;
        if (_cursor.isNull(_cursorIndexOfEmployeeCode)) {
          _tmpEmployeeCode = null;
        } else {
          _tmpEmployeeCode = _cursor.getString(_cursorIndexOfEmployeeCode);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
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
        final String _tmpGPFCPFEmpNo;
        if (_cursor.isNull(_cursorIndexOfGPFCPFEmpNo)) {
          _tmpGPFCPFEmpNo = null;
        } else {
          _tmpGPFCPFEmpNo = _cursor.getString(_cursorIndexOfGPFCPFEmpNo);
        }
        final String _tmpAttStatus;
        if (_cursor.isNull(_cursorIndexOfAttStatus)) {
          _tmpAttStatus = null;
        } else {
          _tmpAttStatus = _cursor.getString(_cursorIndexOfAttStatus);
        }
        // Each of the three flags is decoded separately: NULL gives null, 0 gives false, and any
        // other value gives true.
        final Boolean _tmpIsPresent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPresent);
        }
        if (_tmp == null) {
          _tmpIsPresent = null;
        } else {
          _tmpIsPresent = _tmp != 0;
        }
        final Boolean _tmpIsLeaveApplied;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLeaveApplied)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaveApplied);
        }
        if (_tmp_1 == null) {
          _tmpIsLeaveApplied = null;
        } else {
          _tmpIsLeaveApplied = _tmp_1 != 0;
        }
        final Boolean _tmpHasSynced;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        if (_tmp_2 == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp_2 != 0;
        }
        _item = new EmpAttDetailEntity(_tmpAttendanceDate,_tmpEmployeeCode,_tmpEstablishmentCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpGPFCPFEmpNo,_tmpAttStatus,_tmpIsPresent,_tmpIsLeaveApplied,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns detail rows of one establishment whose hasSynced equals the given flag: true matches
   * stored 1, false matches stored 0. A null flag binds NULL and matches no rows. Rows stored with
   * a NULL hasSynced are returned for neither true nor false.
   */
  @Override
  public List<EmpAttDetailEntity> getUnsyncedEmpRecords(final String estCode,
      final Boolean hasSynced) {
    final String _sql = "Select * from empAttDetailEntities where establishmentCode=? and hasSynced=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (estCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estCode);
    }
    _argIndex = 2;
    // The Boolean argument is encoded the same way the insert adapter stores it (1, 0 or NULL), so
    // the comparison lines up with the stored values.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfEmployeeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeCode");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGPFCPFEmpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gPFCPFEmpNo");
      final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "attStatus");
      final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
      final int _cursorIndexOfIsLeaveApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaveApplied");
      final int _cursorIndexOfHasSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSynced");
      final List<EmpAttDetailEntity> _result = new ArrayList<EmpAttDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmpAttDetailEntity _item;
        final String _tmpAttendanceDate;
        if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
          _tmpAttendanceDate = null;
        } else {
          _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        }
        final String _tmpEmployeeCode;
        if (_cursor.isNull(_cursorIndexOfEmployeeCode)) {
          _tmpEmployeeCode = null;
        } else {
          _tmpEmployeeCode = _cursor.getString(_cursorIndexOfEmployeeCode);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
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
        final String _tmpGPFCPFEmpNo;
        if (_cursor.isNull(_cursorIndexOfGPFCPFEmpNo)) {
          _tmpGPFCPFEmpNo = null;
        } else {
          _tmpGPFCPFEmpNo = _cursor.getString(_cursorIndexOfGPFCPFEmpNo);
        }
        final String _tmpAttStatus;
        if (_cursor.isNull(_cursorIndexOfAttStatus)) {
          _tmpAttStatus = null;
        } else {
          _tmpAttStatus = _cursor.getString(_cursorIndexOfAttStatus);
        }
        final Boolean _tmpIsPresent;
        // Numbering starts at _tmp_1 here because _tmp is already used for the hasSynced argument
        // above.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPresent);
        }
        if (_tmp_1 == null) {
          _tmpIsPresent = null;
        } else {
          _tmpIsPresent = _tmp_1 != 0;
        }
        final Boolean _tmpIsLeaveApplied;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLeaveApplied)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaveApplied);
        }
        if (_tmp_2 == null) {
          _tmpIsLeaveApplied = null;
        } else {
          _tmpIsLeaveApplied = _tmp_2 != 0;
        }
        final Boolean _tmpHasSynced;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasSynced)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasSynced);
        }
        if (_tmp_3 == null) {
          _tmpHasSynced = null;
        } else {
          _tmpHasSynced = _tmp_3 != 0;
        }
        _item = new EmpAttDetailEntity(_tmpAttendanceDate,_tmpEmployeeCode,_tmpEstablishmentCode,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpGPFCPFEmpNo,_tmpAttStatus,_tmpIsPresent,_tmpIsLeaveApplied,_tmpHasSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room queries this to learn which type converters the DAO needs; the list is empty because all
   * Boolean and Integer conversions are done inline in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
