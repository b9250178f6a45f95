/*
 * Binds the listitem_review_weightage layout: a LinearLayout root holding chapcolor, kept as a
 * plain View, and the chapname TextView. inflate creates the tree and calls bind, which finds both
 * by id and builds the instance, or throws naming the missing one.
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

public final class ListitemReviewWeightageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View chapcolor;

  @NonNull
  public final TextView chapname;

  private ListitemReviewWeightageBinding(@NonNull LinearLayout rootView, @NonNull View chapcolor,
      @NonNull TextView chapname) {
    this.rootView = rootView;
    this.chapcolor = chapcolor;
    this.chapname = chapname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReviewWeightageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReviewWeightageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_review_weightage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReviewWeightageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapcolor;
      // With a View target, this lookup can only fail by being absent, not by type; chapname below
      // must be a TextView.
      View chapcolor = ViewBindings.findChildViewById(rootView, id);
      if (chapcolor == null) {
        break missingId;
      }

      id = R.id.chapname;
      TextView chapname = ViewBindings.findChildViewById(rootView, id);
      if (chapname == null) {
        break missingId;
      }

      return new ListitemReviewWeightageBinding((LinearLayout) rootView, chapcolor, chapname);
    }
    // If chapcolor is missing, chapname is never searched and the message names chapcolor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
