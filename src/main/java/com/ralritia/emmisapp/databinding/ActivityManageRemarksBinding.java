/*
 * Binds the views of the activity_manage_remarks layout to typed, final fields, so callers reach
 * them without repeated findViewById calls. An instance comes from bind, either directly on a view
 * that was already inflated or through either inflate overload, which inflates the layout and
 * passes its root to bind. bind looks up 27 child views by id in a fixed order. Only when every
 * one is found does it hand them, with the root, to the private constructor. The first id that is
 * not found ends the search and throws. The root must be a FrameLayout, because bind casts it
 * before getRoot exposes it.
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

public final class ActivityManageRemarksBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot, the one method the ViewBinding interface
   * requires; it is typed FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * answer1LL to answer5LL are five separate required lookups; none is optional, so a layout that
   * lacks any one of them makes bind throw instead of leaving a field null.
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
  public final TextView answerHeading;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classname;

  @NonNull
  public final Button fileQuestion;

  @NonNull
  public final Button giveRemarksBtn;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout imageQuestionLL;

  @NonNull
  public final ImageView logo;

  /**
   * Declared as TextView, so the element carrying this id in the XML must be a TextView or a
   * subclass of it, or the typed assignment in bind throws ClassCastException.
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

  @NonNull
  public final TextView subject;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView title;

  private ActivityManageRemarksBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answer1LL, @NonNull LinearLayout answer2LL,
      @NonNull LinearLayout answer3LL, @NonNull LinearLayout answer4LL,
      @NonNull LinearLayout answer5LL, @NonNull TextView answerHeading,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView chapter,
      @NonNull TextView classname, @NonNull Button fileQuestion, @NonNull Button giveRemarksBtn,
      @NonNull ImageView homeIC, @NonNull LinearLayout imageQuestionLL, @NonNull ImageView logo,
      @NonNull TextView manageAttachmentBtn1, @NonNull TextView manageAttachmentBtn2,
      @NonNull TextView manageAttachmentBtn3, @NonNull TextView manageAttachmentBtn4,
      @NonNull TextView manageAttachmentBtn5, @NonNull TextView postedOn,
      @NonNull ImageView questionThumb, @NonNull TextView remarks, @NonNull TextView subject,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textQuestion,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answer1LL = answer1LL;
    this.answer2LL = answer2LL;
    this.answer3LL = answer3LL;
    this.answer4LL = answer4LL;
    this.answer5LL = answer5LL;
    this.answerHeading = answerHeading;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classname = classname;
    this.fileQuestion = fileQuestion;
    this.giveRemarksBtn = giveRemarksBtn;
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
    this.subject = subject;
    this.swipeRefresh = swipeRefresh;
    this.textQuestion = textQuestion;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_* attributes
   * against, and the returned view is not attached anywhere.
   */
  @NonNull
  public static ActivityManageRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityManageRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent still supplies
    // LayoutParams for the root, and the inflater returns the layout's own root rather than the
    // parent. bind needs that root so it can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.activity_manage_remarks, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the returned view while still placing it in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs only a view whose descendants carry these ids, so it can also bind a layout inflated
   * outside this class.
   */
  @NonNull
  public static ActivityManageRemarksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each step sets id before it searches, so a break leaves id at the first view not found, and
    // later ids are never checked. For example, if answer1LL exists but answer2LL does not, the
    // block exits at the second check with id equal to R.id.answer2LL, and only that id is named.
    missingId: {
      id = R.id.answer1LL;
      // The generic result is cast to the local's declared type on assignment, so an id placed on
      // an element of another type throws ClassCastException here instead of returning null.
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

      id = R.id.answerHeading;
      TextView answerHeading = ViewBindings.findChildViewById(rootView, id);
      if (answerHeading == null) {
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

      id = R.id.giveRemarksBtn;
      Button giveRemarksBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveRemarksBtn == null) {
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

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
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

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all 27 lookups have succeeded.
      return new ActivityManageRemarksBinding((FrameLayout) rootView, answer1LL, answer2LL,
          answer3LL, answer4LL, answer5LL, answerHeading, appBar, back, chapter, classname,
          fileQuestion, giveRemarksBtn, homeIC, imageQuestionLL, logo, manageAttachmentBtn1,
          manageAttachmentBtn2, manageAttachmentBtn3, manageAttachmentBtn4, manageAttachmentBtn5,
          postedOn, questionThumb, remarks, subject, swipeRefresh, textQuestion, title);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.ralritia.emmisapp:id/answer1LL", so the message names the id missing from the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time, with the id named, instead of surfacing later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
