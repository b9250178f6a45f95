/*
 * Binds the activity_teacher_assignment_details layout to seventeen typed view fields, including
 * the title and question texts, the question thumbnail and its container, the edit and file
 * buttons, the delete icon and a SwipeRefreshLayout. Both inflate overloads inflate the layout and
 * call bind. bind checks each id under the root in a fixed order and then builds the binding
 * through the private constructor. Every id is required, so a view meant to be hidden at runtime
 * must still exist in the layout; a missing one makes bind throw a NullPointerException naming its
 * id.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Instances hold references to one inflated tree and are only valid while that tree is in use.
 */
public final class ActivityTeacherAssignmentDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classname;

  @NonNull
  public final ImageView deleteIC;

  @NonNull
  public final Button editDetailsBtn;

  @NonNull
  public final Button fileQuestion;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout imageQuestionLL;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView postedOn;

  @NonNull
  public final ImageView questionThumb;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView submissionCount;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView title;

  /**
   * Private so every instance comes from bind, which has already confirmed that all seventeen
   * views exist before calling this.
   */
  private ActivityTeacherAssignmentDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView chapter,
      @NonNull TextView classname, @NonNull ImageView deleteIC, @NonNull Button editDetailsBtn,
      @NonNull Button fileQuestion, @NonNull ImageView homeIC, @NonNull LinearLayout imageQuestionLL,
      @NonNull ImageView logo, @NonNull TextView postedOn, @NonNull ImageView questionThumb,
      @NonNull TextView subject, @NonNull TextView submissionCount,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textQuestion,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classname = classname;
    this.deleteIC = deleteIC;
    this.editDetailsBtn = editDetailsBtn;
    this.fileQuestion = fileQuestion;
    this.homeIC = homeIC;
    this.imageQuestionLL = imageQuestionLL;
    this.logo = logo;
    this.postedOn = postedOn;
    this.questionThumb = questionThumb;
    this.subject = subject;
    this.submissionCount = submissionCount;
    this.swipeRefresh = swipeRefresh;
    this.textQuestion = textQuestion;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind expects; with
    // true the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_teacher_assignment_details, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    // Any failure in bind happens after inflation and attaching, so with attachToParent true the
    // root has already been added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAssignmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    // Checks run in declaration order and the first absent view ends the block; if chapter and
    // title are both missing, only chapter is reported.
    missingId: {
      id = R.id.appBar;
      // findChildViewById looks through rootView's descendants for this id and yields null when
      // nothing matches.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.classname;
      TextView classname = ViewBindings.findChildViewById(rootView, id);
      if (classname == null) {
        break missingId;
      }

      id = R.id.deleteIC;
      ImageView deleteIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteIC == null) {
        break missingId;
      }

      id = R.id.editDetailsBtn;
      Button editDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDetailsBtn == null) {
        break missingId;
      }

      id = R.id.fileQuestion;
      Button fileQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fileQuestion == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.imageQuestionLL;
      LinearLayout imageQuestionLL = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionLL == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.postedOn;
      TextView postedOn = ViewBindings.findChildViewById(rootView, id);
      if (postedOn == null) {
        break missingId;
      }

      id = R.id.questionThumb;
      ImageView questionThumb = ViewBindings.findChildViewById(rootView, id);
      if (questionThumb == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.submissionCount;
      TextView submissionCount = ViewBindings.findChildViewById(rootView, id);
      if (submissionCount == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityTeacherAssignmentDetailsBinding((FrameLayout) rootView, appBar, back,
          chapter, classname, deleteIC, editDetailsBtn, fileQuestion, homeIC, imageQuestionLL, logo,
          postedOn, questionThumb, subject, submissionCount, swipeRefresh, textQuestion, title);
    }
    // Converts the failing id into its full resource name, such as com.ralritia.emmisapp:id/title,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return value, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
