/*
 * Wraps one suggested string for an auto-complete list.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class AutoCompleteModel
{
    public String SuggestedItem;
}
