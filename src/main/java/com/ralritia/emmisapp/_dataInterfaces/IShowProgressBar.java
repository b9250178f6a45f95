/*
 * Callback contract with one void method that takes no arguments.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IShowProgressBar {
    void IShowProgressBar();
}
