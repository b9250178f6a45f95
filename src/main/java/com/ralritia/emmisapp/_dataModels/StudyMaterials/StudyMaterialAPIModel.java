/*
 * Pairs a list of study material views with a TotalRecords count.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

import java.util.List;

public class StudyMaterialAPIModel
{
    public List<StudyMaterialView> StudyMaterialList;
    public int TotalRecords;
}
