/*
 * Wraps a question row whose LinearLayout root holds ten text views, kept as final fields. Either
 * inflate overload builds the row and hands it to bind, which resolves the ten children one after
 * another, from chapter to type, and throws at the first absent one. A binding is thus returned
 * only when every child was found, and getRoot returns the view that bind received.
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

public final class ListItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView difficulty;

  @NonNull
  public final TextView marks;

  @NonNull
  public final TextView postedByCode;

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

  private ListItemQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView chapter,
      @NonNull TextView code, @NonNull TextView difficulty, @NonNull TextView marks,
      @NonNull TextView postedByCode, @NonNull TextView question, @NonNull TextView school,
      @NonNull TextView subjectClass, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.code = code;
    this.difficulty = difficulty;
    this.marks = marks;
    this.postedByCode = postedByCode;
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
  public static ListItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row itself, not the parent, while still
    // applying the parent's layout params; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.list_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuestionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chapter;
      // findChildViewById is generic, so the TextView cast happens on assignment: a view of
      // another type under this id throws ClassCastException rather than breaking out.
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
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

      // Order matters for the error: with both marks and type absent, the break at marks comes
      // first and the message names marks, never type.
      id = R.id.marks;
      TextView marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.postedByCode;
      TextView postedByCode = ViewBindings.findChildViewById(rootView, id);
      if (postedByCode == null) {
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

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new ListItemQuestionBinding((LinearLayout) rootView, chapter, code, difficulty, marks,
          postedByCode, question, school, subjectClass, time, type);
    }
    // id still holds the lookup that failed; getResourceName turns it into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
