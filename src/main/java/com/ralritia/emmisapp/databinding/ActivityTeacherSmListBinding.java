/*
 * Wraps the inflated activity_teacher_sm_list layout and holds typed references to nineteen of its
 * descendant views: a floating add button, header images, four AutoCompleteTextView inputs, a
 * search row, a RecyclerView, a SwipeRefreshLayout and an empty-state text. Both inflate overloads
 * feed bind, which resolves the ids in a fixed order and throws on the first one not found. The
 * constructor runs only after every lookup passed. Callers can therefore use any field without a
 * null check once bind has returned.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralritia.emmisapp.R;

/**
 * Holds references only and changes nothing after construction. The view tree itself owns the
 * views' state.
 */
public final class ActivityTeacherSmListBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout because bind casts the root to it; it is reached through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * The four AutoCompleteTextView fields receive the generic result of findChildViewById through a
   * typed local in bind. A view of another class under the same id throws ClassCastException there
   * rather than returning null.
   */
  @NonNull
  public final AutoCompleteTextView chaptersSPN;

  @NonNull
  public final AutoCompleteTextView classesSPN;

  @NonNull
  public final LinearLayout compFilterLL;

  @NonNull
  public final ImageView filterIC;

  @NonNull
  public final ImageView homeIC;

  /**
   * Its name follows the XML id list_view_studymaterials, as txtEmpty follows txt_empty. Renaming
   * an id in the layout changes both the R.id constant used in bind and this field name, so
   * callers must change with it.
   */
  @NonNull
  public final RecyclerView listViewStudymaterials;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final AutoCompleteTextView postedbyUserSPN;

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
   * Private so that only bind creates instances, after it has checked each argument for null.
   */
  private ActivityTeacherSmListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull AutoCompleteTextView chaptersSPN,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewStudymaterials, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull AutoCompleteTextView postedbyUserSPN,
      @NonNull EditText searchBox, @NonNull CardView searchClear, @NonNull ImageView searchIC,
      @NonNull LinearLayout searchLL, @NonNull AutoCompleteTextView subjectsSPN,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.chaptersSPN = chaptersSPN;
    this.classesSPN = classesSPN;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewStudymaterials = listViewStudymaterials;
    this.logo = logo;
    this.options = options;
    this.postedbyUserSPN = postedbyUserSPN;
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
   * Delegates with no parent, so the returned root carries no parent LayoutParams and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityTeacherSmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherSmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root the parent's LayoutParams
    // while still returning the root itself. Returning the parent instead would make the bind
    // below search the wrong tree.
    View root = inflater.inflate(R.layout.activity_teacher_sm_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView, before any
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already-inflated tree that contains all nineteen ids, not only on one produced
   * by inflate.
   */
  @NonNull
  public static ActivityTeacherSmListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addBTN;
      // findChildViewById looks below rootView, never at rootView itself. So if rootView is not a
      // ViewGroup, this first lookup fails and addBTN is named in the exception.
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

      id = R.id.chaptersSPN;
      AutoCompleteTextView chaptersSPN = ViewBindings.findChildViewById(rootView, id);
      if (chaptersSPN == null) {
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

      id = R.id.list_view_studymaterials;
      RecyclerView listViewStudymaterials = ViewBindings.findChildViewById(rootView, id);
      if (listViewStudymaterials == null) {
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

      id = R.id.postedbyUserSPN;
      // postedbyUserSPN is checked between options and searchBox. A layout missing both it and
      // searchBox reports postedbyUserSPN.
      AutoCompleteTextView postedbyUserSPN = ViewBindings.findChildViewById(rootView, id);
      if (postedbyUserSPN == null) {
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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Evaluated only when all nineteen locals are non-null. The FrameLayout cast throws
      // ClassCastException if the layout's top element is of another type.
      return new ActivityTeacherSmListBinding((FrameLayout) rootView, addBTN, appBar, back,
          chaptersSPN, classesSPN, compFilterLL, filterIC, homeIC, listViewStudymaterials, logo,
          options, postedbyUserSPN, searchBox, searchClear, searchIC, searchLL, subjectsSPN,
          swipeRefresh, txtEmpty);
    }
    // Reached only through a break, so id is the first id that failed in lookup order.
    // getResourceName turns it into a package:id/name string, for example
    // com.ralritia.emmisapp:id/txt_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that resource name appended, so the caller sees exactly
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
