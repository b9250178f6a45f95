/*
 * Binds the activity_submit_exam_online layout to nine typed fields covering the app bar, the
 * navigation icons, four text views and the submit button. Either inflate overload inflates the
 * layout and passes the result to bind. bind resolves each id under the root and builds the
 * instance only when every view is present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralritia.emmisapp.R;

public final class ActivitySubmitExamOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examType;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subject;

  @NonNull
  public final MaterialButton submitExamBtn;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private ActivitySubmitExamOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView className,
      @NonNull TextView examName, @NonNull TextView examType, @NonNull ImageView homeIC,
      @NonNull ImageView logo, @NonNull TextView subject, @NonNull MaterialButton submitExamBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.className = className;
    this.examName = examName;
    this.examType = examType;
    this.homeIC = homeIC;
    this.logo = logo;
    this.subject = subject;
    this.submitExamBtn = submitExamBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitExamOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() in
    // the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitExamOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_submit_exam_online, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitExamOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    // The order of the checks decides which id is reported when several are absent: if examName
    // and submitExamBtn are both missing, examName is named.
    missingId: {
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

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.examName;
      TextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.examType;
      TextView examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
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

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.submitExamBtn;
      MaterialButton submitExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitExamBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySubmitExamOnlineBinding((FrameLayout) rootView, appBar, back, className,
          examName, examType, homeIC, logo, subject, submitExamBtn);
    }
    // id still holds the value from the lookup that failed, so the message names that exact view,
    // for example com.ralritia.emmisapp:id/subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
