/*
 * One routine period with its subject and start and end times, plus the class, section and stream
 * it belongs to.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class ClassRoutineModel {
    public String PeriodName;
    public String SchoolClassCode;
    public String SubjectName;
    public String StartTime;
    public String EndTime;

    public String ClassName;
    public String SectionName;
    public String StreamName;

}
