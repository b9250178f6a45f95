/*
 * Inflates the principal notice list layout and gathers typed references to its thirteen
 * identified children: the views held by ActivityNoticeListBinding plus the FloatingActionButton
 * addBTN. inflate produces the view tree and passes its root to bind. bind finds each child by id
 * in a fixed sequence, then either builds the instance or throws with the first missing id. The
 * root must be a FrameLayout, and getRoot returns it unchanged.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralritia.emmisapp.R;

public final class ActivityNoticePrincipalListBinding implements ViewBinding {
  /**
   * Root of the tree that every public field below was found in; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Checked first in bind, so a layout without addBTN fails before any other id is searched.
   */
  @NonNull
  public final FloatingActionButton addBTN;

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
   * Reached only from bind, after all thirteen lookups have succeeded; the argument order must
   * match the call in bind, where several parameters share a type and a swap would not be caught
   * at compile time.
   */
  private ActivityNoticePrincipalListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull ImageView homeIC, @NonNull RecyclerView listViewNotices, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull EditText searchBox, @NonNull CardView searchClear,
      @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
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
    // Returns the same root object given to bind, already typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityNoticePrincipalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticePrincipalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; when a
    // parent is supplied, it still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_notice_principal_list, parent, false);
    // Attaching by hand after inflation means a true attachToParent needs a non-null parent, or
    // addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticePrincipalListBinding bind(@NonNull View rootView) {
    // Holds the most recently attempted id, so the error path can report exactly which lookup
    // failed.
    int id;
    // A break from any failed check skips the remaining lookups and the return, landing on the
    // throw after the block.
    missingId: {
      id = R.id.addBTN;
      // Yields null if no view below rootView carries this id; a view of a different class under
      // the id fails with a ClassCastException at this assignment instead.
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

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      // Worked case: if list_view_notices alone is missing, bind has made four successful lookups
      // (addBTN, appBar, back, homeIC) before this one fails and the error names
      // list_view_notices.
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

      // Casting here means a layout whose root is not a FrameLayout throws ClassCastException even
      // after every child lookup succeeded.
      return new ActivityNoticePrincipalListBinding((FrameLayout) rootView, addBTN, appBar, back,
          homeIC, listViewNotices, logo, options, searchBox, searchClear, searchIC, searchLL,
          swipeRefresh, txtEmpty);
    }
    // The id still holds the failed lookup, and getResourceName expands it to a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
