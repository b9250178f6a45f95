/*
 * Teacher counterpart of StudentHomeModel, with the same role, details, banner, event, notice and
 * version fields. It swaps in a teacher routine and employee attendance entries, and adds a list
 * of class-teacher class codes.
 */
package com.ralritia.emmisapp._dataModels.Home;

import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;

import java.util.List;

public class TeacherHomeModel {

    public String role;
    public TeacherSchoolDetail BasicDetails;
    public SchoolDetail SchoolDetails;
    public List<ClassCode> ClassTeacherClassCodes;
    public List<SchoolBannerView> LatestBanners;
    public List<ClassRoutineModel> TeacherRoutine;
    public List<EventViewApp> LatestEvents;
    public List<SchoolNoticeView> LatestNotices;
    public List<EISEmpAttendanceViewModel> LatestAttendances;
    public int AppVersion;
    public boolean force;
}
