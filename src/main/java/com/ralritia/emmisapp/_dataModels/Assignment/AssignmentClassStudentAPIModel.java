/*
 * Pairs a list of AssignmentClassStudent rows with an int record count.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

import java.util.List;

public class AssignmentClassStudentAPIModel {
    public List<AssignmentClassStudent> StudentList;
    public int TotalRecords;
}
