/*
 * Binds the nine child views of the activity_change_password layout to public fields under a
 * FrameLayout root, including three TextInputEditText fields from the Material components library.
 * inflate creates the layout and passes its top view to bind. bind finds each id in a fixed order
 * and throws on the first one absent. Only then does it call the private constructor, so every
 * field of an instance holds a found view.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * The three password fields share one type, so ids swapped in the layout would pass every type
   * check in bind; only the id decides which field gets which view.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText newPassword;

  /**
   * Found by id like the other children, not taken as the top view, which bind casts to
   * FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private and called only from bind after all lookups succeed; each argument goes to the field
   * of the same name.
   */
  private ActivityChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputEditText currentPassword,
      @NonNull LinearLayout form, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextInputEditText newPassword, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.form = form;
    this.homeIC = homeIC;
    this.logo = logo;
    this.newPassword = newPassword;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout parameters to that
    // parent while still returning the layout's own top view, which bind needs; attaching, if
    // asked for, follows through addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // The labeled block turns each failed lookup into a jump to the error code after it; when
    // every lookup succeeds, the block ends in a return.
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

      // Example: with appBar and back found but confirmPassword missing, id still holds
      // R.id.confirmPassword at the break, so the message names confirmPassword even if
      // currentPassword is also missing.
      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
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

      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityChangePasswordBinding((FrameLayout) rootView, appBar, back, confirmPassword,
          currentPassword, form, homeIC, logo, newPassword, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, and carries the full resource name of the first missing id rather than its
    // integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
