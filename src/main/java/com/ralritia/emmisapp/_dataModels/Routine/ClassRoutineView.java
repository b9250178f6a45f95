/*
 * Holds one period's name and start and end times, with one string column each for Mon to Sat.
 */
package com.ralritia.emmisapp._dataModels.Routine;

public class ClassRoutineView
{
    public long ClassPeriodID;
    public String PeriodName;
    public String StartTime;
    public String EndTime;
    public String Mon;
    public String Tue;
    public String Wed;
    public String Thu;
    public String Fri;
    public String Sat;
}
