/*
 * Holds typed references to the views of the activity_manage_notice layout, whose root must be a
 * FrameLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * twelve views below the root by id in a fixed order and passes them, with the root, to the
 * private constructor. If any id is not found, bind throws instead of returning a partly filled
 * object, so every field is non-null once an instance exists. Callers read the public final fields
 * and use getRoot() wherever the whole tree is needed.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

public final class ActivityManageNoticeBinding implements ViewBinding {
  /**
   * The exact view given to bind. It is kept private and exposed only through getRoot, already
   * typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final ImageView deleteIC;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView manageAttachmentBtn;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final ImageButton removeAttachmentBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputEditText title;

  /**
   * Only bind calls this, and only after each lookup has returned non-null. Three arguments are
   * TextInputEditText and four are ImageView, so swapped arguments of the same type would compile
   * and bind the wrong views.
   */
  private ActivityManageNoticeBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull TextInputEditText date, @NonNull ImageView deleteIC,
      @NonNull LinearLayout form, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextView manageAttachmentBtn, @NonNull TextInputEditText message,
      @NonNull ImageButton removeAttachmentBtn, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.date = date;
    this.deleteIC = deleteIC;
    this.form = form;
    this.homeIC = homeIC;
    this.logo = logo;
    this.manageAttachmentBtn = manageAttachmentBtn;
    this.message = message;
    this.removeAttachmentBtn = removeAttachmentBtn;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container. The caller
   * must add getRoot() to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityManageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout's own root, which bind
    // needs. The parent is still passed so that the root's layout params are built for it, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_manage_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a FrameLayout. Each id is searched for among its
   * descendants.
   */
  @NonNull
  public static ActivityManageNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // Every failed check breaks out of this block and skips the return, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteIC;
      ImageView deleteIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteIC == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.manageAttachmentBtn;
      TextView manageAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn;
      ImageButton removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another kind of view, even when every
      // child was found.
      return new ActivityManageNoticeBinding((FrameLayout) rootView, appBar, back, date, deleteIC,
          form, homeIC, logo, manageAttachmentBtn, message, removeAttachmentBtn, swipeRefresh,
          title);
    }
    // Reached only through break, with id still holding the failed lookup. The name comes in
    // package:type/entry form, for example "Missing required view with ID:
    // com.ralritia.emmisapp:id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
