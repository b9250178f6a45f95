/*
 * Carries out the ClassDAO contract against a RoomDatabase with plain SQL. Both insert methods
 * share one INSERT OR REPLACE adapter and wrap the write in a transaction, so a list insert is
 * stored whole or not at all. Both lookups bind one string argument, run a pooled query, and map
 * each cursor row to a ClassEntity through the same column-by-column steps. The cursor is closed
 * and the statement released in every case. Each method first asserts that no suspending
 * transaction is open.
 */
package com.ralritia.emmisapp._database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralritia.emmisapp._database.entities.ClassEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassDAO_Impl implements ClassDAO {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods, so the SQL and the binding
  // rules below live in one place.
  private final EntityInsertionAdapter<ClassEntity> __insertionAdapterOfClassEntity;

  public ClassDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassEntity = new EntityInsertionAdapter<ClassEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 7 below; reordering one column would put
        // every later field in the wrong column. OR REPLACE deletes an existing row that clashes
        // on a primary or unique key before inserting the new one.
        return "INSERT OR REPLACE INTO `classEntities` (`schoolClassCode`,`establishmentCode`,`classID`,`className`,`classLevelName`,`sectionName`,`streamName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassEntity value) {
        // Each string field is checked so that a null Java value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.schoolClassCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.schoolClassCode);
        }
        if (value.establishmentCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.establishmentCode);
        }
        // classID is a primitive long, so it is always bound as a number and has no null case.
        stmt.bindLong(3, value.classID);
        if (value.className == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.className);
        }
        if (value.classLevelName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.classLevelName);
        }
        if (value.sectionName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sectionName);
        }
        if (value.streamName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.streamName);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<ClassEntity> classEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassEntity.insert(classEntityList);
      // Marking success before endTransaction is what commits the write. If insert throws on any
      // entity, this line is skipped and endTransaction rolls back the whole list. For example, a
      // 10-item list that fails on item 7 leaves none of the 10 rows stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOne(final ClassEntity classEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as insertAll, so a single row is committed on the
      // same path.
      __insertionAdapterOfClassEntity.insert(classEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ClassEntity> getAllClasses(final String estCode) {
    final String _sql = "Select * from classEntities where establishmentCode = ?";
    // acquire takes a statement sized for one argument from Room's shared pool, and the finally
    // block must hand it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null estCode binds NULL. Because NULL = NULL is not true in SQL, a null code returns an
    // empty list rather than the rows that have no establishment.
    if (estCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estCode);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the table's column order. A missing column throws instead of reading the wrong
      // field.
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfClassID = CursorUtil.getColumnIndexOrThrow(_cursor, "classID");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfClassLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "classLevelName");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfStreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "streamName");
      // The list is presized to the row count; an establishment with no classes yields an empty,
      // non-null list.
      final List<ClassEntity> _result = new ArrayList<ClassEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassEntity _item;
        final String _tmpSchoolClassCode;
        if (_cursor.isNull(_cursorIndexOfSchoolClassCode)) {
          _tmpSchoolClassCode = null;
        } else {
          _tmpSchoolClassCode = _cursor.getString(_cursorIndexOfSchoolClassCode);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
        }
        final long _tmpClassID;
        _tmpClassID = _cursor.getLong(_cursorIndexOfClassID);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpClassLevelName;
        if (_cursor.isNull(_cursorIndexOfClassLevelName)) {
          _tmpClassLevelName = null;
        } else {
          _tmpClassLevelName = _cursor.getString(_cursorIndexOfClassLevelName);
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
        // All seven values are read before construction because ClassEntity receives them through
        // its constructor, in table order.
        _item = new ClassEntity(_tmpSchoolClassCode,_tmpEstablishmentCode,_tmpClassID,_tmpClassName,_tmpClassLevelName,_tmpSectionName,_tmpStreamName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the mapping succeeds or throws, so
      // the pooled statement is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClassEntity> getClass(final String classCode) {
    // Uses the same mapping as getAllClasses but filters by class code. It still returns a list: a
    // code shared by several rows yields all of them, and an unknown or null code yields an empty
    // list.
    final String _sql = "Select * from classEntities where schoolClassCode = ?";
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
      final int _cursorIndexOfSchoolClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolClassCode");
      final int _cursorIndexOfEstablishmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentCode");
      final int _cursorIndexOfClassID = CursorUtil.getColumnIndexOrThrow(_cursor, "classID");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfClassLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "classLevelName");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfStreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "streamName");
      final List<ClassEntity> _result = new ArrayList<ClassEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassEntity _item;
        final String _tmpSchoolClassCode;
        if (_cursor.isNull(_cursorIndexOfSchoolClassCode)) {
          _tmpSchoolClassCode = null;
        } else {
          _tmpSchoolClassCode = _cursor.getString(_cursorIndexOfSchoolClassCode);
        }
        final String _tmpEstablishmentCode;
        if (_cursor.isNull(_cursorIndexOfEstablishmentCode)) {
          _tmpEstablishmentCode = null;
        } else {
          _tmpEstablishmentCode = _cursor.getString(_cursorIndexOfEstablishmentCode);
        }
        final long _tmpClassID;
        _tmpClassID = _cursor.getLong(_cursorIndexOfClassID);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpClassLevelName;
        if (_cursor.isNull(_cursorIndexOfClassLevelName)) {
          _tmpClassLevelName = null;
        } else {
          _tmpClassLevelName = _cursor.getString(_cursorIndexOfClassLevelName);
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
        _item = new ClassEntity(_tmpSchoolClassCode,_tmpEstablishmentCode,_tmpClassID,_tmpClassName,_tmpClassLevelName,_tmpSectionName,_tmpStreamName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String or a long, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
