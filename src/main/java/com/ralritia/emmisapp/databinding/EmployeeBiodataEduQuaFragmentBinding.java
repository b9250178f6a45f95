/*
 * Holds a typed reference to the single ListView, list_edu_qua, inside the FrameLayout root of the
 * employee_biodata_edu_qua_fragment layout. Both inflate overloads end in bind, which finds the
 * list and either builds the binding or throws.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class EmployeeBiodataEduQuaFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listEduQua;

  private EmployeeBiodataEduQuaFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listEduQua) {
    this.rootView = rootView;
    this.listEduQua = listEduQua;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeBiodataEduQuaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeBiodataEduQuaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.employee_biodata_edu_qua_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeBiodataEduQuaFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block only separates success from the throw; whenever the
    // exception is raised, id is R.id.list_edu_qua.
    missingId: {
      id = R.id.list_edu_qua;
      ListView listEduQua = ViewBindings.findChildViewById(rootView, id);
      if (listEduQua == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here.
      return new EmployeeBiodataEduQuaFragmentBinding((FrameLayout) rootView, listEduQua);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
