/*
 * Lists the establishment's classes as a grid and pushes attendance stored on the device back to
 * the server. On each resume it checks connectivity. When online, it fetches the classes and syncs
 * unsynced student and employee records as two independent asynchronous calls. When offline, it
 * shows the classes saved by an earlier fetch. Either way, tapping a grid cell opens
 * AttendanceActivity with the class code and names as extras. Both network calls retry once after
 * a token refresh on 401 or 403, each with its own flag, so one call's retry does not block the
 * other's.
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

public class AttendanceManagerManageAttendanceActivity extends AppCompatActivity {

    TokenHelper tokenHelper;
    PrefManager prefManager;

    RClassViewModels rClassViewModels;
    RStudentAttendanceViewModel rStudentAttendanceViewModel;
    REmpAttendanceViewModel rEmpAttendanceViewModel;

    GridView gridView;
    View progressOverlay;
    /**
     * Each flag records that its call has already been repeated after a token refresh, so a second
     * 401 or 403 falls through to the error branch instead of looping; the success, error and
     * failure outcomes all reset it.
     */
    boolean classesTokenRetried = false;
    boolean syncTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_manager_manage_attendance);
        progressOverlay = findViewById(R.id.progress_overlay);

        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(),this);

        rClassViewModels = new RClassViewModels(getApplication());
        rStudentAttendanceViewModel = new RStudentAttendanceViewModel(getApplication());
        rEmpAttendanceViewModel = new REmpAttendanceViewModel(getApplication());

        gridView = (GridView) findViewById(R.id.class_view);
    }

    /**
     * Because this runs on resume rather than in onCreate, classes are reloaded and a sync is
     * attempted each time the screen returns to the foreground, e.g. after coming back from
     * AttendanceActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if( haveNetworkConnection() ) {
            // Only the class-fetch callbacks hide the overlay, not the sync, so it tracks the
            // class list load.
            progressOverlay.setVisibility(View.VISIBLE);
            getSchoolClasses();
            syncAttendanceRecords();
        } else {
            getOfflineClasses();
        }
    }

    private void getOfflineClasses() {

        List<SchoolClassModel> schoolClassModelList = new ArrayList<>();
        // Reads from the store that getSchoolClasses fills through insertClassList, so it shows
        // what an earlier online load saved for this establishment code.
        schoolClassModelList.addAll( rClassViewModels.getClassList(prefManager.getEstablishmentCode()) );

        ClassAdapter adapter = new ClassAdapter(AttendanceManagerManageAttendanceActivity.this, schoolClassModelList );
        gridView.setAdapter(adapter);
        // The click handler mirrors the one in getSchoolClasses and passes the same four extras.
        gridView.setOnItemClickListener( (parent, view, position, id) -> {
            SchoolClassModel schoolClassModel = (SchoolClassModel) parent.getItemAtPosition(position);
            Intent intent = new Intent( getApplicationContext(), AttendanceActivity.class );
            intent.putExtra( "ClassCode", schoolClassModel.schoolClassCode);
            intent.putExtra( "ClassName", schoolClassModel.className);
            intent.putExtra( "SectionName", schoolClassModel.sectionName);
            intent.putExtra( "StreamName", schoolClassModel.streamName);
            startActivity( intent );
        });
    }

    private void getSchoolClasses() {
        // A service is built for each call from the token currently in prefManager, which is why
        // the retry after a refresh picks up the new token.
        SchoolService schoolService = RestService.createService(SchoolService.class, prefManager.getToken());
        schoolService.getSchoolClasses( prefManager.getEstablishmentCode() ).enqueue(new Callback<List<SchoolClassModel>>() {
            @Override
            public void onResponse(Call<List<SchoolClassModel>> call, Response<List<SchoolClassModel>> response) {
                if( response.isSuccessful() ) {
                    classesTokenRetried = false;

                    List<SchoolClassModel> schoolClassModelList = new ArrayList<>();
                    schoolClassModelList.addAll( response.body() );
                    // A pseudo-class with code "EMP" is put at position 0 so the first grid tile
                    // is employee attendance; ClassAdapter recognises the code and labels it
                    // "Employee", and the click handler passes "EMP" as ClassCode.
                    schoolClassModelList.add(
                            0,
                            new SchoolClassModel(
                                    "EMP",
                                    prefManager.getEstablishmentCode(),
                                    0L,
                                    "EMP",
                                    "",
                                    "",
                                    ""
                            )
                    );

                    // The full list, pseudo-class included, is handed to insertClassList before
                    // display, giving the offline path data to read back.
                    rClassViewModels.insertClassList( schoolClassModelList );
                    ClassAdapter adapter = new ClassAdapter(AttendanceManagerManageAttendanceActivity.this, schoolClassModelList);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener((parent, view, position, id) -> {
                        SchoolClassModel schoolClassModel = (SchoolClassModel) parent.getItemAtPosition(position);
                        Intent intent = new Intent(getApplicationContext(), AttendanceActivity.class);
                        intent.putExtra("ClassCode", schoolClassModel.schoolClassCode);
                        intent.putExtra("ClassName", schoolClassModel.className);
                        intent.putExtra("SectionName", schoolClassModel.sectionName);
                        intent.putExtra("StreamName", schoolClassModel.streamName);
                        startActivity(intent);
                    });
                    progressOverlay.setVisibility(View.GONE);
                }
                else if( ( response.code() == 401 || response.code() == 403 ) && !classesTokenRetried ) {
                    // On 401/403 it tries to refresh the token. On success the request is repeated
                    // once with a service built from prefManager.getToken(). The overlay stays up
                    // until that retry completes; otherwise the user is logged out.
                    if (tokenHelper.getFreshToken()) {
                        classesTokenRetried = true;
                        getSchoolClasses();
                    } else
                        tokenHelper.logout();
                }
                else {
                    // Any other failure, including a second 401 or 403 after a retry, ends with a
                    // toast and hides the overlay.
                    classesTokenRetried = false;
                    Toast.makeText(AttendanceManagerManageAttendanceActivity.this, "Failed to Retrieve Data", Toast.LENGTH_LONG).show();
                    progressOverlay.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<List<SchoolClassModel>> call, Throwable t) {
                // A transport failure resets the flag, so the next resume can retry after a token
                // refresh again.
                classesTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(AttendanceManagerManageAttendanceActivity.this, "Network Error!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void syncAttendanceRecords()
    {
        // Student records are read without an establishment filter, while employee records are
        // filtered by the current establishment code.
        List<StudentAttDetailEntity> unSyncedStdRec = rStudentAttendanceViewModel.getUnsynceStudentRecords();
        List<EmpAttDetailEntity> unSyncedEmpRec = rEmpAttendanceViewModel.getUnsyncedEmpRecords( prefManager.getEstablishmentCode() );

        List<StudentAttendanceSyncModel> studentAttendanceList = new ArrayList<>();
        for (StudentAttDetailEntity detailEntity: unSyncedStdRec) {
            studentAttendanceList.add(
                new StudentAttendanceSyncModel(
                    detailEntity.attendanceDate,
                    detailEntity.schoolClassCode,
                    detailEntity.studentCode,
                    detailEntity.attStatus
                )
            );
        }

        List<EmpAttendanceSyncModel> empAttendanceList = new ArrayList<>();
        for (EmpAttDetailEntity detailEntity: unSyncedEmpRec ) {
            empAttendanceList.add(
                new EmpAttendanceSyncModel(
                    detailEntity.attendanceDate,
                    detailEntity.establishmentCode,
                    detailEntity.employeeCode,
                    detailEntity.attStatus
                )
            );
        }

        // Nothing is sent when both lists are empty, so a resume with no pending records makes no
        // sync call.
        if( studentAttendanceList.size() + empAttendanceList.size() > 0 ) {
            AttendanceSyncModel syncModel = new AttendanceSyncModel();
            syncModel.EmpAttRecords = empAttendanceList;
            syncModel.StudentAttRecords = studentAttendanceList;
            // Both record lists go out in one request, together with the stored user name as
            // LastUpdatedBy.
            syncModel.LastUpdatedBy = prefManager.getUserName();

            ManageAttendanceService manageAttendanceService = RestService.createService(ManageAttendanceService.class, prefManager.getToken());
            manageAttendanceService.syncAttendance( syncModel ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if( response.isSuccessful() ) {
                        syncTokenRetried = false;
                        // The server's reply text is shown to the user as is, and success is
                        // judged by its content: a body containing "Error" leaves every record
                        // unsynced even though the HTTP status was successful.
                        Toast.makeText( AttendanceManagerManageAttendanceActivity.this, response.body(), Toast.LENGTH_LONG ).show();
                        if( !response.body().contains("Error") ) {
                            //Update Employee Details
                            for (EmpAttDetailEntity detailEntity: unSyncedEmpRec) {
                                detailEntity.hasSynced = true;
                            }
                            rEmpAttendanceViewModel.saveSyncedEmpRecords( unSyncedEmpRec );

                            //Update Student Details
                            for (StudentAttDetailEntity detailEntity: unSyncedStdRec) {
                                detailEntity.hasSynced = true;
                            }
                            rStudentAttendanceViewModel.saveSyncedStudentRecords( unSyncedStdRec );
                        }
                    }
                    else if( ( response.code() == 401 || response.code() == 403 ) && !syncTokenRetried ) {
                        // The retry, made once, queries the database again, so it sends whatever
                        // is unsynced at that moment.
                        if (tokenHelper.getFreshToken()) {
                            syncTokenRetried = true;
                            syncAttendanceRecords();
                        } else
                            tokenHelper.logout();
                    }
                    else {
                        // A failed sync changes nothing on the device, so the same records are
                        // picked up again on the next resume.
                        syncTokenRetried = false;
                        Toast.makeText( AttendanceManagerManageAttendanceActivity.this, "Error syncing data !!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    syncTokenRetried = false;
                    Toast.makeText( AttendanceManagerManageAttendanceActivity.this, "Network Error!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting also counts as available, so the online path can
        // start and then end in onFailure.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    public void gotoHome( View view ) {
        Intent intent = new Intent( getApplicationContext(), MainActivity.class );
        // NEW_TASK combined with CLEAR_TASK empties the task before MainActivity starts, so it
        // becomes the only screen and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity( intent );
        finish();
    }

    public void goBack(View view)
    {
        // Finishing returns to whichever screen launched this one.
        finish();
    }
}
