/*
 * Binds the list_item_attendance layout to a holder with two TextViews, a date and a percent,
 * under a RelativeLayout root. inflate creates the views and bind confirms both children exist
 * before building the holder; otherwise bind throws with the missing view's resource name.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Reached only through bind, so textDate and textPercent are non-null in every instance.
 */
public final class ListItemAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPercent;

  private ListItemAttendanceBinding(@NonNull RelativeLayout rootView, @NonNull TextView textDate,
      @NonNull TextView textPercent) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textPercent = textPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the optional addView below does that, and
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendanceBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Two lookups: if text_date is absent the block exits at once, and text_percent is only
    // checked once text_date is found.
    missingId: {
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_percent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      // Unlike most of these row layouts, this one has a RelativeLayout root, so the cast and
      // getRoot's return type both use RelativeLayout.
      return new ListItemAttendanceBinding((RelativeLayout) rootView, textDate, textPercent);
    }
    // Both IDs come from R, so getResourceName can resolve whichever one failed into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
