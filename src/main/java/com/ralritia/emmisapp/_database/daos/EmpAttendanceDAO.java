/*
 * Declares the Room operations for staff records of one establishment. It provides replacing
 * inserts and lookups for employees, attendance sessions and per-session attendance details, plus
 * a delete that clears all of an establishment's employees.
 */
package com.ralritia.emmisapp._database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralritia.emmisapp._database.entities.EmpAttDetailEntity;
import com.ralritia.emmisapp._database.entities.EmpAttendanceEntity;
import com.ralritia.emmisapp._database.entities.EmployeeEntity;

import java.util.List;

@Dao
public interface EmpAttendanceDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEmployees(List<EmployeeEntity> employeeEntities);

    @Query("Select * from employeeEntities where establishmentCode = :estCode")
    List<EmployeeEntity> getEmployees(String estCode);

    /**
     * SQLite table names are case-insensitive, so EmployeeEntities names the same table as
     * employeeEntities above.
     */
    @Query("Delete from EmployeeEntities where establishmentCode = :estCode")
    void deleteEmployees(String estCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAttendance(EmpAttendanceEntity empAttendanceEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllAttendances(List<EmpAttendanceEntity> empAttendanceEntity);

    @Query("Select * from empAttendanceEntities where establishmentCode = :estCode")
    List<EmpAttendanceEntity> getEmpAttendance(String estCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllAttendanceDetails(List<EmpAttDetailEntity> empAttDetailEntityList);

    /**
     * Both conditions must hold, so the same attendance ID under another establishment is not
     * returned. A null argument matches no rows.
     */
    @Query("Select * from empAttendanceDetails where attendanceID = :attId and establishmentCode = :estCode")
    List<EmpAttDetailEntity> getEmpAttendanceDetails(String attId, String estCode);

    /**
     * Room binds parameters by name, so estCode can come first here although the query uses it
     * second. A Boolean is stored as 0 or 1, and a null syncedStatus matches no rows.
     */
    @Query("Select * from empAttendanceDetails where synced = :syncedStatus and establishmentCode = :estCode")
    List<EmpAttDetailEntity> getUnsyncedEmpRecords(String estCode, Boolean syncedStatus);

}
