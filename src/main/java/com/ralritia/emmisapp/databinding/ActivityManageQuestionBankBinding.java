/*
 * Holds typed references to the views of the activity_manage_question_bank layout, whose root must
 * be a FrameLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twenty-five views below that root by id, one after another in field order, and stops at
 * the first one that is absent. When all are present, it passes them with the root to the private
 * constructor, so every public field is non-null from the moment an instance exists. Callers read
 * the fields directly and use getRoot() for the whole tree.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralritia.emmisapp.R;

public final class ActivityManageQuestionBankBinding implements ViewBinding {
  /**
   * The exact view given to bind. It is kept private and returned by getRoot, already typed as
   * FrameLayout, so callers can treat it as the content view without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AutoCompleteTextView chapterSPN;

  @NonNull
  public final AutoCompleteTextView classSPN;

  @NonNull
  public final ImageView deleteIC;

  @NonNull
  public final AutoCompleteTextView difficultySPN;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView manageAttachmentBtn;

  @NonNull
  public final AutoCompleteTextView marksSPN;

  @NonNull
  public final AutoCompleteTextView mcqCorrectOptionSPN;

  @NonNull
  public final LinearLayout mcqLL;

  @NonNull
  public final TextInputEditText option1;

  @NonNull
  public final TextInputEditText option2;

  @NonNull
  public final TextInputEditText option3;

  @NonNull
  public final TextInputEditText option4;

  @NonNull
  public final TextInputEditText question;

  @NonNull
  public final AutoCompleteTextView questionTypeSPN;

  @NonNull
  public final ImageButton removeAttachmentBtn;

  @NonNull
  public final AutoCompleteTextView subjectSPN;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputEditText time;

  @NonNull
  public final AutoCompleteTextView trueFalseSPN;

  /**
   * A TextInputLayout, held in its own field apart from trueFalseSPN. Both are required, so a
   * layout that contains one without the other fails in bind.
   */
  @NonNull
  public final TextInputLayout trueFalseSPNContainer;

  /**
   * Only bind calls this, and only after checking each argument for null. Eight parameters are
   * AutoCompleteTextView, six are TextInputEditText and four are ImageView. A pair of same-typed
   * arguments swapped in the call at the end of bind would still compile and silently bind the
   * wrong views, so the call must keep exactly this order.
   */
  private ActivityManageQuestionBankBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView chapterSPN, @NonNull AutoCompleteTextView classSPN,
      @NonNull ImageView deleteIC, @NonNull AutoCompleteTextView difficultySPN,
      @NonNull LinearLayout form, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextView manageAttachmentBtn, @NonNull AutoCompleteTextView marksSPN,
      @NonNull AutoCompleteTextView mcqCorrectOptionSPN, @NonNull LinearLayout mcqLL,
      @NonNull TextInputEditText option1, @NonNull TextInputEditText option2,
      @NonNull TextInputEditText option3, @NonNull TextInputEditText option4,
      @NonNull TextInputEditText question, @NonNull AutoCompleteTextView questionTypeSPN,
      @NonNull ImageButton removeAttachmentBtn, @NonNull AutoCompleteTextView subjectSPN,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextInputEditText time,
      @NonNull AutoCompleteTextView trueFalseSPN,
      @NonNull TextInputLayout trueFalseSPNContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chapterSPN = chapterSPN;
    this.classSPN = classSPN;
    this.deleteIC = deleteIC;
    this.difficultySPN = difficultySPN;
    this.form = form;
    this.homeIC = homeIC;
    this.logo = logo;
    this.manageAttachmentBtn = manageAttachmentBtn;
    this.marksSPN = marksSPN;
    this.mcqCorrectOptionSPN = mcqCorrectOptionSPN;
    this.mcqLL = mcqLL;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.question = question;
    this.questionTypeSPN = questionTypeSPN;
    this.removeAttachmentBtn = removeAttachmentBtn;
    this.subjectSPN = subjectSPN;
    this.swipeRefresh = swipeRefresh;
    this.time = time;
    this.trueFalseSPN = trueFalseSPN;
    this.trueFalseSPNContainer = trueFalseSPNContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container. The caller
   * must attach getRoot() somewhere, for example by setting it as the activity content.
   */
  @NonNull
  public static ActivityManageQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the returned view is the layout's root, which is what
    // bind expects. The parent is still passed so the root's layout params are built for that
    // container, and attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_manage_question_bank, parent, false);
    // parent is @Nullable, but when attachToParent is true it must be non-null, because addView is
    // then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a FrameLayout. The ids are searched for among its
   * descendants. Each lookup is a separate search, so adding views to this binding adds one more
   * search per call.
   */
  @NonNull
  public static ActivityManageQuestionBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // Every failed check breaks out of this labelled block and skips the return inside it. The
    // code after the block therefore runs only when some view was not found, and a full successful
    // pass never reaches the throw.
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

      id = R.id.chapterSPN;
      AutoCompleteTextView chapterSPN = ViewBindings.findChildViewById(rootView, id);
      if (chapterSPN == null) {
        break missingId;
      }

      id = R.id.classSPN;
      AutoCompleteTextView classSPN = ViewBindings.findChildViewById(rootView, id);
      if (classSPN == null) {
        break missingId;
      }

      id = R.id.deleteIC;
      ImageView deleteIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteIC == null) {
        break missingId;
      }

      id = R.id.difficultySPN;
      AutoCompleteTextView difficultySPN = ViewBindings.findChildViewById(rootView, id);
      if (difficultySPN == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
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

      id = R.id.manageAttachmentBtn;
      TextView manageAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.marksSPN;
      AutoCompleteTextView marksSPN = ViewBindings.findChildViewById(rootView, id);
      if (marksSPN == null) {
        break missingId;
      }

      id = R.id.mcqCorrectOptionSPN;
      AutoCompleteTextView mcqCorrectOptionSPN = ViewBindings.findChildViewById(rootView, id);
      if (mcqCorrectOptionSPN == null) {
        break missingId;
      }

      id = R.id.mcqLL;
      LinearLayout mcqLL = ViewBindings.findChildViewById(rootView, id);
      if (mcqLL == null) {
        break missingId;
      }

      id = R.id.option1;
      TextInputEditText option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      TextInputEditText option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      TextInputEditText option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      TextInputEditText option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.question;
      TextInputEditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionTypeSPN;
      AutoCompleteTextView questionTypeSPN = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeSPN == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn;
      ImageButton removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.subjectSPN;
      AutoCompleteTextView subjectSPN = ViewBindings.findChildViewById(rootView, id);
      if (subjectSPN == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.time;
      TextInputEditText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.trueFalseSPN;
      AutoCompleteTextView trueFalseSPN = ViewBindings.findChildViewById(rootView, id);
      if (trueFalseSPN == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all twenty-five views are known to exist.
      id = R.id.trueFalseSPNContainer;
      TextInputLayout trueFalseSPNContainer = ViewBindings.findChildViewById(rootView, id);
      if (trueFalseSPNContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. The cast of
      // rootView throws ClassCastException if the root is another kind of view, even when every
      // child was found.
      return new ActivityManageQuestionBankBinding((FrameLayout) rootView, appBar, back, chapterSPN,
          classSPN, deleteIC, difficultySPN, form, homeIC, logo, manageAttachmentBtn, marksSPN,
          mcqCorrectOptionSPN, mcqLL, option1, option2, option3, option4, question, questionTypeSPN,
          removeAttachmentBtn, subjectSPN, swipeRefresh, time, trueFalseSPN, trueFalseSPNContainer);
    }
    // Reached only through break, with id still holding the failed lookup. Because lookups run in
    // field order, a layout missing both chapterSPN and time reports chapterSPN, for example
    // "Missing required view with ID: com.ralritia.emmisapp:id/chapterSPN".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
