/*
 * Binds the activity_forgot_password_otpcheck layout. inflate builds the tree from that layout,
 * and bind resolves six child views beneath the RelativeLayout root. Three of those views share
 * the TextInputEditText type. bind returns an instance only when every view is present and
 * otherwise throws with the first missing id's resource name. The instance is immutable and simply
 * exposes the views and the root.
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

/**
 * All fields are final and set once in the private constructor, so a binding always reflects the
 * tree it was built from.
 */
public final class ActivityForgotPasswordOtpcheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputEditText otpEDT;

  /**
   * Three arguments are TextInputEditText (confirmPassword, newPassword, otpEDT), so their order
   * here and in the call at the end of bind must agree, or the compiler would accept swapped
   * fields.
   */
  private ActivityForgotPasswordOtpcheckBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull TextInputEditText confirmPassword,
      @NonNull LinearLayout form, @NonNull ImageView helpBtn,
      @NonNull TextInputEditText newPassword, @NonNull TextInputEditText otpEDT) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmPassword = confirmPassword;
    this.form = form;
    this.helpBtn = helpBtn;
    this.newPassword = newPassword;
    this.otpEDT = otpEDT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordOtpcheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; this is the only combination where a
    // null parent is acceptable.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordOtpcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain layout params; attachToRoot false keeps the returned
    // view as the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_forgot_password_otpcheck, parent, false);
    // Requires a non-null parent when true, since addView is called on it. Attaching happens
    // before bind, so on a missing view the root stays attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordOtpcheckBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups go in the order appBar, confirmPassword, form, helpBtn, newPassword, otpEDT. If
      // both newPassword and otpEDT are absent, the message names newPassword.
      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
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

      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.otpEDT;
      TextInputEditText otpEDT = ViewBindings.findChildViewById(rootView, id);
      if (otpEDT == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires rootView to be a
      // RelativeLayout.
      return new ActivityForgotPasswordOtpcheckBinding((RelativeLayout) rootView, appBar,
          confirmPassword, form, helpBtn, newPassword, otpEDT);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
