/*
 * Holds typed references to the views of the list_item_assignment layout, so a caller can fill in
 * the chapter, class subject, code, date and title text without looking each view up again. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each TextView by ID and
 * builds the holder only when all five are present. A caller that already has an inflated row can
 * call bind directly and skip inflation.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and bind checks every
 * child before constructing. Every public field is therefore non-null for the life of the holder.
 */
public final class ListItemAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classSubject;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  private ListItemAssignmentBinding(@NonNull LinearLayout rootView, @NonNull TextView chapter,
      @NonNull TextView classSubject, @NonNull TextView code, @NonNull TextView date,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.classSubject = classSubject;
    this.code = code;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the parent supply layout params for the
    // root while the caller's flag decides attachment. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssignmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // A break skips the return and lands on the error path with id still holding the view that
    // failed. For example, if chapter exists but class_subject does not, the message names
    // class_subject and title is never searched.
    missingId: {
      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.class_subject;
      TextView classSubject = ViewBindings.findChildViewById(rootView, id);
      if (classSubject == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListItemAssignmentBinding((LinearLayout) rootView, chapter, classSubject, code,
          date, title);
    }
    // getResourceName turns the int ID into its package-qualified name, such as package:id/name,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
