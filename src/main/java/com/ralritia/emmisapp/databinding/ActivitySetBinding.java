/*
 * Wraps the inflated activity_set layout and holds a typed, non-null reference to each of its
 * twelve named child views, plus the FrameLayout root. inflate inflates the layout and hands the
 * result to bind, and bind can also be called on an existing tree. bind checks each id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. When every id is
 * found, it casts the root to FrameLayout and builds the instance, which then only exposes its
 * fields and getRoot.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralritia.emmisapp.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView BottomLine;

  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  /**
   * A ListView found under the id list_view_set. The question-select binding holds a RecyclerView
   * at the matching place instead, so adapter code for the two screens is not interchangeable.
   */
  @NonNull
  public final ListView listViewSet;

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
   * Private, so only bind creates instances, each argument already checked for null. The order
   * must match bind's call, because textHeading, titleSupporting and txtEmpty are all TextView,
   * and a swap would compile but cross the views.
   */
  private ActivitySetBinding(@NonNull FrameLayout rootView, @NonNull ImageView BottomLine,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull ImageView homeIC, @NonNull ListView listViewSet, @NonNull LinearLayout llBottom,
      @NonNull ImageView logo, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textHeading, @NonNull TextView titleSupporting,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.BottomLine = BottomLine;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewSet = listViewSet;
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
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are ignored and nothing is attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root rather than the parent, which bind needs. The
    // parent only supplies layout params, and adding to it happens below, before the bind.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // id is written before every lookup, so a break leaves it holding the failing id. Only a full
    // match returns from inside the block.
    missingId: {
      id = R.id.BottomLine;
      // findChildViewById searches beneath rootView and yields null rather than throwing when the
      // id is absent.
      ImageView BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (BottomLine == null) {
        break missingId;
      }

      id = R.id.addBTN;
      FloatingActionButton addBTN = ViewBindings.findChildViewById(rootView, id);
      if (addBTN == null) {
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

      id = R.id.list_view_set;
      ListView listViewSet = ViewBindings.findChildViewById(rootView, id);
      if (listViewSet == null) {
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

      // The cast requires the layout's root element to be a FrameLayout, or a ClassCastException
      // is raised here after all lookups passed.
      return new ActivitySetBinding((FrameLayout) rootView, BottomLine, addBTN, appBar, back,
          homeIC, listViewSet, llBottom, logo, swipeRefresh, textHeading, titleSupporting,
          txtEmpty);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so a missing list reads
    // as com.ralritia.emmisapp:id/list_view_set in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
