/*
 * Wraps the list_item_select_question layout so callers reach its ten child views through typed
 * public fields: a checkbox, checkQuestion, and nine text views. Either inflate method builds the
 * view tree and hands its root to bind. bind finds each child by id, stops at the first one it
 * cannot find and throws. Otherwise it passes the root and all ten views to the private
 * constructor. The fields are final and set once, so a binding stays tied to the one tree it was
 * built from.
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

public final class ListItemSelectQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final CheckBox checkQuestion;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView difficulty;

  @NonNull
  public final TextView marks;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView subjectClass;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the one path that creates an instance, and every argument has already been
   * checked as non-null there.
   */
  private ListItemSelectQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView chapter,
      @NonNull CheckBox checkQuestion, @NonNull TextView code, @NonNull TextView difficulty,
      @NonNull TextView marks, @NonNull TextView question, @NonNull TextView school,
      @NonNull TextView subjectClass, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.checkQuestion = checkQuestion;
    this.code = code;
    this.difficulty = difficulty;
    this.marks = marks;
    this.question = question;
    this.school = school;
    this.subjectClass = subjectClass;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attach set it would return the parent
    // instead of the inflated root, and bind needs the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_select_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true a non-null parent is required, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null and breaks out of
    // this block, id still holds the view that was missing. For example, a layout lacking marks
    // stops after difficulty and reports com.ralritia.emmisapp:id/marks, and the later views are
    // not searched.
    missingId: {
      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.checkQuestion;
      CheckBox checkQuestion = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestion == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.difficulty;
      TextView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.marks;
      TextView marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.subjectClass;
      TextView subjectClass = ViewBindings.findChildViewById(rootView, id);
      if (subjectClass == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ListItemSelectQuestionBinding((LinearLayout) rootView, chapter, checkQuestion,
          code, difficulty, marks, question, school, subjectClass, time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, not as a null field found
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
