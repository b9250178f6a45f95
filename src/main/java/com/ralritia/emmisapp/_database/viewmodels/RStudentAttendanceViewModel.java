/*
 * Converts between class-attendance screen models and the database entities for a school class,
 * sending every read and write through one StudentAttendanceRepository created in the constructor.
 * Reads map StudentAttendanceEntity, StudentEntity and StudentAttDetailEntity rows into
 * StudentManageAttendanceViewModel or StudentAttendanceManageModel lists. Writes rebuild entities
 * and hand each list to a single repository insert call. For both class summaries and per-student
 * details, the insert and saveOffline variants differ only in the final boolean given to the
 * entity constructor: true for insert and false for saveOffline. The unsynced-record methods
 * exchange raw detail entities with the caller.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceManageModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentManageAttendanceViewModel;
import com.ralritia.emmisapp._database.entities.StudentAttDetailEntity;
import com.ralritia.emmisapp._database.entities.StudentAttendanceEntity;
import com.ralritia.emmisapp._database.entities.StudentEntity;
import com.ralritia.emmisapp._database.repositories.StudentAttendanceRepository;

import java.util.ArrayList;
import java.util.List;

public class RStudentAttendanceViewModel extends AndroidViewModel {
    /**
     * Assigned once in the constructor and shared by every method. Results are not cached, so each
     * read queries the repository again.
     */
    private StudentAttendanceRepository mRepository;
    public RStudentAttendanceViewModel(Application application) {
        super(application);
        mRepository = new StudentAttendanceRepository(application);
    }

    public List<StudentManageAttendanceViewModel> getClassAttendance(String classcode) {
        List<StudentManageAttendanceViewModel> stdAttendanceMdl = new ArrayList<>();
        for(StudentAttendanceEntity e : mRepository.getClassAttendance(classcode)){

            // Copies seven fields in repository order, including the class, section and stream
            // names kept on each summary row. An empty result yields an empty list.
            stdAttendanceMdl.add(new StudentManageAttendanceViewModel(e.attendanceDate,e.schoolClassCode
                    ,e.className,e.sectionName,e.streamName,e.studentAttCode,e.attPercentage));
        }

        return stdAttendanceMdl;
    }

    public void insertAttendanceList(List<StudentManageAttendanceViewModel> attendanceList) {
        List<StudentAttendanceEntity> dbAttList = new ArrayList<>();
        for(StudentManageAttendanceViewModel std : attendanceList){
            // Passes true as the last argument, where saveOfflineStudentAttendance passes false.
            // The other fields mirror getClassAttendance.
            dbAttList.add(new StudentAttendanceEntity(std.attendanceDate,std.schoolClassCode
                    ,std.className,std.sectionName,std.streamName,std.studentAttCode,std.attPercentage,
                    true));
        }
        mRepository.InsertAttendanceList(dbAttList);
    }

    public List<StudentAttendanceManageModel> getClassStudents(String classcode){
        List<StudentAttendanceManageModel> stdList = new ArrayList<>();
        for(StudentEntity std : mRepository.getClassStudents(classcode)){
            // A fresh roster has no attendance yet, so the status becomes an empty string and the
            // present flag becomes false. getStudentAttDetails fills the same two slots from
            // stored rows.
            stdList.add(new StudentAttendanceManageModel(std.studentCode,std.firstName
                    ,std.middleName,std.lastName,std.fatherName,std.rollNo,"",false));
        }
        return stdList;
    }

    /**
     * Always returns null through the boxed Void type. Every StudentEntity gets classcode from the
     * argument rather than from the models.
     */
    public Void insertStudentList(List<StudentAttendanceManageModel> studentList, String classcode){
        List<StudentEntity> dbStdList = new ArrayList<>();
        for(StudentAttendanceManageModel std : studentList){
            dbStdList.add(new StudentEntity(std.studentCode,classcode,std.firstName
                    ,std.middleName,std.lastName,std.fatherName,std.rollNo));
        }
        mRepository.insertStudentList(dbStdList);
        return null;
    }

    public void deleteClassStudents(String classcode){
        mRepository.deleteClassStudents(classcode);
    }

    public List<StudentAttendanceManageModel> getStudentAttDetails(String classCode, String date){
        List<StudentAttendanceManageModel> stdList = new ArrayList<>();
        // Reads per-student status and present flag for one class and date. This differs from
        // getClassStudents, which supplies blank defaults.
        for(StudentAttDetailEntity std : mRepository.getClassAttendanceDetail(classCode,date)){
            stdList.add(new StudentAttendanceManageModel(std.studentCode,std.firstName
                    ,std.middleName,std.lastName,std.fatherName,std.rollNo,std.attStatus,std.isPresent));
        }
        return stdList;
    }

    public void insertStudentAttDetails(List<StudentAttendanceManageModel> attList,
                                        String classCode,String date) {
        List<StudentAttDetailEntity> dbAttList = new ArrayList<>();
        for(StudentAttendanceManageModel std : attList){
            // The same mapping as saveOfflineStudentAttDetails with the final flag true. The date
            // and class code come from the arguments for every row.
            dbAttList.add(new StudentAttDetailEntity(date,std.studentCode,classCode,std.firstName
                    ,std.middleName,std.lastName,std.fatherName,std.rollNo,std.attStatus,std.isPresent,true));
        }
        mRepository.InsertAttendanceDetailList(dbAttList);
    }

    public void saveOfflineStudentAttDetails(List<StudentAttendanceManageModel> attList,
                                        String classCode,String date) {
        List<StudentAttDetailEntity> dbAttList = new ArrayList<>();
        for(StudentAttendanceManageModel std : attList){
            // The final flag is false here, which is the only difference from
            // insertStudentAttDetails.
            dbAttList.add(new StudentAttDetailEntity(date,std.studentCode,classCode,std.firstName
                    ,std.middleName,std.lastName,std.fatherName,std.rollNo,std.attStatus,std.isPresent,false));
        }
        mRepository.InsertAttendanceDetailList(dbAttList);
    }

    public void saveOfflineStudentAttendance(String classCode,String date,String className
            ,String sectionName,String streamName,int attPercent) {
        // Creates one summary row from the arguments, with an empty string for the attendance code
        // and the flag false. The class labels are passed in because the row stores them alongside
        // the percentage.
        StudentAttendanceEntity stdAttendanceEntity = new StudentAttendanceEntity(date,classCode
                ,className,sectionName,streamName, "",attPercent,false);
        mRepository.insertAttendance(stdAttendanceEntity);
    }

    /**
     * Takes no class code, unlike getUnsyncedEmpRecords in the employee view model, so the result
     * is not narrowed to one class by this method.
     */
    public List<StudentAttDetailEntity> getUnsynceStudentRecords(){
        return mRepository.getUnsyncedAttendanceDetail();
    }

    /**
     * Stores the entities exactly as the caller left them, flag included.
     */
    public void saveSyncedStudentRecords(List<StudentAttDetailEntity> updatedList){
        mRepository.InsertAttendanceDetailList(updatedList);
    }
}
