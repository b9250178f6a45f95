/*
 * Wraps the activity_manage_assignment layout, whose root is a FrameLayout, and exposes twelve
 * descendant views as non-null fields, among them two text input fields and two
 * AutoCompleteTextView inputs. Both inflate overloads funnel into bind, which looks up every id
 * under the root and calls the private constructor only when none is missing. If one is missing,
 * bind throws with the resource name of the first absent id instead of returning a binding. Once
 * built, the object only holds these references.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ActivityManageAssignmentBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the root to FrameLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText chapter;

  @NonNull
  public final AutoCompleteTextView classSPN;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView manageAttachmentBtn;

  @NonNull
  public final ImageButton removeAttachmentBtn;

  @NonNull
  public final AutoCompleteTextView subjectSPN;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputEditText title;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityManageAssignmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull TextInputEditText chapter, @NonNull AutoCompleteTextView classSPN,
      @NonNull LinearLayout form, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextView manageAttachmentBtn, @NonNull ImageButton removeAttachmentBtn,
      @NonNull AutoCompleteTextView subjectSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classSPN = classSPN;
    this.form = form;
    this.homeIC = homeIC;
    this.logo = logo;
    this.manageAttachmentBtn = manageAttachmentBtn;
    this.removeAttachmentBtn = removeAttachmentBtn;
    this.subjectSPN = subjectSPN;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  /**
   * Returns the view bind received, which is the freshly inflated root when inflate was used.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attachToRoot stays false and attaching happens next, by hand.
    View root = inflater.inflate(R.layout.activity_manage_assignment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageAssignmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Every null lookup breaks out of this labeled block with id left on the failing id; for
    // example, if classSPN is absent, id is R.id.classSPN when control reaches the throw.
    missingId: {
      // Ids are checked in alphabetical order of field name, so with several views missing only
      // the first in that order is reported.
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

      id = R.id.chapter;
      TextInputEditText chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.classSPN;
      AutoCompleteTextView classSPN = ViewBindings.findChildViewById(rootView, id);
      if (classSPN == null) {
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

      id = R.id.removeAttachmentBtn;
      ImageButton removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.subjectSPN;
      AutoCompleteTextView subjectSPN = ViewBindings.findChildViewById(rootView, id);
      if (subjectSPN == null) {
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

      // Reached only when all twelve lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a FrameLayout.
      return new ActivityManageAssignmentBinding((FrameLayout) rootView, appBar, back, chapter,
          classSPN, form, homeIC, logo, manageAttachmentBtn, removeAttachmentBtn, subjectSPN,
          swipeRefresh, title);
    }
    // Turns the failing id back into its package:type/entry resource name so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
