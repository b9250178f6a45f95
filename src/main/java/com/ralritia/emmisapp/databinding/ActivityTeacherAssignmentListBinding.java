/*
 * Holds direct references to the views of the teacher assignment list layout so callers can use
 * them without repeated ID lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind resolves each required child ID in a fixed order and calls
 * the private constructor only after all of them succeed. The result is either a complete binding
 * or an exception naming the first absent ID, so no instance ever holds a null field. getRoot
 * hands back the FrameLayout at the top of that tree.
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

public final class ActivityTeacherAssignmentListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot; its declared type
   * matches the cast that bind applies before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is the child view that bind located under the matching ID; they are
   * final and cannot be null, because the constructor runs only after every lookup has succeeded.
   */
  @NonNull
  public final FloatingActionButton addBTN;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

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

  @NonNull
  public final RecyclerView listViewAssignment;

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
   * Private, so the only way to obtain an instance is bind, either directly or through inflate,
   * which ensures every argument was found first.
   */
  private ActivityTeacherAssignmentListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addBTN, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView chaptersSPN, @NonNull AutoCompleteTextView classesSPN,
      @NonNull LinearLayout compFilterLL, @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewAssignment, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull EditText searchBox, @NonNull CardView searchClear,
      @NonNull ImageView searchIC, @NonNull LinearLayout searchLL,
      @NonNull AutoCompleteTextView subjectsSPN, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.appBar = appBar;
    this.back = back;
    this.chaptersSPN = chaptersSPN;
    this.classesSPN = classesSPN;
    this.compFilterLL = compFilterLL;
    this.filterIC = filterIC;
    this.homeIC = homeIC;
    this.listViewAssignment = listViewAssignment;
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

  @NonNull
  public static ActivityTeacherAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below; passing a
    // parent still lets the inflater build layout parameters for the root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_teacher_assignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAssignmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Labeled block used as a jump target: each step stores its ID in id before searching, so a
    // break leaves id naming exactly the view that was not found.
    missingId: {
      // Lookup order only matters for error reporting: if both addBTN and appBar were absent, the
      // exception would name addBTN because it is checked first.
      id = R.id.addBTN;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null instead of throwing when nothing matches.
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

      // The resource ID is written with underscores while the field is camel case; the two are
      // tied together only by this pairing.
      id = R.id.list_view_assignment;
      RecyclerView listViewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (listViewAssignment == null) {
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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's top element is not a FrameLayout.
      return new ActivityTeacherAssignmentListBinding((FrameLayout) rootView, addBTN, appBar, back,
          chaptersSPN, classesSPN, compFilterLL, filterIC, homeIC, listViewAssignment, logo,
          options, searchBox, searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh,
          txtEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // com.ralritia.emmisapp:id/addBTN, so the message names a layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here at bind time, before any caller could read a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
