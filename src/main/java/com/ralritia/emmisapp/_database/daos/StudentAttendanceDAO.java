/*
 * Declares reads and inserts for class attendance: summary rows per class, detail rows per class
 * and attendance date, and detail rows chosen by a Boolean save_pending argument. It declares no
 * update or delete.
 */
package com.ralritia.emmisapp._database.daos;

import com.ralritia.emmisapp._database.entities.StudentAttDetailEntity;
import com.ralritia.emmisapp._database.entities.StudentAttendanceEntity;

import java.util.List;

public interface StudentAttendanceDAO {

    /**
     * The argument is a boxed Boolean, so a caller can pass null as well as true or false.
     */
    List<StudentAttDetailEntity> getUnsyncedStdRecords(Boolean save_pending);

    List<StudentAttendanceEntity> getClassAttendance(String clsID);

    List<StudentAttDetailEntity> getClassAttendanceDetail(String clsID, String attendanceDate);

    void insertAllAttendances(List<StudentAttendanceEntity> impQuestions);

    void insertAttendance(StudentAttendanceEntity impQuestion);

    void insertAllAttendanceDetails(List<StudentAttDetailEntity> impQuestions);

}
