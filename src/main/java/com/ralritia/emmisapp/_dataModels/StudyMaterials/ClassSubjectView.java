/*
 * Carries a class, subject and chapter name as plain strings.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class ClassSubjectView
{
    public String Class;
    public String Subject;
    public String ChapterName;
}
