/*
 * Groups user ID, purpose, OTP and client credential strings into one plain object.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class OTPModel {
    public String UserID, Purpose, ClientID, ClientSecret, OTP;
}
