/*
 * Holds typed references to the views of the completed exam list layout, a FrameLayout root with
 * seven required children including a ListView, a SwipeRefreshLayout and a TextView. Inflation
 * goes through bind, which looks each child up by ID and throws a NullPointerException naming the
 * first one not found. Otherwise bind builds the binding in one constructor call. Nothing here
 * fills the list or handles a refresh; the class only finds and stores the views.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityStudentCompletedExamListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  /**
   * A ListView rather than a RecyclerView, so the adapter it needs is a ListAdapter, supplied
   * outside this class.
   */
  @NonNull
  public final ListView listViewExamList;

  @NonNull
  public final ImageView logo;

  /**
   * Only the reference is kept; no refresh listener or spinner state is set here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmpty;

  private ActivityStudentCompletedExamListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView homeIC,
      @NonNull ListView listViewExamList, @NonNull ImageView logo,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewExamList = listViewExamList;
    this.logo = logo;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching, so the root is created
   * without layout params from a container and is left detached.
   */
  @NonNull
  public static ActivityStudentCompletedExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentCompletedExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Attaching happens below
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_completed_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentCompletedExamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run appBar, back, homeIC, list_view_exam_list, logo, swipeRefresh, txt_empty. The
    // first null exits the block with id still set, so only that one is reported even if later
    // views are also missing.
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

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.list_view_exam_list;
      ListView listViewExamList = ViewBindings.findChildViewById(rootView, id);
      if (listViewExamList == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // Reached only with all seven views found; the FrameLayout cast fails with a
      // ClassCastException if the root is of another type.
      return new ActivityStudentCompletedExamListBinding((FrameLayout) rootView, appBar, back,
          homeIC, listViewExamList, logo, swipeRefresh, txtEmpty);
    }
    // Converts the ID to a package:id/name string so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
