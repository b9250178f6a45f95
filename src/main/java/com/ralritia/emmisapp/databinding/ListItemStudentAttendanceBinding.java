/*
 * Binds the list_item_student_attendance layout, a RelativeLayout root holding two text views,
 * date and status. inflate creates the row and passes it to bind. bind finds both views by id and
 * returns the binding, or throws naming whichever view is missing first.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemStudentAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  private ListItemStudentAttendanceBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root the row itself. The manual addView below handles
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_student_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // date is checked before status, so if both were absent the message would name date, because
    // the first break ends the search.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Unlike the LinearLayout rows in this package, this cast requires the layout root to be a
      // RelativeLayout.
      return new ListItemStudentAttendanceBinding((RelativeLayout) rootView, date, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
