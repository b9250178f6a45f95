/*
 * Binds the employee_biodata_service_fragment layout to typed references: twenty-two TextViews and
 * one Button under a FrameLayout root. Both inflate methods end in bind, and bind can also be
 * handed a view that was inflated elsewhere. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. As a result, a
 * binding object exists only with every field filled.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Instances are immutable holders of view references. They keep no state beyond the views, so a
 * new binding is needed whenever the layout is inflated again.
 */
public final class EmployeeBiodataServiceFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root for another
   * view.
   */
  private final FrameLayout rootView;

  /**
   * Every public view field below is non-null once an instance exists, because the private
   * constructor is reached only after all lookups in bind have succeeded. Callers can use these
   * fields without null checks.
   */
  public final TextView AppointmentDate;

  public final TextView AppointmentOrderDate;

  public final TextView AppointmentOrderNo;

  public final TextView AppointmentTypeName;

  public final TextView CurrentDateOfJoining;

  public final TextView CurrentDesignationName;

  public final TextView CurrentEstablishmentName;

  public final TextView CurrentPayGradeName;

  public final TextView CurrentServiceLevel;

  public final TextView CurrentSubDesignationName;

  public final TextView DateOfRegularization;

  public final TextView InitialDateOfJoining;

  public final TextView InitialDesignationName;

  public final TextView InitialEstablishmentName;

  public final TextView InitialPayGradeName;

  public final TextView InitialServiceLevel;

  public final TextView InitialSubDesignationName;

  public final TextView IsAppointmentUnderSSA;

  public final TextView IsAppointmentUnderVocational;

  public final TextView MeritListSINo;

  public final TextView RegularizationRemarks;

  public final TextView SpecialAppointmentName;

  /**
   * This is the only child not typed as TextView. The generic lookup in bind is assigned to a
   * Button, so a view of another type under this id would fail there with a ClassCastException
   * rather than return null.
   */
  public final Button appointmentBtn;

  /**
   * The constructor is private so that bind is the single way to build an instance, which keeps
   * the all-fields-present rule in one place.
   */
  private EmployeeBiodataServiceFragmentBinding(FrameLayout rootView, TextView AppointmentDate,
      TextView AppointmentOrderDate, TextView AppointmentOrderNo, TextView AppointmentTypeName,
      TextView CurrentDateOfJoining, TextView CurrentDesignationName,
      TextView CurrentEstablishmentName, TextView CurrentPayGradeName, TextView CurrentServiceLevel,
      TextView CurrentSubDesignationName, TextView DateOfRegularization,
      TextView InitialDateOfJoining, TextView InitialDesignationName,
      TextView InitialEstablishmentName, TextView InitialPayGradeName,
      TextView InitialServiceLevel, TextView InitialSubDesignationName,
      TextView IsAppointmentUnderSSA, TextView IsAppointmentUnderVocational,
      TextView MeritListSINo, TextView RegularizationRemarks, TextView SpecialAppointmentName,
      Button appointmentBtn) {
    this.rootView = rootView;
    this.AppointmentDate = AppointmentDate;
    this.AppointmentOrderDate = AppointmentOrderDate;
    this.AppointmentOrderNo = AppointmentOrderNo;
    this.AppointmentTypeName = AppointmentTypeName;
    this.CurrentDateOfJoining = CurrentDateOfJoining;
    this.CurrentDesignationName = CurrentDesignationName;
    this.CurrentEstablishmentName = CurrentEstablishmentName;
    this.CurrentPayGradeName = CurrentPayGradeName;
    this.CurrentServiceLevel = CurrentServiceLevel;
    this.CurrentSubDesignationName = CurrentSubDesignationName;
    this.DateOfRegularization = DateOfRegularization;
    this.InitialDateOfJoining = InitialDateOfJoining;
    this.InitialDesignationName = InitialDesignationName;
    this.InitialEstablishmentName = InitialEstablishmentName;
    this.InitialPayGradeName = InitialPayGradeName;
    this.InitialServiceLevel = InitialServiceLevel;
    this.InitialSubDesignationName = InitialSubDesignationName;
    this.IsAppointmentUnderSSA = IsAppointmentUnderSSA;
    this.IsAppointmentUnderVocational = IsAppointmentUnderVocational;
    this.MeritListSINo = MeritListSINo;
    this.RegularizationRemarks = RegularizationRemarks;
    this.SpecialAppointmentName = SpecialAppointmentName;
    this.appointmentBtn = appointmentBtn;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the inflater has no parent to resolve the root's XML layout
   * parameters against. Use the three-argument form when those parameters matter.
   */
  public static EmployeeBiodataServiceFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmployeeBiodataServiceFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when attaching is requested.
    // With attach set to true, LayoutInflater returns the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.employee_biodata_service_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, such as a fragment's view. The view must be
   * a FrameLayout whose descendants carry all twenty-three ids; otherwise this throws instead of
   * returning a partial binding.
   */
  public static EmployeeBiodataServiceFragmentBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. Reaching the return at the end of the block proves that every view was found.
    missingId: {
      // id is assigned before each lookup so that it still holds the failing id after a break. For
      // example, if AppointmentDate and AppointmentOrderDate are found but AppointmentOrderNo is
      // not, the break leaves id equal to R.id.AppointmentOrderNo. The message then names that
      // view, and the remaining twenty views are never looked up.
      id = R.id.AppointmentDate;
      TextView AppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentDate == null) {
        break missingId;
      }

      id = R.id.AppointmentOrderDate;
      TextView AppointmentOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentOrderDate == null) {
        break missingId;
      }

      id = R.id.AppointmentOrderNo;
      TextView AppointmentOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentOrderNo == null) {
        break missingId;
      }

      id = R.id.AppointmentTypeName;
      TextView AppointmentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentTypeName == null) {
        break missingId;
      }

      id = R.id.CurrentDateOfJoining;
      TextView CurrentDateOfJoining = ViewBindings.findChildViewById(rootView, id);
      if (CurrentDateOfJoining == null) {
        break missingId;
      }

      id = R.id.CurrentDesignationName;
      TextView CurrentDesignationName = ViewBindings.findChildViewById(rootView, id);
      if (CurrentDesignationName == null) {
        break missingId;
      }

      id = R.id.CurrentEstablishmentName;
      TextView CurrentEstablishmentName = ViewBindings.findChildViewById(rootView, id);
      if (CurrentEstablishmentName == null) {
        break missingId;
      }

      id = R.id.CurrentPayGradeName;
      TextView CurrentPayGradeName = ViewBindings.findChildViewById(rootView, id);
      if (CurrentPayGradeName == null) {
        break missingId;
      }

      id = R.id.CurrentServiceLevel;
      TextView CurrentServiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (CurrentServiceLevel == null) {
        break missingId;
      }

      id = R.id.CurrentSubDesignationName;
      TextView CurrentSubDesignationName = ViewBindings.findChildViewById(rootView, id);
      if (CurrentSubDesignationName == null) {
        break missingId;
      }

      id = R.id.DateOfRegularization;
      TextView DateOfRegularization = ViewBindings.findChildViewById(rootView, id);
      if (DateOfRegularization == null) {
        break missingId;
      }

      id = R.id.InitialDateOfJoining;
      TextView InitialDateOfJoining = ViewBindings.findChildViewById(rootView, id);
      if (InitialDateOfJoining == null) {
        break missingId;
      }

      id = R.id.InitialDesignationName;
      TextView InitialDesignationName = ViewBindings.findChildViewById(rootView, id);
      if (InitialDesignationName == null) {
        break missingId;
      }

      id = R.id.InitialEstablishmentName;
      TextView InitialEstablishmentName = ViewBindings.findChildViewById(rootView, id);
      if (InitialEstablishmentName == null) {
        break missingId;
      }

      id = R.id.InitialPayGradeName;
      TextView InitialPayGradeName = ViewBindings.findChildViewById(rootView, id);
      if (InitialPayGradeName == null) {
        break missingId;
      }

      id = R.id.InitialServiceLevel;
      TextView InitialServiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (InitialServiceLevel == null) {
        break missingId;
      }

      id = R.id.InitialSubDesignationName;
      TextView InitialSubDesignationName = ViewBindings.findChildViewById(rootView, id);
      if (InitialSubDesignationName == null) {
        break missingId;
      }

      id = R.id.IsAppointmentUnderSSA;
      TextView IsAppointmentUnderSSA = ViewBindings.findChildViewById(rootView, id);
      if (IsAppointmentUnderSSA == null) {
        break missingId;
      }

      id = R.id.IsAppointmentUnderVocational;
      TextView IsAppointmentUnderVocational = ViewBindings.findChildViewById(rootView, id);
      if (IsAppointmentUnderVocational == null) {
        break missingId;
      }

      id = R.id.MeritListSINo;
      TextView MeritListSINo = ViewBindings.findChildViewById(rootView, id);
      if (MeritListSINo == null) {
        break missingId;
      }

      id = R.id.RegularizationRemarks;
      TextView RegularizationRemarks = ViewBindings.findChildViewById(rootView, id);
      if (RegularizationRemarks == null) {
        break missingId;
      }

      id = R.id.SpecialAppointmentName;
      TextView SpecialAppointmentName = ViewBindings.findChildViewById(rootView, id);
      if (SpecialAppointmentName == null) {
        break missingId;
      }

      // Looked up last, so if the button and an earlier TextView are both missing, the error
      // reports the TextView.
      id = R.id.appointmentBtn;
      Button appointmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (appointmentBtn == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the given view is not a FrameLayout,
      // for example when bind is handed a view from a different layout.
      return new EmployeeBiodataServiceFragmentBinding((FrameLayout) rootView, AppointmentDate,
          AppointmentOrderDate, AppointmentOrderNo, AppointmentTypeName, CurrentDateOfJoining,
          CurrentDesignationName, CurrentEstablishmentName, CurrentPayGradeName, CurrentServiceLevel,
          CurrentSubDesignationName, DateOfRegularization, InitialDateOfJoining,
          InitialDesignationName, InitialEstablishmentName, InitialPayGradeName, InitialServiceLevel,
          InitialSubDesignationName, IsAppointmentUnderSSA, IsAppointmentUnderVocational,
          MeritListSINo, RegularizationRemarks, SpecialAppointmentName, appointmentBtn);
    }
    // The int id is turned into its resource name, of the form package:id/entry, so the exception
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, is thrown, so callers that do not catch it
    // crash at bind time with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
