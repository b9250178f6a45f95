/*
 * Wraps a list row holding a check box and four text views, exposing them as final fields beside
 * the LinearLayout root. Either inflate overload builds the row and passes it to bind, which
 * checks the required children in a fixed order and stops at the first one absent.
 * layoutAttendance is not looked up: it is the root view itself, so that field and getRoot return
 * the same object.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemManageAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAttendance;

  @NonNull
  public final LinearLayout layoutAttendance;

  @NonNull
  public final TextView textFatherName;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRollNo;

  @NonNull
  public final TextView textStatus;

  private ListItemManageAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAttendance, @NonNull LinearLayout layoutAttendance,
      @NonNull TextView textFatherName, @NonNull TextView textName, @NonNull TextView textRollNo,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.checkAttendance = checkAttendance;
    this.layoutAttendance = layoutAttendance;
    this.textFatherName = textFatherName;
    this.textName = textName;
    this.textRollNo = textRollNo;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManageAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManageAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false inflate returns the row rather than the parent, yet the parent still
    // sizes its layout params; attachToParent true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.list_item_manage_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManageAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_attendance;
      // findChildViewById returns a generic type, so a view under this id that is not a CheckBox
      // fails with ClassCastException on assignment rather than taking the break.
      CheckBox checkAttendance = ViewBindings.findChildViewById(rootView, id);
      if (checkAttendance == null) {
        break missingId;
      }

      // No id is recorded for this step because it cannot fail; if text_father_name is missing
      // next, the message names text_father_name.
      LinearLayout layoutAttendance = (LinearLayout) rootView;

      id = R.id.text_father_name;
      TextView textFatherName = ViewBindings.findChildViewById(rootView, id);
      if (textFatherName == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_roll_no;
      TextView textRollNo = ViewBindings.findChildViewById(rootView, id);
      if (textRollNo == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new ListItemManageAttendanceBinding((LinearLayout) rootView, checkAttendance,
          layoutAttendance, textFatherName, textName, textRollNo, textStatus);
    }
    // Converts the int id of the first absent child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
