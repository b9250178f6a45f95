/*
 * Wraps the inflated activity_select_question layout and holds a typed, non-null reference to each
 * of its twenty-seven named child views, plus the FrameLayout root. A caller either calls inflate,
 * which inflates the layout and passes the result to bind, or calls bind directly on a view tree
 * it already has. bind looks up every id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id. Only when every lookup succeeds does
 * bind cast the root to FrameLayout and call the private constructor. After that the instance only
 * exposes its fields and getRoot, and it holds no other state.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

public final class ActivitySelectQuestionBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot. bind casts whatever root it
   * is given to FrameLayout, so a layout whose root is another view type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind reaches the constructor only
   * after each lookup returned non-null, which is what backs the NonNull marks on these fields.
   */
  @NonNull
  public final ImageView BottomLine;

  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final AutoCompleteTextView difficultySPN;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  /**
   * This field is found under the layout id list_view_question. textHeading and txtEmpty likewise
   * come from the ids text_heading and txt_empty.
   */
  @NonNull
  public final RecyclerView listViewQuestion;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final AutoCompleteTextView postedBySPN;

  @NonNull
  public final AutoCompleteTextView questionTypeSPN;

  @NonNull
  public final TextView questionsRequiredTXT;

  @NonNull
  public final TextView questionsSelectedTXT;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final CardView searchClear;

  @NonNull
  public final ImageView searchIC;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final AutoCompleteTextView timeSPN;

  @NonNull
  public final TextView titleSupporting;

  @NonNull
  public final LinearLayout totalMarksLL;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so instances come only from bind, which supplies each argument already checked for
   * null. The argument order must match the call in bind. Several parameters share a type, such as
   * the four AutoCompleteTextView ones, so swapping two of them would still compile but would
   * store the wrong view in each field.
   */
  private ActivitySelectQuestionBinding(@NonNull FrameLayout rootView, @NonNull ImageView BottomLine,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull LinearLayout compFilterLL, @NonNull AutoCompleteTextView difficultySPN,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull RecyclerView listViewQuestion,
      @NonNull LinearLayout llBottom, @NonNull ImageView logo, @NonNull Button nextBtn,
      @NonNull RelativeLayout options, @NonNull AutoCompleteTextView postedBySPN,
      @NonNull AutoCompleteTextView questionTypeSPN, @NonNull TextView questionsRequiredTXT,
      @NonNull TextView questionsSelectedTXT, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textHeading,
      @NonNull AutoCompleteTextView timeSPN, @NonNull TextView titleSupporting,
      @NonNull LinearLayout totalMarksLL, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.BottomLine = BottomLine;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.compFilterLL = compFilterLL;
    this.difficultySPN = difficultySPN;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewQuestion = listViewQuestion;
    this.llBottom = llBottom;
    this.logo = logo;
    this.nextBtn = nextBtn;
    this.options = options;
    this.postedBySPN = postedBySPN;
    this.questionTypeSPN = questionTypeSPN;
    this.questionsRequiredTXT = questionsRequiredTXT;
    this.questionsSelectedTXT = questionsSelectedTXT;
    this.searchBox = searchBox;
    this.searchClear = searchClear;
    this.searchIC = searchIC;
    this.searchLL = searchLL;
    this.swipeRefresh = swipeRefresh;
    this.textHeading = textHeading;
    this.timeSPN = timeSPN;
    this.titleSupporting = titleSupporting;
    this.totalMarksLL = totalMarksLL;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout held since construction, typed as FrameLayout rather than View
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's XML layout params and attaches nothing, so
    // the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps it from attaching. With true the inflater would return the parent instead of the new
    // root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.activity_select_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was just added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectQuestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Each step stores its id in id before searching, so after a break id holds the id that
    // failed. A full match returns inside the block, so falling out of it always leads to the
    // throw.
    missingId: {
      id = R.id.BottomLine;
      // findChildViewById searches beneath rootView and returns null on a miss instead of
      // throwing. A match on rootView itself is not found this way.
      ImageView BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (BottomLine == null) {
        break missingId;
      }

      // The checks run in this fixed order, so when several views are missing only the earliest is
      // reported. With both back and logo absent, for example, the error names back.
      id = R.id.addBTN;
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

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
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

      id = R.id.questionsRequiredTXT;
      TextView questionsRequiredTXT = ViewBindings.findChildViewById(rootView, id);
      if (questionsRequiredTXT == null) {
        break missingId;
      }

      id = R.id.questionsSelectedTXT;
      TextView questionsSelectedTXT = ViewBindings.findChildViewById(rootView, id);
      if (questionsSelectedTXT == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.timeSPN;
      AutoCompleteTextView timeSPN = ViewBindings.findChildViewById(rootView, id);
      if (timeSPN == null) {
        break missingId;
      }

      id = R.id.titleSupporting;
      TextView titleSupporting = ViewBindings.findChildViewById(rootView, id);
      if (titleSupporting == null) {
        break missingId;
      }

      id = R.id.totalMarksLL;
      LinearLayout totalMarksLL = ViewBindings.findChildViewById(rootView, id);
      if (totalMarksLL == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast assumes the layout's root
      // element is a FrameLayout.
      return new ActivitySelectQuestionBinding((FrameLayout) rootView, BottomLine, addBTN, appBar,
          back, compFilterLL, difficultySPN, filterIC, homeIC, listViewQuestion, llBottom, logo,
          nextBtn, options, postedBySPN, questionTypeSPN, questionsRequiredTXT, questionsSelectedTXT,
          searchBox, searchClear, searchIC, searchLL, swipeRefresh, textHeading, timeSPN,
          titleSupporting, totalMarksLL, txtEmpty);
    }
    // getResourceName gives the "package:id/entry" form, so a missing search box reads "Missing
    // required view with ID: com.ralritia.emmisapp:id/searchBox".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so a caller never receives an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
