/*
 * Gives typed access to six TextViews in the list_item_tra layout, held in a LinearLayout root.
 * The inflate methods create the views and pass the root to bind, which looks each id up under it
 * and either builds the instance through the private constructor or throws naming the first id it
 * could not find. The resulting object only stores view references and does no work of its own.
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

public final class ListItemTraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalised ids of the layout as they stand, such as R.id.CourseName.
   */
  @NonNull
  public final TextView CourseName;

  @NonNull
  public final TextView HasCompleted;

  @NonNull
  public final TextView Institution;

  @NonNull
  public final TextView ServiceType;

  @NonNull
  public final TextView TrainingDays;

  @NonNull
  public final TextView TrainingYear;

  /**
   * Stores the views exactly as bind found them; it does no checks itself.
   */
  private ListItemTraBinding(@NonNull LinearLayout rootView, @NonNull TextView CourseName,
      @NonNull TextView HasCompleted, @NonNull TextView Institution,
      @NonNull TextView ServiceType, @NonNull TextView TrainingDays,
      @NonNull TextView TrainingYear) {
    this.rootView = rootView;
    this.CourseName = CourseName;
    this.HasCompleted = HasCompleted;
    this.Institution = Institution;
    this.ServiceType = ServiceType;
    this.TrainingDays = TrainingDays;
    this.TrainingYear = TrainingYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attachment under this method's control; attachToParent true then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_tra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first null ends the block, so later views are never
      // searched.
      id = R.id.CourseName;
      TextView CourseName = ViewBindings.findChildViewById(rootView, id);
      if (CourseName == null) {
        break missingId;
      }

      id = R.id.HasCompleted;
      TextView HasCompleted = ViewBindings.findChildViewById(rootView, id);
      if (HasCompleted == null) {
        break missingId;
      }

      id = R.id.Institution;
      TextView Institution = ViewBindings.findChildViewById(rootView, id);
      if (Institution == null) {
        break missingId;
      }

      id = R.id.ServiceType;
      TextView ServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ServiceType == null) {
        break missingId;
      }

      id = R.id.TrainingDays;
      TextView TrainingDays = ViewBindings.findChildViewById(rootView, id);
      if (TrainingDays == null) {
        break missingId;
      }

      id = R.id.TrainingYear;
      TextView TrainingYear = ViewBindings.findChildViewById(rootView, id);
      if (TrainingYear == null) {
        break missingId;
      }

      // All six lookups returned non-null views by this point; the root must be a LinearLayout or
      // the cast fails.
      return new ListItemTraBinding((LinearLayout) rootView, CourseName, HasCompleted, Institution,
          ServiceType, TrainingDays, TrainingYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
