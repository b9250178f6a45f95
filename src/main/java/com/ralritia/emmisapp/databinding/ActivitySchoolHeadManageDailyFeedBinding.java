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
 * View binding class for {@code res/layout/activity_school_head_manage_daily_feed.xml}.
 *
 * <p>Exposes each of the view elements defined in the layout file as member variables in order to
 * interact with them programmatically. When using this binding,
 * {@link #getRoot()} provides the root layout for the view hierarchy.</p>
 */
public final class ActivitySchoolHeadManageDailyFeedBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts its argument to FrameLayout, so
   * activity_school_head_manage_daily_feed.xml must keep a FrameLayout root, or binding fails with
   * a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final RelativeLayout appBar;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final ImageView back;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final AutoCompleteTextView classesSPN;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final LinearLayout compFilterLL;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final ImageView filterIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final ImageView homeIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final RecyclerView listViewDailyfeeds;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final ImageView logo;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final RelativeLayout options;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final EditText searchBox;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final CardView searchClear;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final ImageView searchIC;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final LinearLayout searchLL;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final AutoCompleteTextView subjectsSPN;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The view element corresponding to the {@code res/layout/activity_school_head_manage_daily_feed.xml} file.
   */
  @NonNull
  public final TextView txtEmpty;

  /**
   * Private so that bind, which checks each view, is the only path to an instance. Every public
   * field is non-null afterwards.
   */
  private ActivitySchoolHeadManageDailyFeedBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewDailyfeeds, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull EditText searchBox, @NonNull CardView searchClear,
      @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.classesSPN = classesSPN;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewDailyfeeds = listViewDailyfeeds;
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
   * With no parent, the root's layout_* attributes yield no LayoutParams. Its size is settled by
   * whatever container it is added to later.
   */
  @NonNull
  public static ActivitySchoolHeadManageDailyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolHeadManageDailyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case. The parent provides LayoutParams, and the
    // call returns the inflated root instead of the parent. Attaching happens in the step below.
    View root = inflater.inflate(R.layout.activity_school_head_manage_daily_feed, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolHeadManageDailyFeedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // A null from any lookup breaks out of this block. Reaching the return means all sixteen views
    // were found. When several are absent, only the first one checked in this order is named.
    missingId: {
      id = R.id.appBar;
      // If a view has the id but a different class, this assignment throws ClassCastException
      // instead of yielding null.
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

      // The XML id list_view_dailyfeeds maps to the camelCase field listViewDailyfeeds. Both must
      // change together if the id is renamed.
      id = R.id.list_view_dailyfeeds;
      RecyclerView listViewDailyfeeds = ViewBindings.findChildViewById(rootView, id);
      if (listViewDailyfeeds == null) {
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

      // The XML id txt_empty is exposed as the field txtEmpty.
      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivitySchoolHeadManageDailyFeedBinding((FrameLayout) rootView, appBar, back,
          classesSPN, compFilterLL, filterIC, homeIC, listViewDailyfeeds, logo, options, searchBox,
          searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // Reached only through a break. getResourceName gives the "package:id/name" form, for example
    // "com.ralritia.emmisapp:id/options", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
