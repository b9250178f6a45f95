/*
 * Binds the views of the list_item_exam_set layout, an exam set row with a delete icon, to typed
 * fields. The inflate methods load the layout and pass its root to bind. bind looks up seven
 * children by ID in declaration order and constructs the binding only when all of them exist.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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

public final class ListItemExamSetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a LinearLayout through its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteSetIC;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llset;

  @NonNull
  public final TextView setID;

  @NonNull
  public final TextView setNumberImage;

  @NonNull
  public final TextView setStatus;

  /**
   * Bound from the resource ID txt_set_title, so the field name and the XML ID differ in form.
   */
  @NonNull
  public final TextView txtSetTitle;

  /**
   * Private so that instances come only from bind with every view already checked.
   */
  private ListItemExamSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteSetIC,
      @NonNull LinearLayout ll, @NonNull LinearLayout llset, @NonNull TextView setID,
      @NonNull TextView setNumberImage, @NonNull TextView setStatus,
      @NonNull TextView txtSetTitle) {
    this.rootView = rootView;
    this.deleteSetIC = deleteSetIC;
    this.ll = ll;
    this.llset = llset;
    this.setID = setID;
    this.setNumberImage = setNumberImage;
    this.setStatus = setStatus;
    this.txtSetTitle = txtSetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExamSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExamSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams suited to the parent but leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.list_item_exam_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExamSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives one exit for every failed lookup, and id keeps the ID that failed.
    missingId: {
      id = R.id.deleteSetIC;
      ImageView deleteSetIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteSetIC == null) {
        break missingId;
      }

      id = R.id.ll;
      // Both ll and llset are child lookups, so neither can be the root itself.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llset;
      LinearLayout llset = ViewBindings.findChildViewById(rootView, id);
      if (llset == null) {
        break missingId;
      }

      id = R.id.setID;
      TextView setID = ViewBindings.findChildViewById(rootView, id);
      if (setID == null) {
        break missingId;
      }

      id = R.id.setNumberImage;
      TextView setNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (setNumberImage == null) {
        break missingId;
      }

      id = R.id.setStatus;
      TextView setStatus = ViewBindings.findChildViewById(rootView, id);
      if (setStatus == null) {
        break missingId;
      }

      // The underscore resource name is what appears in the error message if this view is absent.
      id = R.id.txt_set_title;
      TextView txtSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSetTitle == null) {
        break missingId;
      }

      // Only reached once all seven views were found.
      return new ListItemExamSetBinding((LinearLayout) rootView, deleteSetIC, ll, llset, setID,
          setNumberImage, setStatus, txtSetTitle);
    }
    // If only txt_set_title were absent, the message would end with
    // com.ralritia.emmisapp:id/txt_set_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
