/*
 * Wraps the activity_student_rcterm_list layout, holding seven of its child views in final fields.
 * Both inflate methods inflate the layout and pass its top-level view to bind. bind looks up each
 * id in order and returns a binding only when all of them are found, otherwise it throws naming
 * the missing one. getRoot returns the top-level FrameLayout.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityStudentRctermListBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  /**
   * A ListView, so whatever fills it must use the ListView adapter API.
   */
  @NonNull
  public final ListView listViewRcterm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so bind is the only creator and each argument has passed its null check.
   */
  private ActivityStudentRctermListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView homeIC,
      @NonNull ListView listViewRcterm, @NonNull ImageView logo,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewRcterm = listViewRcterm;
    this.logo = logo;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentRctermListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent; attaching getRoot is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentRctermListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own top-level view; with true, inflate would
    // return parent and bind would search there instead.
    View root = inflater.inflate(R.layout.activity_student_rcterm_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentRctermListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The checks stop at the first missing view; for example, if both list_view_rcterm and logo
    // are absent, only list_view_rcterm is named.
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

      id = R.id.list_view_rcterm;
      ListView listViewRcterm = ViewBindings.findChildViewById(rootView, id);
      if (listViewRcterm == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top-level view is not a FrameLayout.
      return new ActivityStudentRctermListBinding((FrameLayout) rootView, appBar, back, homeIC,
          listViewRcterm, logo, swipeRefresh, txtEmpty);
    }
    // Reached only through a break, with id holding the failed lookup's resource id, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
