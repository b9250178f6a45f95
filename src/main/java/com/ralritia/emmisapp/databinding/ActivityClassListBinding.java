/*
 * Binds the seven child views of the activity_class_list layout to public fields under a
 * FrameLayout root, among them a GridView, a SwipeRefreshLayout and a TextView. inflate builds the
 * layout and hands its top view to bind. bind resolves each id in order and throws on the first
 * one absent, before the private constructor can run.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityClassListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  /**
   * The view with id list_view_class must be a GridView in the layout, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final GridView listViewClass;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmpty;

  private ActivityClassListBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull ImageView homeIC, @NonNull GridView listViewClass,
      @NonNull ImageView logo, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewClass = listViewClass;
    this.logo = logo;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the top view comes back detached and without parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's top view; a given parent only
    // shapes the layout parameters until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // Jumping out of this block on any null skips the constructor, so a binding never holds a
    // missing view.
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

      // If list_view_class is the first id absent, id still holds R.id.list_view_class at the
      // break, and the exception names it even when later ids such as txt_empty are also missing.
      id = R.id.list_view_class;
      GridView listViewClass = ViewBindings.findChildViewById(rootView, id);
      if (listViewClass == null) {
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

      // Requires the layout's top element to be a FrameLayout; any other type throws a
      // ClassCastException at this cast.
      return new ActivityClassListBinding((FrameLayout) rootView, appBar, back, homeIC,
          listViewClass, logo, swipeRefresh, txtEmpty);
    }
    // getResourceName converts the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
