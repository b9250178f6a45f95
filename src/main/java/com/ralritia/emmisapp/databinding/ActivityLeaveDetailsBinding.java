/*
 * Inflates or wraps the activity_leave_details layout and exposes its root FrameLayout and
 * fourteen descendant views as non-null final fields, so callers reach each widget without their
 * own lookups. Both inflate overloads end in bind, which finds every view by id, and only bind
 * calls the private constructor. A binding is either complete or never built: if any expected id
 * is absent under the root, bind throws instead of returning a half-filled object. After
 * construction the object only holds these references and never changes them.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityLeaveDetailsBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind casts the root it receives to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final TextView leaveStatus;

  @NonNull
  public final TextView leaveType;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView rejectionRemarks;

  @NonNull
  public final LinearLayout remarksLL;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView statusChangeDate;

  @NonNull
  public final TextView statusChangeDateLabel;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so the only instances are those bind creates after every lookup has succeeded; it
   * stores the references without checking them again.
   */
  private ActivityLeaveDetailsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull TextView endDate, @NonNull ImageView homeIC,
      @NonNull TextView leaveStatus, @NonNull TextView leaveType, @NonNull ImageView logo,
      @NonNull TextView reason, @NonNull TextView rejectionRemarks,
      @NonNull LinearLayout remarksLL, @NonNull TextView startDate,
      @NonNull TextView statusChangeDate, @NonNull TextView statusChangeDateLabel,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.endDate = endDate;
    this.homeIC = homeIC;
    this.leaveStatus = leaveStatus;
    this.leaveType = leaveType;
    this.logo = logo;
    this.reason = reason;
    this.rejectionRemarks = rejectionRemarks;
    this.remarksLL = remarksLL;
    this.startDate = startDate;
    this.statusChangeDate = statusChangeDate;
    this.statusChangeDateLabel = statusChangeDateLabel;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Returns the exact view handed to bind; when inflate created it, it sits in a parent only if
   * attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent still lets it give the root layout
    // params that suit the parent's type, and the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_leave_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveDetailsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id still set to the
    // id just tried: if appBar and back are found but endDate is not, control reaches the throw
    // with id equal to R.id.endDate.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are missing only
      // the earliest in that order is reported.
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

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.leaveStatus;
      TextView leaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatus == null) {
        break missingId;
      }

      id = R.id.leaveType;
      TextView leaveType = ViewBindings.findChildViewById(rootView, id);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.rejectionRemarks;
      TextView rejectionRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rejectionRemarks == null) {
        break missingId;
      }

      id = R.id.remarksLL;
      LinearLayout remarksLL = ViewBindings.findChildViewById(rootView, id);
      if (remarksLL == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.statusChangeDate;
      TextView statusChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (statusChangeDate == null) {
        break missingId;
      }

      id = R.id.statusChangeDateLabel;
      TextView statusChangeDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusChangeDateLabel == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityLeaveDetailsBinding((FrameLayout) rootView, appBar, back, endDate, homeIC,
          leaveStatus, leaveType, logo, reason, rejectionRemarks, remarksLL, startDate,
          statusChangeDate, statusChangeDateLabel, swipeRefresh);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // "<package>:id/endDate" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
