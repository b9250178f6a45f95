/*
 * Wraps the activity_student_daily_feed_list layout in an object whose final fields point at
 * fifteen of its child views, so callers reach them without doing their own lookups. Both inflate
 * methods inflate the layout and pass its top-level view to bind; bind can also be called directly
 * on a view that is already inflated. bind looks up every id in a fixed order and builds the
 * object only once all of them are found; otherwise it throws, naming the first id it could not
 * find. getRoot returns the top-level view, which must be a FrameLayout.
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

/**
 * Every view field is final and is set once by the private constructor, so a binding keeps
 * referring to the views it was built with for its whole life.
 */
public final class ActivityStudentDailyFeedListBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final RecyclerView listViewDailyfeeds;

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
  public final AutoCompleteTextView subjectsSPN;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already passed
   * bind's null check before it arrives here.
   */
  private ActivityStudentDailyFeedListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC, @NonNull RecyclerView listViewDailyfeeds,
      @NonNull ImageView logo, @NonNull RelativeLayout options, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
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

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentDailyFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the new view tree is not attached anywhere; the caller has to
    // place getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDailyFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own top-level view; with true, inflate
    // would return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_student_daily_feed_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDailyFeedListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first is
    // reported; for example, if both searchBox and txt_empty are absent, the message names
    // searchBox.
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

      // The id uses underscores while the field uses camel case, so renaming this id in the layout
      // has to be matched here and in R.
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

      // The generic result is cast to AutoCompleteTextView at this assignment, so a view of
      // another type under this id throws ClassCastException instead of coming back null.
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

      // The cast throws ClassCastException if the top-level view is not a FrameLayout, even when
      // every child id was found.
      return new ActivityStudentDailyFeedListBinding((FrameLayout) rootView, appBar, back,
          compFilterLL, filterIC, homeIC, listViewDailyfeeds, logo, options, searchBox, searchClear,
          searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // Reached only through a break, with id still holding the resource id of the failed lookup;
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the @NonNull fields never hold null, so a layout without one of these
    // views is caught at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
