/*
 * Loads the signed-in student's bio data with one Retrofit call keyed by the user name stored in
 * PrefManager. It builds up to four tab pages from the response and shows them in a ViewPager
 * linked to a TabLayout. getBioData runs from onCreate and may call itself once more after a 401
 * or 403 when the token refresh succeeds; the tokenRetried field, shared across those calls,
 * limits this to a single retry. Each page gets its data as a Parcelable in its fragment
 * arguments, built from one part of SISStudentDetailView. The inner ViewPagerAdapter keeps the
 * pages and their tab titles in the order they were added.
 */
package com.ralritia.emmisapp.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.ralritia.emmisapp._dataModels.Account.SISStudentDetailView;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataBankAndDocumentsView;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataBasicView;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataCWSNView;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataSchoolView;
import com.ralritia.emmisapp._dataServices.AccountService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._fragments.StudentBioData.StdBioDataBasicFragment;
import com.ralritia.emmisapp._fragments.StudentBioData.StdBioDataCWSNFragment;
import com.ralritia.emmisapp._fragments.StudentBioData.StudentBiodataBankAndDocumentsFragment;
import com.ralritia.emmisapp._fragments.StudentBioData.StudentBiodataSchoolFragment;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentBioDataActivity extends AppCompatActivity {

    View progressOverlay;
    ViewPager biodataViewpager;
    TabLayout biodataTab;
    TextView biodataEmptyTXT;
    PrefManager prefManager;

    ViewPagerAdapter biodataPagerAdapter;
    TokenHelper tokenHelper;
    /**
     * Set to true only just before the one retry after a 401 or 403. Success, transport failure
     * and the other-error branch each reset it, so a later load that hits an auth error gets its
     * own retry.
     */
    private boolean tokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_bio_data);
        progressOverlay = findViewById(R.id.progress_overlay);
        prefManager = new PrefManager(this);
        tokenHelper = new TokenHelper(getApplicationContext(), this);
        biodataViewpager = findViewById(R.id.biodataViewpager);
        biodataTab = findViewById(R.id.biodataTab);
        biodataEmptyTXT = findViewById(R.id.biodataEmptyTXT);

        // The load starts as soon as the views are bound. getBioData uses progressOverlay and
        // biodataEmptyTXT at once, so it must come after the findViewById calls.
        getBioData();
    }

    public void getBioData() {
        // The overlay is shown before the request and is hidden again in the success, other-error
        // and failure branches.
        progressOverlay.setVisibility(View.VISIBLE);
        biodataEmptyTXT.setVisibility(View.GONE);
        // A service is created for each call with the token read from PrefManager at that moment,
        // so a retry uses whatever token is stored when it runs.
        RestService.createService(AccountService.class, prefManager.getToken()).getStudentBioData(prefManager.getUserName()).enqueue(new Callback<SISStudentDetailView>() {
            @Override
            public void onResponse(Call<SISStudentDetailView> call, Response<SISStudentDetailView> response) {

                if (response.isSuccessful() && response.body() != null){
                    // Clearing the flag on success lets a later 401 or 403 start a fresh retry.
                    tokenRetried = false;
                    if(response.body() != null){

                        // A new adapter is built on each successful load, so pages from an earlier
                        // load are not carried over.
                        biodataPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                        // The TabLayout is linked to the pager before it has an adapter. The tabs
                        // are built from getPageTitle once the adapter is set on the pager further
                        // down.
                        biodataTab.setupWithViewPager(biodataViewpager);
                        // BasicBioData
                        if(response.body().BasicDetail != null){
                            StdBioDataBasicFragment basicDetailFragment = new StdBioDataBasicFragment();
                            Bundle basicBundle = new Bundle();
                            StudentBiodataBasicView biodataBasicView = new StudentBiodataBasicView(
                                    response.body().BasicDetail.StudentCode,
                                    response.body().BasicDetail.FirstName,
                                    response.body().BasicDetail.MiddleName,
                                    response.body().BasicDetail.LastName,
                                    response.body().BasicDetail.DOB,
                                    response.body().BasicDetail.GenderName,
                                    response.body().BasicDetail.RollNo,
                                    response.body().BasicDetail.StudentPhoto,
                                    response.body().BasicDetail.FatherName,
                                    response.body().BasicDetail.MotherName,
                                    response.body().BasicDetail.PermanentAddress,
                                    response.body().BasicDetail.PresentAddress,
                                    response.body().BasicDetail.CentralSocialCategoryName,
                                    response.body().BasicDetail.StateSocialCategoryName,
                                    response.body().BasicDetail.APLBPL,
                                    response.body().BasicDetail.AadharNo,
                                    response.body().BasicDetail.ReligionName,
                                    response.body().BasicDetail.BloodGroupName,
                                    response.body().BasicDetail.SikkimeseNonSikkimese,
                                    response.body().BasicDetail.NationalityName,
                                    response.body().BasicDetail.DomicileTypeName,
                                    response.body().BasicDetail.DomicileTypeNo,
                                    response.body().BasicDetail.Height,
                                    response.body().BasicDetail.Weight,
                                    response.body().BasicDetail.IsCWSN,
                                    response.body().BasicDetail.YoungMaleSiblings,
                                    response.body().BasicDetail.YoungFemaleSiblings,
                                    response.body().BasicDetail.ElderMaleSiblings,
                                    response.body().BasicDetail.ElderFemaleSiblings,
                                    response.body().BasicDetail.PrevSchoolName,
                                    response.body().BasicDetail.AnnualParentIncome,
                                    response.body().BasicDetail.IsHindiStudied,
                                    response.body().BasicDetail.HindiStudiedTillClass,
                                    response.body().BasicDetail.IsAdmissionUnderRTEAct,
                                    response.body().BasicDetail.VaccineDoseNo,
                                    response.body().BasicDetail.VaccineName,
                                    response.body().BasicDetail.VaccineDate
                            );
                            // The fragment receives the basic view under the key "basic"; the
                            // other pages use "disabilities", "school" and "bankAndDocuments".
                            basicBundle.putParcelable("basic", biodataBasicView);
                            basicDetailFragment.setArguments(basicBundle);
                            biodataPagerAdapter.addFragment(basicDetailFragment, "Basic\nDetails");
                        }

                        // CWSN
                        if(response.body().BasicDetail != null && response.body().BasicDetail.IsCWSN == true && response.body().CWSNDetails != null  && response.body().CWSNDetails.size() != 0 ){
                            List<StudentBiodataCWSNView> cwsnList = new ArrayList<>();
                            for(int i=0 ; i < response.body().CWSNDetails.size() ; i++){
                                // Null names and null percentages become empty strings. A non-null
                                // percentage is turned into text with String.valueOf, so each list
                                // item carries only strings.
                                cwsnList.add(new StudentBiodataCWSNView(
                                        response.body().CWSNDetails.get(i).DisabilityTypeName == null ? "" : response.body().CWSNDetails.get(i).DisabilityTypeName,
                                        response.body().CWSNDetails.get(i).Percentage == null ? "" : String.valueOf(response.body().CWSNDetails.get(i).Percentage)
                                ));
                            }
                            StdBioDataCWSNFragment stdBioCWSNFragment = new StdBioDataCWSNFragment();
                            Bundle bundle = new Bundle();
                            // The cast succeeds because cwsnList is created as an ArrayList above,
                            // and putParcelableArrayList requires that type.
                            bundle.putParcelableArrayList("disabilities", (ArrayList<? extends Parcelable>) cwsnList);
                            stdBioCWSNFragment.setArguments(bundle);
                            biodataPagerAdapter.addFragment(stdBioCWSNFragment, "CWSN\nDetails");
                        }

                        // School Details
                        if (response.body().SchoolDetails != null && response.body().LatestSession != null && response.body().SchoolDetails.size() != 0 ){

                            StudentBiodataSchoolFragment studentBiodataSchoolFragment = new StudentBiodataSchoolFragment();
                            Bundle bundle = new Bundle();
                            // The index falls back to 0, so the first entry is used when no
                            // EstablishmentCode matches the stored one.
                            int i = 0;
                            for(int j =0; j< response.body().SchoolDetails.size() ; j++ ){
                                // The loop does not stop at a match, so the last matching entry
                                // wins, and case is ignored. For example, codes [A, B, a] with
                                // stored code "A" give i = 2.
                                if(response.body().SchoolDetails.get(j).EstablishmentCode.equalsIgnoreCase(prefManager.getEstablishmentCode())){
                                    i = j;
                                }
                            }
                            StudentBiodataSchoolView studentBiodataSchoolView = new StudentBiodataSchoolView(
                                    response.body().SchoolDetails.get(i).EstablishmentName,
                                    response.body().SchoolDetails.get(i).AdmissionNo,
                                    response.body().SchoolDetails.get(i).AdmissionDate,

                                    response.body().LatestSession.SessionName,
                                    response.body().LatestSession.ClassName,
                                    response.body().LatestSession.SectionName,
                                    response.body().LatestSession.StreamName,
                                    response.body().LatestSession.FirstLanguageName,
                                    response.body().LatestSession.SecondLanguageName,
                                    response.body().LatestSession.ThirdLanguageName,
                                    response.body().LatestSession.HasVocational,
                                    response.body().LatestSession.VocationalSubjectName,
                                    response.body().LatestSession.VocationalJobRoleName
                            );
                            bundle.putParcelable("school", studentBiodataSchoolView);
                            studentBiodataSchoolFragment.setArguments(bundle);
                            biodataPagerAdapter.addFragment(studentBiodataSchoolFragment, "School\nDetails");
                        }

                        // Bank And Document Details
                        if(response.body().BasicDetail != null){
                            StudentBiodataBankAndDocumentsFragment studentBiodataBankAndDocumentsFragment = new StudentBiodataBankAndDocumentsFragment();
                            Bundle bundle = new Bundle();

                            StudentBiodataBankAndDocumentsView studentBiodataBankAndDocumentsView = new StudentBiodataBankAndDocumentsView(
                                    response.body().BasicDetail.BankName,
                                    response.body().BasicDetail.AccountNo,
                                    response.body().BasicDetail.AccountHolderName,
                                    response.body().BasicDetail.BankBranch,
                                    response.body().BasicDetail.IFSCCode,
                                    response.body().BasicDetail.IDNumber,
                                    response.body().BasicDetail.DocumentFilePath,
                                    response.body().BasicDetail.BirthCertificateFilePath,
                                    response.body().BasicDetail.SikkimeseNonSikkimese

                            );

                            bundle.putParcelable("bankAndDocuments", studentBiodataBankAndDocumentsView);
                            studentBiodataBankAndDocumentsFragment.setArguments(bundle);
                            biodataPagerAdapter.addFragment(studentBiodataBankAndDocumentsFragment, "Bank\nDetails");
                        }

                        // All pages are added before the adapter is attached. setAdapter then
                        // makes the pager and the linked tabs read the final count and titles in
                        // the order Basic, CWSN, School, Bank.
                        biodataPagerAdapter.notifyDataSetChanged();
                        biodataViewpager.setAdapter(biodataPagerAdapter);
                        // When BasicDetail is null and no school data qualify, the adapter has no
                        // pages, yet the pager is still shown and the empty text stays hidden.
                        biodataViewpager.setVisibility(View.VISIBLE);
                        biodataEmptyTXT.setVisibility(View.GONE);

                    }else{
                        biodataEmptyTXT.setVisibility(View.VISIBLE);
                    }
                    progressOverlay.setVisibility(View.GONE);
                }else if((response.code() == 401 || response.code() == 403) && !tokenRetried){
                    // The request is repeated once when getFreshToken reports success. Otherwise
                    // the session is ended through logout.
                    if(tokenHelper.getFreshToken()){
                        // The flag is set before the recursive call. If the retried request is
                        // refused again, it falls through to the error branch instead of
                        // refreshing a second time.
                        tokenRetried = true;
                        getBioData();
                    }else{
                        tokenHelper.logout();
                    }
                }else{
                    // For any other error status, or a 401/403 after the one retry, a toast is
                    // shown along with the empty-state text.
                    tokenRetried = false;
                    Toast.makeText(StudentBioDataActivity.this, "Error getting bio data.", Toast.LENGTH_SHORT).show();
                    biodataEmptyTXT.setVisibility(View.VISIBLE);
                    progressOverlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<SISStudentDetailView> call, Throwable t) {
                // On a transport failure the overlay is hidden but biodataEmptyTXT stays hidden,
                // so only the toast signals the problem.
                tokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(StudentBioDataActivity.this, "Network error go back and try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps two parallel lists, pages and titles, that addFragment fills together, so position n
     * in both refers to the same tab.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance built in getBioData rather than creating a new one on
            // demand.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        /**
         * getCount reads the list size directly, so pages must be added before the adapter is
         * attached, or notifyDataSetChanged must follow.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }



    public void goBack(View view) {
        onBackPressed();
    }

    public void gotoHome(View view) {
        // NEW_TASK together with CLEAR_TASK removes the activities in the current task and starts
        // MainActivity as its new root, so back does not return here. finish ends this activity as
        // well.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
