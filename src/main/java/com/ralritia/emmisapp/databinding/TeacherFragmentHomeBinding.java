/*
 * Gives typed access to the views of the teacher_fragment_home layout so that callers never look
 * views up by id. inflate builds the view tree and passes its root to bind. bind looks up every
 * required view by id and builds an instance only when all of them are found. If one is absent,
 * bind throws an exception that names the first missing id. Each field is set once in the private
 * constructor, so bind is the only way to get an instance.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.R;

/**
 * An instance holds strong references to every bound view, so keeping it after its view tree is
 * discarded keeps that whole tree reachable.
 */
public final class TeacherFragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose FrameLayout return type narrows the View
   * that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboutHeading;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final AppBarLayout appBar2;

  @NonNull
  public final TextView attendanceHeading;

  @NonNull
  public final TextView attendanceViewAll;

  /**
   * The banner, event and notice sections each pair a TabLayout, a LinearLayout container and a
   * ViewPager with one of these empty-state TextViews.
   */
  @NonNull
  public final TextView bannerEmptyTXT;

  /**
   * The tab strip and its pager are separate fields, and this class does not connect them.
   */
  @NonNull
  public final TabLayout bannersTab;

  @NonNull
  public final LinearLayout bannersTabContainer;

  @NonNull
  public final ViewPager bannersViewpager;

  @NonNull
  public final TextView eventEmptyTXT;

  @NonNull
  public final TextView eventHeading;

  @NonNull
  public final TabLayout eventTab;

  @NonNull
  public final LinearLayout eventTabContainer;

  @NonNull
  public final TextView eventViewAll;

  @NonNull
  public final ViewPager eventViewpager;

  /**
   * The binding only holds the two RecyclerViews and sets nothing on them, such as an adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView listHomeAttendance;

  @NonNull
  public final RecyclerView listHomeRoutine;

  @NonNull
  public final TextView noticeEmptyTXT;

  @NonNull
  public final TextView noticeHeading;

  @NonNull
  public final TabLayout noticeTab;

  @NonNull
  public final LinearLayout noticeTabContainer;

  @NonNull
  public final TextView noticeViewAll;

  @NonNull
  public final ViewPager noticeViewpager;

  @NonNull
  public final TextView routineHeading;

  @NonNull
  public final TextView routineViewAll;

  @NonNull
  public final LinearLayout schoolLL;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmptyAttendance;

  @NonNull
  public final TextView txtEmptyRoutine;

  /**
   * The constructor only stores its arguments, because bind has already checked every one for
   * null. Many parameters share the type TextView, so swapping two of them in bind's call would
   * still compile and silently bind the wrong views. Keep this parameter order and bind's argument
   * order in step.
   */
  private TeacherFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutHeading,
      @NonNull TextView aboutText, @NonNull AppBarLayout appBar2,
      @NonNull TextView attendanceHeading, @NonNull TextView attendanceViewAll,
      @NonNull TextView bannerEmptyTXT, @NonNull TabLayout bannersTab,
      @NonNull LinearLayout bannersTabContainer, @NonNull ViewPager bannersViewpager,
      @NonNull TextView eventEmptyTXT, @NonNull TextView eventHeading, @NonNull TabLayout eventTab,
      @NonNull LinearLayout eventTabContainer, @NonNull TextView eventViewAll,
      @NonNull ViewPager eventViewpager, @NonNull RecyclerView listHomeAttendance,
      @NonNull RecyclerView listHomeRoutine, @NonNull TextView noticeEmptyTXT,
      @NonNull TextView noticeHeading, @NonNull TabLayout noticeTab,
      @NonNull LinearLayout noticeTabContainer, @NonNull TextView noticeViewAll,
      @NonNull ViewPager noticeViewpager, @NonNull TextView routineHeading,
      @NonNull TextView routineViewAll, @NonNull LinearLayout schoolLL,
      @NonNull ImageView schoolLogo, @NonNull TextView schoolName,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmptyAttendance, @NonNull TextView txtEmptyRoutine) {
    this.rootView = rootView;
    this.aboutHeading = aboutHeading;
    this.aboutText = aboutText;
    this.appBar2 = appBar2;
    this.attendanceHeading = attendanceHeading;
    this.attendanceViewAll = attendanceViewAll;
    this.bannerEmptyTXT = bannerEmptyTXT;
    this.bannersTab = bannersTab;
    this.bannersTabContainer = bannersTabContainer;
    this.bannersViewpager = bannersViewpager;
    this.eventEmptyTXT = eventEmptyTXT;
    this.eventHeading = eventHeading;
    this.eventTab = eventTab;
    this.eventTabContainer = eventTabContainer;
    this.eventViewAll = eventViewAll;
    this.eventViewpager = eventViewpager;
    this.listHomeAttendance = listHomeAttendance;
    this.listHomeRoutine = listHomeRoutine;
    this.noticeEmptyTXT = noticeEmptyTXT;
    this.noticeHeading = noticeHeading;
    this.noticeTab = noticeTab;
    this.noticeTabContainer = noticeTabContainer;
    this.noticeViewAll = noticeViewAll;
    this.noticeViewpager = noticeViewpager;
    this.routineHeading = routineHeading;
    this.routineViewAll = routineViewAll;
    this.schoolLL = schoolLL;
    this.schoolLogo = schoolLogo;
    this.schoolName = schoolName;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.txtEmptyAttendance = txtEmptyAttendance;
    this.txtEmptyRoutine = txtEmptyRoutine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have nothing to resolve
    // against and are ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent. That root is what bind needs and what it casts to FrameLayout. Parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.teacher_fragment_home, parent, false);
    // Passing attachToParent as true with a null parent fails here, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a FrameLayout. Every view must be found among its
   * descendants, or the call throws.
   */
  @NonNull
  public static TeacherFragmentHomeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that failed.
    int id;
    // Each break jumps past the return to the throw below. The first missing view ends the search,
    // and later ids are never checked.
    missingId: {
      id = R.id.aboutHeading;
      // id is assigned before each lookup, which is what lets the error report the failing view.
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id.
      TextView aboutHeading = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeading == null) {
        break missingId;
      }

      id = R.id.aboutText;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.appBar2;
      AppBarLayout appBar2 = ViewBindings.findChildViewById(rootView, id);
      if (appBar2 == null) {
        break missingId;
      }

      id = R.id.attendanceHeading;
      TextView attendanceHeading = ViewBindings.findChildViewById(rootView, id);
      if (attendanceHeading == null) {
        break missingId;
      }

      id = R.id.attendanceViewAll;
      TextView attendanceViewAll = ViewBindings.findChildViewById(rootView, id);
      if (attendanceViewAll == null) {
        break missingId;
      }

      id = R.id.bannerEmptyTXT;
      TextView bannerEmptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (bannerEmptyTXT == null) {
        break missingId;
      }

      id = R.id.bannersTab;
      TabLayout bannersTab = ViewBindings.findChildViewById(rootView, id);
      if (bannersTab == null) {
        break missingId;
      }

      id = R.id.bannersTabContainer;
      LinearLayout bannersTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannersTabContainer == null) {
        break missingId;
      }

      id = R.id.bannersViewpager;
      ViewPager bannersViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannersViewpager == null) {
        break missingId;
      }

      id = R.id.eventEmptyTXT;
      TextView eventEmptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (eventEmptyTXT == null) {
        break missingId;
      }

      id = R.id.eventHeading;
      TextView eventHeading = ViewBindings.findChildViewById(rootView, id);
      if (eventHeading == null) {
        break missingId;
      }

      id = R.id.eventTab;
      TabLayout eventTab = ViewBindings.findChildViewById(rootView, id);
      if (eventTab == null) {
        break missingId;
      }

      id = R.id.eventTabContainer;
      LinearLayout eventTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTabContainer == null) {
        break missingId;
      }

      id = R.id.eventViewAll;
      TextView eventViewAll = ViewBindings.findChildViewById(rootView, id);
      if (eventViewAll == null) {
        break missingId;
      }

      id = R.id.eventViewpager;
      ViewPager eventViewpager = ViewBindings.findChildViewById(rootView, id);
      if (eventViewpager == null) {
        break missingId;
      }

      // Resource ids written with underscores become camelCase fields, so list_home_attendance
      // binds to listHomeAttendance.
      id = R.id.list_home_attendance;
      RecyclerView listHomeAttendance = ViewBindings.findChildViewById(rootView, id);
      if (listHomeAttendance == null) {
        break missingId;
      }

      id = R.id.list_home_routine;
      RecyclerView listHomeRoutine = ViewBindings.findChildViewById(rootView, id);
      if (listHomeRoutine == null) {
        break missingId;
      }

      id = R.id.noticeEmptyTXT;
      TextView noticeEmptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (noticeEmptyTXT == null) {
        break missingId;
      }

      id = R.id.noticeHeading;
      TextView noticeHeading = ViewBindings.findChildViewById(rootView, id);
      if (noticeHeading == null) {
        break missingId;
      }

      id = R.id.noticeTab;
      TabLayout noticeTab = ViewBindings.findChildViewById(rootView, id);
      if (noticeTab == null) {
        break missingId;
      }

      id = R.id.noticeTabContainer;
      LinearLayout noticeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeTabContainer == null) {
        break missingId;
      }

      id = R.id.noticeViewAll;
      TextView noticeViewAll = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewAll == null) {
        break missingId;
      }

      id = R.id.noticeViewpager;
      ViewPager noticeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewpager == null) {
        break missingId;
      }

      id = R.id.routineHeading;
      TextView routineHeading = ViewBindings.findChildViewById(rootView, id);
      if (routineHeading == null) {
        break missingId;
      }

      id = R.id.routineViewAll;
      TextView routineViewAll = ViewBindings.findChildViewById(rootView, id);
      if (routineViewAll == null) {
        break missingId;
      }

      id = R.id.schoolLL;
      LinearLayout schoolLL = ViewBindings.findChildViewById(rootView, id);
      if (schoolLL == null) {
        break missingId;
      }

      id = R.id.schoolLogo;
      ImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txt_empty_attendance;
      TextView txtEmptyAttendance = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyAttendance == null) {
        break missingId;
      }

      id = R.id.txt_empty_routine;
      TextView txtEmptyRoutine = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyRoutine == null) {
        break missingId;
      }

      // This line is reached only when all 32 lookups returned views. The cast comes after the
      // lookups, so a non-FrameLayout root fails with a ClassCastException only once every child
      // has been found.
      return new TeacherFragmentHomeBinding((FrameLayout) rootView, aboutHeading, aboutText,
          appBar2, attendanceHeading, attendanceViewAll, bannerEmptyTXT, bannersTab,
          bannersTabContainer, bannersViewpager, eventEmptyTXT, eventHeading, eventTab,
          eventTabContainer, eventViewAll, eventViewpager, listHomeAttendance, listHomeRoutine,
          noticeEmptyTXT, noticeHeading, noticeTab, noticeTabContainer, noticeViewAll, noticeViewpager,
          routineHeading, routineViewAll, schoolLL, schoolLogo, schoolName, scrollView, swipeRefresh,
          txtEmptyAttendance, txtEmptyRoutine);
    }
    // For example, if schoolLogo is absent, id still equals R.id.schoolLogo, and getResourceName
    // turns it into the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view as a NullPointerException means callers see a failure at bind time
    // instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
