/*
 * Binds the views of the student_fragment_home layout to typed fields so callers can reach each
 * widget without doing their own lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new root to bind, or calls bind on a root it already holds. bind
 * looks up each required child by resource id in a fixed order. It builds the object only when all
 * thirty-two children are present; otherwise it throws, naming the first missing id. Every field
 * is final, so the binding hands out the same view instances for its whole life.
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
 * Implements ViewBinding so code that works on any binding can reach the root through getRoot.
 */
public final class StudentFragmentHomeBinding implements ViewBinding {
  /**
   * The top view of the layout. It is not looked up as a child: bind casts the view it is given to
   * FrameLayout and stores that.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public child field is final and set once from bind's lookups. It is never reassigned and,
   * because bind refuses to build an instance when a view is missing, never null.
   */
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

  @NonNull
  public final TextView bannerEmptyTXT;

  /**
   * bannersTab, bannersTabContainer and bannersViewpager form one set of TabLayout, LinearLayout
   * and ViewPager. The event and notice fields below repeat the same trio, and each set has its
   * own empty-text TextView.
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
   * Both RecyclerView fields come from ids written with underscores, list_home_attendance and
   * list_home_routine, and are renamed here in camel case. The same holds for txtEmptyAttendance
   * and txtEmptyRoutine.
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

  /**
   * swipeRefresh and scrollView are looked up by id like any other child, so how they nest in the
   * layout does not matter to this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmptyAttendance;

  @NonNull
  public final TextView txtEmptyRoutine;

  /**
   * Private, so bind is the only way to build an instance. That is what makes the non-null
   * annotations on every parameter hold.
   */
  private StudentFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutHeading,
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
      @NonNull ImageView schoolLogo, @NonNull TextView schoolName, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmptyAttendance,
      @NonNull TextView txtEmptyRoutine) {
    // Plain assignments with no checks, because bind has already tested every argument for null.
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

  /**
   * Returns the same FrameLayout that was given to bind, typed narrower than View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach. The root's layout attributes have no parent to
   * resolve LayoutParams against, and the caller must add the root to a container itself.
   */
  @NonNull
  public static StudentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies LayoutParams for the
   * root. When attachToParent is true, parent must be non-null, because it is dereferenced for
   * addView.
   */
  @NonNull
  public static StudentFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and attaches separately afterwards. This way the inflater
    // returns the layout's own root rather than the parent, and that root is what bind needs to
    // cast to FrameLayout.
    View root = inflater.inflate(R.layout.student_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Can be called on any view already inflated from this layout. The view must be a FrameLayout,
   * or the final cast fails with ClassCastException even when all children are found.
   */
  @NonNull
  public static StudentFragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the constructor call
    // and lands on the throw below, and only a full pass reaches the return. Lookups run in field
    // order. If aboutText and schoolLogo were both absent, id would hold R.id.aboutText when the
    // block exits, and the message would name aboutText.
    missingId: {
      id = R.id.aboutHeading;
      // findChildViewById searches the views below rootView and returns null when no view has this
      // id. That null is the case the following check handles.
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

      // The cast runs only after all thirty-two lookups have succeeded.
      return new StudentFragmentHomeBinding((FrameLayout) rootView, aboutHeading, aboutText,
          appBar2, attendanceHeading, attendanceViewAll, bannerEmptyTXT, bannersTab,
          bannersTabContainer, bannersViewpager, eventEmptyTXT, eventHeading, eventTab,
          eventTabContainer, eventViewAll, eventViewpager, listHomeAttendance, listHomeRoutine,
          noticeEmptyTXT, noticeHeading, noticeTab, noticeTabContainer, noticeViewAll,
          noticeViewpager, routineHeading, routineViewAll, schoolLL, schoolLogo, schoolName,
          scrollView, swipeRefresh, txtEmptyAttendance, txtEmptyRoutine);
    }
    // The numeric id becomes its full resource name for the message, such as
    // "com.ralritia.emmisapp:id/aboutHeading". That makes a layout that no longer matches this
    // class readable in the crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate methods. The constructor is never reached on this
    // path, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
