/*
 * Binds the activity_class_teacher_manage_attendance layout to typed view references under a
 * RelativeLayout root. Both inflate overloads build the view tree and hand it to bind, which looks
 * up five required children and returns a binding holding them, or throws naming the first missing
 * ID. All fields are final and set once, so a binding never changes after creation.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityClassTeacherManageAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final GridView classView;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * can be null.
   */
  private ActivityClassTeacherManageAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull GridView classView,
      @NonNull ImageView homeIC, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.classView = classView;
    this.homeIC = homeIC;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassTeacherManageAttendanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassTeacherManageAttendanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params here; attaching
    // happens by hand below, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_class_teacher_manage_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassTeacherManageAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view's ID, so if back and logo were both
    // absent the error would name back only, since checks stop at the first failure.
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

      id = R.id.class_view;
      GridView classView = ViewBindings.findChildViewById(rootView, id);
      if (classView == null) {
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

      // Casts the root to RelativeLayout, so a root of any other type throws ClassCastException
      // even when all five children are found.
      return new ActivityClassTeacherManageAttendanceBinding((RelativeLayout) rootView, appBar,
          back, classView, homeIC, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
