/*
 * Wraps the list_item_assignment_class_student layout, exposing six TextViews and one ImageView
 * for a student row: contact number, roll number, status, code, name, thumbnail and submitted
 * count. inflate builds the row and delegates to bind. bind finds each child in a fixed order and
 * either constructs the holder or throws, naming the first absent view. A holder returned from
 * either path therefore has all seven references set.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Instances come only from bind, which rejects a tree missing any of the seven children, so no
 * public field is ever null.
 */
public final class ListItemAssignmentClassStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNo;

  @NonNull
  public final TextView rollNo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView studentCode;

  @NonNull
  public final TextView studentName;

  /**
   * The only non-text child. findChildViewById returns it typed as ImageView by inference from the
   * assignment, so a layout that gives this ID to another view type fails with ClassCastException,
   * not the missing-view error.
   */
  @NonNull
  public final ImageView studentThumb;

  @NonNull
  public final TextView submittedCount;

  private ListItemAssignmentClassStudentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNo, @NonNull TextView rollNo, @NonNull TextView status,
      @NonNull TextView studentCode, @NonNull TextView studentName,
      @NonNull ImageView studentThumb, @NonNull TextView submittedCount) {
    this.rootView = rootView;
    this.contactNo = contactNo;
    this.rollNo = rollNo;
    this.status = status;
    this.studentCode = studentCode;
    this.studentName = studentName;
    this.studentThumb = studentThumb;
    this.submittedCount = submittedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssignmentClassStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for rows that are not placed in a container yet; the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssignmentClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attachment happens below, and only
    // when asked.
    View root = inflater.inflate(R.layout.list_item_assignment_class_student, parent, false);
    if (attachToParent) {
      // Calling addView with a null parent throws, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssignmentClassStudentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The checks run in field order, and the labeled block ends at the first missing view. With
    // rollNo and submittedCount both absent, only rollNo is reported, because the search stops
    // there.
    missingId: {
      id = R.id.contactNo;
      TextView contactNo = ViewBindings.findChildViewById(rootView, id);
      if (contactNo == null) {
        break missingId;
      }

      id = R.id.rollNo;
      TextView rollNo = ViewBindings.findChildViewById(rootView, id);
      if (rollNo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.studentCode;
      TextView studentCode = ViewBindings.findChildViewById(rootView, id);
      if (studentCode == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.studentThumb;
      ImageView studentThumb = ViewBindings.findChildViewById(rootView, id);
      if (studentThumb == null) {
        break missingId;
      }

      id = R.id.submittedCount;
      TextView submittedCount = ViewBindings.findChildViewById(rootView, id);
      if (submittedCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The layout's outermost element must be of that type, or
      // this line throws ClassCastException.
      return new ListItemAssignmentClassStudentBinding((LinearLayout) rootView, contactNo, rollNo,
          status, studentCode, studentName, studentThumb, submittedCount);
    }
    // id still holds the failing lookup's ID, and getResourceName turns it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
