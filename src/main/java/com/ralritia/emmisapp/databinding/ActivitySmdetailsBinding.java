/*
 * Wraps the inflated activity_smdetails layout and holds a typed, non-null reference to each of
 * its eighteen named child views, plus the FrameLayout root. inflate inflates the layout and
 * passes the new root to bind, and bind can also be called on a tree the caller already has. bind
 * looks up each id in a fixed order, and the first one it cannot find stops it with a
 * NullPointerException naming that id. Only when all ids are found does it cast the root to
 * FrameLayout and build the instance. After construction the fields never change, and the class
 * holds no other state.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivitySmdetailsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is always a FrameLayout, because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields are final and assigned once by the constructor. bind reaches the constructor
   * only after every lookup returned non-null, which backs each NonNull mark.
   */
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView classSubject;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateYoutubeAttach;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout otherAttachRL;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topic;

  @NonNull
  public final Button viewFileBtn;

  @NonNull
  public final LinearLayout youtubeAttachLL;

  @NonNull
  public final RelativeLayout youtubeThumbRL;

  /**
   * Private, so only bind creates instances. The order must match bind's call exactly: eight of
   * the parameters are TextView, from chapter to topic, so two of them swapped would compile but
   * show one field's text in the other's view.
   */
  private ActivitySmdetailsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull ImageView back, @NonNull TextView chapter, @NonNull TextView classSubject,
      @NonNull TextView date, @NonNull TextView dateYoutubeAttach, @NonNull TextView desc,
      @NonNull ImageView homeIC, @NonNull ImageView logo, @NonNull RelativeLayout otherAttachRL,
      @NonNull TextView postedBy, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull TextView topic,
      @NonNull Button viewFileBtn, @NonNull LinearLayout youtubeAttachLL,
      @NonNull RelativeLayout youtubeThumbRL) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chapter = chapter;
    this.classSubject = classSubject;
    this.date = date;
    this.dateYoutubeAttach = dateYoutubeAttach;
    this.desc = desc;
    this.homeIC = homeIC;
    this.logo = logo;
    this.otherAttachRL = otherAttachRL;
    this.postedBy = postedBy;
    this.swipeRefresh = swipeRefresh;
    this.thumb = thumb;
    this.title = title;
    this.topic = topic;
    this.viewFileBtn = viewFileBtn;
    this.youtubeAttachLL = youtubeAttachLL;
    this.youtubeThumbRL = youtubeThumbRL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's XML layout params and attaches nothing, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root itself rather than the parent, which is what
    // bind must search and cast. The parent, when given, only supplies layout params, and adding
    // to it happens below.
    View root = inflater.inflate(R.layout.activity_smdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so an attached root is still checked and wrapped the
    // same way.
    return bind(root);
  }

  @NonNull
  public static ActivitySmdetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Each step writes id before its lookup, so at a break id names the failing view. A full match
    // returns inside the block, so leaving it always means a view was missing.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches beneath rootView and returns null for an absent id instead of
      // throwing.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.classSubject;
      TextView classSubject = ViewBindings.findChildViewById(rootView, id);
      if (classSubject == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are gone. If both date
      // and title are missing, for example, the error names date, because it is looked up first.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateYoutubeAttach;
      TextView dateYoutubeAttach = ViewBindings.findChildViewById(rootView, id);
      if (dateYoutubeAttach == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.otherAttachRL;
      RelativeLayout otherAttachRL = ViewBindings.findChildViewById(rootView, id);
      if (otherAttachRL == null) {
        break missingId;
      }

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.viewFileBtn;
      Button viewFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFileBtn == null) {
        break missingId;
      }

      id = R.id.youtubeAttachLL;
      LinearLayout youtubeAttachLL = ViewBindings.findChildViewById(rootView, id);
      if (youtubeAttachLL == null) {
        break missingId;
      }

      id = R.id.youtubeThumbRL;
      RelativeLayout youtubeThumbRL = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumbRL == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast needs the layout's root
      // element to be a FrameLayout, or a ClassCastException is thrown here instead.
      return new ActivitySmdetailsBinding((FrameLayout) rootView, appBar, back, chapter,
          classSubject, date, dateYoutubeAttach, desc, homeIC, logo, otherAttachRL, postedBy,
          swipeRefresh, thumb, title, topic, viewFileBtn, youtubeAttachLL, youtubeThumbRL);
    }
    // getResourceName gives the package:id/entry form of the failing id, for example
    // com.ralritia.emmisapp:id/viewFileBtn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so callers never receive an instance with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
