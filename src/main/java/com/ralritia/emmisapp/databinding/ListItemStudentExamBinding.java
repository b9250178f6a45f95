/*
 * Holds typed references to the views of the list_item_student_exam layout. The two inflate
 * methods build the view tree and hand it to bind, which looks up eight TextViews and one nested
 * LinearLayout by id and passes them, with the root, to the private constructor. bind throws as
 * soon as any id is absent, so every public field of a returned instance is set.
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

public final class ListItemStudentExamBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which narrows the return type to
   * LinearLayout.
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
  public final TextView status;

  @NonNull
  public final TextView subjectClass;

  @NonNull
  public final TextView term;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, so an instance can only be built from views that passed the null checks.
   */
  private ListItemStudentExamBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView examName, @NonNull TextView fullMarks, @NonNull LinearLayout llStudentExam,
      @NonNull TextView passMarks, @NonNull TextView status, @NonNull TextView subjectClass,
      @NonNull TextView term, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.examName = examName;
    this.fullMarks = fullMarks;
    this.llStudentExam = llStudentExam;
    this.passMarks = passMarks;
    this.status = status;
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
  public static ListItemStudentExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes for width and height are not turned into layout
    // parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout parameters for parent without adding
    // the view; attachToParent true then requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.list_item_student_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentExamBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first missing view in
    // this order; if both term and time were absent, the message would name term.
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemStudentExamBinding((LinearLayout) rootView, date, examName, fullMarks,
          llStudentExam, passMarks, status, subjectClass, term, time);
    }
    // getResourceName turns the int id into a readable name of the form package:id/status for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
