/*
 * Wraps a single chapter name, settable only through the constructor; there is no no-arg
 * constructor.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class ChapterView
{
    public String ChapterName;

    public ChapterView(String chapName)
    {
        this.ChapterName=chapName;
    }
}
