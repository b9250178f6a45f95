/*
 * Holds a user ID and client credential strings as one plain object.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class LoginWithIDModel {
    public String UserID, ClientID, ClientSecret;
}
