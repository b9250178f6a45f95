/*
 * chapname and chapcolor strings, set in that order by the only constructor.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class ReviewWeightModel {
    public String chapname;
    public String chapcolor;

    public ReviewWeightModel(String chapname, String chapcolor)
    {
        this.chapname = chapname;
        this.chapcolor = chapcolor;
    }
}
