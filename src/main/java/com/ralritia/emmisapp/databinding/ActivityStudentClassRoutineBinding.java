/*
 * Binds the views of the class routine layout: a FrameLayout root with six required children,
 * among them a TabLayout and a ViewPager. The inflate overloads build the tree and defer to bind,
 * which looks each child up by ID in a fixed order. It throws naming the first missing one, or
 * else constructs the binding with every field non-null.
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

public final class ActivityStudentClassRoutineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so this layout must keep
   * a FrameLayout root.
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

  /**
   * Stored only; pairing these tabs with viewpagerRoutine and setting the pager's adapter are not
   * done in this class.
   */
  @NonNull
  public final TabLayout tabsRoutine;

  @NonNull
  public final ViewPager viewpagerRoutine;

  /**
   * Private, so the only path to an instance is bind, after all six lookups have returned views.
   */
  private ActivityStudentClassRoutineBinding(@NonNull FrameLayout rootView,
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
  public static ActivityStudentClassRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentClassRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's top view. Attaching,
    // when asked, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_student_class_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentClassRoutineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null exits this block with id holding that view's ID. With
    // tabs_routine absent, for example, the throw names tabs_routine and viewpager_routine is
    // never searched.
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

      return new ActivityStudentClassRoutineBinding((FrameLayout) rootView, appBar, back, homeIC,
          logo, tabsRoutine, viewpagerRoutine);
    }
    // Resolves the stored ID to its resource name so the thrown message is readable instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
