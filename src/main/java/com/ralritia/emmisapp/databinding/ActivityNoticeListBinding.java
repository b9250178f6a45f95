/*
 * Inflates the notice list layout and collects typed references to its twelve identified child
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * end in bind, which searches for every required id in a fixed sequence. When all are found, bind
 * hands them to the private constructor; otherwise it throws, naming the first id it could not
 * find. The layout root must be a FrameLayout because bind casts it, and getRoot returns that same
 * root object.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityNoticeListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private so callers reach it only through getRoot, typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and is set once by the private constructor from a successful bind,
   * so each one stays non-null for the life of the instance.
   */
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final RecyclerView listViewNotices;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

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
  public final TextView txtEmpty;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has been found; four parameters share the ImageView type, so swapping two in the call would
   * still compile but bind the wrong views.
   */
  private ActivityNoticeListBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull ImageView homeIC, @NonNull RecyclerView listViewNotices,
      @NonNull ImageView logo, @NonNull RelativeLayout options, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.homeIC = homeIC;
    this.listViewNotices = listViewNotices;
    this.logo = logo;
    this.options = options;
    this.searchBox = searchBox;
    this.searchClear = searchClear;
    this.searchIC = searchIC;
    this.searchLL = searchLL;
    this.swipeRefresh = swipeRefresh;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached and gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that failed, which the
    // message below reports.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path; reaching the
    // return means all twelve views exist.
    missingId: {
      id = R.id.appBar;
      // Searches the views below rootView and yields null when none has the id; the result type is
      // inferred from the variable, so a view of a different class under this id causes a
      // ClassCastException instead.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and stop at the first miss: if both back and logo were
      // missing, the break after back fires first, the message names back, and logo is never
      // searched.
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

      id = R.id.list_view_notices;
      RecyclerView listViewNotices = ViewBindings.findChildViewById(rootView, id);
      if (listViewNotices == null) {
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

      // The cast requires the layout root to be a FrameLayout; any other root type throws here
      // even when every child was found.
      return new ActivityNoticeListBinding((FrameLayout) rootView, appBar, back, homeIC,
          listViewNotices, logo, options, searchBox, searchClear, searchIC, searchLL, swipeRefresh,
          txtEmpty);
    }
    // Converts the numeric id into its full resource name so the message identifies the view the
    // layout lacks; throwing here keeps the @NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
