/*
 * Wraps the activity_main layout and exposes its RelativeLayout root and seven descendant views,
 * two of them BottomNavigationView instances, as non-null fields. Callers obtain an instance
 * through inflate, which creates the views and hands them to bind, or call bind directly on a tree
 * that already exists. bind looks up every id and returns a binding only if all are present;
 * otherwise it throws naming the first id it could not find. Fields never change after
 * construction.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralritia.emmisapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is exposed only via getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final BottomNavigationView bottomNavigationDept;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView loginIC;

  @NonNull
  public final ImageView logo;

  /**
   * Private, so bind is the sole way to build one, after every lookup has returned a non-null
   * view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull RelativeLayout bottomBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull BottomNavigationView bottomNavigationDept,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView loginIC, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationDept = bottomNavigationDept;
    this.fragmentContainer = fragmentContainer;
    this.loginIC = loginIC;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view;
    // attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block with id holding the id that was just tried,
    // so the throw below reports that view.
    missingId: {
      // Lookup order is alphabetical by field name; if several views are missing, only the first
      // in this order shows up in the exception.
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Field names are the camelCase form of the resource names, so bottomNavigation is found by
      // R.id.bottom_navigation. Renaming the id in the layout changes this constant.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_dept;
      BottomNavigationView bottomNavigationDept = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDept == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loginIC;
      ImageView loginIC = ViewBindings.findChildViewById(rootView, id);
      if (loginIC == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, appBar, bottomBar, bottomNavigation,
          bottomNavigationDept, fragmentContainer, loginIC, logo);
    }
    // Converts the failing id into its package:type/entry resource name so the exception message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
