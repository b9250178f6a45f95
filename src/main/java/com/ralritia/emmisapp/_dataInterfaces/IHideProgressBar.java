/*
 * Callback contract with one no-argument void method named like the interface.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IHideProgressBar {
    void IHideProgressBar();
}
