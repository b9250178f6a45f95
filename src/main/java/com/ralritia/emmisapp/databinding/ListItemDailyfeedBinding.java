/*
 * Gives typed access to the list_item_dailyfeed layout's five TextViews: feed code, date,
 * description, subject and title. The layout IDs use underscores, such as txt_feed_code, and the
 * fields use camel case, so each field is matched to its ID in bind, not by name. Both inflate
 * overloads end in bind, which builds the holder only when every view is found and throws
 * otherwise.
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
 * The private constructor and the checks in bind together guarantee that all five public TextViews
 * are non-null.
 */
public final class ListItemDailyfeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFeedCode;

  @NonNull
  public final TextView txtFeedDate;

  @NonNull
  public final TextView txtFeedDesc;

  @NonNull
  public final TextView txtFeedSubject;

  @NonNull
  public final TextView txtFeedTitle;

  private ListItemDailyfeedBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFeedCode,
      @NonNull TextView txtFeedDate, @NonNull TextView txtFeedDesc,
      @NonNull TextView txtFeedSubject, @NonNull TextView txtFeedTitle) {
    this.rootView = rootView;
    this.txtFeedCode = txtFeedCode;
    this.txtFeedDate = txtFeedDate;
    this.txtFeedDesc = txtFeedDesc;
    this.txtFeedSubject = txtFeedSubject;
    this.txtFeedTitle = txtFeedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDailyfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here shapes the root's layout params but does not receive the view, since
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.list_item_dailyfeed, parent, false);
    if (attachToParent) {
      // Attaching is explicit and needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyfeedBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, and id is updated before each one so the error path always sees
    // the ID that failed.
    missingId: {
      // txt_feed_code maps to the txtFeedCode field; the other four IDs follow the same
      // underscore-to-camel-case pattern.
      id = R.id.txt_feed_code;
      TextView txtFeedCode = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedCode == null) {
        break missingId;
      }

      id = R.id.txt_feed_date;
      TextView txtFeedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedDate == null) {
        break missingId;
      }

      id = R.id.txt_feed_desc;
      TextView txtFeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedDesc == null) {
        break missingId;
      }

      id = R.id.txt_feed_subject;
      TextView txtFeedSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedSubject == null) {
        break missingId;
      }

      id = R.id.txt_feed_title;
      TextView txtFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedTitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters, because all five
      // fields share the TextView type and a swap would still compile.
      return new ListItemDailyfeedBinding((LinearLayout) rootView, txtFeedCode, txtFeedDate,
          txtFeedDesc, txtFeedSubject, txtFeedTitle);
    }
    // Reached only when a lookup returned null, and names that view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
