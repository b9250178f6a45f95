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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * View binding class for {@code res/layout/activity_school_head_exam_approve.xml}.
 *
 * <p>Exposes each of the view elements defined in the layout file as member variables in order to
 * interact with them programmatically. When using this binding,
 * {@link #getRoot()} provides the root layout for the view hierarchy.</p>
 */
public final class ActivitySchoolHeadExamApproveBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts whatever view it is given to FrameLayout, so the root
   * element of activity_school_head_exam_approve.xml must stay a FrameLayout, or binding fails
   * with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final RelativeLayout appBar;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final ImageView back;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView className;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView date;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView examName;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView examType;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView fullMarks;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final ImageView homeIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final ImageView logo;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView passMarks;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView startTime;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final TextView subject;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve.xml} file.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so that bind is the only way to build an instance. That makes every public field here
   * non-null once a binding exists.
   */
  private ActivitySchoolHeadExamApproveBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView className,
      @NonNull TextView date, @NonNull TextView examName, @NonNull TextView examType,
      @NonNull TextView fullMarks, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull TextView passMarks, @NonNull TextView startTime, @NonNull TextView subject,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.className = className;
    this.date = date;
    this.examName = examName;
    this.examType = examType;
    this.fullMarks = fullMarks;
    this.homeIC = homeIC;
    this.logo = logo;
    this.passMarks = passMarks;
    this.startTime = startTime;
    this.subject = subject;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes cannot be turned into LayoutParams. The
   * container it is later added to decides its size.
   */
  @NonNull
  public static ActivitySchoolHeadExamApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolHeadExamApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, even when attaching. The parent still supplies
    // LayoutParams, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_school_head_exam_approve, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolHeadExamApproveBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Each null lookup breaks out of this block. Reaching the return means all thirteen views were
    // found. The order of lookups only decides which id is reported when several are absent.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no descendant has the id. A view that has the id but a
      // different class fails at this assignment with ClassCastException, not with the message
      // below.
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ActivitySchoolHeadExamApproveBinding((FrameLayout) rootView, appBar, back,
          className, date, examName, examType, fullMarks, homeIC, logo, passMarks, startTime,
          subject, swipeRefresh);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // "package:id/name" string, such as "com.ralritia.emmisapp:id/back", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
