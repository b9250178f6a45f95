/*
 * Binds the activity_complete_set layout, whose root is a FrameLayout, to eleven typed child
 * references including a ListView, a SwipeRefreshLayout and several TextViews. Both inflate
 * overloads end in bind, which fetches each child by ID in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find. The binding is
 * immutable once built.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityCompleteSetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), whose FrameLayout return type narrows the View
   * type that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView BottomLine;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ListView listViewCompleteBlueprint;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final TextView titleSupporting;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Reached only from bind, which calls it only after all eleven lookups have returned non-null
   * views.
   */
  private ActivityCompleteSetBinding(@NonNull FrameLayout rootView, @NonNull ImageView BottomLine,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView homeIC,
      @NonNull ListView listViewCompleteBlueprint, @NonNull LinearLayout llBottom,
      @NonNull ImageView logo, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textHeading, @NonNull TextView titleSupporting, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.BottomLine = BottomLine;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewCompleteBlueprint = listViewCompleteBlueprint;
    this.llBottom = llBottom;
    this.logo = logo;
    this.swipeRefresh = swipeRefresh;
    this.textHeading = textHeading;
    this.titleSupporting = titleSupporting;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's own attach flag false lets the root's layout
    // attributes be resolved against parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_complete_set, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater means bind always receives the layout's
      // own root; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteSetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The block has two exits: the return after the last lookup, or a break from any failed one,
    // after which id names the view that was not found.
    missingId: {
      // BottomLine is checked first, so if it and txt_empty were both absent the error would name
      // BottomLine.
      id = R.id.BottomLine;
      ImageView BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (BottomLine == null) {
        break missingId;
      }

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

      id = R.id.list_view_complete_blueprint;
      ListView listViewCompleteBlueprint = ViewBindings.findChildViewById(rootView, id);
      if (listViewCompleteBlueprint == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.titleSupporting;
      TextView titleSupporting = ViewBindings.findChildViewById(rootView, id);
      if (titleSupporting == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here after all lookups pass.
      return new ActivityCompleteSetBinding((FrameLayout) rootView, BottomLine, appBar, back,
          homeIC, listViewCompleteBlueprint, llBottom, logo, swipeRefresh, textHeading,
          titleSupporting, txtEmpty);
    }
    // getResourceName turns the integer into a package-qualified name, such as one ending in
    // id/txt_empty, which is more useful in a crash log than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
