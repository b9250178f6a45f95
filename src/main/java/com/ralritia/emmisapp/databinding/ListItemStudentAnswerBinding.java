/*
 * Holds typed references to the seventeen child views of the list_item_student_answer layout. Text
 * views cover the question, its path, four options, the marked and correct options and the marks
 * scored, and an ImageView holds the question image. LinearLayout containers wrap the question,
 * each option and the correct option. A binding comes from inflate, which hands the new root to
 * bind, or from calling bind directly on an already inflated row. bind checks every id in a fixed
 * order and throws on the first one not found, so a returned binding has no null field.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemStudentAnswerBinding implements ViewBinding {
  /**
   * Private root of the row; getRoot narrows ViewBinding's View return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView correctOption;

  @NonNull
  public final LinearLayout correctOptionLL;

  @NonNull
  public final LinearLayout llStudentExam;

  @NonNull
  public final TextView markedOption;

  @NonNull
  public final TextView marksScored;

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
  public final TextView question;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final LinearLayout questionLL;

  @NonNull
  public final TextView questionPath;

  private ListItemStudentAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView correctOption, @NonNull LinearLayout correctOptionLL,
      @NonNull LinearLayout llStudentExam, @NonNull TextView markedOption,
      @NonNull TextView marksScored, @NonNull TextView option1, @NonNull LinearLayout option1LL,
      @NonNull TextView option2, @NonNull LinearLayout option2LL, @NonNull TextView option3,
      @NonNull LinearLayout option3LL, @NonNull TextView option4, @NonNull LinearLayout option4LL,
      @NonNull TextView question, @NonNull ImageView questionImage,
      @NonNull LinearLayout questionLL, @NonNull TextView questionPath) {
    this.rootView = rootView;
    this.correctOption = correctOption;
    this.correctOptionLL = correctOptionLL;
    this.llStudentExam = llStudentExam;
    this.markedOption = markedOption;
    this.marksScored = marksScored;
    this.option1 = option1;
    this.option1LL = option1LL;
    this.option2 = option2;
    this.option2LL = option2LL;
    this.option3 = option3;
    this.option3LL = option3LL;
    this.option4 = option4;
    this.option4LL = option4LL;
    this.question = question;
    this.questionImage = questionImage;
    this.questionLL = questionLL;
    this.questionPath = questionPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the XML root's layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build fitting layout params. Attaching is left to the
    // code below, so that root is the inflated row and not the parent.
    View root = inflater.inflate(R.layout.list_item_student_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Whether attached or not, the same root goes to bind, so the lookups behave alike in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ListItemStudentAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Walks the ids in field order, writing each to id before its lookup. A null result breaks out
    // of the labeled block with id still naming that view. For example, if questionImage were
    // missing, the sixteen earlier views would be found, the search would stop there, and the
    // error would name the questionImage id while questionLL and questionPath go unchecked.
    missingId: {
      id = R.id.correctOption;
      TextView correctOption = ViewBindings.findChildViewById(rootView, id);
      if (correctOption == null) {
        break missingId;
      }

      id = R.id.correctOptionLL;
      LinearLayout correctOptionLL = ViewBindings.findChildViewById(rootView, id);
      if (correctOptionLL == null) {
        break missingId;
      }

      id = R.id.llStudentExam;
      LinearLayout llStudentExam = ViewBindings.findChildViewById(rootView, id);
      if (llStudentExam == null) {
        break missingId;
      }

      id = R.id.markedOption;
      TextView markedOption = ViewBindings.findChildViewById(rootView, id);
      if (markedOption == null) {
        break missingId;
      }

      id = R.id.marksScored;
      TextView marksScored = ViewBindings.findChildViewById(rootView, id);
      if (marksScored == null) {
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

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionImage;
      // The lookup is generic, so the layout must give this id to an ImageView; another view type
      // would fail the cast on assignment.
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.questionLL;
      LinearLayout questionLL = ViewBindings.findChildViewById(rootView, id);
      if (questionLL == null) {
        break missingId;
      }

      id = R.id.questionPath;
      TextView questionPath = ViewBindings.findChildViewById(rootView, id);
      if (questionPath == null) {
        break missingId;
      }

      // Arguments are matched by position to the constructor's eighteen parameters, so adding or
      // reordering a view means changing both lists together. The cast requires a LinearLayout
      // root.
      return new ListItemStudentAnswerBinding((LinearLayout) rootView, correctOption,
          correctOptionLL, llStudentExam, markedOption, marksScored, option1, option1LL, option2,
          option2LL, option3, option3LL, option4, option4LL, question, questionImage, questionLL,
          questionPath);
    }
    // getResourceName turns the int held in id into a readable name such as
    // com.ralritia.emmisapp:id/option3LL, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
