/*
 * Binds the views of the list_item_home_event layout, a row with an event title and date, to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds the row container and
 * both text views in order, and it throws naming the first missing ID instead of returning a
 * partial binding.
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

public final class ListItemHomeEventBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeEventLL;

  /**
   * Found by the resource ID txt_event_date, which is the name used in any missing-view message.
   */
  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventTitle;

  /**
   * Private, so the only way to get an instance is bind.
   */
  private ListItemHomeEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeEventLL, @NonNull TextView txtEventDate,
      @NonNull TextView txtEventTitle) {
    this.rootView = rootView;
    this.homeEventLL = homeEventLL;
    this.txtEventDate = txtEventDate;
    this.txtEventTitle = txtEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to choose LayoutParams, because attachToRoot is false.
    View root = inflater.inflate(R.layout.list_item_home_event, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeEventBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break exits here with id set to the ID that failed.
    missingId: {
      id = R.id.homeEventLL;
      LinearLayout homeEventLL = ViewBindings.findChildViewById(rootView, id);
      if (homeEventLL == null) {
        break missingId;
      }

      id = R.id.txt_event_date;
      TextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txt_event_title;
      TextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // All three lookups succeeded, so each @NonNull field gets a real view.
      return new ListItemHomeEventBinding((LinearLayout) rootView, homeEventLL, txtEventDate,
          txtEventTitle);
    }
    // For example, a missing title reports com.ralritia.emmisapp:id/txt_event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
