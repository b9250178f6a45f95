/*
 * Binds a review-set list row: inflate builds the row from its layout and hands the root to bind,
 * which finds the two text views beneath the root and wraps them with the root in one holder.
 * Callers reach the text views through the public fields and the row itself through getRoot.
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

public final class ListitemReviewsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setStatus;

  @NonNull
  public final TextView setTitle;

  private ListitemReviewsetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setStatus, @NonNull TextView setTitle) {
    this.rootView = rootView;
    this.setStatus = setStatus;
    this.setTitle = setTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReviewsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReviewsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_reviewset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReviewsetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A break out of this labeled block skips the return and leaves id at the failed lookup: a
    // missing setTitle reports the resource name of R.id.setTitle, and because setStatus is
    // checked first, only setStatus is named when both are absent.
    missingId: {
      id = R.id.setStatus;
      TextView setStatus = ViewBindings.findChildViewById(rootView, id);
      if (setStatus == null) {
        break missingId;
      }

      id = R.id.setTitle;
      TextView setTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      return new ListitemReviewsetBinding((LinearLayout) rootView, setStatus, setTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
