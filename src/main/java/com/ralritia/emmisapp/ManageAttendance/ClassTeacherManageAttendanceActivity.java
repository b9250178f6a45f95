/*
 * Shows the class teacher a grid of the classes assigned to them and uploads attendance that was
 * recorded on the device. On every resume, if a network is available, it fetches the
 * establishment's classes from the server, keeps only the codes stored in preferences for this
 * teacher, caches them locally and fills the grid. At the same time it posts all unsynced student
 * and employee attendance in one request. Without a network it fills the grid from the local cache
 * instead. Tapping a class opens AttendanceActivity for that class. A 401 or 403 triggers one
 * token refresh and retry per request kind, tracked by two flags.
 */
package com.ralritia.emmisapp.ManageAttendance;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.ManageAttendance.AttendanceSyncModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.EmpAttendanceSyncModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.SchoolClassModel;
import com.ralritia.emmisapp._dataModels.ManageAttendance.StudentAttendanceSyncModel;
import com.ralritia.emmisapp._dataServices.ManageAttendanceService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._dataServices.SchoolService;
import com.ralritia.emmisapp._database.entities.EmpAttDetailEntity;
import com.ralritia.emmisapp._database.entities.StudentAttDetailEntity;
import com.ralritia.emmisapp._database.viewmodels.RClassViewModels;
import com.ralritia.emmisapp._database.viewmodels.REmpAttendanceViewModel;
import com.ralritia.emmisapp._database.viewmodels.RStudentAttendanceViewModel;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassTeacherManageAttendanceActivity extends AppCompatActivity {

    /**
     * Loading overlay; only the class-list callbacks hide it, and the attendance sync never does.
     */
    View progressOverlay;
    GridView gridView;
    RStudentAttendanceViewModel rStudentAttendanceViewModel;
    REmpAttendanceViewModel rEmpAttendanceViewModel;
    RClassViewModels rClassViewModels;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * One retry flag per request kind. Each is set just before its retry and cleared on success,
     * on any other error response or on a network failure, so a second 401 or 403 in a row falls
     * through to the generic error branch.
     */
    boolean classesTokenRetried = false;
    boolean syncTokenRetried = false;


    /**
     * Only views and view models are created here; loading happens in onResume, so coming back
     * from AttendanceActivity reloads the grid and resends any newly recorded attendance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_teacher_manage_attendance);

        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        rClassViewModels = new RClassViewModels(this.getApplication());
        rStudentAttendanceViewModel = new RStudentAttendanceViewModel(this.getApplication());
        rEmpAttendanceViewModel = new REmpAttendanceViewModel((this.getApplication()));
        gridView = (GridView)findViewById(R.id.class_view);
    }


    @Override
    public void onResume(){
        super.onResume();

        // The class fetch and the sync are both enqueued together, so their callbacks can arrive
        // in either order.
        if(haveNetworkConnection()){
            progressOverlay.setVisibility(View.VISIBLE);
            getSchoolClasses();
            syncAttendanceRecords();
        }else{
            getOfflineClasses();
        }
    }

    private void getOfflineClasses(){

        List<SchoolClassModel> filteredSchoolClasses = new ArrayList<>();

        // The cached rows were already filtered when stored, but the teacher filter is applied
        // again so the stored class codes still decide what is shown.
        List<SchoolClassModel> classRecords = rClassViewModels.getClassList(prefManager.getEstablishmentCode());
        filteredSchoolClasses = findTeacherClass(classRecords);

        // On an empty result a toast is shown and the grid keeps whatever adapter it already had.
        if(filteredSchoolClasses.size()>0){
            ClassAdapter classAdapter = new ClassAdapter(ClassTeacherManageAttendanceActivity.this, filteredSchoolClasses);
            gridView.setAdapter(classAdapter);

            // The tapped row's model supplies the class code and display names, passed as extras
            // under these four keys.
            gridView.setOnItemClickListener((parent, v, position, id) -> {
                SchoolClassModel selectedClassModel = (SchoolClassModel) parent.getItemAtPosition(position);

                Intent attendanceIntent =  new Intent(getApplicationContext(), AttendanceActivity.class);
                attendanceIntent.putExtra("ClassCode", selectedClassModel.schoolClassCode);
                attendanceIntent.putExtra("ClassName", selectedClassModel.className);
                attendanceIntent.putExtra("SectionName", selectedClassModel.sectionName);
                attendanceIntent.putExtra("StreamName", selectedClassModel.streamName);

                startActivity(attendanceIntent);
            });
        }else{
            Toast.makeText(this, "No classes found", Toast.LENGTH_SHORT).show();
        }
    }

    private void getSchoolClasses(){
        // The token is read from preferences each time this runs, so a retry uses whatever token
        // is stored at that moment.
        Call<List<SchoolClassModel>> callSchoolClasses = RestService
                .createService(SchoolService.class, prefManager.getToken())
                .getSchoolClasses(prefManager.getEstablishmentCode());

        callSchoolClasses.enqueue(new Callback<List<SchoolClassModel>>() {
            @Override
            public void onResponse(Call<List<SchoolClassModel>> call, Response<List<SchoolClassModel>> response) {
                if(response.isSuccessful()){
                    classesTokenRetried = false;
                    if(response.body() != null){

                        List<SchoolClassModel> filteredSchoolClasses = new ArrayList<>();

                        List<SchoolClassModel> classRecords = response.body();
                        filteredSchoolClasses = findTeacherClass(classRecords);

                        // The filtered list is cached so getOfflineClasses can show the same
                        // classes when there is no network.
                        rClassViewModels.insertClassList(filteredSchoolClasses);

                        ClassAdapter classAdapter = new ClassAdapter(ClassTeacherManageAttendanceActivity.this, filteredSchoolClasses);
                        gridView.setAdapter(classAdapter);

                        gridView.setOnItemClickListener((parent, v, position, id) -> {
                            SchoolClassModel selectedClassModel = (SchoolClassModel) parent.getItemAtPosition(position);

                            Intent attendanceIntent =  new Intent(getApplicationContext(), AttendanceActivity.class);
                            attendanceIntent.putExtra("ClassCode", selectedClassModel.schoolClassCode);
                            attendanceIntent.putExtra("ClassName", selectedClassModel.className);
                            attendanceIntent.putExtra("SectionName", selectedClassModel.sectionName);
                            attendanceIntent.putExtra("StreamName", selectedClassModel.streamName);

                            startActivity(attendanceIntent);
                        });
                    }else{
                        Toast.makeText(ClassTeacherManageAttendanceActivity.this, "No classes found", Toast.LENGTH_SHORT).show();
                    }

                    // The overlay is hidden after any successful response, including one with a
                    // null body.
                    progressOverlay.setVisibility(View.GONE);

                }else if((response.code() == 401 || response.code() == 403) && !classesTokenRetried){

                    boolean hasToken = tokenHelper.getFreshToken();
                    if(hasToken){
                        classesTokenRetried = true;
                        getSchoolClasses();
                    }else{
                        tokenHelper.logout();
                    }

                }else{
                    classesTokenRetried = false;
                    Toast.makeText(ClassTeacherManageAttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<SchoolClassModel>> call, Throwable t) {
                classesTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(ClassTeacherManageAttendanceActivity.this, "Network Error!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Collects every unsynced student record and the unsynced employee records for this
     * establishment. Each one becomes a sync model with date, class or establishment code, person
     * code and status, and all of them go out in one payload stamped with the user name. If both
     * lists are empty, no request is made.
     */
    private void syncAttendanceRecords(){

        List<StudentAttDetailEntity> unsyncStudRecords = rStudentAttendanceViewModel.getUnsynceStudentRecords();
        List<EmpAttDetailEntity> unsyncedEmpAttRecords = rEmpAttendanceViewModel.getUnsyncedEmpRecords(prefManager.getEstablishmentCode());
        List<StudentAttendanceSyncModel> studentAttRecords = new ArrayList<>();
        List<EmpAttendanceSyncModel> empAttRecords = new ArrayList<>();

        for (StudentAttDetailEntity attRecord:unsyncStudRecords) {
            studentAttRecords.add(new StudentAttendanceSyncModel( attRecord.attendanceDate,attRecord.schoolClassCode, attRecord.studentCode, attRecord.attStatus));
        }

        for (EmpAttDetailEntity attRecord:unsyncedEmpAttRecords) {
            empAttRecords.add(new EmpAttendanceSyncModel(attRecord.attendanceDate, attRecord.establishmentCode, attRecord.employeeCode, attRecord.attStatus));
        }

        if((studentAttRecords.size() + empAttRecords.size()) >0){
            AttendanceSyncModel attSyncModel = new AttendanceSyncModel();
            attSyncModel.EmpAttRecords = empAttRecords;
            attSyncModel.StudentAttRecords = studentAttRecords;
            attSyncModel.LastUpdatedBy = prefManager.getUserName();

            Call<String> syncAttRecords = RestService.createService(ManageAttendanceService.class, prefManager.getToken())
                    .syncAttendance(attSyncModel);

            syncAttRecords.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()) {
                        syncTokenRetried = false;

                        // A successful response carries a text message that is shown as it is.
                        Toast.makeText(ClassTeacherManageAttendanceActivity.this, response.body(), Toast.LENGTH_LONG).show();
                        // Records count as uploaded only if the message lacks "Error". Otherwise
                        // they stay unsynced and are sent again on the next resume.
                        if(!response.body().contains("Error")){
                            // The same entity objects read before the request are flagged and
                            // saved back, so records added while the request was in flight are not
                            // affected.
                            for (EmpAttDetailEntity empRecord:unsyncedEmpAttRecords) {
                                empRecord.hasSynced = true;
                            }
                            rEmpAttendanceViewModel.saveSyncedEmpRecords(unsyncedEmpAttRecords);

                            for (StudentAttDetailEntity stdRecord: unsyncStudRecords) {
                                stdRecord.hasSynced = true;
                            }

                            rStudentAttendanceViewModel.saveSyncedStudentRecords( unsyncStudRecords);
                        }

                    }else if((response.code() == 401 || response.code() == 403) && !syncTokenRetried){
                        boolean hasToken = tokenHelper.getFreshToken();
                        if(hasToken){
                            syncTokenRetried = true;
                            syncAttendanceRecords();
                        }else{
                            tokenHelper.logout();
                        }

                    }else{
                        syncTokenRetried = false;
                        Toast.makeText(ClassTeacherManageAttendanceActivity.this, "Error syncing data !!", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    syncTokenRetried = false;
                    Toast.makeText(ClassTeacherManageAttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A network that is still connecting counts as available, so requests can still end in
     * onFailure.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ninfo = connMan.getActiveNetworkInfo();
        return ninfo != null && ninfo.isConnectedOrConnecting();
    }

    /**
     * Keeps the classes whose code exactly matches one of the comma-separated codes in
     * preferences, in the order of classList. For example, codes "C1,C3" and classes C1, C2, C3
     * give C1, C3. Codes are not trimmed, so "C1, C3" would not match C3.
     */
    public List<SchoolClassModel> findTeacherClass(List<SchoolClassModel> classList){

        List<SchoolClassModel> finalList = new ArrayList<>();
        String classCodes = prefManager.getClassTeacherClassCodes();

        String[] codes = classCodes.split(",");

        for (SchoolClassModel model: classList) {
            for (int i = 0; i < codes.length; i++) {
                if(model.schoolClassCode.equals(codes[i])){
                    finalList.add(model);
                }
            }
        }

        return  finalList;
    }

    /**
     * The clear-task flags make MainActivity the only activity left in a new task.
     */
    public void gotoHome(View view){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void goBack(View view){
        this.finish();
    }


}
