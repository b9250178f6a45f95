/*
 * Pairs a list of AssignmentView rows with an int record count.
 */
package com.ralritia.emmisapp._dataModels.Assignment;

import java.util.List;

public class AssignmentAPIModel {
    public List<AssignmentView> AssignmentList;
    public int TotalRecords;
}
