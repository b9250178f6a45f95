/*
 * Binds the student_biodata_cwsn_fragment layout, whose FrameLayout root holds one ListView, to a
 * typed reference. inflate builds the tree and passes it to bind, which requires the list_cwsn ID
 * and throws NullPointerException naming that ID when it is absent.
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

public final class StudentBiodataCwsnFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by resource ID list_cwsn; nothing here sets its adapter, so callers must supply its
   * items.
   */
  @NonNull
  public final ListView listCwsn;

  private StudentBiodataCwsnFragmentBinding(@NonNull FrameLayout rootView, @NonNull ListView listCwsn) {
    this.rootView = rootView;
    this.listCwsn = listCwsn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentBiodataCwsnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentBiodataCwsnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_biodata_cwsn_fragment, parent, false);
    // attachToParent true requires a non-null parent. addView happens before bind, so a missing
    // list_cwsn throws after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentBiodataCwsnFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.list_cwsn;
      ListView listCwsn = ViewBindings.findChildViewById(rootView, id);
      if (listCwsn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new StudentBiodataCwsnFragmentBinding((FrameLayout) rootView, listCwsn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
