/*
 * Binds the views of the list_item_home_notice layout, a notice row with a title and date, to
 * typed fields. inflate loads the layout and forwards its root to bind, which checks the container
 * and both text views in order. bind returns a binding only if all three are present; otherwise it
 * throws naming the first missing ID.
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

public final class ListItemHomeNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeNoticeLL;

  /**
   * Bound from txt_notice_date, and that name appears in the error if the view is absent.
   */
  @NonNull
  public final TextView txtNoticeDate;

  @NonNull
  public final TextView txtNoticeTitle;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ListItemHomeNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeNoticeLL, @NonNull TextView txtNoticeDate,
      @NonNull TextView txtNoticeTitle) {
    this.rootView = rootView;
    this.homeNoticeLL = homeNoticeLL;
    this.txtNoticeDate = txtNoticeDate;
    this.txtNoticeTitle = txtNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.list_item_home_notice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id set to that view's ID.
    missingId: {
      id = R.id.homeNoticeLL;
      LinearLayout homeNoticeLL = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeLL == null) {
        break missingId;
      }

      id = R.id.txt_notice_date;
      TextView txtNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeDate == null) {
        break missingId;
      }

      id = R.id.txt_notice_title;
      TextView txtNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even after all
      // lookups succeed.
      return new ListItemHomeNoticeBinding((LinearLayout) rootView, homeNoticeLL, txtNoticeDate,
          txtNoticeTitle);
    }
    // For example, a missing container gives a message ending in id/homeNoticeLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
