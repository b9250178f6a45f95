/*
 * Binds the views of the activity_attendance layout to typed fields so callers reach them without
 * their own lookups. Both inflate overloads create the layout and hand its top view to bind. bind
 * finds each of the nineteen child views by id in a fixed order and throws on the first one
 * absent. Only bind calls the private constructor, so an instance exists only when every field
 * holds a found view. The object keeps no other state and just holds these references.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

import org.eazegraph.lib.charts.PieChart;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot rather than as a public field
   * like the child views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView absent;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ListView attendanceView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout chartLL;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AutoCompleteTextView monthsSPN;

  @NonNull
  public final TextView notReported;

  @NonNull
  public final RelativeLayout options;

  /**
   * PieChart comes from the eazegraph charting library rather than the platform widgets; if the
   * view with id piechart is some other type, the assignment in bind throws a ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView present;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textClassLabel;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final AutoCompleteTextView yearsSPN;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is stored in the field of the same name.
   */
  private ActivityAttendanceBinding(@NonNull FrameLayout rootView, @NonNull TextView absent,
      @NonNull RelativeLayout appBar, @NonNull ListView attendanceView, @NonNull ImageView back,
      @NonNull LinearLayout chartLL, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull ImageView logo,
      @NonNull AutoCompleteTextView monthsSPN, @NonNull TextView notReported,
      @NonNull RelativeLayout options, @NonNull PieChart piechart, @NonNull TextView present,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textClassLabel,
      @NonNull TextView total, @NonNull TextView txtEmpty,
      @NonNull AutoCompleteTextView yearsSPN) {
    this.rootView = rootView;
    this.absent = absent;
    this.appBar = appBar;
    this.attendanceView = attendanceView;
    this.back = back;
    this.chartLL = chartLL;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.logo = logo;
    this.monthsSPN = monthsSPN;
    this.notReported = notReported;
    this.options = options;
    this.piechart = piechart;
    this.present = present;
    this.swipeRefresh = swipeRefresh;
    this.textClassLabel = textClassLabel;
    this.total = total;
    this.txtEmpty = txtEmpty;
    this.yearsSPN = yearsSPN;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view has no container to take layout parameters from and
    // starts detached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. Passing parent still lets the inflater
    // build layout parameters that suit it. Attaching is done next by addView, so bind always
    // receives this layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any required id throws here,
    // before the view ever reaches the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below; when every lookup succeeds the block ends in a return instead.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported: if absent and
      // appBar are found but attendance_view is not, id still holds R.id.attendance_view at the
      // break and the message names that resource.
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

      id = R.id.attendance_view;
      ListView attendanceView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.text_class_label;
      TextView textClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (textClassLabel == null) {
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

      // Reached only when all nineteen lookups returned views; the cast requires the layout's top
      // element to be a FrameLayout, otherwise a ClassCastException is thrown here.
      return new ActivityAttendanceBinding((FrameLayout) rootView, absent, appBar, attendanceView,
          back, chartLL, compFilterLL, filterIC, homeIC, logo, monthsSPN, notReported, options,
          piechart, present, swipeRefresh, textClassLabel, total, txtEmpty, yearsSPN);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
