/*
 * Gives typed access to the 20 required views of the activity_review_exam layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind, which finds each child by
 * id, including a PieChart from the eazegraph library. If every child is found, bind builds the
 * binding through the private constructor; the first one missing aborts with an exception naming
 * its id. getRoot returns that root for the caller to display or attach.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

import org.eazegraph.lib.charts.PieChart;

public final class ActivityReviewExamBinding implements ViewBinding {
  /**
   * Unlike the other bindings' FrameLayout roots, this root is a RelativeLayout, so bind's cast
   * requires the layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView BottomLine;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView examClass;

  @NonNull
  public final TextView examDate;

  @NonNull
  public final TextView examEndTime;

  @NonNull
  public final TextView examFullMarks;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examPassMarks;

  @NonNull
  public final TextView examStartTime;

  @NonNull
  public final TextView examStatus;

  @NonNull
  public final TextView examSubject;

  @NonNull
  public final TextView examType;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final GridView gridChapters;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ListView listviewSet;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView logo;

  /**
   * A library view held like the platform widgets; the lookup only needs it to be a View subclass.
   */
  @NonNull
  public final PieChart piechart;

  /**
   * Private and called once per successful bind. Arguments are matched by position, so reordering
   * here without reordering bind's call silently mixes up same-typed fields such as the twelve
   * TextViews.
   */
  private ActivityReviewExamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView BottomLine, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull TextView examClass, @NonNull TextView examDate, @NonNull TextView examEndTime,
      @NonNull TextView examFullMarks, @NonNull TextView examName, @NonNull TextView examPassMarks,
      @NonNull TextView examStartTime, @NonNull TextView examStatus, @NonNull TextView examSubject,
      @NonNull TextView examType, @NonNull Button finishBtn, @NonNull GridView gridChapters,
      @NonNull ImageView homeIC, @NonNull ListView listviewSet, @NonNull LinearLayout llBottom,
      @NonNull ImageView logo, @NonNull PieChart piechart) {
    this.rootView = rootView;
    this.BottomLine = BottomLine;
    this.appBar = appBar;
    this.back = back;
    this.examClass = examClass;
    this.examDate = examDate;
    this.examEndTime = examEndTime;
    this.examFullMarks = examFullMarks;
    this.examName = examName;
    this.examPassMarks = examPassMarks;
    this.examStartTime = examStartTime;
    this.examStatus = examStatus;
    this.examSubject = examSubject;
    this.examType = examType;
    this.finishBtn = finishBtn;
    this.gridChapters = gridChapters;
    this.homeIC = homeIC;
    this.listviewSet = listviewSet;
    this.llBottom = llBottom;
    this.logo = logo;
    this.piechart = piechart;
  }

  /**
   * Covariant override returning the RelativeLayout root handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not the parent, comes back. It is then added
    // by hand only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_review_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewExamBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order below, and each null result breaks to the throw after this block.
    // Example: if only grid_chapters is missing, the thirteen TextViews and finishBtn are found
    // first, id ends as R.id.grid_chapters, and the exception names it.
    missingId: {
      id = R.id.BottomLine;
      ImageView BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (BottomLine == null) {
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

      id = R.id.examClass;
      TextView examClass = ViewBindings.findChildViewById(rootView, id);
      if (examClass == null) {
        break missingId;
      }

      id = R.id.examDate;
      TextView examDate = ViewBindings.findChildViewById(rootView, id);
      if (examDate == null) {
        break missingId;
      }

      id = R.id.examEndTime;
      TextView examEndTime = ViewBindings.findChildViewById(rootView, id);
      if (examEndTime == null) {
        break missingId;
      }

      id = R.id.examFullMarks;
      TextView examFullMarks = ViewBindings.findChildViewById(rootView, id);
      if (examFullMarks == null) {
        break missingId;
      }

      id = R.id.examName;
      TextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.examPassMarks;
      TextView examPassMarks = ViewBindings.findChildViewById(rootView, id);
      if (examPassMarks == null) {
        break missingId;
      }

      id = R.id.examStartTime;
      TextView examStartTime = ViewBindings.findChildViewById(rootView, id);
      if (examStartTime == null) {
        break missingId;
      }

      id = R.id.examStatus;
      TextView examStatus = ViewBindings.findChildViewById(rootView, id);
      if (examStatus == null) {
        break missingId;
      }

      id = R.id.examSubject;
      TextView examSubject = ViewBindings.findChildViewById(rootView, id);
      if (examSubject == null) {
        break missingId;
      }

      id = R.id.examType;
      TextView examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      // Snake-case ids such as grid_chapters and listview_set map to camelCase fields, so renaming
      // an id in the layout also means changing the R.id reference here.
      id = R.id.grid_chapters;
      GridView gridChapters = ViewBindings.findChildViewById(rootView, id);
      if (gridChapters == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.listview_set;
      ListView listviewSet = ViewBindings.findChildViewById(rootView, id);
      if (listviewSet == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.piechart;
      // The library's PieChart is found the same way; a view with this id of any other class
      // throws ClassCastException at this assignment instead of breaking out.
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The cast to RelativeLayout throws
      // ClassCastException if the layout's root is a different ViewGroup.
      return new ActivityReviewExamBinding((RelativeLayout) rootView, BottomLine, appBar, back,
          examClass, examDate, examEndTime, examFullMarks, examName, examPassMarks, examStartTime,
          examStatus, examSubject, examType, finishBtn, gridChapters, homeIC, listviewSet, llBottom,
          logo, piechart);
    }
    // The resource name turns the bare numeric id into a readable form for the message, and the
    // NullPointerException makes a missing view fail at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
