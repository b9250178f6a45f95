/*
 * Callback contract whose onClick takes a boxed Integer, which may be null.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface IRefreshEL {
    void onClick(Integer MediaMasterId);
}
