/*
 * Binds content_teacher_leave_list, a layout with a ConstraintLayout root, and keeps no child
 * views, so the object holds only the root. inflate builds the tree, and bind wraps it after a
 * null check.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralritia.emmisapp.R;

public final class ContentTeacherLeaveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTeacherLeaveListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_teacher_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTeacherLeaveListBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no resource name to report, so a null root is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ConstraintLayout fails at this cast.
    return new ContentTeacherLeaveListBinding((ConstraintLayout) rootView);
  }
}
