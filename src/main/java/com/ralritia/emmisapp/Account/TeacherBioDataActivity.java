/*
 * Loads the signed-in employee's bio data in one request and shows each section it returns as a
 * tab in a pager. getBioData reads the token and user name from PrefManager and queues the call.
 * On success it copies each section into a parcelable view model, puts that model in a fragment's
 * arguments, and adds the fragment to the inner ViewPagerAdapter in a fixed order. On a 401 or
 * 403, the tokenRetried flag lets the call repeat once after TokenHelper supplies a fresh token;
 * if no token is obtained, the user is logged out. The progress overlay and the empty-state text
 * are toggled around each call.
 */
package com.ralritia.emmisapp.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.MainActivity;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EISEmpDetailView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataBasicView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataEduQuaView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataProQuaView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataServiceView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataSplQuaView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataTraView;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataUDISEView;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataBasicFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataEduQuaFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataProQuaFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataServiceFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataSplQuaFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataTraFragment;
import com.ralritia.emmisapp._fragments.EmployeeBioData.EmpBioDataUDISEFragment;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views and helpers bound in onCreate; the pager adapter is replaced with a new one on
 * each successful load.
 */
public class TeacherBioDataActivity extends AppCompatActivity {

    TabLayout biodataTab;
    ViewPager biodataViewpager;
    ViewPagerAdapter biodataPagerAdapter;
    PrefManager prefManager;
    View progressOverlay;
    TextView biodataEmptyTXT;
    TokenHelper tokenHelper;
    /**
     * True only while the single retry after a token refresh is in flight. Success, a second auth
     * failure, any other error code and a network failure all clear it, so a later load gets its
     * own retry.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_bio_data);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        biodataViewpager = (ViewPager) findViewById(R.id.biodataViewpager);
        biodataTab = (TabLayout) findViewById(R.id.biodataTab);
        biodataEmptyTXT = (TextView) findViewById(R.id.biodataEmptyTXT);
        // Loading starts only after every view is bound, because getBioData and its callback use
        // biodataEmptyTXT, progressOverlay, the tab layout and the pager.
        getBioData();
    }

    /**
     * Returns as soon as the request is queued; all tabs are built later in the callback, and a
     * token retry re-enters this method from there.
     */
    public void getBioData(){
        // Clears any empty message left by an earlier attempt, so a retry starts from a neutral
        // screen; the overlay stays up until the callback hides it.
        biodataEmptyTXT.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.VISIBLE);
        // A new service is built on every call, so each attempt, including the retry after a token
        // refresh, reads whatever token PrefManager holds at that moment.
        AccountService accountService = RestService.createService(AccountService.class, prefManager.getToken());
        Call<EISEmpDetailView> bioDataDetails = accountService.getEmployeeBioData(prefManager.getUserName());
        bioDataDetails.enqueue(new Callback<EISEmpDetailView>()
        {
            @Override
            public void onResponse(Call<EISEmpDetailView> call, Response<EISEmpDetailView> response)
            {
                // Success needs both a 2xx status and a converted body. A 2xx with no body falls
                // to the else branch, where its non-auth code leads to the error toast.
                if (response.isSuccessful() && response.body() != null ) {
                    // A good response ends any retry cycle.
                    tokenRetried = false;
                    if (response.body() != null) {
                        // A new adapter per load means no tabs carry over from an earlier load.
                        // Sections are added in a fixed order, which becomes the tab order.
                        biodataPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                        // Links the tab strip to the pager now; the tabs take their labels from
                        // getPageTitle once the adapter is attached below.
                        biodataTab.setupWithViewPager(biodataViewpager);
                        // Basic, service and UDISE sections are single objects and need only a
                        // null check. The four list sections also need at least one entry.
                        if (response.body().BasicDtls != null) {
                            EmpBioDataBasicFragment empBioDataBasicFragment = new EmpBioDataBasicFragment();
                            Bundle basicBundle = new Bundle();
                            // Copies the basic fields into a parcelable model that the fragment
                            // reads back from its arguments under the key "basic". The arguments
                            // are positional, so their order must match the
                            // EmployeeBiodataBasicView constructor.
                            basicBundle.putParcelable("basic", new EmployeeBiodataBasicView(
                                    response.body().BasicDtls.EmployeeCode, response.body().BasicDtls.FirstName,
                                    response.body().BasicDtls.MiddleName, response.body().BasicDtls.LastName,
                                    response.body().BasicDtls.DOB, response.body().BasicDtls.GPFCPFEmpNo,
                                    response.body().BasicDtls.GenderName, response.body().BasicDtls.CentralSocialCategoryName,
                                    response.body().BasicDtls.StateSocialCategoryName, response.body().BasicDtls.FatherHusbandName,
                                    response.body().BasicDtls.ReligionName, response.body().BasicDtls.AadharNumber,
                                    response.body().BasicDtls.PANNo, response.body().BasicDtls.NationalityName,
                                    response.body().BasicDtls.PermanentAddress, response.body().BasicDtls.PresentAddress,
                                    response.body().BasicDtls.BloodGroupName, response.body().BasicDtls.SSCCOINo,
                                    response.body().BasicDtls.EPICNo, response.body().BasicDtls.IDMark,
                                    response.body().BasicDtls.EmpIDNo, response.body().BasicDtls.MaritalStatusName,
                                    response.body().BasicDtls.CasteName, response.body().BasicDtls.BankName,
                                    response.body().BasicDtls.AccountNo, response.body().BasicDtls.BranchName,
                                    response.body().BasicDtls.AccountHolderName, response.body().BasicDtls.IFSCCode,
                                    response.body().BasicDtls.VaccineDoseNo, response.body().BasicDtls.VaccineName,
                                    response.body().BasicDtls.VaccineDate, response.body().BasicDtls.IsPH,
                                    response.body().BasicDtls.EmpPhoto));
                            empBioDataBasicFragment.setArguments(basicBundle);
                            // The \n in each title splits the tab label over two lines.
                            biodataPagerAdapter.addFragment(empBioDataBasicFragment, "Basic\nDetails");
                        }
                        // A null or empty list adds no tab, and the later tabs move up. For
                        // example, with only BasicDtls and ServiceDtls present, the pager has 2
                        // pages and "Service Details" is at index 1.
                        if (response.body().EducationDtls != null && response.body().EducationDtls.size() != 0) {
                            List<EmployeeBiodataEduQuaView> eduQuaList = new ArrayList<>();
                            // Maps each entry one to one, keeping the server's order.
                            for (int i = 0; i < response.body().EducationDtls.size(); i++) {
                                eduQuaList.add(new EmployeeBiodataEduQuaView(
                                        response.body().EducationDtls.get(i).ExaminationPassed, response.body().EducationDtls.get(i).PassingYear,
                                        response.body().EducationDtls.get(i).UniversityBoard, response.body().EducationDtls.get(i).Percentage,
                                        response.body().EducationDtls.get(i).Grade, response.body().EducationDtls.get(i).StreamSubject));
                            }
                            EmpBioDataEduQuaFragment empBioDataEduQuaFragment = new EmpBioDataEduQuaFragment();
                            Bundle eduBundle = new Bundle();
                            // putParcelableArrayList takes an ArrayList; the cast holds because
                            // the list was created as one. The same applies to the other list
                            // sections.
                            eduBundle.putParcelableArrayList("eduQua", (ArrayList<EmployeeBiodataEduQuaView>) eduQuaList);
                            empBioDataEduQuaFragment.setArguments(eduBundle);
                            biodataPagerAdapter.addFragment(empBioDataEduQuaFragment, "Educational\nQualification");
                        }

                        if (response.body().ProfessionalDtls != null && response.body().ProfessionalDtls.size() != 0) {
                            List<EmployeeBiodataProQuaView> proQuaList = new ArrayList<>();
                            for (int i = 0; i < response.body().ProfessionalDtls.size(); i++) {
                                proQuaList.add(new EmployeeBiodataProQuaView(
                                        response.body().ProfessionalDtls.get(i).ProfQualificationName, String.valueOf(response.body().ProfessionalDtls.get(i).QualYear),
                                        response.body().ProfessionalDtls.get(i).Institution));
                            }
                            EmpBioDataProQuaFragment empBioDataProQuaFragment = new EmpBioDataProQuaFragment();
                            Bundle proBundle = new Bundle();
                            proBundle.putParcelableArrayList("proQua", (ArrayList<EmployeeBiodataProQuaView>) proQuaList);
                            empBioDataProQuaFragment.setArguments(proBundle);
                            biodataPagerAdapter.addFragment(empBioDataProQuaFragment, "Professional\nQualification");
                        }

                        // Special qualifications follow the same null-or-empty rule and mapping as
                        // education.
                        if (response.body().SpecialDtls != null && response.body().SpecialDtls.size() != 0) {
                            List<EmployeeBiodataSplQuaView> splQuaList = new ArrayList<>();
                            for (int i = 0; i < response.body().SpecialDtls.size(); i++) {
                                splQuaList.add(new EmployeeBiodataSplQuaView(
                                        response.body().SpecialDtls.get(i).CourseName, String.valueOf(response.body().SpecialDtls.get(i).PassingYear),
                                        response.body().SpecialDtls.get(i).Institution, response.body().SpecialDtls.get(i).Branch,
                                        response.body().SpecialDtls.get(i).Vocational));
                            }
                            EmpBioDataSplQuaFragment empBioDataSplQuaFragment = new EmpBioDataSplQuaFragment();
                            Bundle splBundle = new Bundle();
                            splBundle.putParcelableArrayList("splQua", (ArrayList<EmployeeBiodataSplQuaView>) splQuaList);
                            empBioDataSplQuaFragment.setArguments(splBundle);
                            biodataPagerAdapter.addFragment(empBioDataSplQuaFragment, "Special\nQualification");
                        }

                        // Training details follow the same rule; the year and the day count are
                        // both passed as text.
                        if (response.body().TrainingDtls != null && response.body().TrainingDtls.size() != 0) {
                            List<EmployeeBiodataTraView> traList = new ArrayList<>();
                            for (int i = 0; i < response.body().TrainingDtls.size(); i++) {
                                traList.add(new EmployeeBiodataTraView(
                                        response.body().TrainingDtls.get(i).CourseName, response.body().TrainingDtls.get(i).Institution,
                                        String.valueOf(response.body().TrainingDtls.get(i).TrainingYear), String.valueOf(response.body().TrainingDtls.get(i).TrainingDays),
                                        response.body().TrainingDtls.get(i).HasCompleted, response.body().TrainingDtls.get(i).ServiceType));
                            }
                            EmpBioDataTraFragment empBioDataTraFragment = new EmpBioDataTraFragment();
                            Bundle traBundle = new Bundle();
                            traBundle.putParcelableArrayList("tra", (ArrayList<EmployeeBiodataTraView>) traList);
                            empBioDataTraFragment.setArguments(traBundle);
                            biodataPagerAdapter.addFragment(empBioDataTraFragment, "Training\nDetails");
                        }

                        // Service details form one object, so they produce one tab with a single
                        // parcelable under the key "service".
                        if (response.body().ServiceDtls != null) {
                            EmpBioDataServiceFragment empBioDataServiceFragment = new EmpBioDataServiceFragment();
                            Bundle serviceBundle = new Bundle();
                            serviceBundle.putParcelable("service", new EmployeeBiodataServiceView(
                                    response.body().ServiceDtls.AppointmentTypeName, response.body().ServiceDtls.IsAppointmentUnderSSA,
                                    response.body().ServiceDtls.IsAppointmentUnderVocational, response.body().ServiceDtls.AppointmentDate,
                                    response.body().ServiceDtls.AppointmentOrderNo, response.body().ServiceDtls.AppointmentOrderDate,
                                    response.body().ServiceDtls.SpecialAppointmentName, response.body().ServiceDtls.MeritListSINo,
                                    response.body().ServiceDtls.InitialServiceLevel, response.body().ServiceDtls.InitialDateOfJoining,
                                    response.body().ServiceDtls.InitialEstablishmentName, response.body().ServiceDtls.InitialPayGradeName,
                                    response.body().ServiceDtls.InitialDesignationName, response.body().ServiceDtls.InitialSubDesignationName,
                                    response.body().ServiceDtls.CurrentServiceLevel, response.body().ServiceDtls.CurrentDateOfJoining,
                                    response.body().ServiceDtls.CurrentEstablishmentName, response.body().ServiceDtls.CurrentPayGradeName,
                                    response.body().ServiceDtls.CurrentDesignationName, response.body().ServiceDtls.CurrentSubDesignationName,
                                    response.body().ServiceDtls.DateOfRegularization, response.body().ServiceDtls.RegularizationRemarks,
                                    response.body().ServiceDtls.AppointmentFilePath));
                            empBioDataServiceFragment.setArguments(serviceBundle);
                            biodataPagerAdapter.addFragment(empBioDataServiceFragment, "Service\nDetails");
                        }

                        // The UDISE section is last, so when present it is always the final tab.
                        if (response.body().UDISEDtls != null) {
                            EmpBioDataUDISEFragment empBioDataUDISEFragment = new EmpBioDataUDISEFragment();
                            Bundle uDISEBundle = new Bundle();
                            EmployeeBiodataUDISEView uDISEView = new EmployeeBiodataUDISEView(
                                    response.body().UDISEDtls.HighestClassLevelName, response.body().UDISEDtls.IsAnganwadiStaff,
                                    response.body().UDISEDtls.IsTrainedForUsingComputer, response.body().UDISEDtls.IsTrainedInTeachingCWSN,
                                    response.body().UDISEDtls.MathStudyLevelName, response.body().UDISEDtls.ScienceStudyLevelName,
                                    response.body().UDISEDtls.SocialStudiesStudyLevelName, response.body().UDISEDtls.EnglishStudyLevelName,
                                    response.body().UDISEDtls.LanguageStudyLevelName, response.body().UDISEDtls.TrainingDoneName,
                                    response.body().UDISEDtls.TrainingNeedName, response.body().UDISEDtls.TeacherTypeName,
                                    response.body().UDISEDtls.ClassTaughtName, response.body().UDISEDtls.AppointedSubjectName,
                                    response.body().UDISEDtls.MainSubject1Name, response.body().UDISEDtls.MainSubject2Name);
                            uDISEBundle.putParcelable("udise", uDISEView);
                            empBioDataUDISEFragment.setArguments(uDISEBundle);
                            biodataPagerAdapter.addFragment(empBioDataUDISEFragment, "UDISE\nDetails");
                        }
                        biodataPagerAdapter.notifyDataSetChanged();
                        // The adapter is attached only after all sections are added, so the pager
                        // and tab strip build from the complete list at once.
                        biodataViewpager.setAdapter(biodataPagerAdapter);
                        biodataViewpager.setVisibility(View.VISIBLE);
                        // If no section produced a page (for example, every single section null
                        // and every list null or empty), getCount() is 0. The empty text then
                        // shows over an empty pager.
                        if (biodataPagerAdapter.getCount() == 0) {
                            biodataEmptyTXT.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        biodataEmptyTXT.setVisibility(View.VISIBLE);
                    }
                    // The overlay is hidden here for the whole success path, whether or not any
                    // tabs were added.
                    progressOverlay.setVisibility(View.GONE);
                }
                else {
                    // Only 401 and 403 are treated as a rejected token; any other failure code
                    // goes to the plain error toast.
                    if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN){
                        // A second auth failure after a refresh means the new token was refused
                        // too. The cycle stops with a toast instead of looping.
                        if(tokenRetried){
                            tokenRetried = false;
                            Toast.makeText(TeacherBioDataActivity.this, "Error getting bio data.", Toast.LENGTH_SHORT).show();
                            progressOverlay.setVisibility(View.GONE);
                        }
                        else if(tokenHelper.getFreshToken()){
                            tokenRetried = true;
                            getBioData();
                        }
                        else{
                            // When no fresh token is obtained, the session ends through
                            // TokenHelper.logout.
                            tokenHelper.logout();
                        }
                    }
                    else{
                        tokenRetried = false;
                        Toast.makeText(TeacherBioDataActivity.this, "Error getting bio data.", Toast.LENGTH_SHORT).show();
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<EISEmpDetailView> call, Throwable t)
            {
                // A network or conversion failure skips the token logic entirely. The flag is
                // cleared and the empty text is shown, because no tabs were built.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                biodataEmptyTXT.setVisibility(View.VISIBLE);
                Toast.makeText(TeacherBioDataActivity.this, "Network error go back and try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Behaves like the system back key and returns to the previous screen.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the whole task, so MainActivity starts as its only
     * activity. finish() also ends this screen, so back from home does not return here.
     */
    public void gotoHome(View view) {
        Intent place = new Intent(getApplicationContext(), MainActivity.class);
        place.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        place.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        place.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(place);
        finish();
    }

    /**
     * Keeps fragments and titles in two parallel lists that only addFragment fills, so index i in
     * both always refers to the same tab. FragmentStatePagerAdapter may destroy off-screen page
     * fragments and recreate them from saved state.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in getBioData, so each page reads the arguments bundle
            // that was set there.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count equals the number of sections added; getBioData checks it to decide
            // on the empty state.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
