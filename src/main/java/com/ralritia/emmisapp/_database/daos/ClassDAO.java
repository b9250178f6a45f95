/*
 * Declares the Room operations for stored school classes: inserts that replace rows clashing on a
 * key, and lookups by establishment code or by class code, each returning a list that is empty
 * when nothing matches.
 */
package com.ralritia.emmisapp._database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralritia.emmisapp._database.entities.ClassEntity;

import java.util.List;

@Dao
public interface ClassDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ClassEntity> classEntityList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(ClassEntity classEntity);

    @Query("Select * from classEntities where establishmentCode = :estCode")
    List<ClassEntity> getAllClasses(String estCode);

    @Query("Select * from classEntities where schoolClassCode = :classCode")
    List<ClassEntity> getClass(String classCode);

}
