/*
 * Binds list_item_student_attendance_home, a LinearLayout row with date, day and status text
 * views. inflate creates the row and passes its root to bind. bind finds the three views in that
 * order and either hands them to the private constructor or throws for the first one missing.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemStudentAttendanceHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView status;

  /**
   * Reached only from bind, after each of the three views has been found, so every field is
   * non-null.
   */
  private ListItemStudentAttendanceHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView day, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.day = day;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentAttendanceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout attributes yield no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentAttendanceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the row rather than the parent. When attachToParent is
    // true, the next lines add the row and need parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_student_attendance_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentAttendanceHomeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a layout missing day stops after date and throws with
    // the name com.ralritia.emmisapp:id/day; status is never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ListItemStudentAttendanceHomeBinding((LinearLayout) rootView, date, day, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException here rather than a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
