/*
 * Holds username, password and client credential strings together as one plain object.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class LoginModel {
    public String Username, Password, ClientID, ClientSecret;
}
