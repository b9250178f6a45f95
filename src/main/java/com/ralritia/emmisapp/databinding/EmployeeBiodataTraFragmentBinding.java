/*
 * Binds the employee_biodata_tra_fragment layout to typed references. The root is a FrameLayout
 * and the only child kept is the ListView listTra. Inflating and binding work as in the other
 * bindings here: bind must find list_tra or it throws.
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

public final class EmployeeBiodataTraFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ListView listTra;

  private EmployeeBiodataTraFragmentBinding(FrameLayout rootView, ListView listTra) {
    this.rootView = rootView;
    this.listTra = listTra;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmployeeBiodataTraFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmployeeBiodataTraFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflater returns the layout root; addView below
    // performs any requested attach, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.employee_biodata_tra_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmployeeBiodataTraFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_tra;
      // This is a null lookup, not an exception. When it returns null, the code breaks out and the
      // throw below reports the id.
      ListView listTra = ViewBindings.findChildViewById(rootView, id);
      if (listTra == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with a
      // ClassCastException.
      return new EmployeeBiodataTraFragmentBinding((FrameLayout) rootView, listTra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
