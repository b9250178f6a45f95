/*
 * One special qualification or course entry, with PassingYear as an int and the rest as strings.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpSpclQualificationDetail {
    public String EmpSpclQualCode;
    public String EmployeeCode;
    public String CourseName;
    public int PassingYear;
    public String Institution;
    public String Vocational;
    public String Branch;
}
