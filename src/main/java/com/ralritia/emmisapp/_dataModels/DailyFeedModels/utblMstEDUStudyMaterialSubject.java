/*
 * Subject id and name pair, set in that order by its one constructor; there is no no-argument
 * constructor.
 */
package com.ralritia.emmisapp._dataModels.DailyFeedModels;

public class utblMstEDUStudyMaterialSubject {
    public long SubjectID;
    public String Subject;

    public utblMstEDUStudyMaterialSubject(long SubjectID, String Subject)
    {
        this.SubjectID = SubjectID;
        this.Subject = Subject;
    }
}
