/*
 * Binds the activity_std_exam_details layout to typed public fields, so callers reach its app bar,
 * exam text views and start button without calling findViewById themselves. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required view by id and throws
 * at the first one it cannot find. A binding is built only after all lookups succeed, so its
 * fields are set once and never change, and getRoot returns the FrameLayout to put on screen.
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

public final class ActivityStdExamDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the FrameLayout type holds because bind casts
   * the root to FrameLayout before calling the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView examDate;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examType;

  @NonNull
  public final TextView fullMarks;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView passMarks;

  @NonNull
  public final MaterialButton startExamBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subject;

  /**
   * Private, so bind is the only way to build one. The arguments follow field order, and many of
   * them share the TextView type, so swapping two in the bind call would still compile but would
   * bind the wrong views.
   */
  private ActivityStdExamDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView className,
      @NonNull TextView endTime, @NonNull TextView examDate, @NonNull TextView examName,
      @NonNull TextView examType, @NonNull TextView fullMarks, @NonNull ImageView homeIC,
      @NonNull ImageView logo, @NonNull TextView passMarks, @NonNull MaterialButton startExamBtn,
      @NonNull TextView startTime, @NonNull TextView subject) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.className = className;
    this.endTime = endTime;
    this.examDate = examDate;
    this.examName = examName;
    this.examType = examType;
    this.fullMarks = fullMarks;
    this.homeIC = homeIC;
    this.logo = logo;
    this.passMarks = passMarks;
    this.startExamBtn = startExamBtn;
    this.startTime = startTime;
    this.subject = subject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStdExamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the view no parent layout params and leaves it detached, so
    // the caller must attach getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStdExamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs. A non-null parent still supplies matching layout params, and any attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_std_exam_details, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStdExamDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both back and logo are absent, the error names back, the
    // first one checked.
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

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.examDate;
      TextView examDate = ViewBindings.findChildViewById(rootView, id);
      if (examDate == null) {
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

      id = R.id.fullMarks;
      TextView fullMarks = ViewBindings.findChildViewById(rootView, id);
      if (fullMarks == null) {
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

      id = R.id.passMarks;
      TextView passMarks = ViewBindings.findChildViewById(rootView, id);
      if (passMarks == null) {
        break missingId;
      }

      id = R.id.startExamBtn;
      MaterialButton startExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (startExamBtn == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      return new ActivityStdExamDetailsBinding((FrameLayout) rootView, appBar, back, className,
          endTime, examDate, examName, examType, fullMarks, homeIC, logo, passMarks, startExamBtn,
          startTime, subject);
    }
    // getResourceName turns the int id kept from the failed lookup into its package:type/entry
    // name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
