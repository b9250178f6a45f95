/*
 * Gives typed access to the date, day and status TextViews of the
 * list_item_teacher_attendance_home layout under its LinearLayout root. The inflate methods create
 * the tree and pass its root to bind, which looks up the three views in that order and either
 * builds the instance or throws with the name of the missing id.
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

public final class ListItemTeacherAttendanceHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView status;

  private ListItemTeacherAttendanceHomeBinding(@NonNull LinearLayout rootView,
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
  public static ListItemTeacherAttendanceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherAttendanceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_teacher_attendance_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view inflated elsewhere, as long as it carries the three ids under a
   * LinearLayout root.
   */
  @NonNull
  public static ListItemTeacherAttendanceHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      // Assigning to TextView casts the found view, so a view of another type with this id throws
      // ClassCastException.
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

      return new ListItemTeacherAttendanceHomeBinding((LinearLayout) rootView, date, day, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
