/*
 * Converts between the attendance screens' models and the database entities for one
 * establishment's employees, passing every read and write to a single EmpAttendanceRepository
 * built in the constructor. Read methods turn repository entities into EmpAttendanceViewModel or
 * EmpAttendanceManageModel lists. Write methods go the other way and end with one repository
 * insert call per list. Summary rows and per-employee detail rows each have two write paths, and
 * each pair differs only in the boolean passed last to the entity constructor: the insert methods
 * pass true and the saveOffline methods pass false. getUnsyncedEmpRecords and saveSyncedEmpRecords
 * pass entities through without conversion.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceViewModel;
import com.ralritia.emmisapp._database.entities.EmpAttDetailEntity;
import com.ralritia.emmisapp._database.entities.EmpAttendanceEntity;
import com.ralritia.emmisapp._database.entities.EmployeeEntity;
import com.ralritia.emmisapp._database.repositories.EmpAttendanceRepository;

import java.util.ArrayList;
import java.util.List;

public class REmpAttendanceViewModel extends AndroidViewModel {
    /**
     * Set once in the constructor and used by every method below. Nothing here caches query
     * results, so each call goes to the repository again.
     */
    private EmpAttendanceRepository mRepository;
    public REmpAttendanceViewModel(Application application) {
        super(application);
        mRepository = new EmpAttendanceRepository(application);
    }

    public List<EmpAttendanceViewModel> getEmpAttendance(String establId) {
        List<EmpAttendanceViewModel> empAttendanceMdl = new ArrayList<>();
        for(EmpAttendanceEntity e : mRepository.getEmpAttendance(establId)){
            // Copies five entity fields one for one, keeping the repository's order. An empty
            // repository result gives an empty list.
            empAttendanceMdl.add(new EmpAttendanceViewModel(e.attendanceDate,e.establishmentCode,
                    e.empAttendanceCode,e.attPercentage,e.lastUpdatedBy));
        }

        return empAttendanceMdl;
    }

    public void insertAttendanceList(List<EmpAttendanceViewModel> attendanceList) {
        List<EmpAttendanceEntity> dbAttList = new ArrayList<>();
        for(EmpAttendanceViewModel std : attendanceList){
            // The trailing true is the flag that saveOfflineEmpAttendance sets to false. Otherwise
            // the field mapping mirrors getEmpAttendance.
            dbAttList.add(new EmpAttendanceEntity(std.attendanceDate,std.establishmentCode
                    ,std.empAttendanceCode,std.attPercentage,
                    std.lastUpdatedBy,true));
        }
        mRepository.insertAttendanceList(dbAttList);
    }

    public List<EmpAttendanceManageModel> getEmployees(String establId){
        List<EmpAttendanceManageModel> employees = new ArrayList<>();
        for(EmployeeEntity emp : mRepository.getEmployees(establId)){
            // No attendance exists yet for these rows, so the status slot gets an empty string and
            // both booleans get false. getEmpAttDetails fills those same slots with stored status,
            // present and leave-applied values.
            employees.add(new EmpAttendanceManageModel(emp.employeeCode,emp.firstName
                    ,emp.middleName,emp.lastName,emp.gPFCPFEmpNo,"",false,false));
        }
        return employees;
    }

    /**
     * Declared as the boxed Void type and always returns null. The establishment code on every
     * entity comes from establId, not from the models.
     */
    public Void insertEmployees(List<EmpAttendanceManageModel> empList, String establId){
        List<EmployeeEntity> dbEmpList = new ArrayList<>();
        for(EmpAttendanceManageModel emp : empList){
            dbEmpList.add(new EmployeeEntity(emp.employeeCode,establId,emp.firstName
                    ,emp.middleName,emp.lastName,emp.gpfcpfEmpNo));
        }
        mRepository.insertEmployeeList(dbEmpList);
        return null;
    }

    public void deleteEmployees(String establCode){
        mRepository.deleteEmployees(establCode);
    }

    public List<EmpAttendanceManageModel> getEmpAttDetails(String estCode, String date){
        List<EmpAttendanceManageModel> employees = new ArrayList<>();
        // Unlike getEmployees, the status, present and leave-applied values come from the stored
        // detail rows for this establishment and date.
        for(EmpAttDetailEntity emp : mRepository.getEmpAttendanceDetail(estCode,date)){
            employees.add(new EmpAttendanceManageModel(emp.employeeCode,emp.firstName
                    ,emp.middleName,emp.lastName,emp.gPFCPFEmpNo,emp.attStatus,
                    emp.isPresent,emp.isLeaveApplied));
        }
        return employees;
    }

    public void insertEmpAttDetails(List<EmpAttendanceManageModel> attList,
                                    String estCode,String date) {
        List<EmpAttDetailEntity> dbAttList = new ArrayList<>();
        for(EmpAttendanceManageModel std : attList){
            // Identical to saveOfflineEmpAttDetails except that the final flag is true. Both date
            // and estCode come from the arguments and are stamped onto every row.
            dbAttList.add(new EmpAttDetailEntity(date,std.employeeCode,estCode,std.firstName
                    ,std.middleName,std.lastName,std.gpfcpfEmpNo,std.attStatus,
                    std.isPresent,std.isLeaveApplied,true));
        }
        mRepository.insertAttendanceDetailList(dbAttList);
    }

    public void saveOfflineEmpAttDetails(List<EmpAttendanceManageModel> attList,
                                         String estCode,String date) {
        List<EmpAttDetailEntity> dbAttList = new ArrayList<>();
        for(EmpAttendanceManageModel std : attList){
            dbAttList.add(new EmpAttDetailEntity(date,std.employeeCode,estCode,std.firstName
                    ,std.middleName,std.lastName,std.gpfcpfEmpNo,std.attStatus,
                    std.isPresent,std.isLeaveApplied,false));
        }
        mRepository.insertAttendanceDetailList(dbAttList);
    }

    /**
     * Builds one summary row from the arguments alone, with empty strings for the attendance code
     * and the updater, and the flag set to false. These are the same slots getEmpAttendance reads
     * back.
     */
    public void saveOfflineEmpAttendance(String establId,String date,int attPercent) {
        EmpAttendanceEntity empAttendanceEntity = new EmpAttendanceEntity(date,establId,""
                ,attPercent,"",false);
        mRepository.insertAttendance(empAttendanceEntity);
    }

    /**
     * Returns repository entities unconverted, so callers work on EmpAttDetailEntity directly and
     * hand them back through saveSyncedEmpRecords.
     */
    public List<EmpAttDetailEntity> getUnsyncedEmpRecords(String estCode){
        return mRepository.getUnsyncedEmpAttRecords(estCode);
    }

    /**
     * Writes the entities as given, so whatever flag value the caller left on them is stored. The
     * two detail insert methods above set the flag themselves instead.
     */
    public void saveSyncedEmpRecords(List<EmpAttDetailEntity> updatedList){
        mRepository.insertAttendanceDetailList(updatedList);
    }
}
