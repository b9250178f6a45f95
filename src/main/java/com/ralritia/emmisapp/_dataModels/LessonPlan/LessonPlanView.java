/*
 * A lesson plan with the same fields as LessonPlanSaveModel, plus display names for class,
 * subject, school and teacher, a status, a TransDate string, and an assignment count and flag.
 */
package com.ralritia.emmisapp._dataModels.LessonPlan;

public class LessonPlanView {
    public String LessonPlanID;
    public String EstablishmentCode;
    public String UserCode;
    public String SchoolClassCode;
    public String ClassName;
    public long SubjectID;
    public String SubjectName;
    public String TopicName;
    public String Description;
    public String StartDate;
    public String EndDate;
    public String TransDate;
    public String SchoolName;
    public String TeacherName;
    public String Status;
    public int AssignmentCount;
    public boolean AssignmentGiven;
}
