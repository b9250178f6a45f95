/*
 * Bundles what a student's home view needs: a role, student and school details, and lists of
 * banners, routine periods, events, notices and recent attendance entries.
 */
package com.ralritia.emmisapp._dataModels.Home;

import com.ralritia.emmisapp._dataModels.EventCalendar.EventViewApp;
import com.ralritia.emmisapp._dataModels.NoticeBoardModels.SchoolNoticeView;

import java.util.List;

public class StudentHomeModel {
    public String role;
    public StudentSchoolDetail BasicDetails;
    public SchoolDetail SchoolDetails;
    public List<SchoolBannerView> LatestBanners;
    public List<ClassRoutineModel> StudentRoutine;
    public List<EventViewApp> LatestEvents;
    public List<SchoolNoticeView> LatestNotices;
    public List<StudentAttendanceViewModel> LatestAttendances;

    /**
     * The same version number and force flag that AppVersionModel holds.
     */
    public int AppVersion;
    public boolean force;
}
