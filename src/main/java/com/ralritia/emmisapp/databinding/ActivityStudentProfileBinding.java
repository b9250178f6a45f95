/*
 * Wraps the activity_student_profile layout in an object with sixteen final fields, most of them
 * TextViews that show one profile value each, plus the image views, containers and refresh layout
 * around them. Both inflate methods inflate the layout and pass its top-level view to bind. bind
 * looks up every id in a fixed order and constructs the binding only when all are found, so no
 * field is ever null. A missing id makes bind throw, naming that id; getRoot returns the top-level
 * FrameLayout.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * All fields are final and set only through the private constructor, so a binding always points at
 * the same views.
 */
public final class ActivityStudentProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView classname;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView guardianPhone;

  @NonNull
  public final ImageView homeIC;

  /**
   * image is a plain ImageView; the content it shows is set by whoever uses this binding.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout profileTopDesign;

  @NonNull
  public final TextView rollNo;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView studentCode;

  @NonNull
  public final TextView studentPhone;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityStudentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView classname,
      @NonNull TextView email, @NonNull TextView gender, @NonNull TextView guardianPhone,
      @NonNull ImageView homeIC, @NonNull ImageView image, @NonNull RelativeLayout imageCard,
      @NonNull TextView name, @NonNull RelativeLayout profileTopDesign, @NonNull TextView rollNo,
      @NonNull TextView schoolName, @NonNull TextView studentCode, @NonNull TextView studentPhone,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.classname = classname;
    this.email = email;
    this.gender = gender;
    this.guardianPhone = guardianPhone;
    this.homeIC = homeIC;
    this.image = image;
    this.imageCard = imageCard;
    this.name = name;
    this.profileTopDesign = profileTopDesign;
    this.rollNo = rollNo;
    this.schoolName = schoolName;
    this.studentCode = studentCode;
    this.studentPhone = studentPhone;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Returns FrameLayout rather than View, so callers can use it as a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree this returns is detached; placing getRoot on screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own top-level view; with true it would return
    // parent, and bind would search parent's tree instead.
    View root = inflater.inflate(R.layout.activity_student_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, so with several views missing only the earliest is
    // reported; for example, if both email and swipeRefresh are absent, the message names email.
    missingId: {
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

      id = R.id.classname;
      // The result is cast to TextView at this assignment, so a view of another type under this id
      // throws ClassCastException instead of being treated as missing.
      TextView classname = ViewBindings.findChildViewById(rootView, id);
      if (classname == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.guardianPhone;
      TextView guardianPhone = ViewBindings.findChildViewById(rootView, id);
      if (guardianPhone == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      RelativeLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileTopDesign;
      RelativeLayout profileTopDesign = ViewBindings.findChildViewById(rootView, id);
      if (profileTopDesign == null) {
        break missingId;
      }

      id = R.id.rollNo;
      TextView rollNo = ViewBindings.findChildViewById(rootView, id);
      if (rollNo == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.studentCode;
      TextView studentCode = ViewBindings.findChildViewById(rootView, id);
      if (studentCode == null) {
        break missingId;
      }

      id = R.id.studentPhone;
      TextView studentPhone = ViewBindings.findChildViewById(rootView, id);
      if (studentPhone == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top-level view is not a FrameLayout, even if
      // all sixteen child ids were found.
      return new ActivityStudentProfileBinding((FrameLayout) rootView, appBar, back, classname,
          email, gender, guardianPhone, homeIC, image, imageCard, name, profileTopDesign, rollNo,
          schoolName, studentCode, studentPhone, swipeRefresh);
    }
    // Only reached through a break, with id holding the resource id of the failed lookup;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps any half-built binding from escaping; a layout without a required view
    // fails when bind is called rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
