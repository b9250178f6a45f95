/*
 * Binds the activity_event_calendar layout, whose root is a FrameLayout, to eleven typed views,
 * among them the app's own CalendarView, a CoordinatorLayout and a ListView. As in the other
 * bindings, inflate builds the tree and defers to bind. bind resolves each required ID in turn and
 * returns a binding only when all are present, otherwise throwing a NullPointerException with the
 * first absent ID's name.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._calendarView.CalendarView;

public final class ActivityEventCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView HollistTitle;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * Typed as the app's CalendarView class, so the view inflated under calendarView must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CoordinatorLayout calmain;

  @NonNull
  public final ImageView expandhollist;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ListView listViewHolidaylist;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView txtHolidays;

  @NonNull
  public final TextView viewall;

  /**
   * Stores each argument unchanged; no check is made here, since bind has already rejected nulls.
   */
  private ActivityEventCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView HollistTitle, @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull CalendarView calendarView, @NonNull CoordinatorLayout calmain,
      @NonNull ImageView expandhollist, @NonNull ImageView homeIC,
      @NonNull ListView listViewHolidaylist, @NonNull ImageView logo, @NonNull TextView txtHolidays,
      @NonNull TextView viewall) {
    this.rootView = rootView;
    this.HollistTitle = HollistTitle;
    this.appBar = appBar;
    this.back = back;
    this.calendarView = calendarView;
    this.calmain = calmain;
    this.expandhollist = expandhollist;
    this.homeIC = homeIC;
    this.listViewHolidaylist = listViewHolidaylist;
    this.logo = logo;
    this.txtHolidays = txtHolidays;
    this.viewall = viewall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes it return the layout root, the view bind
    // expects, instead of parent.
    View root = inflater.inflate(R.layout.activity_event_calendar, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each step stores the ID, looks it up and breaks out on null; the return after the eleventh
    // step is the only normal exit.
    missingId: {
      id = R.id.HollistTitle;
      TextView HollistTitle = ViewBindings.findChildViewById(rootView, id);
      if (HollistTitle == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The generic lookup is cast to CalendarView on assignment, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view error.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calmain;
      CoordinatorLayout calmain = ViewBindings.findChildViewById(rootView, id);
      if (calmain == null) {
        break missingId;
      }

      id = R.id.expandhollist;
      ImageView expandhollist = ViewBindings.findChildViewById(rootView, id);
      if (expandhollist == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.list_view_holidaylist;
      ListView listViewHolidaylist = ViewBindings.findChildViewById(rootView, id);
      if (listViewHolidaylist == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.txt_holidays;
      TextView txtHolidays = ViewBindings.findChildViewById(rootView, id);
      if (txtHolidays == null) {
        break missingId;
      }

      id = R.id.viewall;
      TextView viewall = ViewBindings.findChildViewById(rootView, id);
      if (viewall == null) {
        break missingId;
      }

      // Casting the root to FrameLayout is the last check; a root of another type fails here after
      // every child lookup has succeeded.
      return new ActivityEventCalendarBinding((FrameLayout) rootView, HollistTitle, appBar, back,
          calendarView, calmain, expandhollist, homeIC, listViewHolidaylist, logo, txtHolidays,
          viewall);
    }
    // id holds the ID of the lookup that failed; if HollistTitle and viewall were both absent, the
    // message would name HollistTitle, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
