/*
 * Shows a student's home screen: one request fetches home data for the stored user name, and its
 * reply fills a banner pager, a school about section, notice and event pagers, and routine and
 * attendance lists. Each of these sections shows an empty-state text when its list is empty. The
 * host activity supplies the progress overlay through two interfaces. Views are bound in
 * onCreateView, and the fetch runs later from onResume or a swipe. A successful reply also stores
 * school, session and class codes in preferences, and may show an app update dialog instead of
 * filling the screen. A 401 or 403 reply gets one token refresh and retry, tracked by a flag;
 * other failures show two placeholder banners and empty lists.
 */
package com.ralritia.emmisapp._fragments.bottomNav;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.Home.HomeRoutineAdapter;
import com.ralritia.emmisapp.Home.HomeStudentAttendanceAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IHideProgressBar;
import com.ralritia.emmisapp._dataInterfaces.IShowProgressBar;
import com.ralritia.emmisapp._dataModels.Home.ClassRoutineModel;
import com.ralritia.emmisapp._dataModels.Home.EventView;
import com.ralritia.emmisapp._dataModels.Home.NoticeView;
import com.ralritia.emmisapp._dataModels.Home.SchoolBannerView;
import com.ralritia.emmisapp._dataModels.Home.StudentAttendanceViewModel;
import com.ralritia.emmisapp._dataModels.Home.StudentHomeModel;
import com.ralritia.emmisapp._dataModels.Home.StudentSchoolDetail;
import com.ralritia.emmisapp._dataServices.HomeService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._fragments.home.BannerFragment;
import com.ralritia.emmisapp._fragments.home.EventFragment;
import com.ralritia.emmisapp._fragments.home.NoticeFragment;
import com.ralritia.emmisapp._helpers.HtmlHttpImageGetter;
import com.ralritia.emmisapp._helpers.MyHtmlTagHandler;
import com.ralritia.emmisapp._helpers.PhotoUtility;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns every home-screen view and rebuilds each section from a fresh server reply on
 * every load.
 */
public class StudentHomeFragment extends Fragment  {

    /**
     * Looked up from the activity's layout rather than this fragment's, so it is shared with the
     * host screen.
     */
    View progressOverlay; // contains the layout for progress bar
    private IShowProgressBar IShowProgressBar;
    private IHideProgressBar IHideProgressBar;
    /**
     * Captured once in onCreateView so the network callbacks have a context for toasts, package
     * lookups and adapters.
     */
    Context fragmentContext;

    HomeRoutineAdapter adapterRoutine;
    RecyclerView routineRV;
    // Empty-state text views
    TextView routineEmptyTXT, noticeEmptyTXT, eventEmptyTXT, bannerEmptyTXT;

    HomeStudentAttendanceAdapter adapterAttendance;
    RecyclerView attendanceRV;
    TextView attendanceEmptyTXT;

    // Banners, Notices & Events in Home Page
    TextView noticeViewAll, eventViewAll, routineViewAll, attendanceViewAll;
    ViewPager bannersViewPager, noticeViewPager, eventViewPager;
    TabLayout bannersTab, noticeTab, eventTab;
    TextView aboutText;
    ImageView schoolLogo;
    TextView schoolName, aboutHeading;
    LinearLayout schoolLL;
    /**
     * Plain-text school description shown by the About dialog; it starts as the app_desc string
     * and is replaced when the server sends a non-empty description.
     */
    String schoolDesc;
    PrefManager prefManager;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Only the first onResume shows the progress overlay; later resumes reload silently.
     */
    boolean firstTimeLoad = true;
    // View Pager Adapter of Notices and Events viewPager
    ViewPagerAdapter noticePagerAdapter;
    ViewPagerAdapter eventPagerAdapter;
    ViewPagerAdapter bannerPagerAdapter;
    TokenHelper tokenHelper;
    /**
     * Set after one token refresh so that a second 401 or 403 on the retried request falls through
     * to the error path instead of looping. It is cleared on success, on a non-auth error and on
     * network failure.
     */
    boolean homeTokenRetried = false;
    /**
     * Same one-retry guard as homeTokenRetried, but for getSchoolRelatedData.
     */
    boolean schoolTokenRetried = false;

    /**
     * The host activity must implement both IShowProgressBar and IHideProgressBar, otherwise these
     * casts throw ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.IShowProgressBar = (IShowProgressBar) context;
        this.IHideProgressBar = (IHideProgressBar) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and binds every view field, since the network callbacks write to all of
     * them. It also wires the swipe and About handlers. No data is requested here; the first fetch
     * happens in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_fragment_home, container, false);
        // getActivity() is non-null here because onCreateView runs after onAttach.
        progressOverlay = getActivity().findViewById(R.id.progress_overlay);

        // Prefferences
        prefManager = new PrefManager(getActivity());
        tokenHelper = new TokenHelper(getContext(), getActivity());

        // Notices and Events summary layout in home Fragment
        noticeEmptyTXT = (TextView) view.findViewById(R.id.noticeEmptyTXT);
        eventEmptyTXT = (TextView) view.findViewById(R.id.eventEmptyTXT);
        bannerEmptyTXT = (TextView) view.findViewById(R.id.bannerEmptyTXT);
        noticeViewAll = (TextView) view.findViewById(R.id.noticeViewAll);
        eventViewAll = (TextView) view.findViewById(R.id.eventViewAll);

        bannersViewPager = (ViewPager) view.findViewById(R.id.bannersViewpager);
        bannersTab = (TabLayout) view.findViewById(R.id.bannersTab);

        noticeViewPager = (ViewPager) view.findViewById(R.id.noticeViewpager);
        noticeTab = (TabLayout) view.findViewById(R.id.noticeTab);

        eventViewPager = (ViewPager) view.findViewById(R.id.eventViewpager);
        eventTab = (TabLayout) view.findViewById(R.id.eventTab);

        aboutText = (TextView) view.findViewById(R.id.aboutText);
        schoolName = (TextView) view.findViewById(R.id.schoolName);
        schoolLogo = (ImageView) view.findViewById(R.id.schoolLogo);
        schoolLL = (LinearLayout) view.findViewById(R.id.schoolLL);
        // Default About text, used until a reply brings a school description.
        schoolDesc = getResources().getString(R.string.app_desc);

        aboutHeading = (TextView) view.findViewById(R.id.aboutHeading);

        // ListView: routine and attendance in home page
        routineRV = (RecyclerView) view.findViewById(R.id.list_home_routine);
        routineEmptyTXT = (TextView) view.findViewById(R.id.txt_empty_routine);
        routineViewAll = (TextView) view.findViewById(R.id.routineViewAll);

        attendanceRV = (RecyclerView) view.findViewById(R.id.list_home_attendance);
        attendanceEmptyTXT = (TextView) view.findViewById(R.id.txt_empty_attendance);
        attendanceViewAll = (TextView) view.findViewById(R.id.attendanceViewAll);

        // Swipe refreshTXT
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);

        // Stored after the views are bound so the callbacks can use it even while getContext() is
        // being read again elsewhere.
        fragmentContext = getContext();

        // Refresh Layout

        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped right away, not when the reply arrives; the progress bar
            // interfaces are not shown for swipe reloads.
            getHomeData();
            swipeRefresh.setRefreshing(false);
        });

        // Reads schoolDesc when tapped, so the dialog shows whatever the latest successful load
        // stored: the server description or the app_desc default.
        aboutText.setOnClickListener((View vv) -> {
            new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.ic_star)
                    .setTitle("About")
                    .setMessage(schoolDesc)
                    .setPositiveButton("Done", null)
                    .show();
        });

        return view;
    }

    /**
     * Reloads on every resume, so returning from another screen refreshes all sections. Both
     * branches fetch; they differ only in showing the overlay and clearing the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (firstTimeLoad) {
            IShowProgressBar.IShowProgressBar();
            getHomeData();
            firstTimeLoad = false;
        } else {
            getHomeData();
        }

    }

    /**
     * Builds a HomeService call with the stored token and user name and enqueues it. Retrofit
     * delivers the reply on the main thread, so the callbacks may touch views directly. The
     * outcome is either a filled screen, an update dialog, a retry after a token refresh, a
     * logout, or a placeholder screen with an error toast.
     */
    public void getHomeData() {

        Call<StudentHomeModel> call = RestService.createService(HomeService.class, prefManager.getToken())
                .studentHomeDetailsByCode(prefManager.getUserName());

        call.enqueue(new Callback<StudentHomeModel>() {
            // Success with a body stores codes in preferences. It then either shows the update
            // dialog or fills every section, and hides the progress bar. A non-success reply goes
            // to the token retry or the error placeholders.
            @Override
            public void onResponse(Call<StudentHomeModel> call, Response<StudentHomeModel> response) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null)
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    // A good reply ends any retry run, so a later 401 may again get one refresh.
                    homeTokenRetried = false;
                    // A student with no establishment code is sent back to login. These returns
                    // skip hiding the progress bar because the activity is finished in
                    // logoutBecauseNoSchool.
                    if (response.body().BasicDetails.EstablishmentCode == null) {
                        logoutBecauseNoSchool();
                        return;
                    } else if (response.body().BasicDetails.EstablishmentCode.equals("")) {
                        logoutBecauseNoSchool();
                        return;
                    }

                    // Persisted before the UI is filled so that other screens reading PrefManager
                    // see this student's school, session and class.
                    prefManager.setEstablishmentCode(response.body().BasicDetails.EstablishmentCode);
                    prefManager.setCurrentSessionCode(response.body().BasicDetails.CurrentSessionCode);
                    prefManager.setStudentClassCode(response.body().BasicDetails.StudentClassCode);
                    prefManager.setStudentClassName(response.body().BasicDetails.ClassName);

                    // Installed app version code, 0 if it cannot be read
                    int versionCode = 0;
                    // If the package info cannot be read, versionCode stays 0, and the update
                    // check below never fires.
                    try {
                        versionCode = fragmentContext.getPackageManager().getPackageInfo(fragmentContext.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(fragmentContext, "Unable to get Latest Version, Kindly make sure you are using latest version !", Toast.LENGTH_SHORT).show();
                    }

                    // All four conditions must hold for the dialog. First, the server version is
                    // newer than the installed one. Second, the user has not cancelled this exact
                    // version, unless the update is forced. Third, the installed version was
                    // readable. Fourth, the role matches the stored role or is "All"
                    // (case-insensitive). Example: server 12, installed 10, cancelled 12, force
                    // false gives no dialog; with force true the dialog shows again.
                    if (response.body().AppVersion > versionCode && (response.body().AppVersion != prefManager.getCanceledAppVersion() || response.body().force) && (versionCode != 0) && (response.body().role.equalsIgnoreCase(prefManager.getRole()) || response.body().role.equalsIgnoreCase("All"))) {
                        // Not cancelable, so the user must pick a button. When this dialog shows,
                        // none of the sections below are filled for this reply.
                        new AlertDialog.Builder(getActivity())
                                .setIcon(R.drawable.ic_star)
                                .setTitle("Update Available")
                                .setMessage("Kindly update your app !")
                                .setCancelable(false)
                                .setPositiveButton("Update", (dialog, which) -> {
                                    // Tries the store's market: scheme first; if no app handles
                                    // it, opens the web store page instead. Either way the
                                    // activity is finished.
                                    final String appPackageName = fragmentContext.getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        getActivity().finish();
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast.makeText(fragmentContext, "Unable to get the latest version. Kindly make sure that you are using the latest version.", Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        getActivity().finish();
                                    }
                                })
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    // A forced update cannot be dismissed: Cancel closes the
                                    // activity instead.
                                    if (response.body().force) {
                                        Toast.makeText(fragmentContext, "Cannot cancel as update is important, kindly update !", Toast.LENGTH_LONG).show();
                                        getActivity().finish();
                                    } else {
                                        dialog.dismiss();
                                        // Remembering the cancelled version suppresses the dialog
                                        // for it on later loads, until the server reports a higher
                                        // version or sets force.
                                        prefManager.setCanceledAppVersion(response.body().AppVersion);
                                    }
                                })
                                .show();
                    } else {
                        // Empty when the server sends no school details, so banner pages still get
                        // a non-null name.
                        String schoolName1 = "";
                        if (response.body().SchoolDetails != null && response.body().SchoolDetails.SchoolName != null) {
                            schoolName1 = response.body().SchoolDetails.SchoolName;
                        }


                        // With banners, one BannerFragment per banner is built, each given the
                        // school name and the banner's file path under the "banner" key.
                        if (response.body().LatestBanners.size() != 0) {
                            // Uses the activity's fragment manager, and a new adapter each time,
                            // so each load replaces the pager's pages.
                            bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            // Linking the tabs to the pager lets them follow its adapter once
                            // setAdapter is called below.
                            bannersTab.setupWithViewPager(bannersViewPager);
                            for (int x = 0; x < response.body().LatestBanners.size(); x++) {

                                // Create A Fragment, and add it to adapter.
                                BannerFragment banner = new BannerFragment();

                                Bundle bannerBundle = new Bundle();
                                bannerBundle.putParcelable("banner", new SchoolBannerView(
                                        schoolName1,
                                        response.body().LatestBanners.get(x).BannerFilePath));

                                banner.setArguments(bannerBundle);
                                bannerPagerAdapter.addFragment(banner);
                            }

                            bannerPagerAdapter.notifyDataSetChanged();

                            // Dynamically setting visibility of TabLayout
                            if (response.body().LatestBanners.size() == 1) {
                                // A single page needs no page indicator, so the tab strip is
                                // hidden. Two or more banners show it.
                                bannersTab.setVisibility(View.GONE);
                            } else {
                                bannersTab.setVisibility(View.VISIBLE);
                            }

                            bannersViewPager.setAdapter(bannerPagerAdapter);
                            bannersViewPager.setVisibility(View.VISIBLE);
                            bannerEmptyTXT.setVisibility(View.GONE);
                        } else {
                            // With no banners, two placeholder BannerFragments are shown with an
                            // empty school name and the fixed values "one" and "two". The tab
                            // strip stays visible, and the empty text stays hidden.
                            bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            bannersTab.setupWithViewPager(bannersViewPager);

                            // Create A Fragment, and add it to adapter.
                            BannerFragment banner = new BannerFragment();

                            Bundle bannerBundle = new Bundle();
                            bannerBundle.putParcelable("banner", new SchoolBannerView("", "one"));

                            banner.setArguments(bannerBundle);
                            bannerPagerAdapter.addFragment(banner);

                            // Create A Fragment, and add it to adapter.
                            BannerFragment banner2 = new BannerFragment();

                            Bundle bannerBundle2 = new Bundle();
                            bannerBundle2.putParcelable("banner", new SchoolBannerView("", "two"));

                            banner2.setArguments(bannerBundle2);
                            bannerPagerAdapter.addFragment(banner2);

                            bannerPagerAdapter.notifyDataSetChanged();

                            bannersTab.setVisibility(View.VISIBLE);

                            bannersViewPager.setAdapter(bannerPagerAdapter);
                            bannersViewPager.setVisibility(View.VISIBLE);
                            bannerEmptyTXT.setVisibility(View.GONE);
                        }


                        // Make sure you make a model same as exact response with null for null check
                        if (response.body().SchoolDetails != null && response.body().SchoolDetails.SchoolAboutUs != null) {
                            // A non-empty server description replaces the default. An empty one
                            // restores app_desc in both the field and the view.
                            if (!response.body().SchoolDetails.SchoolAboutUs.isEmpty()) {

                                // Parsed as HTML twice to reach plain text. For example, a server
                                // string "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" after the
                                // first pass and "Hi" after the second.
                                String schoolDescFromServer = response.body().SchoolDetails.SchoolAboutUs;

                                String tempSchoolDesc = "";
                                // Android N and later take a flag for fromHtml; older versions use
                                // the one-argument form, so each parse is split by SDK level.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tempSchoolDesc = Html.fromHtml(schoolDescFromServer, Html.FROM_HTML_MODE_LEGACY).toString();
                                } else {
                                    tempSchoolDesc = Html.fromHtml(schoolDescFromServer).toString();
                                }


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    schoolDesc = Html.fromHtml(tempSchoolDesc, Html.FROM_HTML_MODE_LEGACY).toString();
                                } else {
                                    schoolDesc = Html.fromHtml(tempSchoolDesc).toString();
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The plain text is rendered once more as HTML, with an image
                                    // getter bound to aboutText and a custom tag handler, while
                                    // schoolDesc keeps the plain form for the About dialog.
                                    aboutText.setText(Html.fromHtml(schoolDesc, Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(aboutText), new MyHtmlTagHandler()));
                                } else {
                                    aboutText.setText(Html.fromHtml(schoolDesc, new HtmlHttpImageGetter(aboutText), new MyHtmlTagHandler()));
                                }

                            } else {
                                schoolDesc = getResources().getString(R.string.app_desc);
                                aboutText.setText(R.string.app_desc);
                            }
                            // The school name and logo header appears only when both strings are
                            // non-null and non-empty. Otherwise the generic About heading is shown
                            // in its place.
                            if (response.body().SchoolDetails.SchoolName == null || response.body().SchoolDetails.SchoolLogo == null) {
                                schoolLL.setVisibility(View.GONE);
                                aboutHeading.setVisibility(View.VISIBLE);
                            } else if (response.body().SchoolDetails.SchoolName.isEmpty() || response.body().SchoolDetails.SchoolLogo.isEmpty()) {
                                schoolLL.setVisibility(View.GONE);
                                aboutHeading.setVisibility(View.VISIBLE);
                            } else {
                                schoolName.setText(response.body().SchoolDetails.SchoolName);
                                // For Bitmap
                                Bitmap bitmap_imageServer = PhotoUtility.StringToBitMap(response.body().SchoolDetails.SchoolLogo);
                                // The logo string is decoded to a bitmap; if decoding yields null,
                                // a light gray fill is shown instead.
                                if (bitmap_imageServer != null) {
                                    schoolLogo.setImageBitmap(bitmap_imageServer);
                                } else {
                                    schoolLogo.setImageResource(R.color.lightgray);
                                }
                                schoolLL.setVisibility(View.VISIBLE);
                                aboutHeading.setVisibility(View.GONE);
                            }
                        } else {
                            // With no school details at all, only the text is reset. schoolDesc
                            // and the header keep their previous values.
                            aboutText.setText(R.string.app_desc);
                        }


                        // Notices Pager Adapter
                        if (response.body().LatestNotices.size() != 0) {
                            // Each notice becomes a NoticeFragment whose arguments carry its code,
                            // title and date under the "notice" key.
                            noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            noticeTab.setupWithViewPager(noticeViewPager);
                            for (int x = 0; x < response.body().LatestNotices.size(); x++) {

                                // Create A Fragment, and add it to adapter.
                                NoticeFragment notice = new NoticeFragment();

                                Bundle noticeBundle = new Bundle();
                                noticeBundle.putParcelable("notice", new NoticeView(
                                        response.body().LatestNotices.get(x).SchNoticeCode,
                                        response.body().LatestNotices.get(x).NoticeTitle,
                                        response.body().LatestNotices.get(x).NoticeDate));

                                notice.setArguments(noticeBundle);
                                noticePagerAdapter.addFragment(notice);
                            }
                            //set Tab size
                            if (response.body().LatestNotices.size() == 1) {
                                // As with banners, the tab strip is shown only when there are at
                                // least two notices.
                                noticeTab.setVisibility(View.GONE);
                            } else {
                                noticeTab.setVisibility(View.VISIBLE);
                            }
                            noticePagerAdapter.notifyDataSetChanged();
                            noticeViewPager.setAdapter(noticePagerAdapter);
                            noticeViewPager.setVisibility(View.VISIBLE);
                            noticeEmptyTXT.setVisibility(View.GONE);
                        } else {
                            // An empty notice list hides both the pager and its tabs. The old
                            // adapter stays attached but hidden.
                            noticeViewPager.setVisibility(View.GONE);
                            noticeTab.setVisibility(View.GONE);
                            noticeEmptyTXT.setVisibility(View.VISIBLE);
                        }

                        // Event Pager Adapter
                        if (response.body().LatestEvents.size() != 0) {
                            // Each event becomes an EventFragment whose arguments carry its code,
                            // title and start and end dates under the "event" key.
                            eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            eventTab.setupWithViewPager(eventViewPager);
                            for (int x = 0; x < response.body().LatestEvents.size(); x++) {

                                // Create A Fragment, and add it to adapter.
                                EventFragment event = new EventFragment();
                                Bundle eventBundle = new Bundle();
                                eventBundle.putParcelable("event", new EventView(
                                        response.body().LatestEvents.get(x).EventCode,
                                        response.body().LatestEvents.get(x).Title,
                                        response.body().LatestEvents.get(x).StartDate,
                                        response.body().LatestEvents.get(x).EndDate));

                                event.setArguments(eventBundle);
                                eventPagerAdapter.addFragment(event);
                            }

                            // Setting  dynamic visibility of Tab Layout
                            if (response.body().LatestEvents.size() == 1) {
                                eventTab.setVisibility(View.GONE);
                            } else {
                                eventTab.setVisibility(View.VISIBLE);
                            }
                            eventPagerAdapter.notifyDataSetChanged();
                            eventViewPager.setAdapter(eventPagerAdapter);
                            eventViewPager.setVisibility(View.VISIBLE);
                            eventEmptyTXT.setVisibility(View.GONE);
                        } else {
                            eventViewPager.setVisibility(View.GONE);
                            eventTab.setVisibility(View.GONE);
                            eventEmptyTXT.setVisibility(View.VISIBLE);
                        }

                        // Routine and attendance use RecyclerView adapters built from the reply's
                        // lists. An empty list shows the empty text and hides the list.
                        if (response.body().StudentRoutine.size() != 0) {
                            routineEmptyTXT.setVisibility(View.GONE);
                            routineRV.setVisibility(View.VISIBLE);
                            adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, response.body().StudentRoutine);
                            routineRV.setAdapter(adapterRoutine);
                        } else {
                            routineEmptyTXT.setVisibility(View.VISIBLE);
                            routineRV.setVisibility(View.GONE);
                        }

                        if (response.body().LatestAttendances.size() != 0) {
                            attendanceEmptyTXT.setVisibility(View.GONE);
                            attendanceRV.setVisibility(View.VISIBLE);
                            adapterAttendance = new HomeStudentAttendanceAdapter(fragmentContext, attendanceRV, response.body().LatestAttendances);
                            attendanceRV.setAdapter(adapterAttendance);
                        } else {
                            attendanceEmptyTXT.setVisibility(View.VISIBLE);
                            attendanceRV.setVisibility(View.GONE);
                        }

                    }

                    // Reached after either the update dialog or a full fill, so the overlay is
                    // hidden in both cases.
                    IHideProgressBar.IHideProgressBar();
                } else {
                    // 401 and 403 are treated as an expired token. When getFreshToken reports
                    // success, the whole request is repeated once with the new token. Otherwise the
                    // user is logged out. The progress bar is not hidden on this path.
                    if ((response.code() == 401 || response.code() == 403) && !homeTokenRetried) {
                        // Example: the first 401 refreshes the token and repeats the whole request
                        // with the flag set. If that repeat also gets 401, the flag sends it to
                        // the error branch below, which clears the flag.
                        if (tokenHelper.getFreshToken()) {
                            homeTokenRetried = true;
                            getHomeData();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // Any other failure code, or a second auth failure, ends the retry run and
                        // falls back to the placeholder screen.
                        homeTokenRetried = false;
                        Toast.makeText(fragmentContext, R.string.data_error, Toast.LENGTH_SHORT).show();
                        // View Pager Adapter of Notices and Events viewPager
                        noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());

                        // Empty adapters clear the notice and event pagers. Their tab strips and
                        // visibility are left as they were.
                        noticeViewPager.setAdapter(noticePagerAdapter);

                        eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());

                        eventViewPager.setAdapter(eventPagerAdapter);

                        // Empty lists are passed to new adapters so the routine and attendance
                        // lists show nothing, alongside the empty texts made visible below.
                        ArrayList<ClassRoutineModel> tempRoutine = new ArrayList<ClassRoutineModel>();
                        adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, tempRoutine);
                        routineRV.setAdapter(adapterRoutine);
                        ArrayList<StudentAttendanceViewModel> tempAttendance = new ArrayList<StudentAttendanceViewModel>();
                        adapterAttendance = new HomeStudentAttendanceAdapter(fragmentContext, attendanceRV, tempAttendance);
                        attendanceRV.setAdapter(adapterAttendance);

                        // Every empty-state text is shown regardless of what the previous load
                        // displayed.
                        attendanceEmptyTXT.setVisibility(View.VISIBLE);
                        noticeEmptyTXT.setVisibility(View.VISIBLE);
                        routineEmptyTXT.setVisibility(View.VISIBLE);
                        eventEmptyTXT.setVisibility(View.VISIBLE);


                        // Same two placeholder banners as the no-banner success case, so the
                        // banner area never looks blank.
                        bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                        bannersTab.setupWithViewPager(bannersViewPager);

                        // Create A Fragment, and add it to adapter.
                        BannerFragment banner = new BannerFragment();

                        Bundle bannerBundle = new Bundle();
                        bannerBundle.putParcelable("banner", new SchoolBannerView("", "one"));

                        banner.setArguments(bannerBundle);
                        bannerPagerAdapter.addFragment(banner);

                        // Create A Fragment, and add it to adapter.
                        BannerFragment banner2 = new BannerFragment();

                        Bundle bannerBundle2 = new Bundle();
                        bannerBundle2.putParcelable("banner", new SchoolBannerView("", "two"));

                        banner2.setArguments(bannerBundle2);
                        bannerPagerAdapter.addFragment(banner2);

                        bannerPagerAdapter.notifyDataSetChanged();

                        bannersTab.setVisibility(View.VISIBLE);

                        bannersViewPager.setAdapter(bannerPagerAdapter);
                        bannersViewPager.setVisibility(View.VISIBLE);
                        bannerEmptyTXT.setVisibility(View.GONE);




                        // Hidden only on this final error path; the retry and logout paths above
                        // leave the overlay as it is.
                        IHideProgressBar.IHideProgressBar();
                    }
                }
            }

            // A network failure resets the retry guard, clears notices, events, routine and
            // attendance, and shows the placeholder banners. It then shows a network error toast
            // and hides the overlay.
            @Override
            public void onFailure(Call<StudentHomeModel> call, Throwable t) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null)
                    return;
                // Cleared so that the next load after a network failure may again try one token
                // refresh.
                homeTokenRetried = false;
                // View Pager Adapter of Notices and Events viewPager
                noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());

                noticeViewPager.setAdapter(noticePagerAdapter);

                eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());

                eventViewPager.setAdapter(eventPagerAdapter);

                ArrayList<ClassRoutineModel> tempRoutine = new ArrayList<ClassRoutineModel>();
                adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, tempRoutine);
                routineRV.setAdapter(adapterRoutine);
                ArrayList<StudentAttendanceViewModel> tempAttendance = new ArrayList<StudentAttendanceViewModel>();
                adapterAttendance = new HomeStudentAttendanceAdapter(fragmentContext, attendanceRV, tempAttendance);
                attendanceRV.setAdapter(adapterAttendance);

                attendanceEmptyTXT.setVisibility(View.VISIBLE);
                noticeEmptyTXT.setVisibility(View.VISIBLE);
                routineEmptyTXT.setVisibility(View.VISIBLE);
                eventEmptyTXT.setVisibility(View.VISIBLE);



                bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                bannersTab.setupWithViewPager(bannersViewPager);

                // Create A Fragment, and add it to adapter.
                BannerFragment banner = new BannerFragment();

                Bundle bannerBundle = new Bundle();
                bannerBundle.putParcelable("banner", new SchoolBannerView("", "one"));

                banner.setArguments(bannerBundle);
                bannerPagerAdapter.addFragment(banner);

                // Create A Fragment, and add it to adapter.
                BannerFragment banner2 = new BannerFragment();

                Bundle bannerBundle2 = new Bundle();
                bannerBundle2.putParcelable("banner", new SchoolBannerView("", "two"));

                banner2.setArguments(bannerBundle2);
                bannerPagerAdapter.addFragment(banner2);

                bannerPagerAdapter.notifyDataSetChanged();

                bannersTab.setVisibility(View.VISIBLE);

                bannersViewPager.setAdapter(bannerPagerAdapter);
                bannersViewPager.setVisibility(View.VISIBLE);
                bannerEmptyTXT.setVisibility(View.GONE);


                // Uses the network error message, distinct from the data_error toast shown for
                // failed HTTP replies.
                Toast.makeText(fragmentContext, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                IHideProgressBar.IHideProgressBar();
            }
        });
    }


    /**
     * Fetches only the student's school detail for the stored user name and saves its
     * establishment, session and class codes in preferences; it changes no views. It applies the
     * same missing-school logout and one-time token refresh rule as getHomeData, using its own
     * flag.
     */
    public void getSchoolRelatedData() {

        Call<StudentSchoolDetail> call = RestService.createService(HomeService.class, prefManager.getToken())
                .studentSchoolDetailsByCode(prefManager.getUserName());

        call.enqueue(new Callback<StudentSchoolDetail>() {
            @Override
            public void onResponse(Call<StudentSchoolDetail> call, Response<StudentSchoolDetail> response) {

                // Unlike getHomeData, a successful reply here does not hide the progress bar.
                if (response.isSuccessful() && response.body() != null) {
                    schoolTokenRetried = false;
                    // Null or empty establishment code both lead to the same logout.
                    if (response.body().EstablishmentCode == null) {
                        logoutBecauseNoSchool();
                        return;
                    } else if (response.body().EstablishmentCode.equals("")) {
                        logoutBecauseNoSchool();
                        return;
                    }

                    // Same four preference keys that getHomeData writes, taken from top-level
                    // fields of this reply.
                    prefManager.setEstablishmentCode(response.body().EstablishmentCode);
                    prefManager.setCurrentSessionCode(response.body().CurrentSessionCode);
                    prefManager.setStudentClassCode(response.body().StudentClassCode);
                    prefManager.setStudentClassName(response.body().ClassName);

                } else {
                    // A 401 or 403 gets one token refresh and a full repeat. A second auth failure
                    // reaches the else branch with the flag already set.
                    if ((response.code() == 401 || response.code() == 403) && !schoolTokenRetried) {
                        if (tokenHelper.getFreshToken()) {
                            schoolTokenRetried = true;
                            getSchoolRelatedData();
                        } else {
                            tokenHelper.logout();
                        }
                    } else {
                        // Resetting here lets a later call try a refresh again.
                        schoolTokenRetried = false;
                        Toast.makeText(fragmentContext, R.string.data_error, Toast.LENGTH_SHORT).show();
                        IHideProgressBar.IHideProgressBar();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentSchoolDetail> call, Throwable t) {
                // A network failure also ends any retry run before the toast and overlay hide.
                schoolTokenRetried = false;
                Toast.makeText(fragmentContext, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                IHideProgressBar.IHideProgressBar();
            }
        });
    }


    /**
     * Clears the stored login and tells the student they have no school. It then opens
     * LoginActivity as a fresh task and finishes the current activity, so the back button cannot
     * return to the home screen.
     */
    public void logoutBecauseNoSchool() {
        prefManager.deleteUserLoginInfo();
        Toast.makeText(getActivity(), "You have not been assigned to your school, contact school admin to rectify your data.", Toast.LENGTH_LONG).show();
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities; NO_HISTORY keeps the login
        // screen out of the back stack once the user leaves it.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(loginIntent);
        // Requires the fragment to still be attached; callers reach this only after their own
        // attach check or from a live callback.
        getActivity().finish();
    }


    /**
     * Pager adapter backed by a list of fragments, filled through addFragment before being set on
     * a ViewPager. Page count and order follow insertion order.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the page fragments in the order added; positions passed to getItem index directly
         * into this list.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so each page is the fragment
            // built with its arguments in getHomeData.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Pages added after the adapter is attached appear only after notifyDataSetChanged; the
         * callers add every page first and set the adapter afterwards.
         */
        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

}
