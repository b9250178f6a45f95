/*
 * Declares the studentEntities operations for Room: a bulk insert that replaces conflicting rows,
 * a delete of every student with a given class code, and a select of those students.
 */
package com.ralritia.emmisapp._database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralritia.emmisapp._database.entities.StudentEntity;

import java.util.List;

@Dao
public interface StudentDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllStudents(List<StudentEntity> studentEntities);

    @Query("Delete from studentEntities where schoolClassCode = :classCode")
    void deleteClassStudents(String classCode);

    @Query("Select * from studentEntities where schoolClassCode=:classCode")
    List<StudentEntity> getClassStudents(String classCode);
}
