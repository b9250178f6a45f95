/*
 * Binds the nine child views of the activity_notice_detail layout to typed, final fields. Callers
 * get an instance either from inflate, which inflates that layout and hands its root to bind, or
 * from bind directly. Only when every view is found does bind call the private constructor.
 * Otherwise it throws, naming the first missing id. The root must be a FrameLayout.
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

public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView postedDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Declared as Button, so the element with this id must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button viewFileBtn;

  /**
   * Private, so every instance comes from bind with all nine views already found and non-null.
   */
  private ActivityNoticeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView desc,
      @NonNull ImageView homeIC, @NonNull ImageView logo, @NonNull TextView postedDate,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull Button viewFileBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.desc = desc;
    this.homeIC = homeIC;
    this.logo = logo;
    this.postedDate = postedDate;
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
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts; when
    // attachToParent is true the view is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first one to return null breaks out with id still holding
    // its id; any ids after it are not checked.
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

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.postedDate;
      TextView postedDate = ViewBindings.findChildViewById(rootView, id);
      if (postedDate == null) {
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

      // The cast requires the root element of the layout to be a FrameLayout, or a
      // ClassCastException is thrown here.
      return new ActivityNoticeDetailBinding((FrameLayout) rootView, appBar, back, desc, homeIC,
          logo, postedDate, swipeRefresh, title, viewFileBtn);
    }
    // For example "com.ralritia.emmisapp:id/viewFileBtn", naming the exact id absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view thus fails as soon as binding runs, rather than later when a field would be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
