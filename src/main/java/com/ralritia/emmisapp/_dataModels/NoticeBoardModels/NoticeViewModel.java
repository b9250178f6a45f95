/*
 * Holds a list of school notice views together with a TotalRecords count.
 */
package com.ralritia.emmisapp._dataModels.NoticeBoardModels;

import java.util.List;

public class NoticeViewModel
{
    public List<SchoolNoticeView> NoticeList;
    public int TotalRecords;
}
