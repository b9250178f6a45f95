/*
 * Binds the employee_biodata_udise_fragment layout, whose root is a RelativeLayout, to sixteen
 * TextView references. inflate creates the view tree without attaching it, attaches it by hand
 * only on request, and passes it to bind. bind resolves each child by id in declaration order. A
 * single missing id stops the process with a NullPointerException carrying that id's resource
 * name, so no binding is ever returned with an absent view.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Unlike the FrameLayout-rooted bindings here, the root type is RelativeLayout, and both getRoot
 * and bind depend on that.
 */
public final class EmployeeBiodataUdiseFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * All sixteen public fields are final and set only by the private constructor. They are non-null
   * whenever an instance exists, because the constructor runs only after every lookup in bind has
   * succeeded.
   */
  public final TextView AppointedSubjectName;

  public final TextView ClassTaughtName;

  public final TextView EnglishStudyLevelName;

  public final TextView HighestClassLevelName;

  public final TextView IsAnganwadiStaff;

  public final TextView IsTrainedForUsingComputer;

  public final TextView IsTrainedInTeachingCWSN;

  public final TextView LanguageStudyLevelName;

  public final TextView MainSubject1Name;

  public final TextView MainSubject2Name;

  public final TextView MathStudyLevelName;

  public final TextView ScienceStudyLevelName;

  public final TextView SocialStudiesStudyLevelName;

  public final TextView TeacherTypeName;

  public final TextView TrainingDoneName;

  public final TextView TrainingNeedName;

  /**
   * The constructor is private so that bind stays the only way to create an instance. Arguments
   * are stored in the order bind passes them.
   */
  private EmployeeBiodataUdiseFragmentBinding(RelativeLayout rootView,
      TextView AppointedSubjectName, TextView ClassTaughtName, TextView EnglishStudyLevelName,
      TextView HighestClassLevelName, TextView IsAnganwadiStaff,
      TextView IsTrainedForUsingComputer, TextView IsTrainedInTeachingCWSN,
      TextView LanguageStudyLevelName, TextView MainSubject1Name, TextView MainSubject2Name,
      TextView MathStudyLevelName, TextView ScienceStudyLevelName,
      TextView SocialStudiesStudyLevelName, TextView TeacherTypeName, TextView TrainingDoneName,
      TextView TrainingNeedName) {
    this.rootView = rootView;
    this.AppointedSubjectName = AppointedSubjectName;
    this.ClassTaughtName = ClassTaughtName;
    this.EnglishStudyLevelName = EnglishStudyLevelName;
    this.HighestClassLevelName = HighestClassLevelName;
    this.IsAnganwadiStaff = IsAnganwadiStaff;
    this.IsTrainedForUsingComputer = IsTrainedForUsingComputer;
    this.IsTrainedInTeachingCWSN = IsTrainedInTeachingCWSN;
    this.LanguageStudyLevelName = LanguageStudyLevelName;
    this.MainSubject1Name = MainSubject1Name;
    this.MainSubject2Name = MainSubject2Name;
    this.MathStudyLevelName = MathStudyLevelName;
    this.ScienceStudyLevelName = ScienceStudyLevelName;
    this.SocialStudiesStudyLevelName = SocialStudiesStudyLevelName;
    this.TeacherTypeName = TeacherTypeName;
    this.TrainingDoneName = TrainingDoneName;
    this.TrainingNeedName = TrainingNeedName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout parameters from the XML are not applied until the view
   * is added to a container.
   */
  public static EmployeeBiodataUdiseFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmployeeBiodataUdiseFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. Inflating with true would return the parent.
    View root = inflater.inflate(R.layout.employee_biodata_udise_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view created from this layout by any means. It fails if the root is not a
   * RelativeLayout or if any of the sixteen ids has no matching descendant.
   */
  public static EmployeeBiodataUdiseFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup makes it name the failing view after a break. For example,
      // if the first four lookups succeed and IsAnganwadiStaff is missing, id holds
      // R.id.IsAnganwadiStaff, the error names it, and the last eleven lookups are skipped.
      id = R.id.AppointedSubjectName;
      TextView AppointedSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (AppointedSubjectName == null) {
        break missingId;
      }

      id = R.id.ClassTaughtName;
      TextView ClassTaughtName = ViewBindings.findChildViewById(rootView, id);
      if (ClassTaughtName == null) {
        break missingId;
      }

      id = R.id.EnglishStudyLevelName;
      TextView EnglishStudyLevelName = ViewBindings.findChildViewById(rootView, id);
      if (EnglishStudyLevelName == null) {
        break missingId;
      }

      id = R.id.HighestClassLevelName;
      TextView HighestClassLevelName = ViewBindings.findChildViewById(rootView, id);
      if (HighestClassLevelName == null) {
        break missingId;
      }

      id = R.id.IsAnganwadiStaff;
      TextView IsAnganwadiStaff = ViewBindings.findChildViewById(rootView, id);
      if (IsAnganwadiStaff == null) {
        break missingId;
      }

      id = R.id.IsTrainedForUsingComputer;
      TextView IsTrainedForUsingComputer = ViewBindings.findChildViewById(rootView, id);
      if (IsTrainedForUsingComputer == null) {
        break missingId;
      }

      id = R.id.IsTrainedInTeachingCWSN;
      TextView IsTrainedInTeachingCWSN = ViewBindings.findChildViewById(rootView, id);
      if (IsTrainedInTeachingCWSN == null) {
        break missingId;
      }

      id = R.id.LanguageStudyLevelName;
      TextView LanguageStudyLevelName = ViewBindings.findChildViewById(rootView, id);
      if (LanguageStudyLevelName == null) {
        break missingId;
      }

      id = R.id.MainSubject1Name;
      TextView MainSubject1Name = ViewBindings.findChildViewById(rootView, id);
      if (MainSubject1Name == null) {
        break missingId;
      }

      id = R.id.MainSubject2Name;
      TextView MainSubject2Name = ViewBindings.findChildViewById(rootView, id);
      if (MainSubject2Name == null) {
        break missingId;
      }

      id = R.id.MathStudyLevelName;
      TextView MathStudyLevelName = ViewBindings.findChildViewById(rootView, id);
      if (MathStudyLevelName == null) {
        break missingId;
      }

      id = R.id.ScienceStudyLevelName;
      TextView ScienceStudyLevelName = ViewBindings.findChildViewById(rootView, id);
      if (ScienceStudyLevelName == null) {
        break missingId;
      }

      id = R.id.SocialStudiesStudyLevelName;
      TextView SocialStudiesStudyLevelName = ViewBindings.findChildViewById(rootView, id);
      if (SocialStudiesStudyLevelName == null) {
        break missingId;
      }

      id = R.id.TeacherTypeName;
      TextView TeacherTypeName = ViewBindings.findChildViewById(rootView, id);
      if (TeacherTypeName == null) {
        break missingId;
      }

      id = R.id.TrainingDoneName;
      TextView TrainingDoneName = ViewBindings.findChildViewById(rootView, id);
      if (TrainingDoneName == null) {
        break missingId;
      }

      // This is the last of the sixteen checks. Passing it is the only path to the return below.
      id = R.id.TrainingNeedName;
      TextView TrainingNeedName = ViewBindings.findChildViewById(rootView, id);
      if (TrainingNeedName == null) {
        break missingId;
      }

      // The cast raises a ClassCastException rather than the missing-view error when the root has
      // the wrong type.
      return new EmployeeBiodataUdiseFragmentBinding((RelativeLayout) rootView, AppointedSubjectName,
          ClassTaughtName, EnglishStudyLevelName, HighestClassLevelName, IsAnganwadiStaff,
          IsTrainedForUsingComputer, IsTrainedInTeachingCWSN, LanguageStudyLevelName, MainSubject1Name,
          MainSubject2Name, MathStudyLevelName, ScienceStudyLevelName, SocialStudiesStudyLevelName,
          TeacherTypeName, TrainingDoneName, TrainingNeedName);
    }
    // getResourceName converts the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
