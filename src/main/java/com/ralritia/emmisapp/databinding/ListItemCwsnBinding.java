/*
 * Binds the list_item_cwsn layout, whose two TextViews hold a disability type name and a
 * percentage, into a holder under a LinearLayout root. inflate builds the row and calls bind,
 * which checks both children and throws if either is absent. The capitalized field names match the
 * layout's IDs exactly.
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
 * Only bind constructs this holder, so both text fields are set whenever an instance exists.
 */
public final class ListItemCwsnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DisabilityTypeName;

  @NonNull
  public final TextView Percentage;

  private ListItemCwsnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DisabilityTypeName, @NonNull TextView Percentage) {
    this.rootView = rootView;
    this.DisabilityTypeName = DisabilityTypeName;
    this.Percentage = Percentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCwsnBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCwsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the row root that bind expects; the addView below
    // attaches it on request.
    View root = inflater.inflate(R.layout.list_item_cwsn, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCwsnBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // DisabilityTypeName is checked first, so if both views are missing, the message names
    // DisabilityTypeName.
    missingId: {
      id = R.id.DisabilityTypeName;
      TextView DisabilityTypeName = ViewBindings.findChildViewById(rootView, id);
      if (DisabilityTypeName == null) {
        break missingId;
      }

      id = R.id.Percentage;
      TextView Percentage = ViewBindings.findChildViewById(rootView, id);
      if (Percentage == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ListItemCwsnBinding((LinearLayout) rootView, DisabilityTypeName, Percentage);
    }
    // Resolves the int held in id to its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
