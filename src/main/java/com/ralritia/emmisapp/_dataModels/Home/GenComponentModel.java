/*
 * One row of a category, component and sub-component hierarchy, each level with a long ID and a
 * name.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class GenComponentModel {
    public long CategoryID;
    public String CategoryName;
    public long ComponentID;
    public String ComponentName;
    public long SubComponentID;
    public String SubComponentName;
}
