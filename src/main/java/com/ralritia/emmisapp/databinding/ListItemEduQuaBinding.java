/*
 * Binds the list_item_edu_qua layout into a holder of six TextViews for one qualification row:
 * examination passed, grade, passing year, percentage, stream or subject, and university or board.
 * The inflate overloads create the row and pass its root to bind. bind checks each child in a
 * fixed order, returns the holder when all are present, and throws with the first missing view's
 * resource name otherwise.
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

/**
 * The only constructor is private and called from bind after every lookup succeeds, so no public
 * field here can be null.
 */
public final class ListItemEduQuaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ExaminationPassed;

  @NonNull
  public final TextView Grade;

  @NonNull
  public final TextView PassingYear;

  @NonNull
  public final TextView Percentage;

  @NonNull
  public final TextView StreamSubject;

  @NonNull
  public final TextView UniversityBoard;

  private ListItemEduQuaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ExaminationPassed, @NonNull TextView Grade, @NonNull TextView PassingYear,
      @NonNull TextView Percentage, @NonNull TextView StreamSubject,
      @NonNull TextView UniversityBoard) {
    this.rootView = rootView;
    this.ExaminationPassed = ExaminationPassed;
    this.Grade = Grade;
    this.PassingYear = PassingYear;
    this.Percentage = Percentage;
    this.StreamSubject = StreamSubject;
    this.UniversityBoard = UniversityBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEduQuaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEduQuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself, which bind then searches.
    View root = inflater.inflate(R.layout.list_item_edu_qua, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEduQuaBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The six lookups stop at the first absence. For example, a layout missing Grade and
    // UniversityBoard reports Grade and never searches for the rest.
    missingId: {
      id = R.id.ExaminationPassed;
      TextView ExaminationPassed = ViewBindings.findChildViewById(rootView, id);
      if (ExaminationPassed == null) {
        break missingId;
      }

      id = R.id.Grade;
      TextView Grade = ViewBindings.findChildViewById(rootView, id);
      if (Grade == null) {
        break missingId;
      }

      id = R.id.PassingYear;
      TextView PassingYear = ViewBindings.findChildViewById(rootView, id);
      if (PassingYear == null) {
        break missingId;
      }

      // These IDs keep the same capitalization as the fields they fill, for example Percentage,
      // unlike layouts that use underscored IDs.
      id = R.id.Percentage;
      TextView Percentage = ViewBindings.findChildViewById(rootView, id);
      if (Percentage == null) {
        break missingId;
      }

      id = R.id.StreamSubject;
      TextView StreamSubject = ViewBindings.findChildViewById(rootView, id);
      if (StreamSubject == null) {
        break missingId;
      }

      id = R.id.UniversityBoard;
      TextView UniversityBoard = ViewBindings.findChildViewById(rootView, id);
      if (UniversityBoard == null) {
        break missingId;
      }

      // The six arguments are all TextViews, so their order is checked only against the
      // constructor's parameter list, not by the type system.
      return new ListItemEduQuaBinding((LinearLayout) rootView, ExaminationPassed, Grade,
          PassingYear, Percentage, StreamSubject, UniversityBoard);
    }
    // Turns the failing int ID into a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
