/*
 * Ties the list_item_class layout to a holder with a category TextView, a category ImageView and a
 * category-text TextView. The two inflate overloads build the tree and call bind, which resolves
 * the three children in order and throws on the first one it cannot find. Code that recycles an
 * existing row view can call bind alone.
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

/**
 * bind is the only caller of the private constructor, and it builds an instance only after all
 * three lookups succeed.
 */
public final class ListItemClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryText;

  private ListItemClassBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull ImageView categoryImage, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.category = category;
    this.categoryImage = categoryImage;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, not the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.list_item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemClassBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The lookup order category, categoryImage, categoryText decides which ID is reported when
    // several are missing: with only categoryText present, the error names category.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryImage;
      // The ImageView type comes from the generic return of findChildViewById; a different view
      // type under this ID causes a ClassCastException instead of a null.
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListItemClassBinding((LinearLayout) rootView, category, categoryImage,
          categoryText);
    }
    // Only reached through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
