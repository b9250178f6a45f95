/*
 * Carries one notice's fields as strings, plus the session and school names that the stored notice
 * record lacks.
 */
package com.ralritia.emmisapp._dataModels.NoticeBoardModels;

public class SchoolNoticeView
{
    public String SchNoticeCode;
    public String SchoolSessionCode;
    public String NoticeDate;
    public String NoticeTitle;
    public String NoticeDesc;
    public String NoticeFilePath;
    public String TransDate;
    public String LastUpdatedBy;
    public String EstablishmentCode;

    /**
     * Display names added beyond the fields of utblEDUSchoolNotice.
     */
    public String SessionName;
    public String SchoolName;

}
