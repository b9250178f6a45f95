/*
 * Term row whose constructor sets only SubTermName, TermName and RCDetailID; RCFormatID, TermID,
 * the two sequences and FullMarks stay 0 and FormatName stays null.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class RCFormatDetailView {
    public long RCDetailID;
    public long RCFormatID;
    public String FormatName;
    public long TermID;
    public String TermName;
    public String SubTermName;
    public int TermSequence;
    public int SubTermSequence;
    public int FullMarks;

    /**
     * Parameters run sub-term name, term name, then id, so the names come in reverse of field
     * order; swapping the two string arguments still compiles.
     */
    public RCFormatDetailView(
                              String SubTermName,
                              String TermName,
                              long RCDetailID)
    {
        this.SubTermName = SubTermName;
        this.TermName = TermName;
        this.RCDetailID = RCDetailID;
    }
}
