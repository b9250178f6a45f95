/*
 * Binds the employee_biodata_spl_qua_fragment layout, a FrameLayout root holding one ListView, to
 * a typed reference. Both inflate methods end in bind, which throws if the list is absent.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class EmployeeBiodataSplQuaFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ListView listSplQua;

  private EmployeeBiodataSplQuaFragmentBinding(FrameLayout rootView, ListView listSplQua) {
    this.rootView = rootView;
    this.listSplQua = listSplQua;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmployeeBiodataSplQuaFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmployeeBiodataSplQuaFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; attaching, when asked for,
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.employee_biodata_spl_qua_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so a failure always reports list_spl_qua.
   */
  public static EmployeeBiodataSplQuaFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_spl_qua;
      ListView listSplQua = ViewBindings.findChildViewById(rootView, id);
      if (listSplQua == null) {
        break missingId;
      }

      // Throws a ClassCastException if the given root is not a FrameLayout.
      return new EmployeeBiodataSplQuaFragmentBinding((FrameLayout) rootView, listSplQua);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
