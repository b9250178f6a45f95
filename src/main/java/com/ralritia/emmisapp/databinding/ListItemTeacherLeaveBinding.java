/*
 * Binds the list_item_teacher_leave layout: its LinearLayout root, also exposed as leaveLL, and
 * five TextViews. inflate builds the tree and delegates to bind, which takes leaveLL from the root
 * and looks up the text views by id before calling the private constructor. Every field of a
 * returned instance refers to a view, because bind throws on the first missing id.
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

public final class ListItemTeacherLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout leaveLL;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtLeaveCode;

  @NonNull
  public final TextView txtLeaveReason;

  @NonNull
  public final TextView txtLeaveTitle;

  @NonNull
  public final TextView txtStatus;

  private ListItemTeacherLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaveLL, @NonNull TextView txtDate, @NonNull TextView txtLeaveCode,
      @NonNull TextView txtLeaveReason, @NonNull TextView txtLeaveTitle,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.leaveLL = leaveLL;
    this.txtDate = txtDate;
    this.txtLeaveCode = txtLeaveCode;
    this.txtLeaveReason = txtLeaveReason;
    this.txtLeaveTitle = txtLeaveTitle;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment to the code below lets the root get layout
    // parameters for parent; attachToParent true with no parent is not allowed, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.list_item_teacher_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherLeaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as leaveLL.
      LinearLayout leaveLL = (LinearLayout) rootView;

      // leaveLL needs no lookup, as findChildViewById searches only the views inside the root, so
      // it cannot trigger the exception and id is first set here.
      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_code;
      TextView txtLeaveCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveCode == null) {
        break missingId;
      }

      id = R.id.txt_leave_reason;
      TextView txtLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveReason == null) {
        break missingId;
      }

      id = R.id.txt_leave_title;
      TextView txtLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTitle == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // rootView and leaveLL are the same LinearLayout, passed twice.
      return new ListItemTeacherLeaveBinding((LinearLayout) rootView, leaveLL, txtDate, txtLeaveCode,
          txtLeaveReason, txtLeaveTitle, txtStatus);
    }
    // The message carries the resource name, for example ending in id/txt_status when only the
    // status view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
