/*
 * Wraps the list_item_teacher_sm layout: seven TextViews under a LinearLayout root. inflate builds
 * the tree and calls bind, which resolves each id in a fixed order and hands the views to the
 * private constructor. An instance therefore exists only when all seven were found; otherwise bind
 * throws, naming the first absent id.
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

public final class ListItemTeacherSmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView txtSmCode;

  @NonNull
  public final TextView txtSmDate;

  @NonNull
  public final TextView txtSmPostedbyCode;

  @NonNull
  public final TextView txtSmSubjectClass;

  @NonNull
  public final TextView txtSmTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the arguments is null.
   */
  private ListItemTeacherSmBinding(@NonNull LinearLayout rootView, @NonNull TextView chapter,
      @NonNull TextView topic, @NonNull TextView txtSmCode, @NonNull TextView txtSmDate,
      @NonNull TextView txtSmPostedbyCode, @NonNull TextView txtSmSubjectClass,
      @NonNull TextView txtSmTitle) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.topic = topic;
    this.txtSmCode = txtSmCode;
    this.txtSmDate = txtSmDate;
    this.txtSmPostedbyCode = txtSmPostedbyCode;
    this.txtSmSubjectClass = txtSmSubjectClass;
    this.txtSmTitle = txtSmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent only by the addView call
    // under attachToParent.
    View root = inflater.inflate(R.layout.list_item_teacher_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherSmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that failed.
    missingId: {
      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.txt_sm_code;
      TextView txtSmCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSmCode == null) {
        break missingId;
      }

      id = R.id.txt_sm_date;
      TextView txtSmDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSmDate == null) {
        break missingId;
      }

      // Resource ids here are snake_case while the fields are camelCase, so txt_sm_postedby_code
      // maps to txtSmPostedbyCode.
      id = R.id.txt_sm_postedby_code;
      TextView txtSmPostedbyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSmPostedbyCode == null) {
        break missingId;
      }

      id = R.id.txt_sm_subject_class;
      TextView txtSmSubjectClass = ViewBindings.findChildViewById(rootView, id);
      if (txtSmSubjectClass == null) {
        break missingId;
      }

      id = R.id.txt_sm_title;
      TextView txtSmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSmTitle == null) {
        break missingId;
      }

      return new ListItemTeacherSmBinding((LinearLayout) rootView, chapter, topic, txtSmCode,
          txtSmDate, txtSmPostedbyCode, txtSmSubjectClass, txtSmTitle);
    }
    // For example, if txt_sm_title alone is missing, every earlier lookup passes and the message
    // ends with id/txt_sm_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
