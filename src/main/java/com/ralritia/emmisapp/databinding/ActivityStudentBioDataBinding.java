/*
 * Gives typed access to the views of the student bio-data layout, whose root is a RelativeLayout
 * holding eight required children, including a TabLayout and a ViewPager. Both inflate overloads
 * create the view tree and pass its root to bind. bind resolves each child by ID and either throws
 * on the first one missing or builds the binding through the private constructor. All fields are
 * final, so one instance always refers to the same views.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralritia.emmisapp.R;

public final class ActivityStudentBioDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView biodataEmptyTXT;

  /**
   * The tab strip and the pager are only stored here; linking them, for example with
   * setupWithViewPager, and giving the pager an adapter are not done in this class.
   */
  @NonNull
  public final TabLayout biodataTab;

  @NonNull
  public final ViewPager biodataViewpager;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  /**
   * Private so that an instance can only come from bind, which has already rejected any null view.
   */
  private ActivityStudentBioDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull TextView biodataEmptyTXT,
      @NonNull TabLayout biodataTab, @NonNull ViewPager biodataViewpager,
      @NonNull LinearLayout heading, @NonNull ImageView homeIC, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.biodataEmptyTXT = biodataEmptyTXT;
    this.biodataTab = biodataTab;
    this.biodataViewpager = biodataViewpager;
    this.heading = heading;
    this.homeIC = homeIC;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentBioDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentBioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attachToParent is true. The parent
    // only supplies layout params and the explicit addView below does the attaching, so root is
    // always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_student_bio_data, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentBioDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id naming the view not found and jumps past the return to the
    // throw. For instance, a layout without biodataTab stops after appBar, back and
    // biodataEmptyTXT were found, and the remaining four are never looked up.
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

      id = R.id.biodataEmptyTXT;
      TextView biodataEmptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (biodataEmptyTXT == null) {
        break missingId;
      }

      id = R.id.biodataTab;
      TabLayout biodataTab = ViewBindings.findChildViewById(rootView, id);
      if (biodataTab == null) {
        break missingId;
      }

      id = R.id.biodataViewpager;
      ViewPager biodataViewpager = ViewBindings.findChildViewById(rootView, id);
      if (biodataViewpager == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type ends in a
      // ClassCastException rather than the missing-view exception.
      return new ActivityStudentBioDataBinding((RelativeLayout) rootView, appBar, back,
          biodataEmptyTXT, biodataTab, biodataViewpager, heading, homeIC, logo);
    }
    // getResourceName gives the entry as package:id/name, so the NullPointerException message
    // identifies the absent view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
