/*
 * Binds content_attendance, whose LinearLayout root holds a ListView, two Spinners and two
 * TextViews. bind looks the views up once, in the order attendance_view, month_spinner, text,
 * text_class_label, year_spinner. The binding is built only if all five exist; otherwise creation
 * stops with an exception naming the first missing id. Field names are camel-case forms of the
 * snake-case ids, so month_spinner becomes monthSpinner.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ContentAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView attendanceView;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textClassLabel;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * The parameter order follows the lookup order in bind.
   */
  private ContentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView attendanceView, @NonNull Spinner monthSpinner, @NonNull TextView text,
      @NonNull TextView textClassLabel, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.attendanceView = attendanceView;
    this.monthSpinner = monthSpinner;
    this.text = text;
    this.textClassLabel = textClassLabel;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the XML, with no container to
    // interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_attendance, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendanceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.attendance_view;
      // The lookup searches below rootView only, so the root itself never matches any of these
      // ids.
      ListView attendanceView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceView == null) {
        break missingId;
      }

      id = R.id.month_spinner;
      Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      // R.id.text is a single id number across all layouts; only the view carrying it inside this
      // root's subtree is found.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_class_label;
      TextView textClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (textClassLabel == null) {
        break missingId;
      }

      id = R.id.year_spinner;
      // The last of the five checks; reaching the constructor means that all five lookups returned
      // non-null.
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentAttendanceBinding((LinearLayout) rootView, attendanceView, monthSpinner,
          text, textClassLabel, yearSpinner);
    }
    // Converts the failing integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
