/*
 * Bundles one student's basic detail and latest session with lists of disability and school
 * entries.
 */
package com.ralritia.emmisapp._dataModels.Account;

import java.util.List;

public class SISStudentDetailView {
    public SISStudentBasicDetail BasicDetail;
    public SISStudentSessionDetail LatestSession;
    public List<SISStudentCWSNDetail> CWSNDetails;
    public List<SISStudentSchoolDetail> SchoolDetails;
}
