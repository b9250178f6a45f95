/*
 * Lesson plan fields without the display names and status that LessonPlanView adds; SubjectID is a
 * long, while both dates stay strings.
 */
package com.ralritia.emmisapp._dataModels.LessonPlan;

public class LessonPlanSaveModel {

    public String LessonPlanID;
    public String EstablishmentCode;
    public String UserCode;
    public String SchoolClassCode;
    public long SubjectID;
    public String TopicName;
    public String Description;
    public String StartDate;
    public String EndDate;
}
