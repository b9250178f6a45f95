/*
 * Wraps a list row whose LinearLayout root holds four text views, giving callers final fields in
 * place of repeated id lookups. Both inflate overloads build the row and pass it to bind, which
 * resolves each child once and either returns a complete binding or throws, so a returned instance
 * never holds a null view.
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

public final class ListItemHomeRoutineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classname;

  @NonNull
  public final TextView periodName;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  private ListItemHomeRoutineBinding(@NonNull LinearLayout rootView, @NonNull TextView classname,
      @NonNull TextView periodName, @NonNull TextView subject, @NonNull TextView time) {
    this.rootView = rootView;
    this.classname = classname;
    this.periodName = periodName;
    this.subject = subject;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the row gets no parent layout params and stays detached.
   */
  @NonNull
  public static ListItemHomeRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row, not the parent, while the parent still
    // supplies layout params; attachToParent true then needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_home_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeRoutineBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.classname;
      TextView classname = ViewBindings.findChildViewById(rootView, id);
      if (classname == null) {
        break missingId;
      }

      id = R.id.periodName;
      TextView periodName = ViewBindings.findChildViewById(rootView, id);
      if (periodName == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListItemHomeRoutineBinding((LinearLayout) rootView, classname, periodName, subject,
          time);
    }
    // If only the time view is absent, id still holds R.id.time here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
