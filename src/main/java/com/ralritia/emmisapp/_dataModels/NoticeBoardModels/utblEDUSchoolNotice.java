/*
 * Mirrors a stored notice with every field, dates included, kept as a string. SchoolNoticeView
 * repeats these fields and adds display names.
 */
package com.ralritia.emmisapp._dataModels.NoticeBoardModels;

public class utblEDUSchoolNotice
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
}
