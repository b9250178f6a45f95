/*
 * Pairs a student code with one disability type ID, its name and a nullable percentage.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class SISStudentCWSNDetail {
    public String StudentCode, DisabilityTypeName;
    public long DisabilityTypeID;
    public Double Percentage;
}
