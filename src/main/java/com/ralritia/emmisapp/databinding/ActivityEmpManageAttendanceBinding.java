/*
 * Binds the activity_emp_manage_attendance layout, rooted in a FrameLayout, to thirteen typed
 * views including a ListView, a Button, a SwipeRefreshLayout and two RelativeLayouts. The inflate
 * overloads produce the view tree and pass it to bind, which resolves all thirteen IDs in
 * sequence. Success yields an immutable binding, while the first unresolved ID aborts with a
 * NullPointerException carrying that ID's resource name. Holding these references lets callers
 * reach the views without repeated ID searches.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityEmpManageAttendanceBinding implements ViewBinding {
  /**
   * getRoot() returns this field, so the root is the exact view that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ListView attendanceView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button buttonSaveAttendance;

  @NonNull
  public final TextView emptyTXT;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textClassLabel;

  @NonNull
  public final TextView textDateLabel;

  @NonNull
  public final TextView titleSupporting;

  /**
   * Private so every instance passes through bind's checks; with thirteen arguments, several of
   * the same type, the call in bind has to list them in this exact order.
   */
  private ActivityEmpManageAttendanceBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ListView attendanceView, @NonNull ImageView back,
      @NonNull Button buttonSaveAttendance, @NonNull TextView emptyTXT, @NonNull ImageView homeIC,
      @NonNull LinearLayout llBottom, @NonNull ImageView logo, @NonNull RelativeLayout options,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textClassLabel,
      @NonNull TextView textDateLabel, @NonNull TextView titleSupporting) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attendanceView = attendanceView;
    this.back = back;
    this.buttonSaveAttendance = buttonSaveAttendance;
    this.emptyTXT = emptyTXT;
    this.homeIC = homeIC;
    this.llBottom = llBottom;
    this.logo = logo;
    this.options = options;
    this.swipeRefresh = swipeRefresh;
    this.textClassLabel = textClassLabel;
    this.textDateLabel = textDateLabel;
    this.titleSupporting = titleSupporting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpManageAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will set or add the root themselves; no parent is used for
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpManageAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches, so root is the layout's own
    // FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_emp_manage_attendance, parent, false);
    // Manual attach after inflation; a null parent together with true fails at addView, so callers
    // passing true must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpManageAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block lets one shared throw serve all thirteen lookups: a failed one breaks out
    // with id pointing at it, and only the final return leaves normally.
    missingId: {
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.attendance_view;
      ListView attendanceView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Checked after attendance_view and back, so a layout lacking both the list and the button
      // reports attendance_view.
      id = R.id.button_save_attendance;
      Button buttonSaveAttendance = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAttendance == null) {
        break missingId;
      }

      id = R.id.emptyTXT;
      TextView emptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (emptyTXT == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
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

      id = R.id.text_class_label;
      TextView textClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (textClassLabel == null) {
        break missingId;
      }

      id = R.id.text_date_label;
      TextView textDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDateLabel == null) {
        break missingId;
      }

      id = R.id.titleSupporting;
      TextView titleSupporting = ViewBindings.findChildViewById(rootView, id);
      if (titleSupporting == null) {
        break missingId;
      }

      // The root cast is unchecked until run time; a non-FrameLayout root passes every child
      // lookup and then throws ClassCastException.
      return new ActivityEmpManageAttendanceBinding((FrameLayout) rootView, appBar, attendanceView,
          back, buttonSaveAttendance, emptyTXT, homeIC, llBottom, logo, options, swipeRefresh,
          textClassLabel, textDateLabel, titleSupporting);
    }
    // Reports the failing view by its resource name instead of its integer value, so a missing
    // button_save_attendance appears under that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
