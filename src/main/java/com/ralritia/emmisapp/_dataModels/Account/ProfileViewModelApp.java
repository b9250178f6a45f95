/*
 * Holds profile strings such as ID, phone, token and role, plus the integers appVersion and
 * expiry.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class ProfileViewModelApp {
    public String id, phoneNo, token, email, userName, guardianPhoneNo, fullName, role;
    public int appVersion, expiry;
}
