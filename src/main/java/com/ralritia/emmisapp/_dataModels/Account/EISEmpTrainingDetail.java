/*
 * One training course entry; TrainingYear and TrainingDays are ints, and HasCompleted defaults to
 * false.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class EISEmpTrainingDetail {
    public String EmpTrainingCode;
    public String EmployeeCode;
    public String CourseName;
    public String Institution;
    public String ServiceType;
    public int TrainingYear;
    public int TrainingDays;
    public boolean HasCompleted;
}
