/*
 * Wraps a chapter row whose LinearLayout root holds a text view and a check box, with the root
 * also exposed as chapterLL. Either inflate overload routes the row to bind, which takes the root
 * as chapterLL, then finds the name and the check box, throwing at the first absent one.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemSelectChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chapterLL;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final CheckBox checkChapter;

  private ListItemSelectChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chapterLL, @NonNull TextView chapterName,
      @NonNull CheckBox checkChapter) {
    this.rootView = rootView;
    this.chapterLL = chapterLL;
    this.chapterName = chapterName;
    this.checkChapter = checkChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row rather than the parent, which only lends layout params;
    // attachToParent true needs parent non-null for addView.
    View root = inflater.inflate(R.layout.list_item_select_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectChapterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot be missing; a root of another type
      // throws ClassCastException here. Every break comes after an id assignment, so id is set
      // whenever the block is left early.
      LinearLayout chapterLL = (LinearLayout) rootView;

      id = R.id.chapterName;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.checkChapter;
      CheckBox checkChapter = ViewBindings.findChildViewById(rootView, id);
      if (checkChapter == null) {
        break missingId;
      }

      // chapterLL and rootView hold the same object, so getRoot and chapterLL return one view.
      return new ListItemSelectChapterBinding((LinearLayout) rootView, chapterLL, chapterName,
          checkChapter);
    }
    // For example, with chapterName present and checkChapter absent, id is R.id.checkChapter and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
