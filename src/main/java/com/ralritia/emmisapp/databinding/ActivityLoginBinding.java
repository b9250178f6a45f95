/*
 * Wraps the activity_login layout, whose root is a RelativeLayout, and exposes five of its
 * descendant views as non-null fields. inflate creates the view tree and passes it to bind, and
 * bind either returns a complete binding or throws naming the first id it could not find. The
 * binding holds no other state.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralritia.emmisapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element has to be one or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextInputEditText passwordEDT;

  @NonNull
  public final TextView registrationProcessBtn;

  @NonNull
  public final TextInputLayout username;

  @NonNull
  public final TextInputEditText usernameEDT;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout form,
      @NonNull TextInputEditText passwordEDT, @NonNull TextView registrationProcessBtn,
      @NonNull TextInputLayout username, @NonNull TextInputEditText usernameEDT) {
    this.rootView = rootView;
    this.form = form;
    this.passwordEDT = passwordEDT;
    this.registrationProcessBtn = registrationProcessBtn;
    this.username = username;
    this.usernameEDT = usernameEDT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits a view that becomes an activity's
    // whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added with
    // addView below and parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null result jumps to the code after this block, where id still names the view that
    // failed; for example a layout without passwordEDT produces a message for R.id.passwordEDT.
    missingId: {
      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.passwordEDT;
      TextInputEditText passwordEDT = ViewBindings.findChildViewById(rootView, id);
      if (passwordEDT == null) {
        break missingId;
      }

      id = R.id.registrationProcessBtn;
      TextView registrationProcessBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationProcessBtn == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameEDT;
      TextInputEditText usernameEDT = ViewBindings.findChildViewById(rootView, id);
      if (usernameEDT == null) {
        break missingId;
      }

      // Only reached when form, passwordEDT, registrationProcessBtn, username and usernameEDT were
      // all found.
      return new ActivityLoginBinding((RelativeLayout) rootView, form, passwordEDT,
          registrationProcessBtn, username, usernameEDT);
    }
    // The id is turned back into its resource name for the message, so the log shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
