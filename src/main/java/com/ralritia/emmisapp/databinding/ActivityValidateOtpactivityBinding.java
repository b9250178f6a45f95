/*
 * Inflates or wraps the activity_validate_otpactivity layout and keeps direct references to its
 * RelativeLayout root and four child views. Both inflate overloads end in bind, so every id is
 * looked up and checked in one place. After construction the binding is immutable, and its fields
 * can be read again and again without searching the view tree. A missing view stops creation with
 * an exception, so a half-filled binding is never returned.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

public final class ActivityValidateOtpactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextInputEditText otpEDT;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * every argument is non-null.
   */
  private ActivityValidateOtpactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull LinearLayout form, @NonNull ImageView helpBtn,
      @NonNull TextInputEditText otpEDT) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.form = form;
    this.helpBtn = helpBtn;
    this.otpEDT = otpEDT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidateOtpactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidateOtpactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned View is the layout's own root and not
    // the parent; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_validate_otpactivity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidateOtpactivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break skips the constructor call, and because id is assigned just before its lookup, it
    // still holds the failing id after the block.
    missingId: {
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.otpEDT;
      TextInputEditText otpEDT = ViewBindings.findChildViewById(rootView, id);
      if (otpEDT == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, for example
      // when bind is handed the root of a different layout.
      return new ActivityValidateOtpactivityBinding((RelativeLayout) rootView, appBar, form,
          helpBtn, otpEDT);
    }
    // getResourceName gives the full package:type/entry form, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
