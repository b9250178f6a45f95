/*
 * Binds the seven child views of the activity_audio_recorder layout to public fields under a
 * RelativeLayout root: four image buttons, a Chronometer, a header LinearLayout and a TextView.
 * inflate builds the layout and hands its top view to bind. bind resolves each id in a fixed order
 * and throws on the first one missing. The private constructor is reached only after all seven are
 * found.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityAudioRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNo;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final ImageButton btnYes;

  /**
   * Only a reference to the platform Chronometer is held; nothing in this class starts, stops or
   * resets it.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout musicHeader;

  @NonNull
  public final TextView txtRecorderInfo;

  private ActivityAudioRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNo, @NonNull ImageButton btnRecord, @NonNull ImageButton btnStop,
      @NonNull ImageButton btnYes, @NonNull Chronometer chronometer,
      @NonNull LinearLayout musicHeader, @NonNull TextView txtRecorderInfo) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnRecord = btnRecord;
    this.btnStop = btnStop;
    this.btnYes = btnYes;
    this.chronometer = chronometer;
    this.musicHeader = musicHeader;
    this.txtRecorderInfo = txtRecorderInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout attributes on the top element have no container to apply to and the
    // view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's own top view; when
    // attachToParent is true it is added to parent right after.
    View root = inflater.inflate(R.layout.activity_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // Ids are looked up in the order btn_No, btn_Record, btn_Stop, btn_Yes, chronometer,
    // music_header, txt_Recorder_Info. If both btn_Stop and music_header are missing, only
    // btn_Stop is named in the error.
    missingId: {
      id = R.id.btn_No;
      ImageButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_Record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_Stop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_Yes;
      ImageButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.music_header;
      LinearLayout musicHeader = ViewBindings.findChildViewById(rootView, id);
      if (musicHeader == null) {
        break missingId;
      }

      id = R.id.txt_Recorder_Info;
      TextView txtRecorderInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRecorderInfo == null) {
        break missingId;
      }

      // Reached only with all seven views found; casting rootView to RelativeLayout throws a
      // ClassCastException if the layout's top element is another type.
      return new ActivityAudioRecorderBinding((RelativeLayout) rootView, btnNo, btnRecord, btnStop,
          btnYes, chronometer, musicHeader, txtRecorderInfo);
    }
    // The id left set by the last lookup is the one that failed, and getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
