/*
 * Binds the three child views of the list_item_holidaylist layout, one holiday row, to typed
 * fields. inflate loads the layout and calls bind, which finds the container and the two text
 * views in order and builds the binding only if all three are present.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ListItemHolidaylistBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is separate from holidayEventLL, which is a child found by
   * ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holidayEventLL;

  @NonNull
  public final TextView holidaydate;

  @NonNull
  public final TextView holidayname;

  /**
   * Private, so only bind creates an instance.
   */
  private ListItemHolidaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holidayEventLL, @NonNull TextView holidaydate,
      @NonNull TextView holidayname) {
    this.rootView = rootView;
    this.holidayEventLL = holidayEventLL;
    this.holidaydate = holidaydate;
    this.holidayname = holidayname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHolidaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHolidaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but false for attaching, so attaching happens only in
    // the branch below.
    View root = inflater.inflate(R.layout.list_item_holidaylist, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHolidaylistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks here, leaving id set to the missing view's ID.
    missingId: {
      id = R.id.holidayEventLL;
      LinearLayout holidayEventLL = ViewBindings.findChildViewById(rootView, id);
      if (holidayEventLL == null) {
        break missingId;
      }

      id = R.id.holidaydate;
      TextView holidaydate = ViewBindings.findChildViewById(rootView, id);
      if (holidaydate == null) {
        break missingId;
      }

      id = R.id.holidayname;
      TextView holidayname = ViewBindings.findChildViewById(rootView, id);
      if (holidayname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException.
      return new ListItemHolidaylistBinding((LinearLayout) rootView, holidayEventLL, holidaydate,
          holidayname);
    }
    // For example, a missing holidayname gives a message ending in id/holidayname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
