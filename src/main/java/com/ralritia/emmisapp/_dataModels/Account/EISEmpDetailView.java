/*
 * Groups one employee's details: one basic, service and UDISE record each, plus lists of
 * education, professional, special and training entries.
 */
package com.ralritia.emmisapp._dataModels.Account;

import java.util.List;

public class EISEmpDetailView {
    public EISEmpBasicDetail BasicDtls;
    public List<EISEmpEduQualificationDetail> EducationDtls;
    public List<EISEmpProfQualificationDetail> ProfessionalDtls;
    public List<EISEmpSpclQualificationDetail> SpecialDtls;
    public List<EISEmpTrainingDetail> TrainingDtls;
    public EISEmpServiceDetail ServiceDtls;
    public EISEmpUDISEDetail UDISEDtls;
}
