/*
 * One leave record: a numeric LeaveID plus string fields for type, range, reason, status and the
 * approval or rejection details, with dates kept as unparsed strings.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class EISEmpAllSelfLeaveViewModel {
    public long LeaveID;
    public String TransDate;
    public String LeaveType;
    public String LeaveFrom;
    public String LeaveTo;
    public String LeaveReason;
    public String LeaveStatus;
    public String ApprovedOn;
    public String ApprovedBy;
    public String RejectedOn;
    public String RejectedBy;
    public String RejectionRemarks;
}
