/*
 * One list of lesson plans together with a TotalRecords count.
 */
package com.ralritia.emmisapp._dataModels.LessonPlan;

import java.util.List;

public class LessonPlanAPIModel {

    public List<LessonPlanView> LessonList;
    public int TotalRecords;


}
