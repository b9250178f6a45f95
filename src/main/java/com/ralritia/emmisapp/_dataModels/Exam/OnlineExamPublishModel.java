/*
 * Two strings giving an exam id and a user name, with no logic.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class OnlineExamPublishModel {
    public String OnlineExamID;
    public String UserName;
}
