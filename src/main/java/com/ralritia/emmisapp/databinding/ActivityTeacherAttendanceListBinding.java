/*
 * Binds the teacher attendance list layout: text views for counts, a PieChart from the eazegraph
 * library, AutoCompleteTextView filters, a RecyclerView, and a SwipeRefreshLayout under a
 * FrameLayout root. Both inflate overloads create the view tree from the layout resource and
 * forward the root to bind. bind looks up each of the nineteen child IDs in sequence and builds
 * the binding only when none is absent. Otherwise it throws with the resource name of the first ID
 * that was not found. Callers therefore either get every field populated or no binding at all.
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

public final class ActivityTeacherAttendanceListBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only accessor, and bind casts to FrameLayout before storing it
   * here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields from here on are filled once by the constructor from views bind has already
   * verified, so none of them is ever null.
   */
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
  public final RecyclerView listViewTeacherAttendance;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AutoCompleteTextView monthsSPN;

  @NonNull
  public final TextView notReported;

  @NonNull
  public final RelativeLayout options;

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

  /**
   * Unreachable from outside the class; bind is the single creation path, which keeps the
   * all-views-present rule intact.
   */
  private ActivityTeacherAttendanceListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView absent, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull ImageView chartIC, @NonNull LinearLayout chartLL,
      @NonNull LinearLayout compFilterLL, @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewTeacherAttendance, @NonNull ImageView logo,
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
    this.listViewTeacherAttendance = listViewTeacherAttendance;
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

  @NonNull
  public static ActivityTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and false attachment, so the root is inflated without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here and honoured by the addView call below.
    // A non-null parent still supplies layout parameters for the root. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind happens after the root has already been added to the parent when
    // attachment was requested.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The block label is a jump target; id is assigned before each search so that breaking out
    // leaves it holding the ID that could not be resolved.
    missingId: {
      // Sequence decides which ID is reported: with absent and chartIC both gone, the message
      // names absent because it comes first.
      id = R.id.absent;
      // Searches the root's descendants, not the root itself; a miss yields null rather than an
      // exception.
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

      // Resource ID in underscore form mapped to a camel-case field; only this pairing connects
      // them.
      id = R.id.list_view_teacher_attendance;
      RecyclerView listViewTeacherAttendance = ViewBindings.findChildViewById(rootView, id);
      if (listViewTeacherAttendance == null) {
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
      // The view found under piechart must be the eazegraph PieChart type for the assignment to
      // hold at runtime.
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

      // Only reached after all nineteen lookups return views; the FrameLayout cast fails with
      // ClassCastException if the layout's top element is another type.
      return new ActivityTeacherAttendanceListBinding((FrameLayout) rootView, absent, appBar, back,
          chartIC, chartLL, compFilterLL, filterIC, homeIC, listViewTeacherAttendance, logo,
          monthsSPN, notReported, options, piechart, present, swipeRefresh, total, txtEmpty,
          yearsSPN);
    }
    // Produces a readable name such as com.ralritia.emmisapp:id/absent from the numeric ID
    // captured at the break.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised before construction, so no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
