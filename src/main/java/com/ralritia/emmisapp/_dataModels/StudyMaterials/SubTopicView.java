/*
 * Places one sub-topic under its class, subject, chapter and topic, with its content type, link,
 * description and date.
 */
package com.ralritia.emmisapp._dataModels.StudyMaterials;

public class SubTopicView
{
    public String Class;
    public String Subject;
    public String ChapterName;
    public String Topic;
    public String SubTopic;
    public String ContentType;
    public String SourceLink;
    public String Description;
    public String TransDate;
}
