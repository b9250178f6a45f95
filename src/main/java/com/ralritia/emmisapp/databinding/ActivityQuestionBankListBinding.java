/*
 * Inflates the question bank list layout and collects typed references to its twenty-three
 * identified children. Eight of these are AutoCompleteTextView fields, and the rest include the
 * list, search, app bar and filter views. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up every child id in a fixed sequence, then either passes all of them
 * to the private constructor or throws, naming the first id that was not found. The root must be a
 * FrameLayout because bind casts it, and getRoot returns that same root.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralritia.emmisapp.R;

public final class ActivityQuestionBankListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, with getRoot as its only accessor, returning it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor from a completed bind, so
   * none of them can be null or change later.
   */
  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * This and the seven other fields typed AutoCompleteTextView must be that class or a subclass in
   * the layout; otherwise bind fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final AutoCompleteTextView chaptersSPN;

  @NonNull
  public final AutoCompleteTextView classesSPN;

  /**
   * Stored as a LinearLayout, so the view under compFilterLL must be one; its role beyond that is
   * not shown here.
   */
  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final AutoCompleteTextView difficultySPN;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final RecyclerView listViewQuestion;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AutoCompleteTextView marksSPN;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final AutoCompleteTextView postedBySPN;

  @NonNull
  public final AutoCompleteTextView questionTypeSPN;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final CardView searchClear;

  @NonNull
  public final ImageView searchIC;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final AutoCompleteTextView subjectsSPN;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutoCompleteTextView timeSPN;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so bind is the only producer and every argument has already been found non-null; with
   * eight AutoCompleteTextView and five ImageView parameters, reordering arguments in the bind
   * call would compile yet wire fields to the wrong views.
   */
  private ActivityQuestionBankListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView chaptersSPN, @NonNull AutoCompleteTextView classesSPN,
      @NonNull LinearLayout compFilterLL, @NonNull AutoCompleteTextView difficultySPN,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull RecyclerView listViewQuestion,
      @NonNull ImageView logo, @NonNull AutoCompleteTextView marksSPN,
      @NonNull RelativeLayout options, @NonNull AutoCompleteTextView postedBySPN,
      @NonNull AutoCompleteTextView questionTypeSPN, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutoCompleteTextView timeSPN, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.chaptersSPN = chaptersSPN;
    this.classesSPN = classesSPN;
    this.compFilterLL = compFilterLL;
    this.difficultySPN = difficultySPN;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewQuestion = listViewQuestion;
    this.logo = logo;
    this.marksSPN = marksSPN;
    this.options = options;
    this.postedBySPN = postedBySPN;
    this.questionTypeSPN = questionTypeSPN;
    this.searchBox = searchBox;
    this.searchClear = searchClear;
    this.searchIC = searchIC;
    this.searchLL = searchLL;
    this.subjectsSPN = subjectsSPN;
    this.swipeRefresh = swipeRefresh;
    this.timeSPN = timeSPN;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root itself, which is the exact view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater create fitting layout parameters, while
    // attachToRoot stays false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_question_bank_list, parent, false);
    // Attaching manually requires a non-null parent whenever attachToParent is true, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBankListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the failed view for the
    // message below.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw; falling through to
    // the return requires all twenty-three lookups to succeed.
    missingId: {
      id = R.id.addBTN;
      // Searches the views below rootView for the id and returns null when none matches; the
      // inferred target type adds a cast, so a match of the wrong class throws instead of
      // returning null.
      FloatingActionButton addBTN = ViewBindings.findChildViewById(rootView, id);
      if (addBTN == null) {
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

      // The sequence is fixed and stops at the first miss, so when several ids are absent only the
      // earliest one in this sequence is reported.
      id = R.id.chaptersSPN;
      AutoCompleteTextView chaptersSPN = ViewBindings.findChildViewById(rootView, id);
      if (chaptersSPN == null) {
        break missingId;
      }

      id = R.id.classesSPN;
      AutoCompleteTextView classesSPN = ViewBindings.findChildViewById(rootView, id);
      if (classesSPN == null) {
        break missingId;
      }

      id = R.id.compFilterLL;
      LinearLayout compFilterLL = ViewBindings.findChildViewById(rootView, id);
      if (compFilterLL == null) {
        break missingId;
      }

      id = R.id.difficultySPN;
      AutoCompleteTextView difficultySPN = ViewBindings.findChildViewById(rootView, id);
      if (difficultySPN == null) {
        break missingId;
      }

      id = R.id.filterIC;
      ImageView filterIC = ViewBindings.findChildViewById(rootView, id);
      if (filterIC == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.list_view_question;
      RecyclerView listViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listViewQuestion == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.marksSPN;
      AutoCompleteTextView marksSPN = ViewBindings.findChildViewById(rootView, id);
      if (marksSPN == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.postedBySPN;
      AutoCompleteTextView postedBySPN = ViewBindings.findChildViewById(rootView, id);
      if (postedBySPN == null) {
        break missingId;
      }

      id = R.id.questionTypeSPN;
      AutoCompleteTextView questionTypeSPN = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeSPN == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchClear;
      CardView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.searchIC;
      ImageView searchIC = ViewBindings.findChildViewById(rootView, id);
      if (searchIC == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.subjectsSPN;
      AutoCompleteTextView subjectsSPN = ViewBindings.findChildViewById(rootView, id);
      if (subjectsSPN == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Worked case: timeSPN is the twenty-second lookup, so a layout lacking only timeSPN passes
      // twenty-one checks here, breaks, and the exception names timeSPN while txt_empty is never
      // searched.
      id = R.id.timeSPN;
      AutoCompleteTextView timeSPN = ViewBindings.findChildViewById(rootView, id);
      if (timeSPN == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a non-FrameLayout root still fails here
      // with a ClassCastException; the argument order mirrors the constructor's parameter list.
      return new ActivityQuestionBankListBinding((FrameLayout) rootView, addBTN, appBar, back,
          chaptersSPN, classesSPN, compFilterLL, difficultySPN, filterIC, homeIC, listViewQuestion,
          logo, marksSPN, options, postedBySPN, questionTypeSPN, searchBox, searchClear, searchIC,
          searchLL, subjectsSPN, swipeRefresh, timeSPN, txtEmpty);
    }
    // id holds the lookup that failed, and getResourceName turns that number into a readable
    // resource name so the exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
