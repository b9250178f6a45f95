/*
 * Binds the activity_forgot_password layout: inflate creates the view tree and hands its root to
 * bind. bind finds four child views by id and either wraps them with the RelativeLayout root in a
 * new instance, or throws naming the first id not found. The resulting object holds only final
 * references and keeps no other state.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextInputEditText usernameEDT;

  /**
   * Private, so every instance comes from bind with all four views already checked non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull LinearLayout form, @NonNull ImageView helpBtn,
      @NonNull TextInputEditText usernameEDT) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.form = form;
    this.helpBtn = helpBtn;
    this.usernameEDT = usernameEDT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent,
    // while still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run in the order appBar, form, helpBtn, usernameEDT. If several are absent, only
      // the first one in this order is reported.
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

      id = R.id.usernameEDT;
      TextInputEditText usernameEDT = ViewBindings.findChildViewById(rootView, id);
      if (usernameEDT == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, appBar, form, helpBtn,
          usernameEDT);
    }
    // The message uses the id's full resource name, such as <package>:id/usernameEDT, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
