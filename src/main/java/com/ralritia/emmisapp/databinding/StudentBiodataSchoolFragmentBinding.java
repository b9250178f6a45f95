/*
 * Holds typed references to the 13 child views of the student_biodata_school_fragment layout: 11
 * TextViews and two LinearLayouts under a RelativeLayout root. inflate builds the tree, optionally
 * adds it to a parent, and then calls bind. bind looks up each ID in field order, stops at the
 * first missing one and throws NullPointerException with that ID's resource name. Only a complete
 * lookup reaches the private constructor, so every public field is non-null for the binding's
 * whole life.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class StudentBiodataSchoolFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AdmissionDate;

  @NonNull
  public final TextView AdmissionNo;

  /**
   * A field named Class is legal Java. Inside this type, though, the simple name Class in an
   * expression such as Class.forName resolves to this TextView, so java.lang.Class must be written
   * in full there.
   */
  @NonNull
  public final TextView Class;

  @NonNull
  public final TextView EstablishmentName;

  @NonNull
  public final TextView FirstLanguageName;

  @NonNull
  public final TextView HasVocational;

  @NonNull
  public final TextView SecondLanguageName;

  @NonNull
  public final TextView SessionName;

  @NonNull
  public final TextView ThirdLanguageName;

  @NonNull
  public final TextView VocationalJobRoleName;

  @NonNull
  public final TextView VocationalSubjectName;

  /**
   * vocRoleLL and vocSubLL are typed as LinearLayout, so callers can act on each whole group, for
   * example with setVisibility, without a cast.
   */
  @NonNull
  public final LinearLayout vocRoleLL;

  @NonNull
  public final LinearLayout vocSubLL;

  /**
   * Private, so bind is its only caller. Eleven parameters share the TextView type, so any
   * reordering here must be matched in bind's final call; otherwise the fields would still compile
   * but point at the wrong views.
   */
  private StudentBiodataSchoolFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView AdmissionDate, @NonNull TextView AdmissionNo, @NonNull TextView Class,
      @NonNull TextView EstablishmentName, @NonNull TextView FirstLanguageName,
      @NonNull TextView HasVocational, @NonNull TextView SecondLanguageName,
      @NonNull TextView SessionName, @NonNull TextView ThirdLanguageName,
      @NonNull TextView VocationalJobRoleName, @NonNull TextView VocationalSubjectName,
      @NonNull LinearLayout vocRoleLL, @NonNull LinearLayout vocSubLL) {
    this.rootView = rootView;
    this.AdmissionDate = AdmissionDate;
    this.AdmissionNo = AdmissionNo;
    this.Class = Class;
    this.EstablishmentName = EstablishmentName;
    this.FirstLanguageName = FirstLanguageName;
    this.HasVocational = HasVocational;
    this.SecondLanguageName = SecondLanguageName;
    this.SessionName = SessionName;
    this.ThirdLanguageName = ThirdLanguageName;
    this.VocationalJobRoleName = VocationalJobRoleName;
    this.VocationalSubjectName = VocationalSubjectName;
    this.vocRoleLL = vocRoleLL;
    this.vocSubLL = vocSubLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): without a parent the root's layout_ attributes are not
   * applied, and the caller attaches the view.
   */
  @NonNull
  public static StudentBiodataSchoolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentBiodataSchoolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned root is the layout root itself. parent, when
    // given, only supplies layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.student_biodata_school_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentBiodataSchoolFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id set to the ID being sought, skipping
    // the return and reaching the throw below.
    missingId: {
      id = R.id.AdmissionDate;
      TextView AdmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (AdmissionDate == null) {
        break missingId;
      }

      id = R.id.AdmissionNo;
      TextView AdmissionNo = ViewBindings.findChildViewById(rootView, id);
      if (AdmissionNo == null) {
        break missingId;
      }

      id = R.id.Class;
      TextView Class = ViewBindings.findChildViewById(rootView, id);
      if (Class == null) {
        break missingId;
      }

      id = R.id.EstablishmentName;
      TextView EstablishmentName = ViewBindings.findChildViewById(rootView, id);
      if (EstablishmentName == null) {
        break missingId;
      }

      id = R.id.FirstLanguageName;
      TextView FirstLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (FirstLanguageName == null) {
        break missingId;
      }

      id = R.id.HasVocational;
      TextView HasVocational = ViewBindings.findChildViewById(rootView, id);
      if (HasVocational == null) {
        break missingId;
      }

      id = R.id.SecondLanguageName;
      TextView SecondLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (SecondLanguageName == null) {
        break missingId;
      }

      id = R.id.SessionName;
      TextView SessionName = ViewBindings.findChildViewById(rootView, id);
      if (SessionName == null) {
        break missingId;
      }

      id = R.id.ThirdLanguageName;
      TextView ThirdLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (ThirdLanguageName == null) {
        break missingId;
      }

      id = R.id.VocationalJobRoleName;
      TextView VocationalJobRoleName = ViewBindings.findChildViewById(rootView, id);
      if (VocationalJobRoleName == null) {
        break missingId;
      }

      id = R.id.VocationalSubjectName;
      TextView VocationalSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (VocationalSubjectName == null) {
        break missingId;
      }

      id = R.id.vocRoleLL;
      LinearLayout vocRoleLL = ViewBindings.findChildViewById(rootView, id);
      if (vocRoleLL == null) {
        break missingId;
      }

      id = R.id.vocSubLL;
      LinearLayout vocSubLL = ViewBindings.findChildViewById(rootView, id);
      if (vocSubLL == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeed; the cast throws ClassCastException unless the
      // layout root is a RelativeLayout.
      return new StudentBiodataSchoolFragmentBinding((RelativeLayout) rootView, AdmissionDate,
          AdmissionNo, Class, EstablishmentName, FirstLanguageName, HasVocational,
          SecondLanguageName, SessionName, ThirdLanguageName, VocationalJobRoleName,
          VocationalSubjectName, vocRoleLL, vocSubLL);
    }
    // Example: if vocSubLL is missing, the first 12 lookups succeed and the thirteenth returns
    // null, so the message ends with the full resource name of that ID, in the form
    // package:id/vocSubLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
