/*
 * Shows a teacher's home screen and loads everything on it from one server request made on every
 * resume and on pull-to-refresh. getHomeData posts the call, and its callback stores the school,
 * session and role flags in PrefManager, then tells the host activity which role menus to show or
 * hide. It may raise an update prompt, or else it fills the banner, notice and event pagers, the
 * about text and the routine and attendance lists. An auth error gets one token refresh and retry,
 * guarded by a per-request flag. Other errors, and network failures, reset every section to an
 * empty or default state and hide the progress bar. A missing school code logs the user out.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.Account.LoginActivity;
import com.ralritia.emmisapp.Home.HomeRoutineAdapter;
import com.ralritia.emmisapp.Home.HomeTeacherAttendanceAdapter;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.IHideProgressBar;
import com.ralritia.emmisapp._dataInterfaces.IShowHideAttendanceManagerOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowHideClassTeacherOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowHideSchoolHeadOptions;
import com.ralritia.emmisapp._dataInterfaces.IShowProgressBar;
import com.ralritia.emmisapp._dataModels.Home.ClassRoutineModel;
import com.ralritia.emmisapp._dataModels.Home.EISEmpAttendanceViewModel;
import com.ralritia.emmisapp._dataModels.Home.EventView;
import com.ralritia.emmisapp._dataModels.Home.NoticeView;
import com.ralritia.emmisapp._dataModels.Home.SchoolBannerView;
import com.ralritia.emmisapp._dataModels.Home.TeacherHomeModel;
import com.ralritia.emmisapp._dataModels.Home.TeacherSchoolDetail;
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
 * Fragment for the teacher home tab. It must be attached to an activity that implements all five
 * progress and role-option interfaces cast in onAttach.
 */
public class TeacherHomeFragment extends Fragment {


    /**
     * Context captured in onCreateView and used by callbacks for toasts, adapters and the package
     * manager lookup.
     */
    Context fragmentContext;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * Set just before a retry of the home request after a 401 or 403, so a second auth failure on
     * that retry does not loop. It is cleared again on any success, on other errors and on network
     * failure.
     */
    boolean homeTokenRetried = false;
    /**
     * Same one-retry guard as homeTokenRetried, but kept separately for the school-detail request
     * so the two calls do not block each other's retry.
     */
    boolean schoolTokenRetried = false;
    /**
     * Plain text shown in the About dialog. It starts as the app_desc string and is replaced when
     * the server sends a non-empty about-us text.
     */
    String schoolDesc;

    View progressOverlay;
    TextView noticeEmptyTXT, routineEmptyTXT, eventEmptyTXT, bannerEmptyTXT;

    ViewPager noticeViewPager, bannersViewPager, eventViewPager;
    /**
     * Each pager gets a fresh adapter on every load. The old adapter is simply replaced through
     * setAdapter rather than cleared.
     */
    ViewPagerAdapter noticePagerAdapter, bannerPagerAdapter, eventPagerAdapter;

    TabLayout noticeTab, bannersTab, eventTab;

    TextView schoolName, aboutText, aboutHeading, noticeViewAll, eventViewAll;
    ImageView schoolLogo;
    LinearLayout schoolLL;

    HomeRoutineAdapter adapterRoutine;
    RecyclerView routineRV;
    TextView routineViewAll;

    HomeTeacherAttendanceAdapter adapterAttendance;
    RecyclerView attendanceRV;
    TextView attendanceEmptyTXT, attendanceViewAll;

    SwipeRefreshLayout swipeRefresh;

    private IShowProgressBar IShowProgressBar;
    private IHideProgressBar IHideProgressBar;
    private IShowHideAttendanceManagerOptions IShowHideAttendanceManagerOptions;
    private IShowHideSchoolHeadOptions IShowHideSchoolHeadOptions;
    private IShowHideClassTeacherOptions IShowHideClassTeacherOptions;

    /**
     * True until the first onResume, which is the only one that shows the progress overlay before
     * loading.
     */
    boolean firstTimeLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host activity lacks that interface, so the
        // fragment fails at attach time rather than later in a callback.
        IShowProgressBar = (IShowProgressBar) context;
        IHideProgressBar = (IHideProgressBar) context;
        IShowHideAttendanceManagerOptions = (IShowHideAttendanceManagerOptions) context;
        IShowHideSchoolHeadOptions = (IShowHideSchoolHeadOptions) context;
        IShowHideClassTeacherOptions = (IShowHideClassTeacherOptions) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. The fragment framework adds
        // it, so passing true here would add it twice.
        View view = inflater.inflate(R.layout.teacher_fragment_home, container, false);

        progressOverlay = view.findViewById(R.id.progress_overlay);

        prefManager = new PrefManager(getActivity());
        // TokenHelper gets both the context and the activity. Its getFreshToken and logout are
        // used by both request callbacks for 401 and 403 handling.
        tokenHelper = new TokenHelper(this.getContext(), this.getActivity());

        noticeEmptyTXT = view.findViewById(R.id.noticeEmptyTXT);
        bannerEmptyTXT = view.findViewById(R.id.bannerEmptyTXT);
        eventEmptyTXT = view.findViewById(R.id.eventEmptyTXT);
        noticeViewAll = view.findViewById(R.id.noticeViewAll);
        eventViewAll = view.findViewById(R.id.eventViewAll);
        bannersViewPager = view.findViewById(R.id.bannersViewpager);
        bannersTab = view.findViewById(R.id.bannersTab);
        noticeViewPager = view.findViewById(R.id.noticeViewpager);
        noticeTab = view.findViewById(R.id.noticeTab);
        eventViewPager = view.findViewById(R.id.eventViewpager);
        eventTab = view.findViewById(R.id.eventTab);
        aboutText = view.findViewById(R.id.aboutText);
        schoolName = view.findViewById(R.id.schoolName);
        schoolLogo = view.findViewById(R.id.schoolLogo);
        schoolLL = view.findViewById(R.id.schoolLL);
        // Default About text, used until the server supplies one. It is also put back when the
        // server sends an empty about-us string.
        schoolDesc = getResources().getString(R.string.app_desc);
        aboutHeading = view.findViewById(R.id.aboutHeading);

        //routine
        routineRV = view.findViewById(R.id.list_home_routine);
        routineEmptyTXT = view.findViewById(R.id.txt_empty_routine);
        routineViewAll = view.findViewById(R.id.routineViewAll);

        //attendance
        attendanceRV = view.findViewById(R.id.list_home_attendance);
        attendanceEmptyTXT = view.findViewById(R.id.txt_empty_attendance);
        attendanceViewAll = view.findViewById(R.id.attendanceViewAll);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // Stored once here. The callbacks use this field instead of calling getContext again when
        // they show toasts or build adapters.
        fragmentContext = this.getContext();

        // The refresh spinner is turned off right after the request is queued, not when the reply
        // arrives. Refreshes therefore show no progress of their own.
        swipeRefresh.setOnRefreshListener(() -> {
            getHomeData();
            swipeRefresh.setRefreshing(false);
        });

        // The dialog shows whatever schoolDesc holds when tapped, so it reflects the latest
        // successful load.
        aboutText.setOnClickListener(v -> {

            new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.ic_star)
                    .setTitle("About")
                    .setMessage(schoolDesc)
                    .setPositiveButton("Done", null)
                    .show();

        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches load the data. Only the first resume also shows the progress overlay,
        // while later resumes, for example returning from another screen, reload silently.
        if (firstTimeLoad) {
            IShowProgressBar.IShowProgressBar();
            firstTimeLoad = false;
            getHomeData();
        } else {
            getHomeData();
        }

    }

    /**
     * Queues the teacher home request asynchronously; all UI work happens in the Retrofit
     * callback. It is called from onResume, from pull-to-refresh and from itself after a token
     * refresh.
     */
    public void getHomeData() {
        // A new service is built per call with the currently stored token. A retry after
        // getFreshToken therefore picks up whatever token PrefManager holds by then.
        Call<TeacherHomeModel> call = RestService.createService(HomeService.class, prefManager.getToken()).teacherHomeDetailsByCode(prefManager.getUserName());
        call.enqueue(new Callback<TeacherHomeModel>() {
            @Override
            public void onResponse(Call<TeacherHomeModel> call, Response<TeacherHomeModel> response) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // A successful reply re-arms the auth retry for the next request.
                    homeTokenRetried = false;

                    // Both a null and an empty establishment code end the session before anything
                    // is stored. Nothing else from this reply is applied.
                    if (response.body().BasicDetails.EstablishmentCode == null) {
                        logoutBecauseNoSchool();
                        return;
                    } else if (response.body().BasicDetails.EstablishmentCode.equals("")) {
                        logoutBecauseNoSchool();
                        return;
                    }

                    // These values are written before the role checks below, which read them back
                    // from PrefManager rather than from the response.
                    prefManager.setEstablishmentCode(response.body().BasicDetails.EstablishmentCode);
                    prefManager.setCurrentSessionCode(response.body().BasicDetails.CurrentSessionCode);

                    prefManager.setCanManageAttendance(response.body().BasicDetails.CanManageAttendance);
                    prefManager.setIsSchoolHead(response.body().BasicDetails.IsShoolHead);

                    // The class codes are joined with a trailing comma after each one. For
                    // example, codes "A" and "B" are stored as "A,B,", and an empty list stores
                    // "".
                    if (response.body().ClassTeacherClassCodes.size() > 0) {
                        String classCodes = "";
                        for (int i = 0; i < response.body().ClassTeacherClassCodes.size(); i++) {
                            classCodes += response.body().ClassTeacherClassCodes.get(i).ClassTeacherClassCode + ",";
                        }
                        prefManager.setClassTeacherClassCodes(classCodes);
                    } else {
                        prefManager.setClassTeacherClassCodes("");
                    }

                    // Class teacher options are only ever turned on here. An empty code string
                    // leaves whatever state the activity already had.
                    if (!prefManager.getClassTeacherClassCodes().equals("")) {
                        IShowHideClassTeacherOptions.IShowHideClassTeacherOptions(true);
                    }

                    // Attendance manager options are set explicitly both ways on every successful
                    // load.
                    if (prefManager.getCanManageAttendance()) {
                        IShowHideAttendanceManagerOptions.IShowHideAttendanceManagerOptions(true);
                    } else {
                        IShowHideAttendanceManagerOptions.IShowHideAttendanceManagerOptions(false);
                    }
                    // School head options are shown when the user is head. They are hidden only
                    // when the user is neither head nor attendance manager, so an attendance
                    // manager who is not head leaves them untouched.
                    if (prefManager.getIsSchoolHead()) {
                        IShowHideSchoolHeadOptions.IShowHideSchoolHeadOptions(true);
                    }

                    if (!prefManager.getCanManageAttendance() && !prefManager.getIsSchoolHead())
                        IShowHideSchoolHeadOptions.IShowHideSchoolHeadOptions(false);

                    // versionCode stays 0 when the package lookup throws, and the versionCode != 0
                    // check below then suppresses the update prompt. On success it is the
                    // installed app's version code.
                    int versionCode = 0;
                    try {
                        versionCode = fragmentContext.getPackageManager().getPackageInfo(fragmentContext.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        // The toast is shown, and versionCode remains 0 so no update prompt can
                        // follow.
                        Toast.makeText(fragmentContext, "Unable to get Latest Version, Kindly make sure you are using latest version !", Toast.LENGTH_SHORT).show();
                    }

                    // The prompt needs all four conditions: server version above installed, not a
                    // version the user already cancelled unless forced, a known installed version,
                    // and a role of "All" or the stored role. For example, with server 12,
                    // installed 10, cancelled 12 and force false, no prompt shows. With force true
                    // the prompt shows again.
                    if (response.body().AppVersion > versionCode && (response.body().AppVersion != prefManager.getCanceledAppVersion() || response.body().force) && versionCode != 0 && (response.body().role.equalsIgnoreCase(prefManager.getRole()) || response.body().role.equalsIgnoreCase("All"))) {
                        // When this prompt is shown, the else branch below is skipped. The home
                        // sections keep whatever they showed before, and the progress bar is still
                        // hidden further down.
                        new AlertDialog.Builder(getActivity())
                                .setIcon(R.drawable.ic_star)
                                .setTitle("Update Available")
                                .setMessage("Kindly update your app !")
                                .setCancelable(false)
                                .setPositiveButton("Update", (dialog, which) -> {
                                    // The store page is opened by package name, first through the
                                    // market scheme. If no app handles that scheme, the web store
                                    // address is opened instead.
                                    final String appPackageName = fragmentContext.getPackageName();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        // The activity is finished after launching the store, so
                                        // the user returns to a fresh start after updating.
                                        getActivity().finish();
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast.makeText(fragmentContext, "Unable to get the latest version. Kindly make sure that you are using the latest version.", Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        getActivity().finish();
                                    }
                                })
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    // A forced update cannot be dismissed: cancelling closes the
                                    // activity. An optional update records its version so the
                                    // check above skips it next time.
                                    if (response.body().force) {

                                        Toast.makeText(fragmentContext, "Cannot cancel as update is important, kindly update !", Toast.LENGTH_LONG).show();
                                        getActivity().finish();
                                    } else {
                                        dialog.dismiss();
                                        prefManager.setCanceledAppVersion(response.body().AppVersion);
                                    }
                                })
                                .show();
                    } else {
                        // The school name becomes the title on every banner page and stays empty
                        // when the server sends no school details or name.
                        String schoolTitle = "";

                        if (response.body().SchoolDetails != null)
                            if (response.body().SchoolDetails.SchoolName != null) {
                                schoolTitle = response.body().SchoolDetails.SchoolName;
                            }

                        if (response.body().LatestBanners.size() != 0) {
                            // A new adapter is filled with one BannerFragment per banner. Each
                            // fragment gets its data through a Parcelable argument bundle keyed
                            // "banner".
                            bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            // Linking the tab strip to the pager gives one dot per page once the
                            // adapter is set below.
                            bannersTab.setupWithViewPager(bannersViewPager);
                            for (int i = 0; i < response.body().LatestBanners.size(); i++) {
                                BannerFragment bannerFragment = new BannerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("banner", new SchoolBannerView(schoolTitle, response.body().LatestBanners.get(i).BannerFilePath));
                                bannerFragment.setArguments(bundle);
                                bannerPagerAdapter.addFragment(bannerFragment);
                            }
                            // With a single banner the dot strip would show one dot, so it is
                            // hidden. Two or more banners show it.
                            if (response.body().LatestBanners.size() == 1) {
                                bannersTab.setVisibility(View.GONE);
                            } else {
                                bannersTab.setVisibility(View.VISIBLE);
                            }

                            bannersViewPager.setAdapter(bannerPagerAdapter);
                            bannersViewPager.setVisibility(View.VISIBLE);
                            bannerEmptyTXT.setVisibility(View.GONE);
                        } else {
                            // With no banners from the server, the pager still shows two pages,
                            // built with an empty title and the fixed strings "one" and "two". The
                            // empty-banner text stays hidden.
                            bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            bannersTab.setupWithViewPager(bannersViewPager);
                            BannerFragment bannerFragment = new BannerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("banner", new SchoolBannerView("", "one"));
                            bannerFragment.setArguments(bundle);
                            bannerPagerAdapter.addFragment(bannerFragment);

                            BannerFragment bannerFragment2 = new BannerFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("banner", new SchoolBannerView("", "two"));
                            bannerFragment2.setArguments(bundle2);
                            bannerPagerAdapter.addFragment(bannerFragment2);

                            bannerPagerAdapter.notifyDataSetChanged();

                            bannersTab.setVisibility(View.VISIBLE);
                            bannersViewPager.setAdapter(bannerPagerAdapter);
                            bannersViewPager.setVisibility(View.VISIBLE);
                            bannerEmptyTXT.setVisibility(View.GONE);
                        }

                        // The about-us text is parsed from HTML to plain text twice.
                        // Entity-escaped markup such as "&lt;b&gt;" becomes "<b>" on the first
                        // pass and loses the tag on the second. schoolDesc keeps that plain text
                        // for the About dialog. The label parses it once more with the image
                        // getter and tag handler.
                        if (response.body().SchoolDetails != null && response.body().SchoolDetails.SchoolAboutUs != null) {
                            // An empty about-us string falls through to the app_desc text for both
                            // the dialog and the label.
                            if (!response.body().SchoolDetails.SchoolAboutUs.equals("")) {
                                String desc = response.body().SchoolDetails.SchoolAboutUs;
                                String myData;

                                // The two-argument fromHtml with a mode flag exists from API 24.
                                // Older devices use the single-argument form, and the same split
                                // is repeated for each parse below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    myData = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY).toString();
                                } else {
                                    myData = Html.fromHtml(desc).toString();
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    schoolDesc = Html.fromHtml(myData, Html.FROM_HTML_MODE_LEGACY).toString();
                                } else {
                                    schoolDesc = Html.fromHtml(myData).toString();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // HtmlHttpImageGetter is given the label itself, so images
                                    // referenced in the text are loaded for that view.
                                    // MyHtmlTagHandler handles tags that Html does not support on
                                    // its own.
                                    aboutText.setText(Html.fromHtml(schoolDesc, Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(aboutText), new MyHtmlTagHandler()));
                                } else {
                                    aboutText.setText(Html.fromHtml(schoolDesc, new HtmlHttpImageGetter(aboutText), new MyHtmlTagHandler()));
                                }
                            } else {
                                schoolDesc = getResources().getString(R.string.app_desc);
                                aboutText.setText(R.string.app_desc);
                            }
                            // The school name and logo header appears only when both values are
                            // present and non-empty. Otherwise the generic about heading is shown
                            // in its place.
                            if (response.body().SchoolDetails.SchoolName != null && response.body().SchoolDetails.SchoolLogo != null) {

                                if (!response.body().SchoolDetails.SchoolName.equals("") && !response.body().SchoolDetails.SchoolLogo.equals("")) {
                                    schoolName.setText(response.body().SchoolDetails.SchoolName);

                                    // The logo arrives as a string and is decoded by PhotoUtility.
                                    // A null result shows a light gray fill instead of a broken
                                    // image.
                                    Bitmap bitmap = PhotoUtility.StringToBitMap(response.body().SchoolDetails.SchoolLogo);
                                    if (bitmap != null) {
                                        schoolLogo.setImageBitmap(bitmap);
                                    } else {
                                        schoolLogo.setImageResource(R.color.lightgray);
                                    }
                                    schoolLL.setVisibility(View.VISIBLE);
                                    aboutHeading.setVisibility(View.GONE);
                                } else {
                                    schoolLL.setVisibility(View.GONE);
                                    aboutHeading.setVisibility(View.VISIBLE);
                                }
                            } else {
                                schoolLL.setVisibility(View.GONE);
                                aboutHeading.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without school details or about-us text, only the label is reset.
                            // schoolDesc keeps its earlier value, and the school header's
                            // visibility is left as it was.
                            aboutText.setText(R.string.app_desc);

                        }
                        // Notices follow the banner pattern. Each NoticeView carries the notice
                        // code, title and date, and one notice hides the dot strip.
                        if (response.body().LatestNotices.size() != 0) {
                            noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            noticeTab.setupWithViewPager(noticeViewPager);
                            noticePagerAdapter.clear();
                            for (int i = 0; i < response.body().LatestNotices.size(); i++) {
                                NoticeFragment noticeFragment = new NoticeFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("notice", new NoticeView(response.body().LatestNotices.get(i).SchNoticeCode, response.body().LatestNotices.get(i).NoticeTitle, response.body().LatestNotices.get(i).NoticeDate));
                                noticeFragment.setArguments(bundle);
                                noticePagerAdapter.addFragment(noticeFragment);
                            }
                            noticePagerAdapter.notifyDataSetChanged();
                            if (response.body().LatestNotices.size() == 1) {
                                noticeTab.setVisibility(View.GONE);
                            } else {
                                noticeTab.setVisibility(View.VISIBLE);
                            }
                            noticeViewPager.setAdapter(noticePagerAdapter);
                            noticeViewPager.setVisibility(View.VISIBLE);
                            noticeEmptyTXT.setVisibility(View.GONE);
                        } else {
                            // With no notices, the pager and its dots are hidden and the
                            // empty-notice text is shown instead.
                            noticeViewPager.setVisibility(View.GONE);
                            noticeTab.setVisibility(View.GONE);
                            noticeEmptyTXT.setVisibility(View.VISIBLE);
                        }

                        // Events work the same way. Each EventView carries the event code, title,
                        // start date and end date.
                        if (response.body().LatestEvents.size() != 0) {
                            eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                            eventTab.setupWithViewPager(eventViewPager);
                            for (int i = 0; i < response.body().LatestEvents.size(); i++) {
                                EventFragment eventFragment = new EventFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("event", new EventView(response.body().LatestEvents.get(i).EventCode, response.body().LatestEvents.get(i).Title, response.body().LatestEvents.get(i).StartDate, response.body().LatestEvents.get(i).EndDate));
                                eventFragment.setArguments(bundle);
                                eventPagerAdapter.addFragment(eventFragment);
                            }
                            eventPagerAdapter.notifyDataSetChanged();
                            if (response.body().LatestEvents.size() == 1) {
                                eventTab.setVisibility(View.GONE);
                            } else {
                                eventTab.setVisibility(View.VISIBLE);
                            }
                            eventViewPager.setAdapter(eventPagerAdapter);
                            eventViewPager.setVisibility(View.VISIBLE);
                            eventEmptyTXT.setVisibility(View.GONE);
                        } else {
                            eventViewPager.setVisibility(View.GONE);
                            eventTab.setVisibility(View.GONE);
                            eventEmptyTXT.setVisibility(View.VISIBLE);
                        }

                        // The routine list gets a new adapter built from the server list itself on
                        // each load. An empty list shows the empty-routine text instead.
                        if (response.body().TeacherRoutine.size() != 0) {
                            routineEmptyTXT.setVisibility(View.GONE);
                            routineRV.setVisibility(View.VISIBLE);
                            adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, response.body().TeacherRoutine);
                            routineRV.setAdapter(adapterRoutine);
                        } else {
                            routineEmptyTXT.setVisibility(View.VISIBLE);
                            routineRV.setVisibility(View.GONE);
                        }

                        // Recent attendance is handled like the routine: a fresh adapter for a
                        // non-empty list, otherwise the empty-attendance text.
                        if (response.body().LatestAttendances.size() != 0) {
                            attendanceEmptyTXT.setVisibility(View.GONE);
                            attendanceRV.setVisibility(View.VISIBLE);
                            adapterAttendance = new HomeTeacherAttendanceAdapter(fragmentContext, attendanceRV, response.body().LatestAttendances);
                            attendanceRV.setAdapter(adapterAttendance);
                        } else {
                            attendanceEmptyTXT.setVisibility(View.VISIBLE);
                            attendanceRV.setVisibility(View.GONE);
                        }
                    }
                    // Reached after either the update prompt or the filled sections, so the
                    // overlay shown on first resume is always removed on success.
                    IHideProgressBar.IHideProgressBar();
                } else if ((response.code() == 401 || response.code() == 403) && !homeTokenRetried) {
                    // On 401 or 403, the whole request is retried once when getFreshToken reports a
                    // new token; otherwise the user is logged out.
                    if (tokenHelper.getFreshToken()) {
                        // The flag is set before re-entering getHomeData. If that retried call
                        // also gets 401 or 403, it falls to the general error branch instead of
                        // refreshing again.
                        homeTokenRetried = true;
                        getHomeData();
                    } else {
                        // Logout is left to TokenHelper when no new token can be obtained.
                        tokenHelper.logout();
                    }
                } else {
                    // This branch covers non-auth errors and a second auth failure after a retry.
                    // Resetting the flag lets the next refresh try a token refresh again.
                    homeTokenRetried = false;
                    Toast.makeText(fragmentContext, R.string.data_error, Toast.LENGTH_SHORT).show();
                    // Notices and events get empty adapters, so old pages disappear. The pagers
                    // stay visible behind the empty texts, which are all made visible below.
                    noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                    noticeViewPager.setAdapter(noticePagerAdapter);
                    eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                    eventViewPager.setAdapter(eventPagerAdapter);

                    // Empty lists are given to new adapters so that rows from an earlier load are
                    // removed.
                    ArrayList<ClassRoutineModel> listPeriods = new ArrayList<>();
                    adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, listPeriods);
                    routineRV.setAdapter(adapterRoutine);

                    ArrayList<EISEmpAttendanceViewModel> listAttendance = new ArrayList<>();
                    adapterAttendance = new HomeTeacherAttendanceAdapter(fragmentContext, attendanceRV, listAttendance);
                    attendanceRV.setAdapter(adapterAttendance);
                    attendanceEmptyTXT.setVisibility(View.VISIBLE);
                    noticeEmptyTXT.setVisibility(View.VISIBLE);
                    routineEmptyTXT.setVisibility(View.VISIBLE);
                    eventEmptyTXT.setVisibility(View.VISIBLE);

                    // The banner area is never left blank on error. It shows the same two
                    // fixed-string pages as an empty reply, here with the title "desc".
                    bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                    bannersTab.setupWithViewPager(bannersViewPager);
                    BannerFragment bannerFragment = new BannerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("banner", new SchoolBannerView("desc", "one"));
                    bannerFragment.setArguments(bundle);
                    bannerPagerAdapter.addFragment(bannerFragment);

                    BannerFragment bannerFragment2 = new BannerFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("banner", new SchoolBannerView("desc", "two"));
                    bannerFragment2.setArguments(bundle2);
                    bannerPagerAdapter.addFragment(bannerFragment2);

                    bannerPagerAdapter.notifyDataSetChanged();

                    bannersTab.setVisibility(View.VISIBLE);
                    bannersViewPager.setAdapter(bannerPagerAdapter);
                    bannersViewPager.setVisibility(View.VISIBLE);
                    bannerEmptyTXT.setVisibility(View.GONE);

                    // The overlay is hidden here too, so a failed first load does not leave it on
                    // screen.
                    IHideProgressBar.IHideProgressBar();
                }
            }

            @Override
            public void onFailure(Call<TeacherHomeModel> call, Throwable t) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null)
                    return;
                // A transport failure resets the guard, so the next manual refresh can again retry
                // once on an auth error.
                homeTokenRetried = false;
                Toast.makeText(fragmentContext, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                // The network-failure reset mirrors the error branch above step for step,
                // differing only in the toast message.
                noticePagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                noticeViewPager.setAdapter(noticePagerAdapter);
                eventPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                eventViewPager.setAdapter(eventPagerAdapter);

                ArrayList<ClassRoutineModel> listPeriods = new ArrayList<>();
                adapterRoutine = new HomeRoutineAdapter(fragmentContext, routineRV, listPeriods);
                routineRV.setAdapter(adapterRoutine);

                ArrayList<EISEmpAttendanceViewModel> listAttendance = new ArrayList<>();
                adapterAttendance = new HomeTeacherAttendanceAdapter(fragmentContext, attendanceRV, listAttendance);
                attendanceRV.setAdapter(adapterAttendance);
                attendanceEmptyTXT.setVisibility(View.VISIBLE);
                noticeEmptyTXT.setVisibility(View.VISIBLE);
                routineEmptyTXT.setVisibility(View.VISIBLE);
                eventEmptyTXT.setVisibility(View.VISIBLE);

                bannerPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
                bannersTab.setupWithViewPager(bannersViewPager);
                BannerFragment bannerFragment = new BannerFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("banner", new SchoolBannerView("desc", "one"));
                bannerFragment.setArguments(bundle);
                bannerPagerAdapter.addFragment(bannerFragment);

                BannerFragment bannerFragment2 = new BannerFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("banner", new SchoolBannerView("desc", "two"));
                bannerFragment2.setArguments(bundle2);
                bannerPagerAdapter.addFragment(bannerFragment2);

                bannerPagerAdapter.notifyDataSetChanged();

                bannersTab.setVisibility(View.VISIBLE);
                bannersViewPager.setAdapter(bannerPagerAdapter);
                bannersViewPager.setVisibility(View.VISIBLE);
                bannerEmptyTXT.setVisibility(View.GONE);

                IHideProgressBar.IHideProgressBar();
            }
        });

    }

    /**
     * Fetches only the school details for the stored user name and saves the establishment,
     * session and class teacher codes. It uses its own retry flag with the same
     * one-refresh-then-logout rule as getHomeData. Unlike getHomeData, it does not check whether
     * the fragment is still attached before using it.
     */
    public void getSchoolRelatedData() {
        Call<TeacherSchoolDetail> call = RestService.createService(HomeService.class, prefManager.getToken()).teacherSchoolDetailsByCode(prefManager.getUserName());
        call.enqueue(new Callback<TeacherSchoolDetail>() {
            @Override
            public void onResponse(Call<TeacherSchoolDetail> call, Response<TeacherSchoolDetail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Success re-arms the retry and, unlike the error paths, does not hide the
                    // progress bar.
                    schoolTokenRetried = false;

                    // A null or empty establishment code logs the user out, as in the home
                    // request.
                    if (response.body().EstablishmentCode == null) {
                        logoutBecauseNoSchool();
                        return;
                    } else if (response.body().EstablishmentCode.equals("")) {
                        logoutBecauseNoSchool();
                        return;
                    }

                    prefManager.setEstablishmentCode(response.body().EstablishmentCode);
                    prefManager.setCurrentSessionCode(response.body().CurrentSessionCode);
                    // The class teacher code is stored exactly as received, with no comma joining
                    // as in getHomeData.
                    prefManager.setClassTeacherClassCodes(response.body().ClassTeacherClassCode);

                } else if ((response.code() == 401 || response.code() == 403) && !schoolTokenRetried) {
                    if (tokenHelper.getFreshToken()) {
                        schoolTokenRetried = true;
                        // The flag is set before re-issuing the call, so at most one refresh and
                        // retry happens per failure chain.
                        getSchoolRelatedData();
                    } else {
                        tokenHelper.logout();
                    }
                } else {
                    schoolTokenRetried = false;
                    Toast.makeText(fragmentContext, R.string.data_error, Toast.LENGTH_SHORT).show();
                    IHideProgressBar.IHideProgressBar();
                }
            }

            @Override
            public void onFailure(Call<TeacherSchoolDetail> call, Throwable t) {
                schoolTokenRetried = false;
                Toast.makeText(fragmentContext, R.string.network_error_refresh, Toast.LENGTH_SHORT).show();
                IHideProgressBar.IHideProgressBar();
            }
        });

    }

    /**
     * Clears the stored login and sends the user to the login screen. It needs an attached
     * activity, because it calls getActivity().finish() at the end.
     */
    public void logoutBecauseNoSchool() {
        prefManager.deleteUserLoginInfo();
        Toast.makeText(getActivity(), "You have not been assigned to your school, contact school admin to rectify your data.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // These flags start LoginActivity in a cleared task, so back cannot return to this screen.
        // NO_HISTORY also keeps the login screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * A pager adapter backed by a plain list of fragment instances. Pages must be added before the
     * adapter is set on a pager, or notifyDataSetChanged must be called after adding them.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position. An index outside 0 to size-1 throws
            // from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the list size, so an empty adapter shows an empty pager.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        /**
         * Empties the list without notifying the pager. Callers must call notifyDataSetChanged or
         * set the adapter again for the change to show.
         */
        public void clear() {
            mFragmentList.clear();
        }

    }

}
