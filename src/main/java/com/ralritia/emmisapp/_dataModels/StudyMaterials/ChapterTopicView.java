/*
 * Carries a class, subject, chapter name and topic as plain strings.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class ChapterTopicView
{
    public String Class;
    public String Subject;
    public String ChapterName;
    public String Topic;
}
