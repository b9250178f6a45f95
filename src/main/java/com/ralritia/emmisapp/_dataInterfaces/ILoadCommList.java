/*
 * Callback contract whose single void method takes no arguments at all.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface ILoadCommList {
    void ILoadCommList();
}
