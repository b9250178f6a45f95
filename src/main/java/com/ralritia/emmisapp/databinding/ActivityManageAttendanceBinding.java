/*
 * Wraps the activity_manage_attendance layout, whose root is a FrameLayout, and exposes thirteen
 * descendant views as non-null fields, including a ListView and a Button. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or call bind on a view tree
 * that already exists. bind looks up every id and builds the binding only if all are present;
 * otherwise it throws with the name of the first missing id. Fields are final and never change
 * after construction.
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

public final class ActivityManageAttendanceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires this root to be a FrameLayout.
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
   * Private, so every instance comes from bind after all thirteen lookups have returned a view.
   */
  private ActivityManageAttendanceBinding(@NonNull FrameLayout rootView,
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

  /**
   * Returns the view passed to bind; it is inside a parent only if the caller attached it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the usual form for an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view rather than the parent,
    // and bind searches beneath it.
    View root = inflater.inflate(R.layout.activity_manage_attendance, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageAttendanceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A null result jumps out of this labeled block past the return, with id still holding the id
    // just tried, so the throw reports exactly that view.
    missingId: {
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Snake-case ids such as attendance_view, button_save_attendance and text_class_label back
      // camelCase fields, so it is this constant, not the field name, that has to match the
      // layout.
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

      // The cast requires a FrameLayout root; another root type fails here with
      // ClassCastException.
      return new ActivityManageAttendanceBinding((FrameLayout) rootView, appBar, attendanceView,
          back, buttonSaveAttendance, emptyTXT, homeIC, llBottom, logo, options, swipeRefresh,
          textClassLabel, textDateLabel, titleSupporting);
    }
    // The name comes back as package:type/entry, so a missing text_date_label is reported as
    // "<package>:id/text_date_label".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means no caller ever receives a binding with a
    // null field despite the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
