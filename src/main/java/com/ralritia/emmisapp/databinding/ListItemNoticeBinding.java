/*
 * Wraps a notice row whose LinearLayout root holds five text views, exposed as final fields.
 * Either inflate overload inflates the row and passes it to bind, which resolves the children in
 * order from attachment to title and throws at the first absent one, so a binding exists only when
 * all five were found.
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

public final class ListItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoticeAttachment;

  @NonNull
  public final TextView txtNoticeCode;

  @NonNull
  public final TextView txtNoticeDate;

  @NonNull
  public final TextView txtNoticeDesc;

  @NonNull
  public final TextView txtNoticeTitle;

  private ListItemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoticeAttachment, @NonNull TextView txtNoticeCode,
      @NonNull TextView txtNoticeDate, @NonNull TextView txtNoticeDesc,
      @NonNull TextView txtNoticeTitle) {
    this.rootView = rootView;
    this.txtNoticeAttachment = txtNoticeAttachment;
    this.txtNoticeCode = txtNoticeCode;
    this.txtNoticeDate = txtNoticeDate;
    this.txtNoticeDesc = txtNoticeDesc;
    this.txtNoticeTitle = txtNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row rather than the parent, which only supplies
    // layout params; attachToParent true then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.list_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoticeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_notice_attachment;
      // Like each lookup below, a view of another type under this id throws ClassCastException on
      // assignment, before the null check.
      TextView txtNoticeAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeAttachment == null) {
        break missingId;
      }

      id = R.id.txt_notice_code;
      TextView txtNoticeCode = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeCode == null) {
        break missingId;
      }

      id = R.id.txt_notice_date;
      TextView txtNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeDate == null) {
        break missingId;
      }

      id = R.id.txt_notice_desc;
      TextView txtNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeDesc == null) {
        break missingId;
      }

      id = R.id.txt_notice_title;
      TextView txtNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root view is of another type.
      return new ListItemNoticeBinding((LinearLayout) rootView, txtNoticeAttachment, txtNoticeCode,
          txtNoticeDate, txtNoticeDesc, txtNoticeTitle);
    }
    // If only txt_notice_desc is absent, id holds R.id.txt_notice_desc and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
