/*
 * Binds content_home, whose root is a NestedScrollView containing a GridView class_view and two
 * TextViews, text and text_user. Both inflate overloads lead to bind, which finds the three
 * children in that order. bind then returns a binding that holds them together with the root, or
 * throws naming the first one absent.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GridView classView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textUser;

  private ContentHomeBinding(@NonNull NestedScrollView rootView, @NonNull GridView classView,
      @NonNull TextView text, @NonNull TextView textUser) {
    this.rootView = rootView;
    this.classView = classView;
    this.text = text;
    this.textUser = textUser;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers can use its scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams, because attachToRoot is false.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.class_view;
      // The GridView cast happens on assignment, so a view of another type with this id fails with
      // ClassCastException rather than the missing-view error.
      GridView classView = ViewBindings.findChildViewById(rootView, id);
      if (classView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView, so the layout's root must be of that class.
      return new ContentHomeBinding((NestedScrollView) rootView, classView, text, textUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
