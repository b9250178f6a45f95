/*
 * Pairs a list of EISEmpAllSelfLeaveViewModel items, held in the lower-case field leaves, with an
 * int record count.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

import java.util.List;

public class EISEmpSelfLeaveAPIVM {
    public List<EISEmpAllSelfLeaveViewModel> leaves;
    public int TotalRecords;
}
