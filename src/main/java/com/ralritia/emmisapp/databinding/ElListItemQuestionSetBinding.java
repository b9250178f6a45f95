/*
 * Binds el_list_item_question_set, a LinearLayout root with two Buttons, decrementbtn and
 * incrementbtn, and two TextViews, noofquestions and setMarksHeading. bind finds the four views in
 * that order and returns a binding that holds them. A caller can then reach the buttons and text
 * through fields instead of repeated findViewById calls. The binding attaches no listeners and
 * sets no text, so any link between the buttons and noofquestions must be made by whoever uses it.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ElListItemQuestionSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decrementbtn;

  @NonNull
  public final Button incrementbtn;

  @NonNull
  public final TextView noofquestions;

  @NonNull
  public final TextView setMarksHeading;

  /**
   * The parameter order matches the lookup order in bind.
   */
  private ElListItemQuestionSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button decrementbtn, @NonNull Button incrementbtn, @NonNull TextView noofquestions,
      @NonNull TextView setMarksHeading) {
    this.rootView = rootView;
    this.decrementbtn = decrementbtn;
    this.incrementbtn = incrementbtn;
    this.noofquestions = noofquestions;
    this.setMarksHeading = setMarksHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElListItemQuestionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElListItemQuestionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only shapes the root's LayoutParams at this point.
    View root = inflater.inflate(R.layout.el_list_item_question_set, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElListItemQuestionSetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.decrementbtn;
      // The buttons are looked up first; if decrementbtn is absent, the other three ids are never
      // searched.
      Button decrementbtn = ViewBindings.findChildViewById(rootView, id);
      if (decrementbtn == null) {
        break missingId;
      }

      id = R.id.incrementbtn;
      Button incrementbtn = ViewBindings.findChildViewById(rootView, id);
      if (incrementbtn == null) {
        break missingId;
      }

      id = R.id.noofquestions;
      // The assignment casts the result to TextView, so a view of another type with this id throws
      // ClassCastException instead of the missing-view error.
      TextView noofquestions = ViewBindings.findChildViewById(rootView, id);
      if (noofquestions == null) {
        break missingId;
      }

      id = R.id.setMarksHeading;
      TextView setMarksHeading = ViewBindings.findChildViewById(rootView, id);
      if (setMarksHeading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must also be a LinearLayout for this
      // cast.
      return new ElListItemQuestionSetBinding((LinearLayout) rootView, decrementbtn, incrementbtn,
          noofquestions, setMarksHeading);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
