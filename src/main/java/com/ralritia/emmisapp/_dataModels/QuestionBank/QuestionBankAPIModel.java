/*
 * Pairs a list of question views with a TotalRecords count.
 */
package com.ralritia.emmisapp._dataModels.QuestionBank;

import java.util.List;

public class QuestionBankAPIModel
{
    public List<QuestionBankView>  questionlist;
    public int TotalRecords;
}
