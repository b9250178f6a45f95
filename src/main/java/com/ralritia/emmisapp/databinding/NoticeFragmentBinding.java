/*
 * Binds the notice layout: inflate builds the view tree and passes its root to bind, which
 * collects a date text, an image and a title text beneath the root and packs them into one holder.
 * The homeNoticeLL field is not looked up; it is the root LinearLayout itself, so it and getRoot
 * return the same object. If any of the three lookups fails, no holder is built and an exception
 * names the first missing ID.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class NoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout homeNoticeLL;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  private NoticeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout homeNoticeLL, @NonNull ImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.homeNoticeLL = homeNoticeLL;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Same object as rootView, taken by cast rather than lookup; a root that is not a
      // LinearLayout throws ClassCastException here, before img and title are checked.
      LinearLayout homeNoticeLL = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoticeFragmentBinding((LinearLayout) rootView, date, homeNoticeLL, img, title);
    }
    // id still holds the lookup that failed, since each ID is assigned just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
