/*
 * Pairs a subject ID with its name; the constructor stores both arguments unchanged.
 */
package com.ralritia.emmisapp._dataModels;

public class SubjectDropDownModel {
    public long SchSubjectID;
    public String SubjectName;

    public SubjectDropDownModel(long schSubjectID, String subjectName) {
        this.SchSubjectID = schSubjectID;
        this.SubjectName = subjectName;
    }
}
