/*
 * Binds the activity_daily_feed_details layout under a FrameLayout root to twelve typed views: six
 * TextViews, three ImageViews, a RelativeLayout, a SwipeRefreshLayout and a Button. Callers get an
 * instance from either inflate overload, which builds the tree and calls bind, or from bind
 * directly on an existing tree. bind either returns a fully populated binding or throws naming the
 * first absent ID.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityDailyFeedDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView feedClass;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final TextView subject;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewFileBtn;

  /**
   * Takes one argument per view in field order; the call in bind must match this order, since
   * several arguments share the type TextView and a swap would compile without complaint.
   */
  private ActivityDailyFeedDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView date,
      @NonNull TextView desc, @NonNull TextView feedClass, @NonNull ImageView homeIC,
      @NonNull ImageView logo, @NonNull TextView postedBy, @NonNull TextView subject,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull Button viewFileBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.date = date;
    this.desc = desc;
    this.feedClass = feedClass;
    this.homeIC = homeIC;
    this.logo = logo;
    this.postedBy = postedBy;
    this.subject = subject;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.viewFileBtn = viewFileBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyFeedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the layout's root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyFeedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout root itself, which bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_daily_feed_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyFeedDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order from appBar to viewFileBtn; the first null one jumps past the
    // return to the throw below.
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

      // The generic lookup casts whatever view carries this ID to TextView, so a view of another
      // type under that ID throws ClassCastException here rather than the missing-view error.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.feedClass;
      TextView feedClass = ViewBindings.findChildViewById(rootView, id);
      if (feedClass == null) {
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

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewFileBtn;
      Button viewFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFileBtn == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; swapping title and subject, for instance, would
      // compile but bind each field to the other view.
      return new ActivityDailyFeedDetailsBinding((FrameLayout) rootView, appBar, back, date, desc,
          feedClass, homeIC, logo, postedBy, subject, swipeRefresh, title, viewFileBtn);
    }
    // Only reached after a break, so id is the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
