/*
 * Binds el_list_item_chapter_total, a LinearLayout root with two TextViews, chaptername and
 * totalmarks. The three-argument inflate can apply a container's layout params to the root without
 * attaching it. bind resolves both text views and fails with the resource name of whichever is
 * absent first.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ElListItemChapterTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chaptername;

  @NonNull
  public final TextView totalmarks;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private ElListItemChapterTotalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chaptername, @NonNull TextView totalmarks) {
    this.rootView = rootView;
    this.chaptername = chaptername;
    this.totalmarks = totalmarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElListItemChapterTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElListItemChapterTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item's own root and not the container.
    View root = inflater.inflate(R.layout.el_list_item_chapter_total, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElListItemChapterTotalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.chaptername;
      TextView chaptername = ViewBindings.findChildViewById(rootView, id);
      if (chaptername == null) {
        break missingId;
      }

      id = R.id.totalmarks;
      // Reached only after chaptername is found, so a layout missing both views reports
      // chaptername.
      TextView totalmarks = ViewBindings.findChildViewById(rootView, id);
      if (totalmarks == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ElListItemChapterTotalBinding((LinearLayout) rootView, chaptername, totalmarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
