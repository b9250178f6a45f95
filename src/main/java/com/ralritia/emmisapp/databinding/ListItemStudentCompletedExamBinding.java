/*
 * Binds list_item_student_completed_exam, a LinearLayout row with eight text views and an inner
 * LinearLayout, llStudentExam. The text views are date, examName, fullMarks, passMarks, result,
 * subjectClass, term and time. inflate creates the row and passes its root to bind. bind finds
 * each of the nine views by id in alphabetical field order and either hands them all to the
 * private constructor or throws on the first absent one, so a returned binding has no null field.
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

public final class ListItemStudentCompletedExamBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers can use it as a row without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView fullMarks;

  @NonNull
  public final LinearLayout llStudentExam;

  @NonNull
  public final TextView passMarks;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView subjectClass;

  @NonNull
  public final TextView term;

  @NonNull
  public final TextView time;

  /**
   * Private and called only from bind, which has already verified every argument is present.
   */
  private ListItemStudentCompletedExamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView examName, @NonNull TextView fullMarks,
      @NonNull LinearLayout llStudentExam, @NonNull TextView passMarks, @NonNull TextView result,
      @NonNull TextView subjectClass, @NonNull TextView term, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.examName = examName;
    this.fullMarks = fullMarks;
    this.llStudentExam = llStudentExam;
    this.passMarks = passMarks;
    this.result = result;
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
  public static ListItemStudentCompletedExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams and the row is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentCompletedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflate returns the row, not the parent. When attachToParent is
    // true, the next lines add the row and require parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_student_completed_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentCompletedExamBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it names the first missing view. For
    // example, a layout with date, examName and fullMarks but no llStudentExam exits at the fourth
    // check and reports the llStudentExam id, leaving passMarks through time unsearched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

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

      id = R.id.llStudentExam;
      LinearLayout llStudentExam = ViewBindings.findChildViewById(rootView, id);
      if (llStudentExam == null) {
        break missingId;
      }

      id = R.id.passMarks;
      TextView passMarks = ViewBindings.findChildViewById(rootView, id);
      if (passMarks == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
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

      // Positional arguments must follow the constructor's parameter order, and the cast requires
      // a LinearLayout root.
      return new ListItemStudentCompletedExamBinding((LinearLayout) rootView, date, examName,
          fullMarks, llStudentExam, passMarks, result, subjectClass, term, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, so the failure points at the
    // exact missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
