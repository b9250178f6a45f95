/*
 * Service record of one employee, with establishment, designation, sub-designation, joining date,
 * service level and pay grade held in parallel Current and Initial field sets, followed by
 * regularization and appointment details. Dates are kept as strings, not parsed date types.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpServiceDetail {
    public String EmpServiceCode;
    public String EmployeeCode;
    public String CurrentEstablishmentCode;
    public String CurrentEstablishmentName;
    public long CurrentDesignationID;
    public String CurrentDesignationName;
    public Long CurrentSubDesignationID;
    public String CurrentSubDesignationName;
    public String CurrentDateOfJoining;
    public String CurrentServiceLevel;
    public long CurrentPayGradeID;
    public String CurrentPayGradeName;
    public String InitialEstablishmentCode;
    public String InitialEstablishmentName;
    /**
     * Initial-side IDs are boxed Long and may be null, whereas CurrentDesignationID and
     * CurrentPayGradeID are primitive long and default to 0.
     */
    public Long InitialDesignationID;
    public String InitialDesignationName;
    public Long InitialSubDesignationID;
    public String InitialSubDesignationName;
    public String InitialDateOfJoining;
    public String InitialServiceLevel;
    public Long InitialPayGradeID;
    public String InitialPayGradeName;
    public String MeritListSINo;
    public String DateOfRegularization;
    public String RegularizationRemarks;
    public long AppointmentTypeID;
    public String AppointmentTypeName;
    public Long SpecialAppointmentID;
    public String SpecialAppointmentName;
    public String AppointmentOrderDate;
    public String AppointmentOrderNo;
    public String AppointmentDate;
    public boolean IsAppointmentUnderSSA;
    public boolean IsAppointmentUnderVocational;
    public String AppointmentFilePath;
}
