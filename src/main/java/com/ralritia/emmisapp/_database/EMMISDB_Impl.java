/*
 * Defines the SQLite schema for ten tables (exam questions, answers and pending submissions,
 * classes, students, and student and employee attendance) and gives the Room runtime what it needs
 * to create, validate, observe and clear them. createOpenHelper wires a RoomOpenHelper delegate at
 * schema version 2 whose hooks build, drop and check the tables. createInvalidationTracker watches
 * the same ten table names. Seven getters each hand out one lazily built DAO bound to this
 * database object. The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table change has to be made in all five.
 */
package com.ralritia.emmisapp._database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralritia.emmisapp._database.daos.ClassDAO;
import com.ralritia.emmisapp._database.daos.ClassDAO_Impl;
import com.ralritia.emmisapp._database.daos.EmpAttendanceDAO;
import com.ralritia.emmisapp._database.daos.EmpAttendanceDAO_Impl;
import com.ralritia.emmisapp._database.daos.ExamAnswersDAO;
import com.ralritia.emmisapp._database.daos.ExamAnswersDAO_Impl;
import com.ralritia.emmisapp._database.daos.ExamQuestionsDAO;
import com.ralritia.emmisapp._database.daos.ExamQuestionsDAO_Impl;
import com.ralritia.emmisapp._database.daos.ExamsPendingSubmissionDAO;
import com.ralritia.emmisapp._database.daos.ExamsPendingSubmissionDAO_Impl;
import com.ralritia.emmisapp._database.daos.StudentAttendanceDAO;
import com.ralritia.emmisapp._database.daos.StudentAttendanceDAO_Impl;
import com.ralritia.emmisapp._database.daos.StudentDAO;
import com.ralritia.emmisapp._database.daos.StudentDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database. The superclass supplies the transaction, main-thread check and callback list
 * used below. This class fills in the schema, the change tracker and the DAO factories.
 */
@SuppressWarnings("unchecked")
public final class EMMISDB_Impl extends EMMISDB {
  /**
   * Each DAO field starts null and is set at most once, by its own getter. Volatile makes a
   * reference written inside the synchronized block visible to threads that read it on the
   * unsynchronized fast path.
   */
  private volatile ClassDAO _classDAO;

  private volatile StudentAttendanceDAO _studentAttendanceDAO;

  private volatile StudentDAO _studentDAO;

  private volatile EmpAttendanceDAO _empAttendanceDAO;

  private volatile ExamQuestionsDAO _examQuestionsDAO;

  private volatile ExamAnswersDAO _examAnswersDAO;

  private volatile ExamsPendingSubmissionDAO _examsPendingSubmissionDAO;

  /**
   * Builds the helper that opens the database file. The returned helper holds the callback below,
   * so creation, migration and validation happen only when a database is first requested from it,
   * not during this call.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version number 2 is compared with the version stored in the file. A new file gets
    // createAllTables and then onCreate. An older file goes through the configured migrations, or
    // through dropAllTables and then createAllTables when destructive fallback applies.
    // onValidateSchema then checks the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF NOT EXISTS, so rerunning it leaves existing tables alone. The
        // column types, NOT NULL flags and PRIMARY KEY order here are exactly what
        // onValidateSchema expects, so a change to one must be mirrored in the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExamsPendingSubmission` (`ExamID` TEXT NOT NULL, `StudentExamID` TEXT NOT NULL, PRIMARY KEY(`ExamID`))");
        // The two-column key allows one row per question per student exam. The same questionCode
        // under a different studentExamID is a separate row, but a repeated pair collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExamAnswers` (`questionCode` TEXT NOT NULL, `studentExamID` TEXT NOT NULL, `markedAnswer` INTEGER NOT NULL, `answerFile1` TEXT, `answerFile2` TEXT, `answerFile3` TEXT, `answerFile4` TEXT, `marksObtained` INTEGER NOT NULL, `assessedBy` TEXT, PRIMARY KEY(`questionCode`, `studentExamID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExamQuestions` (`questionCode` TEXT NOT NULL, `studentExamID` TEXT, `establishmentCode` TEXT, `subjectName` TEXT, `className` TEXT, `questionType` TEXT, `question` TEXT, `questionFilePath` TEXT, `correctAnswer` INTEGER, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `marks` INTEGER NOT NULL, `timeInMinutes` INTEGER NOT NULL, `difficultyLevel` TEXT, `chapterID` INTEGER NOT NULL, `chapterName` TEXT, `userName` TEXT, `transDate` TEXT, `schoolName` TEXT, `profileName` TEXT, `IsDownloaded` INTEGER NOT NULL, PRIMARY KEY(`questionCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classEntities` (`schoolClassCode` TEXT NOT NULL, `establishmentCode` TEXT, `classID` INTEGER NOT NULL, `className` TEXT, `classLevelName` TEXT, `sectionName` TEXT, `streamName` TEXT, PRIMARY KEY(`schoolClassCode`))");
        // Summary attendance tables key on date plus class, or further down on date plus
        // establishment, giving at most one summary row per class or establishment per day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stdAttendanceEntities` (`attendanceDate` TEXT NOT NULL, `schoolClassCode` TEXT NOT NULL, `className` TEXT, `sectionName` TEXT, `streamName` TEXT, `studentAttCode` TEXT, `attPercentage` INTEGER, `hasSynced` INTEGER, PRIMARY KEY(`attendanceDate`, `schoolClassCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studentEntities` (`studentCode` TEXT NOT NULL, `schoolClassCode` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `fatherName` TEXT, `rollNo` INTEGER NOT NULL, PRIMARY KEY(`studentCode`))");
        // The detail table keys on date plus student, so each student has at most one status row
        // per date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stdAttDetailEntities` (`attendanceDate` TEXT NOT NULL, `studentCode` TEXT NOT NULL, `schoolClassCode` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `fatherName` TEXT, `rollNo` INTEGER NOT NULL, `attStatus` TEXT, `isPresent` INTEGER, `hasSynced` INTEGER, PRIMARY KEY(`attendanceDate`, `studentCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `empAttendanceEntities` (`attendanceDate` TEXT NOT NULL, `establishmentCode` TEXT NOT NULL, `empAttendanceCode` TEXT, `attPercentage` INTEGER, `lastUpdatedBy` TEXT, `hasSynced` INTEGER, PRIMARY KEY(`attendanceDate`, `establishmentCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `empEntities` (`employeeCode` TEXT NOT NULL, `establishmentCode` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `gPFCPFEmpNo` TEXT, PRIMARY KEY(`employeeCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `empAttDetailEntities` (`attendanceDate` TEXT NOT NULL, `employeeCode` TEXT NOT NULL, `establishmentCode` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `gPFCPFEmpNo` TEXT, `attStatus` TEXT, `isPresent` INTEGER, `isLeaveApplied` INTEGER, `hasSynced` INTEGER, PRIMARY KEY(`attendanceDate`, `employeeCode`))");
        // room_master_table is created alongside the entity tables and is not among the tables
        // dropped, cleared or tracked elsewhere in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so after creation the stored hash
        // equals the first hash string passed to RoomOpenHelper below. That stored value is what
        // the helper reads back when checking the file on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e1af6b815dd88ea7d919141584ae2d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ExamsPendingSubmission`");
        _db.execSQL("DROP TABLE IF EXISTS `ExamAnswers`");
        _db.execSQL("DROP TABLE IF EXISTS `ExamQuestions`");
        _db.execSQL("DROP TABLE IF EXISTS `classEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `stdAttendanceEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `studentEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `stdAttDetailEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `empAttendanceEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `empEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `empAttDetailEntities`");
        // mCallbacks is the inherited list of callbacks from the database configuration and may be
        // null when none were registered. Each callback is told of the destructive migration only
        // after every table is dropped, so it sees the emptied state.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built the schema, so
        // registered callbacks can insert seed rows into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so the base class sees it as the open database. The
        // invalidation tracker is then prepared on this connection, and only after both steps do
        // the registered onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations run. No FTS tables are declared
        // in createAllTables, which is also why the shadow-table map in createInvalidationTracker
        // is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity matches the column count, two here. Columns are looked up by name, so
        // insertion order into the map has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsExamsPendingSubmission = new HashMap<String, TableInfo.Column>(2);
        // Arguments are name, declared type, not-null flag, 1-based position in the primary key (0
        // for a non-key column), default value and origin. ExamID at position 1 and StudentExamID
        // at 0 match PRIMARY KEY(`ExamID`).
        _columnsExamsPendingSubmission.put("ExamID", new TableInfo.Column("ExamID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamsPendingSubmission.put("StudentExamID", new TableInfo.Column("StudentExamID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both sets are empty. An index or foreign key
        // added to the live table without a matching entry here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamsPendingSubmission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamsPendingSubmission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamsPendingSubmission = new TableInfo("ExamsPendingSubmission", _columnsExamsPendingSubmission, _foreignKeysExamsPendingSubmission, _indicesExamsPendingSubmission);
        // TableInfo.read inspects the table as it exists in the open file, so the check compares
        // the declared schema against what creation or migration actually produced.
        final TableInfo _existingExamsPendingSubmission = TableInfo.read(_db, "ExamsPendingSubmission");
        // Equality covers the table name, each column's type, nullability and key position, and
        // the foreign-key and index sets. Any one difference returns the failure immediately.
        if (!_infoExamsPendingSubmission.equals(_existingExamsPendingSubmission)) {
          return new RoomOpenHelper.ValidationResult(false, "ExamsPendingSubmission(com.ralritia.emmisapp._database.entities.ExamsPendingSubmission).\n"
                  + " Expected:\n" + _infoExamsPendingSubmission + "\n"
                  + " Found:\n" + _existingExamsPendingSubmission);
        }
        final HashMap<String, TableInfo.Column> _columnsExamAnswers = new HashMap<String, TableInfo.Column>(9);
        // questionCode at position 1 and studentExamID at position 2 encode the composite key in
        // order. Swapping the two numbers would describe PRIMARY KEY(`studentExamID`,
        // `questionCode`) and fail against the table built above.
        _columnsExamAnswers.put("questionCode", new TableInfo.Column("questionCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("studentExamID", new TableInfo.Column("studentExamID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("markedAnswer", new TableInfo.Column("markedAnswer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("answerFile1", new TableInfo.Column("answerFile1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("answerFile2", new TableInfo.Column("answerFile2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("answerFile3", new TableInfo.Column("answerFile3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("answerFile4", new TableInfo.Column("answerFile4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("marksObtained", new TableInfo.Column("marksObtained", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswers.put("assessedBy", new TableInfo.Column("assessedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamAnswers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamAnswers = new TableInfo("ExamAnswers", _columnsExamAnswers, _foreignKeysExamAnswers, _indicesExamAnswers);
        final TableInfo _existingExamAnswers = TableInfo.read(_db, "ExamAnswers");
        if (!_infoExamAnswers.equals(_existingExamAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "ExamAnswers(com.ralritia.emmisapp._database.entities.ExamAnswers).\n"
                  + " Expected:\n" + _infoExamAnswers + "\n"
                  + " Found:\n" + _existingExamAnswers);
        }
        // Sized for its 23 columns; only questionCode takes part in the key, so every other entry
        // carries position 0.
        final HashMap<String, TableInfo.Column> _columnsExamQuestions = new HashMap<String, TableInfo.Column>(23);
        _columnsExamQuestions.put("questionCode", new TableInfo.Column("questionCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("studentExamID", new TableInfo.Column("studentExamID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("establishmentCode", new TableInfo.Column("establishmentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("questionType", new TableInfo.Column("questionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("questionFilePath", new TableInfo.Column("questionFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // correctAnswer is INTEGER with notNull false because its CREATE statement has no NOT
        // NULL. marks, timeInMinutes, chapterID and IsDownloaded are NOT NULL there and true here;
        // the flags must agree column by column.
        _columnsExamQuestions.put("correctAnswer", new TableInfo.Column("correctAnswer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("option1", new TableInfo.Column("option1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("option2", new TableInfo.Column("option2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("option3", new TableInfo.Column("option3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("option4", new TableInfo.Column("option4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("marks", new TableInfo.Column("marks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("timeInMinutes", new TableInfo.Column("timeInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("chapterID", new TableInfo.Column("chapterID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("transDate", new TableInfo.Column("transDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestions.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsDownloaded keeps its leading capital exactly as in the CREATE statement, because
        // columns are matched by their name as written.
        _columnsExamQuestions.put("IsDownloaded", new TableInfo.Column("IsDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamQuestions = new TableInfo("ExamQuestions", _columnsExamQuestions, _foreignKeysExamQuestions, _indicesExamQuestions);
        final TableInfo _existingExamQuestions = TableInfo.read(_db, "ExamQuestions");
        if (!_infoExamQuestions.equals(_existingExamQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "ExamQuestions(com.ralritia.emmisapp._database.entities.ExamQuestions).\n"
                  + " Expected:\n" + _infoExamQuestions + "\n"
                  + " Found:\n" + _existingExamQuestions);
        }
        // classEntities is keyed by schoolClassCode alone. classID is NOT NULL but is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsClassEntities = new HashMap<String, TableInfo.Column>(7);
        _columnsClassEntities.put("schoolClassCode", new TableInfo.Column("schoolClassCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("establishmentCode", new TableInfo.Column("establishmentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("classID", new TableInfo.Column("classID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("classLevelName", new TableInfo.Column("classLevelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassEntities.put("streamName", new TableInfo.Column("streamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassEntities = new TableInfo("classEntities", _columnsClassEntities, _foreignKeysClassEntities, _indicesClassEntities);
        final TableInfo _existingClassEntities = TableInfo.read(_db, "classEntities");
        if (!_infoClassEntities.equals(_existingClassEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "classEntities(com.ralritia.emmisapp._database.entities.ClassEntity).\n"
                  + " Expected:\n" + _infoClassEntities + "\n"
                  + " Found:\n" + _existingClassEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsStdAttendanceEntities = new HashMap<String, TableInfo.Column>(8);
        // Date comes first and class code second, mirroring PRIMARY KEY(`attendanceDate`,
        // `schoolClassCode`). For example, the same class on two different dates gives two
        // distinct keys.
        _columnsStdAttendanceEntities.put("attendanceDate", new TableInfo.Column("attendanceDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("schoolClassCode", new TableInfo.Column("schoolClassCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("streamName", new TableInfo.Column("streamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("studentAttCode", new TableInfo.Column("studentAttCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("attPercentage", new TableInfo.Column("attPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttendanceEntities.put("hasSynced", new TableInfo.Column("hasSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStdAttendanceEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStdAttendanceEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStdAttendanceEntities = new TableInfo("stdAttendanceEntities", _columnsStdAttendanceEntities, _foreignKeysStdAttendanceEntities, _indicesStdAttendanceEntities);
        final TableInfo _existingStdAttendanceEntities = TableInfo.read(_db, "stdAttendanceEntities");
        if (!_infoStdAttendanceEntities.equals(_existingStdAttendanceEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "stdAttendanceEntities(com.ralritia.emmisapp._database.entities.StudentAttendanceEntity).\n"
                  + " Expected:\n" + _infoStdAttendanceEntities + "\n"
                  + " Found:\n" + _existingStdAttendanceEntities);
        }
        // schoolClassCode is an ordinary nullable column with no foreign key, so the database does
        // not check that a student row names an existing class row.
        final HashMap<String, TableInfo.Column> _columnsStudentEntities = new HashMap<String, TableInfo.Column>(7);
        _columnsStudentEntities.put("studentCode", new TableInfo.Column("studentCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("schoolClassCode", new TableInfo.Column("schoolClassCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("fatherName", new TableInfo.Column("fatherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntities.put("rollNo", new TableInfo.Column("rollNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentEntities = new TableInfo("studentEntities", _columnsStudentEntities, _foreignKeysStudentEntities, _indicesStudentEntities);
        final TableInfo _existingStudentEntities = TableInfo.read(_db, "studentEntities");
        if (!_infoStudentEntities.equals(_existingStudentEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "studentEntities(com.ralritia.emmisapp._database.entities.StudentEntity).\n"
                  + " Expected:\n" + _infoStudentEntities + "\n"
                  + " Found:\n" + _existingStudentEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsStdAttDetailEntities = new HashMap<String, TableInfo.Column>(11);
        _columnsStdAttDetailEntities.put("attendanceDate", new TableInfo.Column("attendanceDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // studentCode at position 2 completes the date-plus-student key. rollNo is repeated from
        // studentEntities and is likewise NOT NULL here.
        _columnsStdAttDetailEntities.put("studentCode", new TableInfo.Column("studentCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("schoolClassCode", new TableInfo.Column("schoolClassCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("fatherName", new TableInfo.Column("fatherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("rollNo", new TableInfo.Column("rollNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("attStatus", new TableInfo.Column("attStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("isPresent", new TableInfo.Column("isPresent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStdAttDetailEntities.put("hasSynced", new TableInfo.Column("hasSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStdAttDetailEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStdAttDetailEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStdAttDetailEntities = new TableInfo("stdAttDetailEntities", _columnsStdAttDetailEntities, _foreignKeysStdAttDetailEntities, _indicesStdAttDetailEntities);
        final TableInfo _existingStdAttDetailEntities = TableInfo.read(_db, "stdAttDetailEntities");
        if (!_infoStdAttDetailEntities.equals(_existingStdAttDetailEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "stdAttDetailEntities(com.ralritia.emmisapp._database.entities.StudentAttDetailEntity).\n"
                  + " Expected:\n" + _infoStdAttDetailEntities + "\n"
                  + " Found:\n" + _existingStdAttDetailEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsEmpAttendanceEntities = new HashMap<String, TableInfo.Column>(6);
        _columnsEmpAttendanceEntities.put("attendanceDate", new TableInfo.Column("attendanceDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Employee summaries pair the date with establishmentCode, the counterpart of the class
        // code used in the student summary table.
        _columnsEmpAttendanceEntities.put("establishmentCode", new TableInfo.Column("establishmentCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttendanceEntities.put("empAttendanceCode", new TableInfo.Column("empAttendanceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttendanceEntities.put("attPercentage", new TableInfo.Column("attPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttendanceEntities.put("lastUpdatedBy", new TableInfo.Column("lastUpdatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttendanceEntities.put("hasSynced", new TableInfo.Column("hasSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmpAttendanceEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmpAttendanceEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmpAttendanceEntities = new TableInfo("empAttendanceEntities", _columnsEmpAttendanceEntities, _foreignKeysEmpAttendanceEntities, _indicesEmpAttendanceEntities);
        final TableInfo _existingEmpAttendanceEntities = TableInfo.read(_db, "empAttendanceEntities");
        if (!_infoEmpAttendanceEntities.equals(_existingEmpAttendanceEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "empAttendanceEntities(com.ralritia.emmisapp._database.entities.EmpAttendanceEntity).\n"
                  + " Expected:\n" + _infoEmpAttendanceEntities + "\n"
                  + " Found:\n" + _existingEmpAttendanceEntities);
        }
        // Single-column key on employeeCode with no foreign key, so detail rows can name an
        // employee absent from this table.
        final HashMap<String, TableInfo.Column> _columnsEmpEntities = new HashMap<String, TableInfo.Column>(6);
        _columnsEmpEntities.put("employeeCode", new TableInfo.Column("employeeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpEntities.put("establishmentCode", new TableInfo.Column("establishmentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpEntities.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpEntities.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpEntities.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpEntities.put("gPFCPFEmpNo", new TableInfo.Column("gPFCPFEmpNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmpEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmpEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmpEntities = new TableInfo("empEntities", _columnsEmpEntities, _foreignKeysEmpEntities, _indicesEmpEntities);
        final TableInfo _existingEmpEntities = TableInfo.read(_db, "empEntities");
        if (!_infoEmpEntities.equals(_existingEmpEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "empEntities(com.ralritia.emmisapp._database.entities.EmployeeEntity).\n"
                  + " Expected:\n" + _infoEmpEntities + "\n"
                  + " Found:\n" + _existingEmpEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsEmpAttDetailEntities = new HashMap<String, TableInfo.Column>(11);
        _columnsEmpAttDetailEntities.put("attendanceDate", new TableInfo.Column("attendanceDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("employeeCode", new TableInfo.Column("employeeCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("establishmentCode", new TableInfo.Column("establishmentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("gPFCPFEmpNo", new TableInfo.Column("gPFCPFEmpNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("attStatus", new TableInfo.Column("attStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("isPresent", new TableInfo.Column("isPresent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isLeaveApplied is the one flag column the student detail table lacks. Like isPresent and
        // hasSynced, it is a nullable INTEGER.
        _columnsEmpAttDetailEntities.put("isLeaveApplied", new TableInfo.Column("isLeaveApplied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmpAttDetailEntities.put("hasSynced", new TableInfo.Column("hasSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmpAttDetailEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmpAttDetailEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmpAttDetailEntities = new TableInfo("empAttDetailEntities", _columnsEmpAttDetailEntities, _foreignKeysEmpAttDetailEntities, _indicesEmpAttDetailEntities);
        final TableInfo _existingEmpAttDetailEntities = TableInfo.read(_db, "empAttDetailEntities");
        if (!_infoEmpAttDetailEntities.equals(_existingEmpAttDetailEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "empAttDetailEntities(com.ralritia.emmisapp._database.entities.EmpAttDetailEntity).\n"
                  + " Expected:\n" + _infoEmpAttDetailEntities + "\n"
                  + " Found:\n" + _existingEmpAttDetailEntities);
        }
        // Reached only when all ten tables match; the success result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e1af6b815dd88ea7d919141584ae2d9", "ddb029a6e43fa7ad8c545084a0b187d4");
    // Combines the application context and file name from the Room configuration with the callback
    // above into the configuration the SQLite helper expects.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is taken from the Room configuration, so the helper implementation is chosen
    // there rather than in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS tables means no shadow tables to map to content tables, and no
    // views means no view-to-table dependencies.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly the ten tables created above. A table left out of this list
    // would never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExamsPendingSubmission","ExamAnswers","ExamQuestions","classEntities","stdAttendanceEntities","studentEntities","stdAttDetailEntities","empAttendanceEntities","empEntities","empAttDetailEntities");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows it, since emptying
    // every table and then vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is never reached and endTransaction rolls back every delete, so either all tables are
      // emptied or none are.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes has no constraint effect.
      _db.execSQL("DELETE FROM `ExamsPendingSubmission`");
      _db.execSQL("DELETE FROM `ExamAnswers`");
      _db.execSQL("DELETE FROM `ExamQuestions`");
      _db.execSQL("DELETE FROM `classEntities`");
      _db.execSQL("DELETE FROM `stdAttendanceEntities`");
      _db.execSQL("DELETE FROM `studentEntities`");
      _db.execSQL("DELETE FROM `stdAttDetailEntities`");
      _db.execSQL("DELETE FROM `empAttendanceEntities`");
      _db.execSQL("DELETE FROM `empEntities`");
      _db.execSQL("DELETE FROM `empAttDetailEntities`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even after a failed delete. It then forces
      // a full WAL checkpoint, so the deletions are copied back into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called from within an outer
      // transaction, the connection is still in that transaction here, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the seven DAO interfaces to the converter classes its implementation requires,
    // so the runtime can check them against the converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClassDAO.class, ClassDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentAttendanceDAO.class, StudentAttendanceDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentDAO.class, StudentDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmpAttendanceDAO.class, EmpAttendanceDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamQuestionsDAO.class, ExamQuestionsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamAnswersDAO.class, ExamAnswersDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamsPendingSubmissionDAO.class, ExamsPendingSubmissionDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ClassDAO classDAO() {
    // Double-checked lazy creation. The unsynchronized read returns an existing instance without
    // locking. The second null check inside the lock stops two racing threads from each building a
    // ClassDAO_Impl, so every caller shares one instance bound to this database.
    if (_classDAO != null) {
      return _classDAO;
    } else {
      synchronized(this) {
        if(_classDAO == null) {
          _classDAO = new ClassDAO_Impl(this);
        }
        return _classDAO;
      }
    }
  }

  @Override
  public StudentAttendanceDAO studentAttendanceDAO() {
    // Same pattern as classDAO. All seven getters lock on this database object, so a first call to
    // one getter can briefly wait on a first call to another.
    if (_studentAttendanceDAO != null) {
      return _studentAttendanceDAO;
    } else {
      synchronized(this) {
        if(_studentAttendanceDAO == null) {
          _studentAttendanceDAO = new StudentAttendanceDAO_Impl(this);
        }
        return _studentAttendanceDAO;
      }
    }
  }

  @Override
  public StudentDAO studentDAO() {
    // Builds StudentDAO_Impl at most once and reuses it for the life of this database object.
    // Later calls never take the lock.
    if (_studentDAO != null) {
      return _studentDAO;
    } else {
      synchronized(this) {
        if(_studentDAO == null) {
          _studentDAO = new StudentDAO_Impl(this);
        }
        return _studentDAO;
      }
    }
  }

  @Override
  public EmpAttendanceDAO empAttendanceDAO() {
    // The null check inside the lock matters when two threads both miss the fast path: the second
    // thread finds the instance the first one stored and returns it.
    if (_empAttendanceDAO != null) {
      return _empAttendanceDAO;
    } else {
      synchronized(this) {
        if(_empAttendanceDAO == null) {
          _empAttendanceDAO = new EmpAttendanceDAO_Impl(this);
        }
        return _empAttendanceDAO;
      }
    }
  }

  @Override
  public ExamQuestionsDAO examQuestionsDAO() {
    // ExamQuestionsDAO_Impl receives this database, so its queries and transactions go through the
    // open helper and invalidation tracker set up above.
    if (_examQuestionsDAO != null) {
      return _examQuestionsDAO;
    } else {
      synchronized(this) {
        if(_examQuestionsDAO == null) {
          _examQuestionsDAO = new ExamQuestionsDAO_Impl(this);
        }
        return _examQuestionsDAO;
      }
    }
  }

  @Override
  public ExamAnswersDAO examAnswersDAO() {
    // Each call returns the same ExamAnswersDAO_Impl, built on the first call under the shared
    // lock.
    if (_examAnswersDAO != null) {
      return _examAnswersDAO;
    } else {
      synchronized(this) {
        if(_examAnswersDAO == null) {
          _examAnswersDAO = new ExamAnswersDAO_Impl(this);
        }
        return _examAnswersDAO;
      }
    }
  }

  @Override
  public ExamsPendingSubmissionDAO examsPendingSubmissionDAO() {
    // Last of the seven lazily built DAOs. Like the others, it is created on first use rather than
    // when the database opens.
    if (_examsPendingSubmissionDAO != null) {
      return _examsPendingSubmissionDAO;
    } else {
      synchronized(this) {
        if(_examsPendingSubmissionDAO == null) {
          _examsPendingSubmissionDAO = new ExamsPendingSubmissionDAO_Impl(this);
        }
        return _examsPendingSubmissionDAO;
      }
    }
  }
}
