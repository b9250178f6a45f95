/*
 * Binds the progress overlay layout, a FrameLayout root with a LinearLayout and a load-message
 * text beneath it. inflate creates the tree and passes it to bind, which finds linearProgress and
 * txtLoadMessage beneath the root and stores them with the root. progressOverlay is the root
 * itself rather than a looked-up child, so getRoot and progressOverlay return the same
 * FrameLayout.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearProgress;

  /**
   * Same instance as rootView; set from the root cast in bind, not from an ID lookup.
   */
  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final TextView txtLoadMessage;

  private ProgressOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearProgress, @NonNull FrameLayout progressOverlay,
      @NonNull TextView txtLoadMessage) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.progressOverlay = progressOverlay;
    this.txtLoadMessage = txtLoadMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.linearProgress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      // The overlay is the root itself, so it is taken by cast rather than looked up; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout progressOverlay = (FrameLayout) rootView;

      id = R.id.txt_load_message;
      TextView txtLoadMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadMessage == null) {
        break missingId;
      }

      return new ProgressOverlayBinding((FrameLayout) rootView, linearProgress, progressOverlay,
          txtLoadMessage);
    }
    // With the block left by a break, id is linearProgress or txt_load_message, whichever was
    // found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
