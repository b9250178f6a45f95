/*
 * One professional qualification entry, keeping both the ProfQualificationID key and its name,
 * with QualYear as an int.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpProfQualificationDetail {
    public String EmpProfQualCode;
    public String EmployeeCode;
    public long ProfQualificationID;
    public String ProfQualificationName;
    public int QualYear;
    public String Institution;
}
