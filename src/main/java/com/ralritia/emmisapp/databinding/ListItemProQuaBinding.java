/*
 * Wraps a list row whose LinearLayout root holds three text views, kept as final fields named as
 * their layout ids. Both inflate overloads route the inflated row to bind, which finds the three
 * children in order and throws on the first absent one, so no binding is returned with a missing
 * view.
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

public final class ListItemProQuaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Institution;

  @NonNull
  public final TextView ProfQualificationName;

  @NonNull
  public final TextView QualYear;

  private ListItemProQuaBinding(@NonNull LinearLayout rootView, @NonNull TextView Institution,
      @NonNull TextView ProfQualificationName, @NonNull TextView QualYear) {
    this.rootView = rootView;
    this.Institution = Institution;
    this.ProfQualificationName = ProfQualificationName;
    this.QualYear = QualYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProQuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProQuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row, not the parent; the parent only lends layout params, and
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pro_qua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProQuaBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Institution;
      TextView Institution = ViewBindings.findChildViewById(rootView, id);
      if (Institution == null) {
        break missingId;
      }

      id = R.id.ProfQualificationName;
      TextView ProfQualificationName = ViewBindings.findChildViewById(rootView, id);
      if (ProfQualificationName == null) {
        break missingId;
      }

      id = R.id.QualYear;
      TextView QualYear = ViewBindings.findChildViewById(rootView, id);
      if (QualYear == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemProQuaBinding((LinearLayout) rootView, Institution, ProfQualificationName,
          QualYear);
    }
    // For example, with Institution present but QualYear absent, id ends as R.id.QualYear and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
