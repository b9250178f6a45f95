/*
 * Links a StdRCCode to a term's ID, name and file path.
 */
package com.ralritia.emmisapp._dataModels.ReportCard;

public class PublishedRCModel
{
    public String StdRCCode;
    public long TermID;
    public String TermName;
    public String FilePath;
}
