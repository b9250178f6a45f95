/*
 * Wraps layout activity_teacher_leave_list as a FrameLayout root plus fifteen non-null child view
 * fields. Callers inflate through either inflate overload, which funnel into bind, or call bind on
 * an existing view. bind checks the children one at a time in field order. On the first missing ID
 * it jumps out of the labelled block and throws a NullPointerException carrying that ID's resource
 * name. The private constructor runs only when all fifteen lookups succeed.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralritia.emmisapp.R;

public final class ActivityTeacherLeaveListBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and returned by getRoot; the cast in bind fixes its type as
   * FrameLayout.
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
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final AutoCompleteTextView leaveStatusSPN;

  @NonNull
  public final AutoCompleteTextView leaveTypeSPN;

  @NonNull
  public final RecyclerView listViewTeacherLeave;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AutoCompleteTextView monthsSPN;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final AutoCompleteTextView sessionsSPN;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Parameter order equals field order. The four AutoCompleteTextView parameters (leaveStatusSPN,
   * leaveTypeSPN, monthsSPN, sessionsSPN) and four ImageViews share types, so only the order of
   * the call in bind keeps each view in its own field.
   */
  private ActivityTeacherLeaveListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull LinearLayout compFilterLL, @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull AutoCompleteTextView leaveStatusSPN, @NonNull AutoCompleteTextView leaveTypeSPN,
      @NonNull RecyclerView listViewTeacherLeave, @NonNull ImageView logo,
      @NonNull AutoCompleteTextView monthsSPN, @NonNull RelativeLayout options,
      @NonNull AutoCompleteTextView sessionsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.leaveStatusSPN = leaveStatusSPN;
    this.leaveTypeSPN = leaveTypeSPN;
    this.listViewTeacherLeave = listViewTeacherLeave;
    this.logo = logo;
    this.monthsSPN = monthsSPN;
    this.options = options;
    this.sessionsSPN = sessionsSPN;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, the only combination of the other overload in
    // which parent may be null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation so the inflater returns the layout root; when
    // requested, it is attached by addView afterwards.
    View root = inflater.inflate(R.layout.activity_teacher_leave_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the first child not found. For
    // example, with leaveTypeSPN absent, id is R.id.leaveTypeSPN and the lookups from
    // list_view_teacher_leave onward are skipped.
    missingId: {
      id = R.id.addBTN;
      // The search covers the descendants of rootView; a match of another class fails the
      // assignment with a ClassCastException.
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

      id = R.id.leaveStatusSPN;
      AutoCompleteTextView leaveStatusSPN = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatusSPN == null) {
        break missingId;
      }

      id = R.id.leaveTypeSPN;
      AutoCompleteTextView leaveTypeSPN = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeSPN == null) {
        break missingId;
      }

      id = R.id.list_view_teacher_leave;
      RecyclerView listViewTeacherLeave = ViewBindings.findChildViewById(rootView, id);
      if (listViewTeacherLeave == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.monthsSPN;
      AutoCompleteTextView monthsSPN = ViewBindings.findChildViewById(rootView, id);
      if (monthsSPN == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.sessionsSPN;
      AutoCompleteTextView sessionsSPN = ViewBindings.findChildViewById(rootView, id);
      if (sessionsSPN == null) {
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

      // Runs only once all fifteen children are found; a root that is not a FrameLayout fails this
      // cast.
      return new ActivityTeacherLeaveListBinding((FrameLayout) rootView, addBTN, appBar, back,
          compFilterLL, filterIC, homeIC, leaveStatusSPN, leaveTypeSPN, listViewTeacherLeave, logo,
          monthsSPN, options, sessionsSPN, swipeRefresh, txtEmpty);
    }
    // Maps the ID of the failed lookup to its name, e.g. "com.ralritia.emmisapp:id/monthsSPN",
    // which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
