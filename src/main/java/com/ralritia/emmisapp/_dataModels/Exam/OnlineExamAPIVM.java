/*
 * Pairs a list of OnlineExamView items with an int record count.
 */
package com.ralritia.emmisapp._dataModels.Exam;

import java.util.List;

public class OnlineExamAPIVM {
    public List<OnlineExamView > OnlineExams;
    public int TotalRecords;
}
