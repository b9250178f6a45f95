/*
 * Binds the views of the list_item_exam layout to typed final fields, one field per child view
 * that has an ID. The inflate methods load that layout and pass its root to bind. bind searches
 * the root for each ID in a fixed order and builds the binding only if all of them are present.
 * Otherwise it throws naming the first absent ID. The root is also exposed as examLL, because the
 * row container and the root are the same view.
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

public final class ListItemExamBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the view a list adapter places in its row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Holds the same reference as rootView, because bind uses the root here instead of a child
   * lookup.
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
   * Private, so every instance comes from bind, after each view has been confirmed present.
   */
  private ListItemExamBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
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
  public static ListItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams match its type, and false keeps the view
    // detached until the check below.
    View root = inflater.inflate(R.layout.list_item_exam, parent, false);
    if (attachToParent) {
      // Attaches by hand when requested, so a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out, and the code after the block reports the ID in
    // id.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Casts the root directly, so a root of another type throws ClassCastException here and
      // skips the missing-view report.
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

      // Runs only when the date, examName, fullMarks, isApproved, isCompleted, passMarks,
      // subjectClass, term and time lookups all returned views.
      return new ListItemExamBinding((LinearLayout) rootView, date, examLL, examName, fullMarks,
          isApproved, isCompleted, passMarks, subjectClass, term, time);
    }
    // id is the last ID assigned before the break; if time were missing, the name would end in
    // id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
