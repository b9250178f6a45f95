/*
 * Room row for a school class, keyed by school class code together with establishment code, so the
 * same class code can appear once for each establishment. ClassRepository reads these rows by
 * establishment and inserts them in lists.
 */
package com.ralritia.emmisapp._database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "Classes", primaryKeys = {"SchoolClassCode","EstablishmentCode"})
public class ClassEntity {
    @NonNull
    public String schoolClassCode;

    @NonNull
    public String establishmentCode;
    // Stored as a plain column outside the key.
    public long classID;
    public String className;
    public String classLevelName;
    public String sectionName;
    public String streamName;

    public ClassEntity(String schoolClassCode, String establishmentCode, long classID, String className, String classLevelName, String sectionName, String streamName) {
        this.schoolClassCode = schoolClassCode;
        this.establishmentCode = establishmentCode;
        this.classID = classID;
        this.className = className;
        this.classLevelName = classLevelName;
        this.sectionName = sectionName;
        this.streamName = streamName;
    }
}
