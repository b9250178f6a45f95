/*
 * Holds typed references to the views of the employee_biodata_basic_fragment layout: a
 * RelativeLayout root with thirty TextView and one ImageView found beneath it. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every child by id and builds the instance through
 * the private constructor. All fields are final and set once, so a binding stays tied to the view
 * tree it was built from. bind throws rather than return a partial binding, so every field of any
 * instance is non-null.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class EmployeeBiodataBasicFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the concrete class; bind casts whatever root it
   * gets to this type, so a layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field has the same name as its id in the layout, keeping the ids' mixed case.
   * Each is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final TextView AadharNumber;

  @NonNull
  public final TextView AccountHolderName;

  @NonNull
  public final TextView AccountNo;

  @NonNull
  public final TextView BankName;

  @NonNull
  public final TextView BloodGroupName;

  @NonNull
  public final TextView BranchName;

  @NonNull
  public final TextView CasteName;

  @NonNull
  public final TextView CentralSocialCategoryName;

  @NonNull
  public final TextView DOB;

  @NonNull
  public final TextView EPICNo;

  @NonNull
  public final TextView EmpIDNo;

  @NonNull
  public final TextView EmployeeCode;

  @NonNull
  public final TextView FatherHusbandName;

  @NonNull
  public final TextView GPFCPFEmpNo;

  @NonNull
  public final TextView GenderName;

  @NonNull
  public final TextView IDMark;

  @NonNull
  public final TextView IFSCCode;

  @NonNull
  public final TextView IsPH;

  @NonNull
  public final TextView MaritalStatusName;

  @NonNull
  public final TextView NationalityName;

  @NonNull
  public final TextView PANNo;

  @NonNull
  public final TextView PermanentAddress;

  @NonNull
  public final TextView PresentAddress;

  @NonNull
  public final TextView ReligionName;

  @NonNull
  public final TextView SSCCOINo;

  @NonNull
  public final TextView StateSocialCategoryName;

  @NonNull
  public final TextView VaccineDate;

  @NonNull
  public final TextView VaccineDoseNo;

  @NonNull
  public final TextView VaccineName;

  /**
   * The only field that is not a TextView; bind looks up its id second to last, just before name.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; bind passes its locals positionally, so the parameter order here must match the order of
   * that call.
   */
  private EmployeeBiodataBasicFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView AadharNumber, @NonNull TextView AccountHolderName,
      @NonNull TextView AccountNo, @NonNull TextView BankName, @NonNull TextView BloodGroupName,
      @NonNull TextView BranchName, @NonNull TextView CasteName,
      @NonNull TextView CentralSocialCategoryName, @NonNull TextView DOB,
      @NonNull TextView EPICNo, @NonNull TextView EmpIDNo, @NonNull TextView EmployeeCode,
      @NonNull TextView FatherHusbandName, @NonNull TextView GPFCPFEmpNo,
      @NonNull TextView GenderName, @NonNull TextView IDMark, @NonNull TextView IFSCCode,
      @NonNull TextView IsPH, @NonNull TextView MaritalStatusName,
      @NonNull TextView NationalityName, @NonNull TextView PANNo,
      @NonNull TextView PermanentAddress, @NonNull TextView PresentAddress,
      @NonNull TextView ReligionName, @NonNull TextView SSCCOINo,
      @NonNull TextView StateSocialCategoryName, @NonNull TextView VaccineDate,
      @NonNull TextView VaccineDoseNo, @NonNull TextView VaccineName, @NonNull ImageView image,
      @NonNull TextView name) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.AadharNumber = AadharNumber;
    this.AccountHolderName = AccountHolderName;
    this.AccountNo = AccountNo;
    this.BankName = BankName;
    this.BloodGroupName = BloodGroupName;
    this.BranchName = BranchName;
    this.CasteName = CasteName;
    this.CentralSocialCategoryName = CentralSocialCategoryName;
    this.DOB = DOB;
    this.EPICNo = EPICNo;
    this.EmpIDNo = EmpIDNo;
    this.EmployeeCode = EmployeeCode;
    this.FatherHusbandName = FatherHusbandName;
    this.GPFCPFEmpNo = GPFCPFEmpNo;
    this.GenderName = GenderName;
    this.IDMark = IDMark;
    this.IFSCCode = IFSCCode;
    this.IsPH = IsPH;
    this.MaritalStatusName = MaritalStatusName;
    this.NationalityName = NationalityName;
    this.PANNo = PANNo;
    this.PermanentAddress = PermanentAddress;
    this.PresentAddress = PresentAddress;
    this.ReligionName = ReligionName;
    this.SSCCOINo = SSCCOINo;
    this.StateSocialCategoryName = StateSocialCategoryName;
    this.VaccineDate = VaccineDate;
    this.VaccineDoseNo = VaccineDoseNo;
    this.VaccineName = VaccineName;
    this.image = image;
    this.name = name;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed to RelativeLayout by the
   * covariant return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the layout_
   * attributes on the XML root are not applied and nothing is attached.
   */
  @NonNull
  public static EmployeeBiodataBasicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while passing false lets it build layout params for that parent,
   * yet makes it return the layout's own root instead of the parent; attaching is then done by
   * hand below.
   */
  @NonNull
  public static EmployeeBiodataBasicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.employee_biodata_basic_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as long as it is this layout's RelativeLayout root; lookups
   * are done fresh on every call.
   */
  @NonNull
  public static EmployeeBiodataBasicFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below, skipping the
    // return. id is assigned just before each lookup, so after a break it still holds the id that
    // failed. For example, if every view through IFSCCode is found but IsPH is not, the block
    // exits with id equal to R.id.IsPH and the views after it are never searched.
    missingId: {
      id = R.id.AadharNumber;
      TextView AadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (AadharNumber == null) {
        break missingId;
      }

      id = R.id.AccountHolderName;
      TextView AccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (AccountHolderName == null) {
        break missingId;
      }

      id = R.id.AccountNo;
      TextView AccountNo = ViewBindings.findChildViewById(rootView, id);
      if (AccountNo == null) {
        break missingId;
      }

      id = R.id.BankName;
      TextView BankName = ViewBindings.findChildViewById(rootView, id);
      if (BankName == null) {
        break missingId;
      }

      id = R.id.BloodGroupName;
      TextView BloodGroupName = ViewBindings.findChildViewById(rootView, id);
      if (BloodGroupName == null) {
        break missingId;
      }

      id = R.id.BranchName;
      TextView BranchName = ViewBindings.findChildViewById(rootView, id);
      if (BranchName == null) {
        break missingId;
      }

      id = R.id.CasteName;
      TextView CasteName = ViewBindings.findChildViewById(rootView, id);
      if (CasteName == null) {
        break missingId;
      }

      id = R.id.CentralSocialCategoryName;
      TextView CentralSocialCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (CentralSocialCategoryName == null) {
        break missingId;
      }

      id = R.id.DOB;
      TextView DOB = ViewBindings.findChildViewById(rootView, id);
      if (DOB == null) {
        break missingId;
      }

      id = R.id.EPICNo;
      TextView EPICNo = ViewBindings.findChildViewById(rootView, id);
      if (EPICNo == null) {
        break missingId;
      }

      id = R.id.EmpIDNo;
      TextView EmpIDNo = ViewBindings.findChildViewById(rootView, id);
      if (EmpIDNo == null) {
        break missingId;
      }

      id = R.id.EmployeeCode;
      TextView EmployeeCode = ViewBindings.findChildViewById(rootView, id);
      if (EmployeeCode == null) {
        break missingId;
      }

      id = R.id.FatherHusbandName;
      TextView FatherHusbandName = ViewBindings.findChildViewById(rootView, id);
      if (FatherHusbandName == null) {
        break missingId;
      }

      id = R.id.GPFCPFEmpNo;
      TextView GPFCPFEmpNo = ViewBindings.findChildViewById(rootView, id);
      if (GPFCPFEmpNo == null) {
        break missingId;
      }

      id = R.id.GenderName;
      TextView GenderName = ViewBindings.findChildViewById(rootView, id);
      if (GenderName == null) {
        break missingId;
      }

      id = R.id.IDMark;
      TextView IDMark = ViewBindings.findChildViewById(rootView, id);
      if (IDMark == null) {
        break missingId;
      }

      id = R.id.IFSCCode;
      TextView IFSCCode = ViewBindings.findChildViewById(rootView, id);
      if (IFSCCode == null) {
        break missingId;
      }

      id = R.id.IsPH;
      TextView IsPH = ViewBindings.findChildViewById(rootView, id);
      if (IsPH == null) {
        break missingId;
      }

      id = R.id.MaritalStatusName;
      TextView MaritalStatusName = ViewBindings.findChildViewById(rootView, id);
      if (MaritalStatusName == null) {
        break missingId;
      }

      id = R.id.NationalityName;
      TextView NationalityName = ViewBindings.findChildViewById(rootView, id);
      if (NationalityName == null) {
        break missingId;
      }

      id = R.id.PANNo;
      TextView PANNo = ViewBindings.findChildViewById(rootView, id);
      if (PANNo == null) {
        break missingId;
      }

      id = R.id.PermanentAddress;
      TextView PermanentAddress = ViewBindings.findChildViewById(rootView, id);
      if (PermanentAddress == null) {
        break missingId;
      }

      id = R.id.PresentAddress;
      TextView PresentAddress = ViewBindings.findChildViewById(rootView, id);
      if (PresentAddress == null) {
        break missingId;
      }

      id = R.id.ReligionName;
      TextView ReligionName = ViewBindings.findChildViewById(rootView, id);
      if (ReligionName == null) {
        break missingId;
      }

      id = R.id.SSCCOINo;
      TextView SSCCOINo = ViewBindings.findChildViewById(rootView, id);
      if (SSCCOINo == null) {
        break missingId;
      }

      id = R.id.StateSocialCategoryName;
      TextView StateSocialCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (StateSocialCategoryName == null) {
        break missingId;
      }

      id = R.id.VaccineDate;
      TextView VaccineDate = ViewBindings.findChildViewById(rootView, id);
      if (VaccineDate == null) {
        break missingId;
      }

      id = R.id.VaccineDoseNo;
      TextView VaccineDoseNo = ViewBindings.findChildViewById(rootView, id);
      if (VaccineDoseNo == null) {
        break missingId;
      }

      id = R.id.VaccineName;
      TextView VaccineName = ViewBindings.findChildViewById(rootView, id);
      if (VaccineName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only once all thirty-one lookups have returned non-null. The cast of rootView is
      // not checked earlier, so a wrong root class is reported only after every child was found.
      return new EmployeeBiodataBasicFragmentBinding((RelativeLayout) rootView, AadharNumber,
          AccountHolderName, AccountNo, BankName, BloodGroupName, BranchName, CasteName,
          CentralSocialCategoryName, DOB, EPICNo, EmpIDNo, EmployeeCode, FatherHusbandName,
          GPFCPFEmpNo, GenderName, IDMark, IFSCCode, IsPH, MaritalStatusName, NationalityName,
          PANNo, PermanentAddress, PresentAddress, ReligionName, SSCCOINo,
          StateSocialCategoryName, VaccineDate, VaccineDoseNo, VaccineName, image, name);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.ralritia.emmisapp:id/DOB". The message therefore names the exact entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by this exception rather than a null result, which keeps bind's
    // @NonNull return true; callers wanting to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
