/*
 * Callback contract whose one method receives a single string, AttDate.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IAlertAttendanceStatusChange {
    void IAlertAttendanceStatusChange(String AttDate);
}
