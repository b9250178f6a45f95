/*
 * Plain holder of three public string fields, Id, OldPassword and NewPassword, with no checks.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class ChangePasswordModel {

    public String Id;
    public String OldPassword;
    public String NewPassword;

}
