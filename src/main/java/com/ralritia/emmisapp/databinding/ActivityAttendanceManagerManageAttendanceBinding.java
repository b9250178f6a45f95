/*
 * Binds the five child views of the activity_attendance_manager_manage_attendance layout, whose
 * top element is a RelativeLayout, to public fields. Both inflate overloads build the layout and
 * pass its top view to bind. bind looks the ids up in order and throws on the first one absent;
 * only bind reaches the private constructor.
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

public final class ActivityAttendanceManagerManageAttendanceBinding implements ViewBinding {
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

  private ActivityAttendanceManagerManageAttendanceBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAttendanceManagerManageAttendanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceManagerManageAttendanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build fitting layout parameters; attaching happens
    // below through addView, so bind gets the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.activity_attendance_manager_manage_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceManagerManageAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // Any null lookup breaks out to the error code and skips the constructor, so no instance with
    // an empty field can exist.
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

      // classView is a GridView; if the view with id class_view is some other type, the assignment
      // throws a ClassCastException rather than yielding null.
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

      // The cast to RelativeLayout holds only while the layout's top element is a RelativeLayout
      // or a subclass of it.
      return new ActivityAttendanceManagerManageAttendanceBinding((RelativeLayout) rootView, appBar,
          back, classView, homeIC, logo);
    }
    // Example: with appBar and back found but class_view missing, id is R.id.class_view at the
    // break, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
