/*
 * Gives typed access to the activity_student_smlist layout by holding each of its seventeen
 * required child views in a final field, so callers never look views up by id themselves. Both
 * inflate overloads build the view tree and pass it to bind. bind finds every child under the
 * root, casts the root to FrameLayout and calls the private constructor. After that, getRoot and
 * the fields never change. A layout that lacks any listed id fails inside bind with a
 * NullPointerException naming that id, so no caller ever holds a partly filled binding.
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
 * Holds references into one inflated view tree; it becomes stale if that tree is discarded and
 * inflated again, so a fresh binding is needed per inflation.
 */
public final class ActivityStudentSmlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
  public final RecyclerView listViewStudymaterials;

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

  private ActivityStudentSmlistBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull AutoCompleteTextView chaptersSPN,
      @NonNull AutoCompleteTextView classesSPN, @NonNull LinearLayout compFilterLL,
      @NonNull ImageView filterIC, @NonNull ImageView homeIC,
      @NonNull RecyclerView listViewStudymaterials, @NonNull ImageView logo,
      @NonNull RelativeLayout options, @NonNull EditText searchBox,
      @NonNull CardView searchClear, @NonNull ImageView searchIC,
      @NonNull LinearLayout searchLL, @NonNull AutoCompleteTextView subjectsSPN,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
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
  public static ActivityStudentSmlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentSmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because with true the
    // inflater would return the parent instead of the layout's own root, and bind needs that root;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_student_smlist, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException, so
      // callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentSmlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    // Lookups run in a fixed order, so when several ids are absent only the first is reported; for
    // example, if both back and logo are missing, the message names back.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView for this id and returns null when
      // none matches, which is the signal that makes the block break out.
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

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ActivityStudentSmlistBinding((FrameLayout) rootView, appBar, back, chaptersSPN,
          classesSPN, compFilterLL, filterIC, homeIC, listViewStudymaterials, logo, options,
          searchBox, searchClear, searchIC, searchLL, subjectsSPN, swipeRefresh, txtEmpty);
    }
    // getResourceName turns the recorded integer id into a readable name, such as
    // com.ralritia.emmisapp:id/back, so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
