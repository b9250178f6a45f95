/*
 * Binds the activity_student_answer_marking layout to typed fields. The layout holds a question
 * area with text, number and thumbnail, four options each made of a text view, check box and
 * container, save and resume buttons, a time-out panel and a remaining-time text view. inflate
 * inflates the layout and passes the root to bind. bind looks up every listed view by id in a
 * fixed order, stops at the first absent one and throws with its resource name. Only a full set of
 * views reaches the private constructor, so callers can use any field without a null check.
 * getRoot returns the FrameLayout root.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralritia.emmisapp.R;

public final class ActivityStudentAnswerMarkingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout imageQuestionLL;

  @NonNull
  public final ImageView logo;

  /**
   * option1 through option4 each come as a TextView, a CheckBox and a LinearLayout, and all twelve
   * are required, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView option1;

  @NonNull
  public final CheckBox option1Check;

  @NonNull
  public final LinearLayout option1LL;

  @NonNull
  public final TextView option2;

  @NonNull
  public final CheckBox option2Check;

  @NonNull
  public final LinearLayout option2LL;

  @NonNull
  public final TextView option3;

  @NonNull
  public final CheckBox option3Check;

  @NonNull
  public final LinearLayout option3LL;

  @NonNull
  public final TextView option4;

  @NonNull
  public final CheckBox option4Check;

  @NonNull
  public final LinearLayout option4LL;

  @NonNull
  public final TextView question;

  /**
   * The question text, its number and questionThumb are bound separately, and questionThumb sits
   * alongside imageQuestionLL; both must exist even if a given screen leaves one of them unused.
   */
  @NonNull
  public final TextView questionNo;

  @NonNull
  public final ImageView questionThumb;

  /**
   * resumeAfterTimeOutBtn, timeOutLL and timeOutTimerTxt are required like every other field, so a
   * layout variant without the time-out panel cannot be bound by this class.
   */
  @NonNull
  public final MaterialButton resumeAfterTimeOutBtn;

  @NonNull
  public final MaterialButton saveAnswer;

  @NonNull
  public final LinearLayout timeOutLL;

  @NonNull
  public final TextView timeOutTimerTxt;

  @NonNull
  public final TextView timeRemaining;

  /**
   * Arguments follow alphabetical field order and are passed positionally by bind; many are
   * same-typed (four option TextViews, four CheckBoxes, four LinearLayouts), so a swap compiles
   * but wires, say, option2Check into option3Check.
   */
  private ActivityStudentAnswerMarkingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView homeIC,
      @NonNull LinearLayout imageQuestionLL, @NonNull ImageView logo, @NonNull TextView option1,
      @NonNull CheckBox option1Check, @NonNull LinearLayout option1LL, @NonNull TextView option2,
      @NonNull CheckBox option2Check, @NonNull LinearLayout option2LL, @NonNull TextView option3,
      @NonNull CheckBox option3Check, @NonNull LinearLayout option3LL, @NonNull TextView option4,
      @NonNull CheckBox option4Check, @NonNull LinearLayout option4LL, @NonNull TextView question,
      @NonNull TextView questionNo, @NonNull ImageView questionThumb,
      @NonNull MaterialButton resumeAfterTimeOutBtn, @NonNull MaterialButton saveAnswer,
      @NonNull LinearLayout timeOutLL, @NonNull TextView timeOutTimerTxt,
      @NonNull TextView timeRemaining) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.imageQuestionLL = imageQuestionLL;
    this.logo = logo;
    this.option1 = option1;
    this.option1Check = option1Check;
    this.option1LL = option1LL;
    this.option2 = option2;
    this.option2Check = option2Check;
    this.option2LL = option2LL;
    this.option3 = option3;
    this.option3Check = option3Check;
    this.option3LL = option3LL;
    this.option4 = option4;
    this.option4Check = option4Check;
    this.option4LL = option4LL;
    this.question = question;
    this.questionNo = questionNo;
    this.questionThumb = questionThumb;
    this.resumeAfterTimeOutBtn = resumeAfterTimeOutBtn;
    this.saveAnswer = saveAnswer;
    this.timeOutLL = timeOutLL;
    this.timeOutTimerTxt = timeOutTimerTxt;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAnswerMarkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give no parent layout params and leave the view detached; the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAnswerMarkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which bind
    // requires. A non-null parent still provides matching layout params.
    View root = inflater.inflate(R.layout.activity_student_answer_marking, parent, false);
    // Attaching calls addView on parent directly, so attachToParent true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAnswerMarkingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup and read after the block, so the exception names the
    // view that was absent.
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

      // The option lookups go text, check box, container for each option in turn, so if
      // option2Check and option3 are both absent, the error names option2Check.
      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option1Check;
      // The lookup result is cast to CheckBox on assignment; a view of another class under this id
      // throws ClassCastException before the null check runs.
      CheckBox option1Check = ViewBindings.findChildViewById(rootView, id);
      if (option1Check == null) {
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

      id = R.id.option2Check;
      CheckBox option2Check = ViewBindings.findChildViewById(rootView, id);
      if (option2Check == null) {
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

      id = R.id.option3Check;
      CheckBox option3Check = ViewBindings.findChildViewById(rootView, id);
      if (option3Check == null) {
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

      id = R.id.option4Check;
      CheckBox option4Check = ViewBindings.findChildViewById(rootView, id);
      if (option4Check == null) {
        break missingId;
      }

      id = R.id.option4LL;
      LinearLayout option4LL = ViewBindings.findChildViewById(rootView, id);
      if (option4LL == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionNo;
      TextView questionNo = ViewBindings.findChildViewById(rootView, id);
      if (questionNo == null) {
        break missingId;
      }

      id = R.id.questionThumb;
      ImageView questionThumb = ViewBindings.findChildViewById(rootView, id);
      if (questionThumb == null) {
        break missingId;
      }

      id = R.id.resumeAfterTimeOutBtn;
      MaterialButton resumeAfterTimeOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeAfterTimeOutBtn == null) {
        break missingId;
      }

      id = R.id.saveAnswer;
      MaterialButton saveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (saveAnswer == null) {
        break missingId;
      }

      id = R.id.timeOutLL;
      LinearLayout timeOutLL = ViewBindings.findChildViewById(rootView, id);
      if (timeOutLL == null) {
        break missingId;
      }

      id = R.id.timeOutTimerTxt;
      TextView timeOutTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeOutTimerTxt == null) {
        break missingId;
      }

      id = R.id.timeRemaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. Casting rootView to FrameLayout here means a layout
      // with a different root class fails even after every child was found.
      return new ActivityStudentAnswerMarkingBinding((FrameLayout) rootView, appBar, back, homeIC,
          imageQuestionLL, logo, option1, option1Check, option1LL, option2, option2Check, option2LL,
          option3, option3Check, option3LL, option4, option4Check, option4LL, question, questionNo,
          questionThumb, resumeAfterTimeOutBtn, saveAnswer, timeOutLL, timeOutTimerTxt,
          timeRemaining);
    }
    // getResourceName maps the stored int id to its package:type/entry name for the message, such
    // as one ending in id/timeRemaining when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
