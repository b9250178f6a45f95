/*
 * Binds the list_item_student_rc layout. inflate builds the tree, bind fetches three TextViews and
 * an inner LinearLayout by id, and the private constructor stores them with the root. A returned
 * instance always has all four fields set, because a missing id makes bind throw instead.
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

public final class ListItemStudentRcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sessionName;

  @NonNull
  public final TextView stdClass;

  @NonNull
  public final TextView stdRCCode;

  @NonNull
  public final LinearLayout studentRCLL;

  /**
   * Private, so an instance comes only from bind or from the inflate methods that end in bind.
   */
  private ListItemStudentRcBinding(@NonNull LinearLayout rootView, @NonNull TextView sessionName,
      @NonNull TextView stdClass, @NonNull TextView stdRCCode,
      @NonNull LinearLayout studentRCLL) {
    this.rootView = rootView;
    this.sessionName = sessionName;
    this.stdClass = stdClass;
    this.stdRCCode = stdRCCode;
    this.studentRCLL = studentRCLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentRcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentRcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; adding to the
    // parent happens below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_student_rc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentRcBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up; breaking out of this block leaves it at the first absent
    // one, which the code after the block reports.
    missingId: {
      id = R.id.sessionName;
      TextView sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.stdClass;
      TextView stdClass = ViewBindings.findChildViewById(rootView, id);
      if (stdClass == null) {
        break missingId;
      }

      id = R.id.stdRCCode;
      TextView stdRCCode = ViewBindings.findChildViewById(rootView, id);
      if (stdRCCode == null) {
        break missingId;
      }

      id = R.id.studentRCLL;
      LinearLayout studentRCLL = ViewBindings.findChildViewById(rootView, id);
      if (studentRCLL == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ListItemStudentRcBinding((LinearLayout) rootView, sessionName, stdClass, stdRCCode,
          studentRCLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
