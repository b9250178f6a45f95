/*
 * UDISE detail of one employee: subjects, teacher type, class levels, per-subject study levels,
 * training needed and done, appointed subject and class taught. Every ID is a boxed Long paired
 * with a name string, so an unset choice stays null rather than 0. The three boolean flags default
 * to false.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpUDISEDetail {
    public String EmpUDISEDtlCode;
    public String EmployeeCode;
    public Long MainSubject1ID;
    public String MainSubject1Name;
    public Long MainSubject2ID;
    public String MainSubject2Name;
    public Long TeacherTypeID;
    public String TeacherTypeName;
    public Long HighestClassLevelID;
    public String HighestClassLevelName;
    public Long MathStudyLevelID;
    public String MathStudyLevelName;
    public Long ScienceStudyLevelID;
    public String ScienceStudyLevelName;
    public Long EnglishStudyLevelID;
    public String EnglishStudyLevelName;
    public Long SocialStudiesStudyLevelID;
    public String SocialStudiesStudyLevelName;
    public Long LanguageStudyLevelID;
    public String LanguageStudyLevelName;
    public boolean IsTrainedInTeachingCWSN;
    public boolean IsTrainedForUsingComputer;
    public Long TrainingNeedID;
    public String TrainingNeedName;
    public Long TrainingDoneID;
    public String TrainingDoneName;
    public Long AppointedSubjectID;
    public String AppointedSubjectName;
    public boolean IsAnganwadiStaff;
    public Long ClassTaughtID;
    public String ClassTaughtName;
}
