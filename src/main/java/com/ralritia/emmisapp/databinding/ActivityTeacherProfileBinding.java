/*
 * Wraps the inflated activity_teacher_profile layout and keeps typed references to fifteen of its
 * descendant views, so callers read fields instead of looking views up themselves. Both inflate
 * overloads end in bind, which resolves every id in a fixed order and stops at the first one that
 * is absent. Only after all lookups succeed does bind call the private constructor. A binding
 * therefore either exists with every view present or is never created.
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
 * Instances are plain holders: no field changes after construction. A binding stays tied to the
 * one view tree it was bound to.
 */
public final class ActivityTeacherProfileBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that type; getRoot is the
   * only way out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView gender;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout profileTopDesign;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView subDesignation;

  /**
   * Like every field here, its type is fixed by the local variable it is copied from in bind. A
   * view with this id but of another class would make that assignment throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teacherCode;

  /**
   * Private so that bind is its only caller, which means every argument has already been
   * null-checked before it lands in a field.
   */
  private ActivityTeacherProfileBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView designation,
      @NonNull TextView email, @NonNull TextView gender, @NonNull ImageView homeIC,
      @NonNull ImageView image, @NonNull RelativeLayout imageCard, @NonNull TextView name,
      @NonNull TextView phone, @NonNull RelativeLayout profileTopDesign,
      @NonNull TextView schoolName, @NonNull TextView subDesignation,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView teacherCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.designation = designation;
    this.email = email;
    this.gender = gender;
    this.homeIC = homeIC;
    this.image = image;
    this.imageCard = imageCard;
    this.name = name;
    this.phone = phone;
    this.profileTopDesign = profileTopDesign;
    this.schoolName = schoolName;
    this.subDesignation = subDesignation;
    this.swipeRefresh = swipeRefresh;
    this.teacherCode = teacherCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with attachToParent false, so the root gets no LayoutParams from
   * any parent.
   */
  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent without adding the view. The returned root is then the layout's own top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_teacher_profile, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException here, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated by other means, as long as it holds every required id.
   */
  @NonNull
  public static ActivityTeacherProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A root that is not a ViewGroup makes this first lookup return null and fail.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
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

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profileTopDesign;
      RelativeLayout profileTopDesign = ViewBindings.findChildViewById(rootView, id);
      if (profileTopDesign == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.subDesignation;
      TextView subDesignation = ViewBindings.findChildViewById(rootView, id);
      if (subDesignation == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teacherCode;
      TextView teacherCode = ViewBindings.findChildViewById(rootView, id);
      if (teacherCode == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. It throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityTeacherProfileBinding((FrameLayout) rootView, appBar, back, designation,
          email, gender, homeIC, image, imageCard, name, phone, profileTopDesign, schoolName,
          subDesignation, swipeRefresh, teacherCode);
    }
    // Reached only through a break, with id still holding the value of the lookup that failed. If
    // email and phone are both absent, email is checked first, so the message names email alone.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as com.ralritia.emmisapp:id/back, so the
    // missing view can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
