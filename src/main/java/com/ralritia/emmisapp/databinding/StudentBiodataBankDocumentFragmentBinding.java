/*
 * Binds the student biodata bank and document layout: six bank and identity text views, two
 * document buttons, two empty-state layouts and an empty-state heading. inflate builds the tree
 * under a FrameLayout root and calls bind, which looks up all eleven views in a fixed order and
 * only then constructs the holder. A missing view stops binding at the first gap, so an instance
 * either has every field set or is never created.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class StudentBiodataBankDocumentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView AccountHolderName;

  @NonNull
  public final TextView AccountNo;

  @NonNull
  public final TextView BankBranch;

  @NonNull
  public final TextView BankName;

  @NonNull
  public final TextView IDNumber;

  @NonNull
  public final TextView IFSCCode;

  @NonNull
  public final Button birthCertificateBtn;

  @NonNull
  public final LinearLayout birthCertificateEmpty;

  @NonNull
  public final Button supportDocBtn;

  @NonNull
  public final LinearLayout supportDocEmpty;

  @NonNull
  public final TextView supportDocumentEmptyHeading;

  /**
   * Private, so bind is the only way to get an instance; the argument order must stay in step with
   * the call in bind, since six parameters share the TextView type and a swap would still compile.
   */
  private StudentBiodataBankDocumentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView AccountHolderName, @NonNull TextView AccountNo,
      @NonNull TextView BankBranch, @NonNull TextView BankName, @NonNull TextView IDNumber,
      @NonNull TextView IFSCCode, @NonNull Button birthCertificateBtn,
      @NonNull LinearLayout birthCertificateEmpty, @NonNull Button supportDocBtn,
      @NonNull LinearLayout supportDocEmpty, @NonNull TextView supportDocumentEmptyHeading) {
    this.rootView = rootView;
    this.AccountHolderName = AccountHolderName;
    this.AccountNo = AccountNo;
    this.BankBranch = BankBranch;
    this.BankName = BankName;
    this.IDNumber = IDNumber;
    this.IFSCCode = IFSCCode;
    this.birthCertificateBtn = birthCertificateBtn;
    this.birthCertificateEmpty = birthCertificateEmpty;
    this.supportDocBtn = supportDocBtn;
    this.supportDocEmpty = supportDocEmpty;
    this.supportDocumentEmptyHeading = supportDocumentEmptyHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentBiodataBankDocumentFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentBiodataBankDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand so bind still
    // receives the inflated root, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.student_biodata_bank_document_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentBiodataBankDocumentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id naming the first missing
    // view; for example, if IFSCCode is absent, the later button and layout lookups never run and
    // the exception reports the resource name of IFSCCode.
    missingId: {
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

      id = R.id.BankBranch;
      TextView BankBranch = ViewBindings.findChildViewById(rootView, id);
      if (BankBranch == null) {
        break missingId;
      }

      id = R.id.BankName;
      TextView BankName = ViewBindings.findChildViewById(rootView, id);
      if (BankName == null) {
        break missingId;
      }

      id = R.id.IDNumber;
      TextView IDNumber = ViewBindings.findChildViewById(rootView, id);
      if (IDNumber == null) {
        break missingId;
      }

      id = R.id.IFSCCode;
      TextView IFSCCode = ViewBindings.findChildViewById(rootView, id);
      if (IFSCCode == null) {
        break missingId;
      }

      // findChildViewById returns its result cast unchecked to the declared type, so an ID bound
      // to a different widget class fails here with ClassCastException, not with the missing-ID
      // message.
      id = R.id.birthCertificateBtn;
      Button birthCertificateBtn = ViewBindings.findChildViewById(rootView, id);
      if (birthCertificateBtn == null) {
        break missingId;
      }

      id = R.id.birthCertificateEmpty;
      LinearLayout birthCertificateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (birthCertificateEmpty == null) {
        break missingId;
      }

      id = R.id.supportDocBtn;
      Button supportDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportDocBtn == null) {
        break missingId;
      }

      id = R.id.supportDocEmpty;
      LinearLayout supportDocEmpty = ViewBindings.findChildViewById(rootView, id);
      if (supportDocEmpty == null) {
        break missingId;
      }

      id = R.id.supportDocumentEmptyHeading;
      TextView supportDocumentEmptyHeading = ViewBindings.findChildViewById(rootView, id);
      if (supportDocumentEmptyHeading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found; a root of another type
      // throws ClassCastException rather than the missing-ID exception.
      return new StudentBiodataBankDocumentFragmentBinding((FrameLayout) rootView, AccountHolderName,
          AccountNo, BankBranch, BankName, IDNumber, IFSCCode, birthCertificateBtn,
          birthCertificateEmpty, supportDocBtn, supportDocEmpty, supportDocumentEmptyHeading);
    }
    // getResourceName gives the package-qualified entry name of the ID, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
