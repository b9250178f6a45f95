/*
 * Wraps the list_item_eventlist layout: a nested LinearLayout container plus TextViews for a
 * holiday date, a holiday name and a month heading, under a LinearLayout root. inflate creates the
 * row and calls bind, which resolves the container first and then the three texts, building the
 * holder only if all four exist. A missing child makes bind throw with that child's resource name.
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

/**
 * bind creates instances only after confirming all four children, so every public field is
 * non-null.
 */
public final class ListItemEventlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the row, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout eventLL;

  @NonNull
  public final TextView holidaydate;

  @NonNull
  public final TextView holidayname;

  @NonNull
  public final TextView monthheading;

  private ListItemEventlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eventLL,
      @NonNull TextView holidaydate, @NonNull TextView holidayname,
      @NonNull TextView monthheading) {
    this.rootView = rootView;
    this.eventLL = eventLL;
    this.holidaydate = holidaydate;
    this.holidayname = holidayname;
    this.monthheading = monthheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.list_item_eventlist, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventlistBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // eventLL is checked first, so if the container and any text view are both missing, the error
    // names eventLL.
    missingId: {
      id = R.id.eventLL;
      LinearLayout eventLL = ViewBindings.findChildViewById(rootView, id);
      if (eventLL == null) {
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

      id = R.id.monthheading;
      TextView monthheading = ViewBindings.findChildViewById(rootView, id);
      if (monthheading == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; eventLL is a separate
      // descendant found above.
      return new ListItemEventlistBinding((LinearLayout) rootView, eventLL, holidaydate, holidayname,
          monthheading);
    }
    // id holds the ID of the lookup that returned null, resolved here to a name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
