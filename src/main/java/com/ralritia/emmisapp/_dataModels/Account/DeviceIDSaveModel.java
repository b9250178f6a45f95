/*
 * Pairs a user name with a device ID; the constructor stores both arguments unchanged.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class DeviceIDSaveModel {
    public String UserName;
    public String DeviceID;
    public DeviceIDSaveModel(String userName,String deviceID) {
        this.UserName=userName;
        this.DeviceID=deviceID;
    }
}
