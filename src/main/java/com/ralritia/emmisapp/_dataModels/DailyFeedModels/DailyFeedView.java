/*
 * One feed entry carrying all eleven utblEDUTeacherDailyFeed fields plus ClassName, SubjectName,
 * SchoolName, StreamName, SectionName and TeacherName for display.
 */
package com.ralritia.emmisapp._dataModels.DailyFeedModels;

public class DailyFeedView {
    public String DailyFeedCode;
    public String EstablishmentCode;
    public String SchoolClassCode;
    public String FeedDate;
    public String FeedType;
    public String FeedTitle;
    public String FeedFilePath;
    public String FeedMessage;
    public String PostedBy;
    public String ClassName;
    public String TransDate;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    public long SubjectID;
    public String SubjectName;
    public String SchoolName;
    public String StreamName;
    public String SectionName;
    public String TeacherName;
}
