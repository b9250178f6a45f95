/*
 * Wraps a class row whose LinearLayout root holds an image view and two text views, kept as final
 * fields. Either inflate overload sends the inflated row to bind, which finds the image first and
 * then both texts, throwing at the first child absent, so a returned binding has all three views.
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

public final class ListItemRcClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView classFullName;

  @NonNull
  public final TextView className;

  private ListItemRcClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage,
      @NonNull TextView classFullName, @NonNull TextView className) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.classFullName = classFullName;
    this.className = className;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row, not the parent, while the parent supplies layout params;
    // attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_item_rc_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcClassBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryImage;
      // The generic lookup result is cast to ImageView on assignment, so a different view type
      // under this id throws ClassCastException.
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.classFullName;
      TextView classFullName = ViewBindings.findChildViewById(rootView, id);
      if (classFullName == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      return new ListItemRcClassBinding((LinearLayout) rootView, categoryImage, classFullName,
          className);
    }
    // For example, if categoryImage exists but className does not, id ends as R.id.className and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
