/*
 * Leave request fields to send: a long LeaveID, which is 0 when unset, plus employee,
 * establishment and leave details as strings.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class EISEmployeeSelfLeaveSaveModel {
    public long LeaveID;
    public String EmployeeCode;
    public String EstablishmentCode;
    public String EmployeeName;
    public String TransDate;
    public String LeaveType;
    public String LeaveFrom;
    public String LeaveTo;
    public String LeaveReason;
}
