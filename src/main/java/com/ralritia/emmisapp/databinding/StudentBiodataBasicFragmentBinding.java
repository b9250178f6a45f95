/*
 * Holds typed references to the 37 child views of the student_biodata_basic_fragment layout: 34
 * TextViews, two LinearLayouts and one ImageView under a RelativeLayout root. Callers can then
 * reach those views without looking them up by ID. Both inflate overloads build the view tree and
 * hand its root to bind. bind searches that tree for every required ID in a fixed order and only
 * then calls the private constructor. All references are final, so a binding stays tied to the one
 * tree it was built from, and a fresh inflation needs a fresh binding.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * layout this is.
 */
public final class StudentBiodataBasicFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout before it is
   * stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null by construction, because bind throws instead of
   * calling the constructor when any lookup fails, so callers need no null checks.
   */
  @NonNull
  public final TextView APLBPL;

  @NonNull
  public final TextView AadharNo;

  @NonNull
  public final TextView AnnualParentIncome;

  @NonNull
  public final TextView BloodGroupName;

  @NonNull
  public final TextView CentralSocialCategoryName;

  @NonNull
  public final TextView DOB;

  @NonNull
  public final TextView DomicileTypeName;

  @NonNull
  public final TextView DomicileTypeNo;

  @NonNull
  public final TextView ElderFemaleSiblings;

  @NonNull
  public final TextView ElderMaleSiblings;

  @NonNull
  public final TextView FatherName;

  @NonNull
  public final TextView GenderName;

  @NonNull
  public final TextView Height;

  @NonNull
  public final TextView HindiStudiedTillClass;

  @NonNull
  public final TextView IsAdmissionUnderRTEAct;

  @NonNull
  public final TextView IsCWSN;

  @NonNull
  public final TextView IsHindiStudied;

  @NonNull
  public final TextView MotherName;

  @NonNull
  public final TextView NationalityName;

  @NonNull
  public final TextView PermanentAddress;

  @NonNull
  public final TextView PresentAddress;

  @NonNull
  public final TextView PrevSchoolName;

  @NonNull
  public final TextView ReligionName;

  @NonNull
  public final TextView RollNo;

  @NonNull
  public final TextView SikkimeseNonSikkimese;

  @NonNull
  public final TextView StateSocialCategoryName;

  @NonNull
  public final TextView StudentCode;

  @NonNull
  public final TextView VaccineDate;

  @NonNull
  public final TextView VaccineDoseNo;

  @NonNull
  public final TextView VaccineName;

  @NonNull
  public final TextView Weight;

  @NonNull
  public final TextView YoungFemaleSiblings;

  @NonNull
  public final TextView YoungMaleSiblings;

  /**
   * domNoLL and domTypeLL are typed as LinearLayout rather than TextView, so callers get container
   * methods such as setVisibility or addView on each group without a cast.
   */
  @NonNull
  public final LinearLayout domNoLL;

  @NonNull
  public final LinearLayout domTypeLL;

  /**
   * The only ImageView in the binding; nothing here sets its drawable, so it shows whatever the
   * layout declares until a caller changes it.
   */
  @NonNull
  public final ImageView image;

  /**
   * Looked up last in bind, so a layout missing both this ID and an earlier one reports only the
   * earlier one.
   */
  @NonNull
  public final TextView name;

  /**
   * Private, so bind is the only way to build a binding; it stores references and does no checks.
   * Because 34 parameters share the TextView type, any change to this list must be mirrored
   * exactly in the call at the end of bind, since a swapped pair would still compile but wire each
   * field to the other's view.
   */
  private StudentBiodataBasicFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView APLBPL, @NonNull TextView AadharNo, @NonNull TextView AnnualParentIncome,
      @NonNull TextView BloodGroupName, @NonNull TextView CentralSocialCategoryName,
      @NonNull TextView DOB, @NonNull TextView DomicileTypeName, @NonNull TextView DomicileTypeNo,
      @NonNull TextView ElderFemaleSiblings, @NonNull TextView ElderMaleSiblings,
      @NonNull TextView FatherName, @NonNull TextView GenderName, @NonNull TextView Height,
      @NonNull TextView HindiStudiedTillClass, @NonNull TextView IsAdmissionUnderRTEAct,
      @NonNull TextView IsCWSN, @NonNull TextView IsHindiStudied, @NonNull TextView MotherName,
      @NonNull TextView NationalityName, @NonNull TextView PermanentAddress,
      @NonNull TextView PresentAddress, @NonNull TextView PrevSchoolName,
      @NonNull TextView ReligionName, @NonNull TextView RollNo,
      @NonNull TextView SikkimeseNonSikkimese, @NonNull TextView StateSocialCategoryName,
      @NonNull TextView StudentCode, @NonNull TextView VaccineDate,
      @NonNull TextView VaccineDoseNo, @NonNull TextView VaccineName, @NonNull TextView Weight,
      @NonNull TextView YoungFemaleSiblings, @NonNull TextView YoungMaleSiblings,
      @NonNull LinearLayout domNoLL, @NonNull LinearLayout domTypeLL, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.APLBPL = APLBPL;
    this.AadharNo = AadharNo;
    this.AnnualParentIncome = AnnualParentIncome;
    this.BloodGroupName = BloodGroupName;
    this.CentralSocialCategoryName = CentralSocialCategoryName;
    this.DOB = DOB;
    this.DomicileTypeName = DomicileTypeName;
    this.DomicileTypeNo = DomicileTypeNo;
    this.ElderFemaleSiblings = ElderFemaleSiblings;
    this.ElderMaleSiblings = ElderMaleSiblings;
    this.FatherName = FatherName;
    this.GenderName = GenderName;
    this.Height = Height;
    this.HindiStudiedTillClass = HindiStudiedTillClass;
    this.IsAdmissionUnderRTEAct = IsAdmissionUnderRTEAct;
    this.IsCWSN = IsCWSN;
    this.IsHindiStudied = IsHindiStudied;
    this.MotherName = MotherName;
    this.NationalityName = NationalityName;
    this.PermanentAddress = PermanentAddress;
    this.PresentAddress = PresentAddress;
    this.PrevSchoolName = PrevSchoolName;
    this.ReligionName = ReligionName;
    this.RollNo = RollNo;
    this.SikkimeseNonSikkimese = SikkimeseNonSikkimese;
    this.StateSocialCategoryName = StateSocialCategoryName;
    this.StudentCode = StudentCode;
    this.VaccineDate = VaccineDate;
    this.VaccineDoseNo = VaccineDoseNo;
    this.VaccineName = VaccineName;
    this.Weight = Weight;
    this.YoungFemaleSiblings = YoungFemaleSiblings;
    this.YoungMaleSiblings = YoungMaleSiblings;
    this.domNoLL = domNoLL;
    this.domTypeLL = domTypeLL;
    this.image = image;
    this.name = name;
  }

  /**
   * Returns the stored RelativeLayout; the narrower return type saves callers a cast when they
   * need RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater ignores the root's
   * layout_ attributes, and the caller must attach the returned root itself.
   */
  @NonNull
  public static StudentBiodataBasicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, and attachment happens
   * afterwards by hand. If attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static StudentBiodataBasicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; with true, bind
    // would receive the parent and search and cast it instead.
    View root = inflater.inflate(R.layout.student_biodata_basic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView and builds the binding. It also works
   * on a view inflated by other code, as long as that tree has all 37 IDs and its root is a
   * RelativeLayout.
   */
  @NonNull
  public static StudentBiodataBasicFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup a single exit. Each break skips the constructor
    // call and falls through to the error code below, with id still holding the ID that was not
    // found.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the view being searched
      // for; lookups run in field order and stop at the first miss.
      id = R.id.APLBPL;
      // findChildViewById returns null when no view below rootView has this ID. The local
      // variable's declared type fixes the generic return type, so a view with this ID but another
      // class fails with ClassCastException rather than taking the null path.
      TextView APLBPL = ViewBindings.findChildViewById(rootView, id);
      if (APLBPL == null) {
        break missingId;
      }

      id = R.id.AadharNo;
      TextView AadharNo = ViewBindings.findChildViewById(rootView, id);
      if (AadharNo == null) {
        break missingId;
      }

      id = R.id.AnnualParentIncome;
      TextView AnnualParentIncome = ViewBindings.findChildViewById(rootView, id);
      if (AnnualParentIncome == null) {
        break missingId;
      }

      id = R.id.BloodGroupName;
      TextView BloodGroupName = ViewBindings.findChildViewById(rootView, id);
      if (BloodGroupName == null) {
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

      id = R.id.DomicileTypeName;
      TextView DomicileTypeName = ViewBindings.findChildViewById(rootView, id);
      if (DomicileTypeName == null) {
        break missingId;
      }

      id = R.id.DomicileTypeNo;
      TextView DomicileTypeNo = ViewBindings.findChildViewById(rootView, id);
      if (DomicileTypeNo == null) {
        break missingId;
      }

      id = R.id.ElderFemaleSiblings;
      TextView ElderFemaleSiblings = ViewBindings.findChildViewById(rootView, id);
      if (ElderFemaleSiblings == null) {
        break missingId;
      }

      id = R.id.ElderMaleSiblings;
      TextView ElderMaleSiblings = ViewBindings.findChildViewById(rootView, id);
      if (ElderMaleSiblings == null) {
        break missingId;
      }

      id = R.id.FatherName;
      TextView FatherName = ViewBindings.findChildViewById(rootView, id);
      if (FatherName == null) {
        break missingId;
      }

      id = R.id.GenderName;
      TextView GenderName = ViewBindings.findChildViewById(rootView, id);
      if (GenderName == null) {
        break missingId;
      }

      id = R.id.Height;
      TextView Height = ViewBindings.findChildViewById(rootView, id);
      if (Height == null) {
        break missingId;
      }

      id = R.id.HindiStudiedTillClass;
      TextView HindiStudiedTillClass = ViewBindings.findChildViewById(rootView, id);
      if (HindiStudiedTillClass == null) {
        break missingId;
      }

      id = R.id.IsAdmissionUnderRTEAct;
      TextView IsAdmissionUnderRTEAct = ViewBindings.findChildViewById(rootView, id);
      if (IsAdmissionUnderRTEAct == null) {
        break missingId;
      }

      id = R.id.IsCWSN;
      TextView IsCWSN = ViewBindings.findChildViewById(rootView, id);
      if (IsCWSN == null) {
        break missingId;
      }

      id = R.id.IsHindiStudied;
      TextView IsHindiStudied = ViewBindings.findChildViewById(rootView, id);
      if (IsHindiStudied == null) {
        break missingId;
      }

      id = R.id.MotherName;
      TextView MotherName = ViewBindings.findChildViewById(rootView, id);
      if (MotherName == null) {
        break missingId;
      }

      id = R.id.NationalityName;
      TextView NationalityName = ViewBindings.findChildViewById(rootView, id);
      if (NationalityName == null) {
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

      id = R.id.PrevSchoolName;
      TextView PrevSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (PrevSchoolName == null) {
        break missingId;
      }

      id = R.id.ReligionName;
      TextView ReligionName = ViewBindings.findChildViewById(rootView, id);
      if (ReligionName == null) {
        break missingId;
      }

      id = R.id.RollNo;
      TextView RollNo = ViewBindings.findChildViewById(rootView, id);
      if (RollNo == null) {
        break missingId;
      }

      id = R.id.SikkimeseNonSikkimese;
      TextView SikkimeseNonSikkimese = ViewBindings.findChildViewById(rootView, id);
      if (SikkimeseNonSikkimese == null) {
        break missingId;
      }

      id = R.id.StateSocialCategoryName;
      TextView StateSocialCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (StateSocialCategoryName == null) {
        break missingId;
      }

      id = R.id.StudentCode;
      TextView StudentCode = ViewBindings.findChildViewById(rootView, id);
      if (StudentCode == null) {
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

      id = R.id.Weight;
      TextView Weight = ViewBindings.findChildViewById(rootView, id);
      if (Weight == null) {
        break missingId;
      }

      id = R.id.YoungFemaleSiblings;
      TextView YoungFemaleSiblings = ViewBindings.findChildViewById(rootView, id);
      if (YoungFemaleSiblings == null) {
        break missingId;
      }

      id = R.id.YoungMaleSiblings;
      TextView YoungMaleSiblings = ViewBindings.findChildViewById(rootView, id);
      if (YoungMaleSiblings == null) {
        break missingId;
      }

      // The two LinearLayout lookups follow the same rule as the text fields; a missing container
      // aborts the bind just as a missing TextView does.
      id = R.id.domNoLL;
      LinearLayout domNoLL = ViewBindings.findChildViewById(rootView, id);
      if (domNoLL == null) {
        break missingId;
      }

      id = R.id.domTypeLL;
      LinearLayout domTypeLL = ViewBindings.findChildViewById(rootView, id);
      if (domTypeLL == null) {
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

      // Reached only when all 37 lookups succeed. The cast throws ClassCastException if the layout
      // root is another type, and the argument order must match the constructor's parameter list
      // exactly.
      return new StudentBiodataBasicFragmentBinding((RelativeLayout) rootView, APLBPL, AadharNo,
          AnnualParentIncome, BloodGroupName, CentralSocialCategoryName, DOB, DomicileTypeName,
          DomicileTypeNo, ElderFemaleSiblings, ElderMaleSiblings, FatherName, GenderName, Height,
          HindiStudiedTillClass, IsAdmissionUnderRTEAct, IsCWSN, IsHindiStudied, MotherName,
          NationalityName, PermanentAddress, PresentAddress, PrevSchoolName, ReligionName, RollNo,
          SikkimeseNonSikkimese, StateSocialCategoryName, StudentCode, VaccineDate, VaccineDoseNo,
          VaccineName, Weight, YoungFemaleSiblings, YoungMaleSiblings, domNoLL, domTypeLL, image,
          name);
    }
    // Example: if the layout has no view with ID Height, the twelve lookups before it succeed and
    // the thirteenth returns null. id is then R.id.Height, and getResourceName yields the full
    // name, in the form package:id/Height.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that resource name, so the failure points at the
    // missing ID at bind time instead of surfacing later as a null dereference in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
