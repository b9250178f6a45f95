/*
 * Holds typed references to the ten child views of layout activity_teacher_class_routine2 plus its
 * FrameLayout root. Both inflate overloads inflate the layout and pass the root to bind; bind can
 * also be called directly on a view inflated elsewhere. bind looks up each child by ID in the same
 * order as the fields and, only if every one is present, calls the private constructor. Otherwise
 * it throws a NullPointerException naming the first ID not found. As a result every public field
 * of an instance is non-null and never reassigned.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.R;

public final class ActivityTeacherClassRoutine2Binding implements ViewBinding {
  /**
   * The root that bind received; it stays private and is exposed only through getRoot, while the
   * children are public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AutoCompleteTextView classesSPN;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabsRoutine;

  @NonNull
  public final ViewPager viewpagerRoutine;

  /**
   * Private, so bind is the only way to create an instance, and it passes views here only after
   * each has passed its null check.
   */
  private ActivityTeacherClassRoutine2Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout filterLL,
      @NonNull ImageView homeIC, @NonNull ImageView logo, @NonNull RelativeLayout options,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabsRoutine,
      @NonNull ViewPager viewpagerRoutine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.classesSPN = classesSPN;
    this.filterLL = filterLL;
    this.homeIC = homeIC;
    this.logo = logo;
    this.options = options;
    this.swipeRefresh = swipeRefresh;
    this.tabsRoutine = tabsRoutine;
    this.viewpagerRoutine = viewpagerRoutine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassRoutine2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the XML layout parameters of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassRoutine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params suited to it;
    // attach is fixed at false and done below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_teacher_class_routine2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassRoutine2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first view not
    // found. For example, if appBar and back exist but classesSPN does not, id ends as
    // R.id.classesSPN and the remaining seven IDs are never searched.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView; a view that has this ID but is not
      // a RelativeLayout fails the assignment with a ClassCastException rather than a null.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.classesSPN;
      AutoCompleteTextView classesSPN = ViewBindings.findChildViewById(rootView, id);
      if (classesSPN == null) {
        break missingId;
      }

      id = R.id.filterLL;
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs_routine;
      TabLayout tabsRoutine = ViewBindings.findChildViewById(rootView, id);
      if (tabsRoutine == null) {
        break missingId;
      }

      id = R.id.viewpager_routine;
      ViewPager viewpagerRoutine = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerRoutine == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root of the layout to be
      // a FrameLayout.
      return new ActivityTeacherClassRoutine2Binding((FrameLayout) rootView, appBar, back,
          classesSPN, filterLL, homeIC, logo, options, swipeRefresh, tabsRoutine, viewpagerRoutine);
    }
    // Converts the numeric ID into its resource name, such as
    // "com.ralritia.emmisapp:id/classesSPN", so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
