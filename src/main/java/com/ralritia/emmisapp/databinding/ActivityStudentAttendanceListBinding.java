/*
 * Wraps the views of the student attendance list layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind looks up every required child by ID and fails fast if
 * any is absent; otherwise it passes all of them to the private constructor. The result holds the
 * root and nineteen child views, fixed for its lifetime, and getRoot returns that root.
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

import com.ralritia.emmisapp.R;

import org.eazegraph.lib.charts.PieChart;

public final class ActivityStudentAttendanceListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it receives to FrameLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView absent;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView chartIC;

  @NonNull
  public final LinearLayout chartLL;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final RecyclerView listViewStudentAttendance;

  @NonNull
  public final ImageView logo;

  /**
   * Both the month and year pickers are AutoCompleteTextView instances, and this class attaches no
   * adapter or listener to either of them.
   */
  @NonNull
  public final AutoCompleteTextView monthsSPN;

  @NonNull
  public final TextView notReported;

  @NonNull
  public final RelativeLayout options;

  /**
   * Chart view from the EazeGraph library, found by ID like the others; this class only stores the
   * reference and feeds it no data.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView present;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final AutoCompleteTextView yearsSPN;

  private ActivityStudentAttendanceListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView absent, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull ImageView chartIC, @NonNull LinearLayout chartLL, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewStudentAttendance, @NonNull ImageView logo,
      @NonNull AutoCompleteTextView monthsSPN, @NonNull TextView notReported,
      @NonNull RelativeLayout options, @NonNull PieChart piechart, @NonNull TextView present,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView total, @NonNull TextView txtEmpty,
      @NonNull AutoCompleteTextView yearsSPN) {
    this.rootView = rootView;
    this.absent = absent;
    this.appBar = appBar;
    this.back = back;
    this.chartIC = chartIC;
    this.chartLL = chartLL;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewStudentAttendance = listViewStudentAttendance;
    this.logo = logo;
    this.monthsSPN = monthsSPN;
    this.notReported = notReported;
    this.options = options;
    this.piechart = piechart;
    this.present = present;
    this.swipeRefresh = swipeRefresh;
    this.total = total;
    this.txtEmpty = txtEmpty;
    this.yearsSPN = yearsSPN;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * container and is left detached.
   */
  @NonNull
  public static ActivityStudentAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below means bind always receives the layout's
    // own root, never the parent; the parent, when given, is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_student_attendance_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID in a fixed order and returns a binding holding
   * all of them. ViewBindings.findChildViewById searches the root's descendants, not the root
   * itself, and returns null when nothing matches.
   */
  @NonNull
  public static ActivityStudentAttendanceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block with id still set to that view's ID,
    // skipping the constructor call and reaching the throw below. Only the first missing ID in
    // lookup order is reported: if both logo and total were absent, the message would name logo,
    // because logo is checked before total.
    missingId: {
      id = R.id.absent;
      TextView absent = ViewBindings.findChildViewById(rootView, id);
      if (absent == null) {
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

      id = R.id.chartIC;
      ImageView chartIC = ViewBindings.findChildViewById(rootView, id);
      if (chartIC == null) {
        break missingId;
      }

      id = R.id.chartLL;
      LinearLayout chartLL = ViewBindings.findChildViewById(rootView, id);
      if (chartLL == null) {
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

      id = R.id.list_view_student_attendance;
      RecyclerView listViewStudentAttendance = ViewBindings.findChildViewById(rootView, id);
      if (listViewStudentAttendance == null) {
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

      id = R.id.notReported;
      TextView notReported = ViewBindings.findChildViewById(rootView, id);
      if (notReported == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.present;
      TextView present = ViewBindings.findChildViewById(rootView, id);
      if (present == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.yearsSPN;
      AutoCompleteTextView yearsSPN = ViewBindings.findChildViewById(rootView, id);
      if (yearsSPN == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ActivityStudentAttendanceListBinding((FrameLayout) rootView, absent, appBar, back,
          chartIC, chartLL, compFilterLL, filterIC, homeIC, listViewStudentAttendance, logo,
          monthsSPN, notReported, options, piechart, present, swipeRefresh, total, txtEmpty,
          yearsSPN);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
