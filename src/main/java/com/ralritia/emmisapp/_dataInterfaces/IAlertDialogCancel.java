/*
 * Callback contract with one method taking no arguments and returning nothing.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IAlertDialogCancel {
    void IAlertDialogCancel();
}
