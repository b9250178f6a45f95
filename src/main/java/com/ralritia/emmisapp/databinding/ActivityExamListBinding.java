/*
 * Binds the activity_exam_list layout to typed view references. Either inflate method builds the
 * view tree from that layout and passes its root to bind. bind looks up 18 child views by id and
 * then either builds an instance holding them with the FrameLayout root, or throws naming the
 * first id it could not find. An instance holds only final references, so callers read the views
 * straight from its fields, and getRoot returns the root.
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

/**
 * Holds one final reference per required view plus the root. The constructor is private, so
 * instances come only from bind and every field is already known to be non-null.
 */
public final class ActivityExamListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to FrameLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AutoCompleteTextView classesSPN;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final RecyclerView listViewExam;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final AutoCompleteTextView postedBySPN;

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
  public final TextView txtEmpty;

  /**
   * The parameter order must match the call at the end of bind. Many parameters share a type (five
   * ImageViews, three AutoCompleteTextViews), so two swapped arguments would still compile and
   * silently bind the wrong views.
   */
  private ActivityExamListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull RecyclerView listViewExam,
      @NonNull ImageView logo, @NonNull RelativeLayout options,
      @NonNull AutoCompleteTextView postedBySPN, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.classesSPN = classesSPN;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewExam = listViewExam;
    this.logo = logo;
    this.options = options;
    this.postedBySPN = postedBySPN;
    this.searchBox = searchBox;
    this.searchClear = searchClear;
    this.searchIC = searchIC;
    this.searchLL = searchLL;
    this.subjectsSPN = subjectsSPN;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes inflate return the layout root itself rather than parent. Attaching is done separately
    // below, only when asked.
    View root = inflater.inflate(R.layout.activity_exam_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated; the lookups search beneath rootView. rootView
   * itself must be a FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityExamListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight past it. Its only normal exit is the
    // return at its end, so the code after the block runs only when a view is missing.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that failed. For
      // example, if both searchBox and txt_empty are absent, the message names searchBox, because
      // it is checked first.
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

      id = R.id.list_view_exam;
      RecyclerView listViewExam = ViewBindings.findChildViewById(rootView, id);
      if (listViewExam == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The FrameLayout cast happens here, after the
      // lookups, so a wrong root type only shows up as a ClassCastException once every child has
      // been found.
      return new ActivityExamListBinding((FrameLayout) rootView, addBTN, appBar, back, classesSPN,
          compFilterLL, filterIC, homeIC, listViewExam, logo, options, postedBySPN, searchBox,
          searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // getResourceName turns the integer id into its full package:type/entry name, such as
    // <package>:id/txt_empty, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException rather than a null result, so
    // callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
