/*
 * One employee's row for managing attendance: code, name parts, GpfcpfEmpNo, status, and presence
 * and leave flags. Gson reads and writes each field under the capitalized key in its
 * SerializedName. A field can therefore be renamed freely, but changing an annotation string
 * changes the key.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

import com.google.gson.annotations.SerializedName;

public class EmpAttendanceManageModel {
    @SerializedName("EmployeeCode")
    public String employeeCode;
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("MiddleName")
    public String middleName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("GpfcpfEmpNo")
    public String gpfcpfEmpNo;
    @SerializedName("AttStatus")
    public String attStatus;
    /**
     * A boxed Boolean can be null, so unboxing it without a check can throw.
     */
    @SerializedName("IsPresent")
    public Boolean isPresent;
    @SerializedName("IsLeaveApplied")
    public Boolean isLeaveApplied;

    public EmpAttendanceManageModel(String employeeCode, String firstName, String middleName, String lastName, String gpfcpfEmpNo, String attStatus, Boolean isPresent, Boolean isLeaveApplied) {
        this.employeeCode = employeeCode;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gpfcpfEmpNo = gpfcpfEmpNo;
        this.attStatus = attStatus;
        this.isPresent = isPresent;
        this.isLeaveApplied = isLeaveApplied;
    }

}
