/*
 * A single boxed Long field, so an unset RCFormatID is null rather than 0.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class RCIDModel {
    public Long RCFormatID;
}
