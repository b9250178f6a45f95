/*
 * Chapter name and int mark total pair, set in that order by its one constructor.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class ChapterWeightageModelForEL {
    public String ChapterName;
    public int TotalMarks;

    public ChapterWeightageModelForEL(String ChapterName, int TotalMarks) {
        this.ChapterName = ChapterName;
        this.TotalMarks = TotalMarks;
    }
}
