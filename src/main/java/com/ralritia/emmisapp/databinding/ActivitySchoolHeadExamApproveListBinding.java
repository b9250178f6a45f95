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

/**
 * View binding class for {@code res/layout/activity_school_head_exam_approve_list.xml}.
 *
 * <p>Exposes each of the view elements defined in the layout file as member variables in order to
 * interact with them programmatically. When using this binding,
 * {@link #getRoot()} provides the root layout for the view hierarchy.</p>
 */
public final class ActivitySchoolHeadExamApproveListBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts its argument to FrameLayout, so the root element of
   * activity_school_head_exam_approve_list.xml must remain a FrameLayout, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final RelativeLayout appBar;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final ImageView back;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final AutoCompleteTextView classesSPN;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final LinearLayout compFilterLL;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final ImageView filterIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final ImageView homeIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final RecyclerView listViewExam;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final ImageView logo;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final RelativeLayout options;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final AutoCompleteTextView postedBySPN;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final EditText searchBox;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final CardView searchClear;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final ImageView searchIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final LinearLayout searchLL;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final AutoCompleteTextView subjectsSPN;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_exam_approve_list.xml} file.
   */
  @NonNull
  public final TextView txtEmpty;

  /**
   * Private so that only bind creates instances. All seventeen public view fields are therefore
   * non-null in any binding a caller holds.
   */
  private ActivitySchoolHeadExamApproveListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull RecyclerView listViewExam,
      @NonNull ImageView logo, @NonNull RelativeLayout options,
      @NonNull AutoCompleteTextView postedBySPN, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes produce no LayoutParams until the view
   * is added to a container.
   */
  @NonNull
  public static ActivitySchoolHeadExamApproveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolHeadExamApproveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. This lets the parent supply LayoutParams while the inflated
    // view, not the parent, is returned. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_school_head_exam_approve_list, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolHeadExamApproveListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the first missing view.
    int id;
    // Every lookup breaks out of this labelled block when it returns null. Falling through to the
    // return means all seventeen views exist. When several are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.appBar;
      // A view that carries the id but is of another class fails at this assignment with
      // ClassCastException rather than producing null.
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

      // The layout id is snake_case, while the field is camelCase: list_view_exam is bound to
      // listViewExam. Renaming the id in XML means changing it here too.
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

      // Same snake_case to camelCase mapping: the layout id txt_empty becomes the field txtEmpty.
      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivitySchoolHeadExamApproveListBinding((FrameLayout) rootView, appBar, back,
          classesSPN, compFilterLL, filterIC, homeIC, listViewExam, logo, options, postedBySPN,
          searchBox, searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // Reached only via a break. The numeric id is converted to its "package:id/name" form, for
    // example "com.ralritia.emmisapp:id/searchBox", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
