/*
 * Holds typed references to the views of the activity_question_detail layout, so callers never
 * look them up by id themselves. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each of the 28 required children in a fixed order and hands
 * them, with the root, to the private constructor. getRoot then returns that same root as a
 * FrameLayout. Any missing child stops construction with an exception that names its resource id,
 * so no instance ever holds a null view.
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

public final class ActivityQuestionDetailBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts it to FrameLayout, so this field's type dictates what
   * the layout's root element must be.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout MCQLL;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classSubject;

  @NonNull
  public final TextView correctAnswer;

  @NonNull
  public final TextView correctAnswerMCQ;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView difficulty;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView marks;

  @NonNull
  public final TextView option1;

  @NonNull
  public final LinearLayout option1LL;

  @NonNull
  public final TextView option2;

  @NonNull
  public final LinearLayout option2LL;

  @NonNull
  public final TextView option3;

  @NonNull
  public final LinearLayout option3LL;

  @NonNull
  public final TextView option4;

  @NonNull
  public final LinearLayout option4LL;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout trueFalseLL;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional, and many share
   * a type (TextView, LinearLayout), so a swapped pair in bind's call would still compile but wire
   * the wrong view to a field.
   */
  private ActivityQuestionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout MCQLL, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull TextView chapter, @NonNull TextView classSubject, @NonNull TextView correctAnswer,
      @NonNull TextView correctAnswerMCQ, @NonNull Button deleteBtn, @NonNull TextView difficulty,
      @NonNull Button editBtn, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextView marks, @NonNull TextView option1, @NonNull LinearLayout option1LL,
      @NonNull TextView option2, @NonNull LinearLayout option2LL, @NonNull TextView option3,
      @NonNull LinearLayout option3LL, @NonNull TextView option4, @NonNull LinearLayout option4LL,
      @NonNull TextView postedBy, @NonNull TextView question, @NonNull TextView questionType,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView thumb, @NonNull TextView time,
      @NonNull LinearLayout trueFalseLL) {
    this.rootView = rootView;
    this.MCQLL = MCQLL;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classSubject = classSubject;
    this.correctAnswer = correctAnswer;
    this.correctAnswerMCQ = correctAnswerMCQ;
    this.deleteBtn = deleteBtn;
    this.difficulty = difficulty;
    this.editBtn = editBtn;
    this.homeIC = homeIC;
    this.logo = logo;
    this.marks = marks;
    this.option1 = option1;
    this.option1LL = option1LL;
    this.option2 = option2;
    this.option2LL = option2LL;
    this.option3 = option3;
    this.option3LL = option3LL;
    this.option4 = option4;
    this.option4LL = option4LL;
    this.postedBy = postedBy;
    this.question = question;
    this.questionType = questionType;
    this.swipeRefresh = swipeRefresh;
    this.thumb = thumb;
    this.time = time;
    this.trueFalseLL = trueFalseLL;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout and returns the same object bind was
   * given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params from the root's layout_
   * attributes and nothing is attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that fit it, while
    // attachToRoot stays false. Attaching is done by hand below so that inflate returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is already in parent before bind runs, so if bind throws, the root
    // stays added.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // throw, and id then holds the lookup that failed. Example: if option2 is absent, every lookup
    // through option1LL succeeds, id becomes R.id.option2, its check breaks out, and the message
    // names option2.
    missingId: {
      id = R.id.MCQLL;
      // findChildViewById returns null when nothing under rootView has this id. Its result is cast
      // to the local's declared type, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      LinearLayout MCQLL = ViewBindings.findChildViewById(rootView, id);
      if (MCQLL == null) {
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

      id = R.id.classSubject;
      TextView classSubject = ViewBindings.findChildViewById(rootView, id);
      if (classSubject == null) {
        break missingId;
      }

      id = R.id.correctAnswer;
      TextView correctAnswer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswer == null) {
        break missingId;
      }

      id = R.id.correctAnswerMCQ;
      TextView correctAnswerMCQ = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerMCQ == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.difficulty;
      TextView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.editBtn;
      Button editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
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

      id = R.id.marks;
      TextView marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option1LL;
      LinearLayout option1LL = ViewBindings.findChildViewById(rootView, id);
      if (option1LL == null) {
        break missingId;
      }

      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option2LL;
      LinearLayout option2LL = ViewBindings.findChildViewById(rootView, id);
      if (option2LL == null) {
        break missingId;
      }

      id = R.id.option3;
      TextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option3LL;
      LinearLayout option3LL = ViewBindings.findChildViewById(rootView, id);
      if (option3LL == null) {
        break missingId;
      }

      id = R.id.option4;
      TextView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option4LL;
      LinearLayout option4LL = ViewBindings.findChildViewById(rootView, id);
      if (option4LL == null) {
        break missingId;
      }

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionType;
      TextView questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.trueFalseLL;
      LinearLayout trueFalseLL = ViewBindings.findChildViewById(rootView, id);
      if (trueFalseLL == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout, even though every child was found.
      return new ActivityQuestionDetailBinding((FrameLayout) rootView, MCQLL, appBar, back, chapter,
          classSubject, correctAnswer, correctAnswerMCQ, deleteBtn, difficulty, editBtn, homeIC,
          logo, marks, option1, option1LL, option2, option2LL, option3, option3LL, option4, option4LL,
          postedBy, question, questionType, swipeRefresh, thumb, time, trueFalseLL);
    }
    // Turns the numeric id into its resource name, such as "com.ralritia.emmisapp:id/MCQLL", so the
    // message names the view. An id unknown to these resources makes getResourceName throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required id fails here at bind time,
    // not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
