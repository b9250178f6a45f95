/*
 * School class row with long ids, UDISECode and ClassName strings, an IsDefault flag and an int
 * SequenceNo.
 */
package com.ralritia.emmisapp._dataModels.Exam;

public class utblMstSchoolClass {
    public long ClassID;
    public String UDISECode;
    public String ClassName;
    public long ClassLevelID;
    public boolean IsDefault;
    public int SequenceNo;
}
