/*
 * Groups user ID, purpose, new password, OTP and client credential strings for one request.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class ForgotPasswordOTPModel {
    public String UserID, Purpose, NewPassword, OTP, ClientID, ClientSecret;
}
