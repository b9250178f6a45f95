/*
 * Binds the activity_std_result_view layout to typed fields: header text views, a list view of
 * student answers with a swipe-refresh container and an empty-state text view. inflate inflates
 * the layout and passes the root to bind. bind finds each required view by id inside a labelled
 * block and leaves the block at the first lookup that returns null. After leaving the block it
 * throws a NullPointerException naming that id. Only a complete lookup reaches the private
 * constructor, so a binding never holds a null field.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityStdResultViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts the root it is given, so a layout whose root
   * is another class throws ClassCastException there.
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
  public final TextView examName;

  @NonNull
  public final TextView examType;

  @NonNull
  public final ImageView homeIC;

  /**
   * Found under R.id.list_view_student_answers; the field name is the camel-case form of that id,
   * so renaming the id in the layout changes this field name.
   */
  @NonNull
  public final ListView listViewStudentAnswers;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView marksScored;

  @NonNull
  public final TextView passMarks;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayout resultOverallViewLL;

  @NonNull
  public final TextView subject;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Found under R.id.txt_empty, named from that id in the same camel-case way as
   * listViewStudentAnswers.
   */
  @NonNull
  public final TextView txtEmpty;

  /**
   * The order of arguments must match the positional call in bind; same-typed neighbours such as
   * marksScored and passMarks would compile if swapped but would bind the wrong views.
   */
  private ActivityStdResultViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView className,
      @NonNull TextView examName, @NonNull TextView examType, @NonNull ImageView homeIC,
      @NonNull ListView listViewStudentAnswers, @NonNull ImageView logo,
      @NonNull TextView marksScored, @NonNull TextView passMarks, @NonNull TextView result,
      @NonNull LinearLayout resultOverallViewLL, @NonNull TextView subject,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.className = className;
    this.examName = examName;
    this.examType = examType;
    this.homeIC = homeIC;
    this.listViewStudentAnswers = listViewStudentAnswers;
    this.logo = logo;
    this.marksScored = marksScored;
    this.passMarks = passMarks;
    this.result = result;
    this.resultOverallViewLL = resultOverallViewLL;
    this.subject = subject;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStdResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStdResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself for bind to search,
    // while parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_std_result_view, parent, false);
    // addView is called on parent directly, so asking to attach with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStdResultViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id in id before the lookup, so after a break id holds exactly the view
    // that was missing.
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

      id = R.id.list_view_student_answers;
      // The generic lookup is cast to ListView on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      ListView listViewStudentAnswers = ViewBindings.findChildViewById(rootView, id);
      if (listViewStudentAnswers == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.marksScored;
      TextView marksScored = ViewBindings.findChildViewById(rootView, id);
      if (marksScored == null) {
        break missingId;
      }

      id = R.id.passMarks;
      TextView passMarks = ViewBindings.findChildViewById(rootView, id);
      if (passMarks == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.resultOverallViewLL;
      LinearLayout resultOverallViewLL = ViewBindings.findChildViewById(rootView, id);
      if (resultOverallViewLL == null) {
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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivityStdResultViewBinding((FrameLayout) rootView, appBar, back, className,
          examName, examType, homeIC, listViewStudentAnswers, logo, marksScored, passMarks, result,
          resultOverallViewLL, subject, swipeRefresh, txtEmpty);
    }
    // Resolving the id to its resource name gives an error such as package:id/txt_empty instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
