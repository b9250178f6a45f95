/*
 * Holds one student session's class, section, language, stream and vocational values.
 */
package com.ralritia.emmisapp._dataModels.Account;

public class SISStudentSessionDetail {
    public String SchoolSessionCode, StudentSessionCode, SessionName, StudentCode, EstablishmentCode, SchoolClassCode, ClassName, SectionName, FirstLanguageName, SecondLanguageName, ThirdLanguageName, StreamName, VocationalSubjectName, VocationalJobRoleName;
    /**
     * These IDs are boxed, so they can be null, unlike the primitive ClassID, which defaults to 0.
     */
    public Long FirstLanguageID, SecondLanguageID, ThirdLanguageID, VocationalSubjectID, VocationalJobRoleID;
    public long ClassID;
    public boolean HasVocational;
}
