/*
 * Binds the views of the list_item_exam_approve layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind finds each child by ID, stops at the first one that is absent, and reports that ID by its
 * resource name. A binding object exists only after every view has been found. The exam row's
 * LinearLayout is the root itself, so examLL and getRoot return the same object.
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

public final class ListItemExamApproveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * bind sets this to the root view and does not look it up, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout examLL;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView fullMarks;

  @NonNull
  public final TextView isApproved;

  @NonNull
  public final TextView isCompleted;

  @NonNull
  public final TextView passMarks;

  @NonNull
  public final TextView subjectClass;

  @NonNull
  public final TextView term;

  @NonNull
  public final TextView time;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ListItemExamApproveBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout examLL, @NonNull TextView examName, @NonNull TextView fullMarks,
      @NonNull TextView isApproved, @NonNull TextView isCompleted, @NonNull TextView passMarks,
      @NonNull TextView subjectClass, @NonNull TextView term, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.examLL = examLL;
    this.examName = examName;
    this.fullMarks = fullMarks;
    this.isApproved = isApproved;
    this.isCompleted = isCompleted;
    this.passMarks = passMarks;
    this.subjectClass = subjectClass;
    this.term = term;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExamApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to build LayoutParams from, so the root's layout_*
    // attributes are dropped until something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExamApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent's type without attaching the view, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.list_item_exam_approve, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExamApproveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the ID that failed, and the code after the
    // block reads it.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so a root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view message.
      LinearLayout examLL = (LinearLayout) rootView;

      id = R.id.examName;
      TextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.fullMarks;
      TextView fullMarks = ViewBindings.findChildViewById(rootView, id);
      if (fullMarks == null) {
        break missingId;
      }

      id = R.id.isApproved;
      TextView isApproved = ViewBindings.findChildViewById(rootView, id);
      if (isApproved == null) {
        break missingId;
      }

      id = R.id.isCompleted;
      TextView isCompleted = ViewBindings.findChildViewById(rootView, id);
      if (isCompleted == null) {
        break missingId;
      }

      id = R.id.passMarks;
      TextView passMarks = ViewBindings.findChildViewById(rootView, id);
      if (passMarks == null) {
        break missingId;
      }

      id = R.id.subjectClass;
      TextView subjectClass = ViewBindings.findChildViewById(rootView, id);
      if (subjectClass == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reaching this point means all nine TextViews were found, so every non-null field is
      // satisfied.
      return new ListItemExamApproveBinding((LinearLayout) rootView, date, examLL, examName,
          fullMarks, isApproved, isCompleted, passMarks, subjectClass, term, time);
    }
    // getResourceName gives the full name, such as com.ralritia.emmisapp:id/term when the term
    // lookup failed, which makes the message easy to match to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
