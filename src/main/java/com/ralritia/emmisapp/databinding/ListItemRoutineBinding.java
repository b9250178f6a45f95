/*
 * Wraps a list row whose LinearLayout root holds three text views for duration, period and
 * subject, kept as final fields. Both inflate overloads route the row to bind, which looks the
 * children up in that order and throws at the first absent one; only a full set yields a binding.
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

public final class ListItemRoutineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtRoutineDuration;

  @NonNull
  public final TextView txtRoutinePeriod;

  @NonNull
  public final TextView txtRoutineSubject;

  private ListItemRoutineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtRoutineDuration, @NonNull TextView txtRoutinePeriod,
      @NonNull TextView txtRoutineSubject) {
    this.rootView = rootView;
    this.txtRoutineDuration = txtRoutineDuration;
    this.txtRoutinePeriod = txtRoutinePeriod;
    this.txtRoutineSubject = txtRoutineSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row rather than the parent, whose layout params still apply;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRoutineBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_routine_duration;
      TextView txtRoutineDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtRoutineDuration == null) {
        break missingId;
      }

      id = R.id.txt_routine_period;
      TextView txtRoutinePeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtRoutinePeriod == null) {
        break missingId;
      }

      id = R.id.txt_routine_subject;
      TextView txtRoutineSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtRoutineSubject == null) {
        break missingId;
      }

      // Reached only after all three lookups; a root of another type than LinearLayout throws
      // ClassCastException.
      return new ListItemRoutineBinding((LinearLayout) rootView, txtRoutineDuration, txtRoutinePeriod,
          txtRoutineSubject);
    }
    // If txt_routine_period is the first absent child, id holds R.id.txt_routine_period and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
