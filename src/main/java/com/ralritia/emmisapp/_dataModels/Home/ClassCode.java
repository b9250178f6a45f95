/*
 * Wraps a single class-teacher class code string in its own type.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class ClassCode {
    public String ClassTeacherClassCode;
}
