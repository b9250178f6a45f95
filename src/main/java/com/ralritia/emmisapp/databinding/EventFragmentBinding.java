/*
 * Binds the event_fragment layout, a LinearLayout root containing a date TextView, an ImageView
 * and a title TextView, to typed references. bind finds each child by id and throws a
 * NullPointerException naming the first missing one. The root itself is exposed twice, through
 * getRoot and through homeEventLL.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class EventFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView date;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  public final LinearLayout homeEventLL;

  public final ImageView img;

  public final TextView title;

  private EventFragmentBinding(LinearLayout rootView, TextView date, LinearLayout homeEventLL,
      ImageView img, TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.homeEventLL = homeEventLL;
    this.img = img;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; a requested attach happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // homeEventLL is the root's own id, so it is taken by casting rootView instead of being
      // looked up among descendants. It therefore needs no null check and cannot trigger the
      // missing-view error.
      LinearLayout homeEventLL = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The lookups run in the order date, img, title, so with several views missing, date is the
      // one reported.
      return new EventFragmentBinding((LinearLayout) rootView, date, homeEventLL, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
