/*
 * Pairs an int version number with a boolean named force, both public fields.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class AppVersionModel {
    public int AppVersion;
    public boolean force;
}
