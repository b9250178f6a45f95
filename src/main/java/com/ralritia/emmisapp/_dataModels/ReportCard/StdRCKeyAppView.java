/*
 * Pairs a StdRCCode with the session and class codes and their names.
 */
package com.ralritia.emmisapp._dataModels.ReportCard;

public class StdRCKeyAppView
{
    public String SchoolSessionCode;
    public String SchoolClassCode;
    public String SessionName;
    public String ClassName;
    public String StdRCCode;
}
