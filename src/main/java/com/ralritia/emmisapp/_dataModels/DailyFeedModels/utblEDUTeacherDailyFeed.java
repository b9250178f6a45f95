/*
 * Eleven fields for one teacher feed post, mostly strings, with SubjectID as a primitive long and
 * dates carried as unparsed strings.
 */
package com.ralritia.emmisapp._dataModels.DailyFeedModels;

public class utblEDUTeacherDailyFeed {
    public String DailyFeedCode;
    public String EstablishmentCode;
    public String SchoolClassCode;
    public String FeedDate;
    public String FeedType;
    public String FeedTitle;
    public String FeedFilePath;
    public String FeedMessage;
    public String PostedBy;
    public long  SubjectID;
    public String TransDate;
}
