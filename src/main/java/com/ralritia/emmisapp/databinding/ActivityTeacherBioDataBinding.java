/*
 * Wraps the teacher bio data layout, whose RelativeLayout root holds a TabLayout, a ViewPager, an
 * empty-state text view, and header views. inflate creates the tree from the layout resource and
 * calls bind, which checks eight child IDs in order. bind either returns a binding with every
 * field set or throws, naming the first absent ID.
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

public final class ActivityTeacherBioDataBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; stored after bind casts the root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are assigned once from lookups bind has already confirmed, so they are
   * never null.
   */
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView biodataEmptyTXT;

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
   * Private so that bind remains the only creation path.
   */
  private ActivityTeacherBioDataBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTeacherBioDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherBioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the explicit addView below; a non-null parent still
    // provides layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_bio_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherBioDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each search, so a break leaves it holding the missing view's ID; the check
    // order decides which ID is reported when several are absent.
    missingId: {
      // findChildViewById looks among the root's descendants and returns null on a miss.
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

      // Runs only when all eight lookups succeeded; the cast throws ClassCastException if the top
      // element is not a RelativeLayout.
      return new ActivityTeacherBioDataBinding((RelativeLayout) rootView, appBar, back,
          biodataEmptyTXT, biodataTab, biodataViewpager, heading, homeIC, logo);
    }
    // Converts the numeric ID into a name such as com.ralritia.emmisapp:id/appBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
