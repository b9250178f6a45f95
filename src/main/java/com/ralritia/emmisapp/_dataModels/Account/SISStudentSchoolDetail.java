/*
 * Holds one student's link to an establishment, with admission and effective-date strings.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class SISStudentSchoolDetail {
    public String StudentEstablishmentCode, StudentCode, EstablishmentCode, EstablishmentName, AdmissionNo, AdmissionDate, DateEffectiveFrom, DateEffectiveTo;
}
