/*
 * Holds typed references to the views of the assignment details layout: five numbered sets of
 * answer layout, attachment text and remove image button, plus question text and image,
 * descriptive text fields, app bar icons and a swipe-refresh container. Callers get an instance
 * only through inflate or bind. Inflate builds the layout and hands its root to bind. Bind
 * resolves every view by id, then either passes them all to the private constructor or throws an
 * exception naming the first id it could not find. Because that constructor is the only way in,
 * every field of a returned object is non-null and final.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ActivityStudentAssignmentDetailsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; getRoot returns it, and every other field
   * was found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * answer1LL to answer5LL, manageAttachmentBtn1 to 5 and removeAttachmentBtn1 to 5 form three
   * numbered sets of five. Bind resolves each one separately, so all fifteen ids must exist in the
   * layout, even if a screen uses fewer.
   */
  @NonNull
  public final LinearLayout answer1LL;

  @NonNull
  public final LinearLayout answer2LL;

  @NonNull
  public final LinearLayout answer3LL;

  @NonNull
  public final LinearLayout answer4LL;

  @NonNull
  public final LinearLayout answer5LL;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classname;

  /**
   * Typed as Button, so the view in the layout with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button fileQuestion;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout imageQuestionLL;

  @NonNull
  public final ImageView logo;

  /**
   * Declared as TextView rather than Button, so only the TextView API is reachable through these
   * five fields without a cast.
   */
  @NonNull
  public final TextView manageAttachmentBtn1;

  @NonNull
  public final TextView manageAttachmentBtn2;

  @NonNull
  public final TextView manageAttachmentBtn3;

  @NonNull
  public final TextView manageAttachmentBtn4;

  @NonNull
  public final TextView manageAttachmentBtn5;

  @NonNull
  public final TextView postedOn;

  @NonNull
  public final ImageView questionThumb;

  @NonNull
  public final TextView remarks;

  /**
   * ImageButton fields; a click handler set on one of them affects only that numbered slot.
   */
  @NonNull
  public final ImageButton removeAttachmentBtn1;

  @NonNull
  public final ImageButton removeAttachmentBtn2;

  @NonNull
  public final ImageButton removeAttachmentBtn3;

  @NonNull
  public final ImageButton removeAttachmentBtn4;

  @NonNull
  public final ImageButton removeAttachmentBtn5;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView submitAnswerHeading;

  /**
   * A SwipeRefreshLayout from the androidx library; the caller must attach the refresh listener
   * and clear the refreshing state, since this class does neither.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only caller is bind, which passes it only non-null views; the constructor
   * itself just stores them.
   */
  private ActivityStudentAssignmentDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answer1LL, @NonNull LinearLayout answer2LL,
      @NonNull LinearLayout answer3LL, @NonNull LinearLayout answer4LL,
      @NonNull LinearLayout answer5LL, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull TextView chapter, @NonNull TextView classname, @NonNull Button fileQuestion,
      @NonNull ImageView homeIC, @NonNull LinearLayout imageQuestionLL, @NonNull ImageView logo,
      @NonNull TextView manageAttachmentBtn1, @NonNull TextView manageAttachmentBtn2,
      @NonNull TextView manageAttachmentBtn3, @NonNull TextView manageAttachmentBtn4,
      @NonNull TextView manageAttachmentBtn5, @NonNull TextView postedOn,
      @NonNull ImageView questionThumb, @NonNull TextView remarks,
      @NonNull ImageButton removeAttachmentBtn1, @NonNull ImageButton removeAttachmentBtn2,
      @NonNull ImageButton removeAttachmentBtn3, @NonNull ImageButton removeAttachmentBtn4,
      @NonNull ImageButton removeAttachmentBtn5, @NonNull TextView subject,
      @NonNull TextView submitAnswerHeading, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textQuestion, @NonNull TextView title) {
    this.rootView = rootView;
    this.answer1LL = answer1LL;
    this.answer2LL = answer2LL;
    this.answer3LL = answer3LL;
    this.answer4LL = answer4LL;
    this.answer5LL = answer5LL;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classname = classname;
    this.fileQuestion = fileQuestion;
    this.homeIC = homeIC;
    this.imageQuestionLL = imageQuestionLL;
    this.logo = logo;
    this.manageAttachmentBtn1 = manageAttachmentBtn1;
    this.manageAttachmentBtn2 = manageAttachmentBtn2;
    this.manageAttachmentBtn3 = manageAttachmentBtn3;
    this.manageAttachmentBtn4 = manageAttachmentBtn4;
    this.manageAttachmentBtn5 = manageAttachmentBtn5;
    this.postedOn = postedOn;
    this.questionThumb = questionThumb;
    this.remarks = remarks;
    this.removeAttachmentBtn1 = removeAttachmentBtn1;
    this.removeAttachmentBtn2 = removeAttachmentBtn2;
    this.removeAttachmentBtn3 = removeAttachmentBtn3;
    this.removeAttachmentBtn4 = removeAttachmentBtn4;
    this.removeAttachmentBtn5 = removeAttachmentBtn5;
    this.subject = subject;
    this.submitAnswerHeading = submitAnswerHeading;
    this.swipeRefresh = swipeRefresh;
    this.textQuestion = textQuestion;
    this.title = title;
  }

  /**
   * Returns the same FrameLayout instance on every call; this is the view a screen passes to
   * setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the layout_* attributes of the root element, so the root gets default layout params.
   */
  @NonNull
  public static ActivityStudentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is always passed to the inflater with attach set to false, so the root's layout
   * params are built from the parent's type. Attaching is then done by hand, because inflating
   * with attach set to true would return the parent instead of the layout root, and bind needs the
   * layout root.
   */
  @NonNull
  public static ActivityStudentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_assignment_details, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout and must contain every id listed below; otherwise the cast at
   * the end or the missing-id throw ends the call with an exception.
   */
  @NonNull
  public static ActivityStudentAssignmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labelled block: any failed lookup breaks out of it and skips the return, leaving id set to
    // the failing lookup's id for the message below.
    missingId: {
      id = R.id.answer1LL;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. The result is assigned to the declared type without a check, so a
      // view of the wrong class fails with a ClassCastException here.
      LinearLayout answer1LL = ViewBindings.findChildViewById(rootView, id);
      if (answer1LL == null) {
        break missingId;
      }

      id = R.id.answer2LL;
      LinearLayout answer2LL = ViewBindings.findChildViewById(rootView, id);
      if (answer2LL == null) {
        break missingId;
      }

      id = R.id.answer3LL;
      LinearLayout answer3LL = ViewBindings.findChildViewById(rootView, id);
      if (answer3LL == null) {
        break missingId;
      }

      id = R.id.answer4LL;
      LinearLayout answer4LL = ViewBindings.findChildViewById(rootView, id);
      if (answer4LL == null) {
        break missingId;
      }

      id = R.id.answer5LL;
      LinearLayout answer5LL = ViewBindings.findChildViewById(rootView, id);
      if (answer5LL == null) {
        break missingId;
      }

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

      id = R.id.manageAttachmentBtn1;
      TextView manageAttachmentBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn1 == null) {
        break missingId;
      }

      id = R.id.manageAttachmentBtn2;
      TextView manageAttachmentBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn2 == null) {
        break missingId;
      }

      id = R.id.manageAttachmentBtn3;
      TextView manageAttachmentBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn3 == null) {
        break missingId;
      }

      id = R.id.manageAttachmentBtn4;
      TextView manageAttachmentBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn4 == null) {
        break missingId;
      }

      id = R.id.manageAttachmentBtn5;
      TextView manageAttachmentBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn5 == null) {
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

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn1;
      ImageButton removeAttachmentBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn1 == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn2;
      ImageButton removeAttachmentBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn2 == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn3;
      ImageButton removeAttachmentBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn3 == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn4;
      ImageButton removeAttachmentBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn4 == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn5;
      ImageButton removeAttachmentBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn5 == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.submitAnswerHeading;
      TextView submitAnswerHeading = ViewBindings.findChildViewById(rootView, id);
      if (submitAnswerHeading == null) {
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

      // Reached only after all 31 lookups succeed. The cast is why rootView must be a FrameLayout.
      return new ActivityStudentAssignmentDetailsBinding((FrameLayout) rootView, answer1LL,
          answer2LL, answer3LL, answer4LL, answer5LL, appBar, back, chapter, classname, fileQuestion,
          homeIC, imageQuestionLL, logo, manageAttachmentBtn1, manageAttachmentBtn2,
          manageAttachmentBtn3, manageAttachmentBtn4, manageAttachmentBtn5, postedOn, questionThumb,
          remarks, removeAttachmentBtn1, removeAttachmentBtn2, removeAttachmentBtn3,
          removeAttachmentBtn4, removeAttachmentBtn5, subject, submitAnswerHeading, swipeRefresh,
          textQuestion, title);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if answer1LL is
    // found but answer2LL is not, the break happens with id = R.id.answer2LL, and the message ends
    // with "com.ralritia.emmisapp:id/answer2LL". Later lookups are never attempted, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that catches one type of exception for a bad
    // layout must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
