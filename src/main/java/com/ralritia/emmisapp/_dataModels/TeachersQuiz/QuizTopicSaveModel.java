/*
 * Holds a topic's ID, class, subject, lesson ID, name and poster as public fields for saving.
 */
package com.ralritia.emmisapp._dataModels.TeachersQuiz;

public class QuizTopicSaveModel
{
    public long TopicID;
    public String EstablishmentCode;
    public String ClassName;
    public String SubjectName;
    public long LessonID;
    public String TopicName;
    public String PostedBy;
}
