/*
 * Binds chapter_request_layout, a LinearLayout root with a TextInputEditText named chapter and two
 * AutoCompleteTextView fields, classSPN and subjectSPN. inflate builds the tree and delegates to
 * bind, which resolves the three ids in the order chapter, classSPN, subjectSPN. bind either
 * returns a binding holding all four views or throws, naming the first id that is absent. No
 * listeners, adapters or text are set here.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

public final class ChapterRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText chapter;

  /**
   * Whatever the layout puts at classSPN must be an AutoCompleteTextView or a subclass, because
   * the generic lookup result is cast when it is assigned.
   */
  @NonNull
  public final AutoCompleteTextView classSPN;

  @NonNull
  public final AutoCompleteTextView subjectSPN;

  private ChapterRequestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText chapter, @NonNull AutoCompleteTextView classSPN,
      @NonNull AutoCompleteTextView subjectSPN) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.classSPN = classSPN;
    this.subjectSPN = subjectSPN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_request_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterRequestLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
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

      id = R.id.subjectSPN;
      // Example: if the layout had chapter and classSPN but no subjectSPN, the first two lookups
      // pass, id ends as R.id.subjectSPN, and the exception names that id.
      AutoCompleteTextView subjectSPN = ViewBindings.findChildViewById(rootView, id);
      if (subjectSPN == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ChapterRequestLayoutBinding((LinearLayout) rootView, chapter, classSPN,
          subjectSPN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
