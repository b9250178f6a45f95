/*
 * Holds typed references to the views of the assignment list layout: an app bar with icons, a
 * search row with a text box and a clear card, a filter area with two AutoCompleteTextView
 * selectors, a RecyclerView, an empty-state text and a swipe-refresh container. Inflate builds the
 * layout and hands its root to bind. Bind looks up each view by id in a fixed order and either
 * builds the object or throws an exception naming the first missing id. Since only bind calls the
 * private constructor, every field of a returned object is non-null.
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

import com.ralritia.emmisapp.R;

public final class ActivityStudentAssignmentListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned by getRoot; all other fields lie
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * chaptersSPN and subjectsSPN are AutoCompleteTextView fields, so list-style behaviour comes
   * from setting an adapter on them, and the caller must do that.
   */
  @NonNull
  public final AutoCompleteTextView chaptersSPN;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  /**
   * Looked up with R.id.list_view_assignment; the field name is the camel-case form of that
   * snake_case id. The adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView listViewAssignment;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final EditText searchBox;

  /**
   * A CardView rather than a button, so any click handling must be attached to the card itself by
   * the caller.
   */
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

  /**
   * Looked up with R.id.txt_empty; the field name differs from the id in the same way as
   * listViewAssignment.
   */
  @NonNull
  public final TextView txtEmpty;

  /**
   * Private and called only from bind, after every view has been found, so no field can be null.
   */
  private ActivityStudentAssignmentListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView chaptersSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewAssignment, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull EditText searchBox, @NonNull CardView searchClear,
      @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chaptersSPN = chaptersSPN;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewAssignment = listViewAssignment;
    this.logo = logo;
    this.options = options;
    this.searchBox = searchBox;
    this.searchClear = searchClear;
    this.searchIC = searchIC;
    this.searchLL = searchLL;
    this.subjectsSPN = subjectsSPN;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout_* attributes are not
   * applied.
   */
  @NonNull
  public static ActivityStudentAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation. It is attached
   * afterwards by addView, so bind always receives the layout root and never the parent.
   */
  @NonNull
  public static ActivityStudentAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_assignment_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all sixteen ids below, or the call ends with an
   * exception.
   */
  @NonNull
  public static ActivityStudentAssignmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here, skipping the return, with id still holding the failing
    // lookup's id.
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

      id = R.id.chaptersSPN;
      AutoCompleteTextView chaptersSPN = ViewBindings.findChildViewById(rootView, id);
      if (chaptersSPN == null) {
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

      id = R.id.list_view_assignment;
      RecyclerView listViewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (listViewAssignment == null) {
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

      // The FrameLayout cast happens only after all lookups pass, so a root of another type fails
      // here with a ClassCastException.
      return new ActivityStudentAssignmentListBinding((FrameLayout) rootView, appBar, back,
          chaptersSPN, compFilterLL, filterIC, homeIC, listViewAssignment, logo, options, searchBox,
          searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // If, say, searchBox is absent, id is R.id.searchBox and the message ends with
    // "com.ralritia.emmisapp:id/searchBox". Lookups after it are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
