/*
 * Binds the views of the list_item_exam_class_students layout to typed fields for use by list
 * code. inflate loads the layout and forwards its root to bind, which checks ten TextViews, three
 * nested LinearLayouts and one ImageView in turn. If all are found, bind builds the binding;
 * otherwise it throws a NullPointerException naming the first absent ID. Unlike the exam row
 * bindings, every field here comes from a child lookup and none is an alias of the root.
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

public final class ListItemExamClassStudentsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNo;

  @NonNull
  public final TextView marksObtained;

  /**
   * A child container found by its own ID, separate from the root.
   */
  @NonNull
  public final LinearLayout marksObtainedLL;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayout resultLL;

  @NonNull
  public final TextView rollNo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView studentCode;

  @NonNull
  public final LinearLayout studentLL;

  @NonNull
  public final TextView studentName;

  /**
   * The one non-text view; a view with this ID that is not an ImageView fails at the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final ImageView studentThumb;

  /**
   * Private, so only bind can create an instance after checking all eleven children.
   */
  private ListItemExamClassStudentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNo, @NonNull TextView marksObtained,
      @NonNull LinearLayout marksObtainedLL, @NonNull TextView result,
      @NonNull LinearLayout resultLL, @NonNull TextView rollNo, @NonNull TextView status,
      @NonNull TextView studentCode, @NonNull LinearLayout studentLL,
      @NonNull TextView studentName, @NonNull ImageView studentThumb) {
    this.rootView = rootView;
    this.contactNo = contactNo;
    this.marksObtained = marksObtained;
    this.marksObtainedLL = marksObtainedLL;
    this.result = result;
    this.resultLL = resultLL;
    this.rollNo = rollNo;
    this.status = status;
    this.studentCode = studentCode;
    this.studentLL = studentLL;
    this.studentName = studentName;
    this.studentThumb = studentThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExamClassStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so layout_* attributes on the root take effect
    // only once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExamClassStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the attach step below can run separately; the parent
    // still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.list_item_exam_class_students, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExamClassStudentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block is the single failure path, and id then holds the ID that
    // failed.
    missingId: {
      id = R.id.contactNo;
      TextView contactNo = ViewBindings.findChildViewById(rootView, id);
      if (contactNo == null) {
        break missingId;
      }

      id = R.id.marksObtained;
      TextView marksObtained = ViewBindings.findChildViewById(rootView, id);
      if (marksObtained == null) {
        break missingId;
      }

      id = R.id.marksObtainedLL;
      // findChildViewById is generic and its result type is set by this assignment, so the ID must
      // belong to a LinearLayout in the XML.
      LinearLayout marksObtainedLL = ViewBindings.findChildViewById(rootView, id);
      if (marksObtainedLL == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.resultLL;
      LinearLayout resultLL = ViewBindings.findChildViewById(rootView, id);
      if (resultLL == null) {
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

      id = R.id.studentLL;
      LinearLayout studentLL = ViewBindings.findChildViewById(rootView, id);
      if (studentLL == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.studentThumb;
      // The last lookup; a layout lacking only the thumbnail still fails with its name in the
      // message.
      ImageView studentThumb = ViewBindings.findChildViewById(rootView, id);
      if (studentThumb == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, matching the @NonNull fields.
      return new ListItemExamClassStudentsBinding((LinearLayout) rootView, contactNo, marksObtained,
          marksObtainedLL, result, resultLL, rollNo, status, studentCode, studentLL, studentName,
          studentThumb);
    }
    // Turns the numeric id back into its full resource name, for example
    // com.ralritia.emmisapp:id/studentThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
