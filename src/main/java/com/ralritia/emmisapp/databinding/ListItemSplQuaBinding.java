/*
 * Wraps the list_item_spl_qua layout, giving callers its five text views Branch, CourseName,
 * Institution, PassingYear and Vocational as final fields beside the LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up each view by id in that fixed order
 * and either builds the binding or throws for the first id it cannot find.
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

public final class ListItemSplQuaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Branch;

  @NonNull
  public final TextView CourseName;

  @NonNull
  public final TextView Institution;

  @NonNull
  public final TextView PassingYear;

  @NonNull
  public final TextView Vocational;

  private ListItemSplQuaBinding(@NonNull LinearLayout rootView, @NonNull TextView Branch,
      @NonNull TextView CourseName, @NonNull TextView Institution, @NonNull TextView PassingYear,
      @NonNull TextView Vocational) {
    this.rootView = rootView;
    this.Branch = Branch;
    this.CourseName = CourseName;
    this.Institution = Institution;
    this.PassingYear = PassingYear;
    this.Vocational = Vocational;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSplQuaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSplQuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than the parent; attaching, if asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_spl_qua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSplQuaBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id that failed. If
    // PassingYear were absent, the search would stop there and Vocational would not be tried.
    missingId: {
      id = R.id.Branch;
      TextView Branch = ViewBindings.findChildViewById(rootView, id);
      if (Branch == null) {
        break missingId;
      }

      id = R.id.CourseName;
      TextView CourseName = ViewBindings.findChildViewById(rootView, id);
      if (CourseName == null) {
        break missingId;
      }

      id = R.id.Institution;
      TextView Institution = ViewBindings.findChildViewById(rootView, id);
      if (Institution == null) {
        break missingId;
      }

      id = R.id.PassingYear;
      TextView PassingYear = ViewBindings.findChildViewById(rootView, id);
      if (PassingYear == null) {
        break missingId;
      }

      id = R.id.Vocational;
      TextView Vocational = ViewBindings.findChildViewById(rootView, id);
      if (Vocational == null) {
        break missingId;
      }

      // Views are matched to fields by position, so this argument order must follow the
      // constructor's parameter order. The cast requires a LinearLayout root.
      return new ListItemSplQuaBinding((LinearLayout) rootView, Branch, CourseName, Institution,
          PassingYear, Vocational);
    }
    // Reached only after a break. Turns the numeric id into its resource name, for example
    // com.ralritia.emmisapp:id/Branch, so the message names the view instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
