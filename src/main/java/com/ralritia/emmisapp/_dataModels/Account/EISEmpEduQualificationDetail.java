/*
 * One education qualification entry; holds EmployeeCode, like EISEmpBasicDetail, and keeps
 * PassingYear and Percentage as numbers.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpEduQualificationDetail {
    public String EmpEduQualCode;
    public String EmployeeCode;
    public String ExaminationPassed;
    public int PassingYear;
    public String UniversityBoard;
    public double Percentage;
    public String Grade;
    public String StreamSubject;
}
