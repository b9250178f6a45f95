/*
 * Pairs an int id with a String value, both set by the constructor.
 */
package com.ralritia.emmisapp._dataModels.ManageAttendance;

public class SpinnerModel {
    public int id;
    public String value;

    public SpinnerModel(int id, String value) {
        this.id = id;
        this.value = value;
    }
}
