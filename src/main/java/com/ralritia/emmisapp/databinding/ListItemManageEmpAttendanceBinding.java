/*
 * Wraps a list row with a RelativeLayout named downArrow and four text views, kept as final fields
 * beside the LinearLayout root. Either inflate overload builds the row and sends it to bind, which
 * looks up the required children in order and quits at the first one absent. layoutAttendance is
 * the root itself rather than a looked-up child, so it and getRoot refer to one view.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemManageEmpAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout downArrow;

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

  private ListItemManageEmpAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout downArrow, @NonNull LinearLayout layoutAttendance,
      @NonNull TextView textFatherName, @NonNull TextView textName, @NonNull TextView textRollNo,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.downArrow = downArrow;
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
  public static ListItemManageEmpAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManageEmpAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the row itself, not the parent; attaching is done
    // by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_manage_emp_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManageEmpAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.downArrow;
      // The generic result is cast to RelativeLayout on assignment, so a view of another type
      // under this id throws ClassCastException instead of reaching the null check.
      RelativeLayout downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      // This step cannot fail, so it leaves id at R.id.downArrow; the next assignment overwrites
      // it before any further break.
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

      // rootView and layoutAttendance are passed the same cast object, so both fields alias the
      // row root.
      return new ListItemManageEmpAttendanceBinding((LinearLayout) rootView, downArrow,
          layoutAttendance, textFatherName, textName, textRollNo, textStatus);
    }
    // For example, if text_roll_no is the first absent child, id equals R.id.text_roll_no here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
