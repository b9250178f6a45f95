/*
 * Pairs a class ID with its name; the constructor stores both as given.
 */
package com.ralritia.emmisapp._dataModels;

public class ClassDropDownModel {
    public long SchClassID;
    public String ClassName;

    public ClassDropDownModel(long schClassID, String className) {
        this.SchClassID = schClassID;
        this.ClassName = className;
    }
}
