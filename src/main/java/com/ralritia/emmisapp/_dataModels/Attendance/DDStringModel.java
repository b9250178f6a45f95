/*
 * String value and display text pair built through its only constructor, which takes two
 * arguments; both fields stay public.
 */
package com.ralritia.emmisapp._dataModels.Attendance;

public class DDStringModel {
    public String val;
    public String displayText;

    public DDStringModel(String val, String displayText) {
        this.val = val;
        this.displayText = displayText;
    }
}
