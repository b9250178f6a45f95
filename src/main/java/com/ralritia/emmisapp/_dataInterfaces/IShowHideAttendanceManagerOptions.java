/*
 * Callback contract whose one method receives a boolean flag, isTrue.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IShowHideAttendanceManagerOptions {
    void IShowHideAttendanceManagerOptions(boolean isTrue);
}
