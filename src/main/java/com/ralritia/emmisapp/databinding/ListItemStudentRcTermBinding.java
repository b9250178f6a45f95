/*
 * Wraps the list_item_student_rc_term layout, whose LinearLayout root holds two TextViews that
 * bind finds by id and fixes in final fields. The inflate overloads create the views and then
 * delegate to bind, so the same checks apply whether the views were inflated here or elsewhere.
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

public final class ListItemStudentRcTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final TextView term;

  private ListItemStudentRcTermBinding(@NonNull LinearLayout rootView, @NonNull TextView filePath,
      @NonNull TextView term) {
    this.rootView = rootView;
    this.filePath = filePath;
    this.term = term;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentRcTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller places it in a hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentRcTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_student_rc_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentRcTermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filePath is checked first, so when both ids are missing the exception names filePath.
      id = R.id.filePath;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      return new ListItemStudentRcTermBinding((LinearLayout) rootView, filePath, term);
    }
    // Runs only after a break, with id holding the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
