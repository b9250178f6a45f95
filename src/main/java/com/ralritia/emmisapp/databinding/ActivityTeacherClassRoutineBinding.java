/*
 * Binds the six child views of layout activity_teacher_class_routine and its FrameLayout root into
 * final fields. inflate inflates the layout and delegates to bind, which finds each child by ID,
 * then builds the object only when none is missing. A missing child ends the lookup at once with a
 * NullPointerException whose message carries that child's resource name.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.R;

public final class ActivityTeacherClassRoutineBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot; no setter exists, so it is fixed once bind creates the
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TabLayout tabsRoutine;

  @NonNull
  public final ViewPager viewpagerRoutine;

  /**
   * Parameters follow field order; three of them are ImageViews (back, homeIC, logo), so swapping
   * two in the call from bind would still compile but bind the wrong views.
   */
  private ActivityTeacherClassRoutineBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView homeIC,
      @NonNull ImageView logo, @NonNull TabLayout tabsRoutine, @NonNull ViewPager viewpagerRoutine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.logo = logo;
    this.tabsRoutine = tabsRoutine;
    this.viewpagerRoutine = viewpagerRoutine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand afterwards so the
    // same root reaches bind whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_teacher_class_routine, parent, false);
    // A true flag with a null parent would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassRoutineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, which is what lets the code after this
    // block report which view was absent.
    missingId: {
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      // Only reached if all six lookups returned non-null; a root that is not a FrameLayout fails
      // this cast.
      return new ActivityTeacherClassRoutineBinding((FrameLayout) rootView, appBar, back, homeIC,
          logo, tabsRoutine, viewpagerRoutine);
    }
    // Looks up the name for the ID of the failed lookup, e.g.
    // "com.ralritia.emmisapp:id/tabs_routine" if that TabLayout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
