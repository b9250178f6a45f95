/*
 * Binds the views of the activity_manage_studymaterial layout to typed, final fields. The inflate
 * overloads inflate that layout and pass its root to bind, which can also be called on a view that
 * was already inflated. bind finds 15 descendant views by id in a fixed order and builds an
 * instance only when all are present. The first missing id stops the search and is reported in a
 * thrown exception. getRoot returns the root, which bind requires to be a FrameLayout.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

public final class ActivityManageStudymaterialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * chapterAutoComplete, classSPN, subjectSPN and topicAutoComplete are all AutoCompleteTextView,
   * so each matching XML element must be that type or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView chapterAutoComplete;

  @NonNull
  public final AutoCompleteTextView classSPN;

  @NonNull
  public final ImageView deleteIC;

  /**
   * descET and subtopicET are typed as the Material TextInputEditText, so a plain EditText with
   * the same id fails the assignment in bind rather than binding.
   */
  @NonNull
  public final TextInputEditText descET;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView manageAttachmentBtn;

  /**
   * An ImageButton here, unlike the TextView used for manageAttachmentBtn; the XML element must
   * match this type.
   */
  @NonNull
  public final ImageButton removeAttachmentBtn;

  @NonNull
  public final AutoCompleteTextView subjectSPN;

  @NonNull
  public final TextInputEditText subtopicET;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutoCompleteTextView topicAutoComplete;

  private ActivityManageStudymaterialBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back,
      @NonNull AutoCompleteTextView chapterAutoComplete,
      @NonNull AutoCompleteTextView classSPN, @NonNull ImageView deleteIC,
      @NonNull TextInputEditText descET, @NonNull LinearLayout form, @NonNull ImageView homeIC,
      @NonNull ImageView logo, @NonNull TextView manageAttachmentBtn,
      @NonNull ImageButton removeAttachmentBtn, @NonNull AutoCompleteTextView subjectSPN,
      @NonNull TextInputEditText subtopicET, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutoCompleteTextView topicAutoComplete) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.chapterAutoComplete = chapterAutoComplete;
    this.classSPN = classSPN;
    this.deleteIC = deleteIC;
    this.descET = descET;
    this.form = form;
    this.homeIC = homeIC;
    this.logo = logo;
    this.manageAttachmentBtn = manageAttachmentBtn;
    this.removeAttachmentBtn = removeAttachmentBtn;
    this.subjectSPN = subjectSPN;
    this.subtopicET = subtopicET;
    this.swipeRefresh = swipeRefresh;
    this.topicAutoComplete = topicAutoComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageStudymaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageStudymaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // the root is then added by hand when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_manage_studymaterial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageStudymaterialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the first view not found, so the error names that one id even if
    // later ids would also be missing.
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

      id = R.id.chapterAutoComplete;
      AutoCompleteTextView chapterAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (chapterAutoComplete == null) {
        break missingId;
      }

      id = R.id.classSPN;
      AutoCompleteTextView classSPN = ViewBindings.findChildViewById(rootView, id);
      if (classSPN == null) {
        break missingId;
      }

      id = R.id.deleteIC;
      ImageView deleteIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteIC == null) {
        break missingId;
      }

      id = R.id.descET;
      TextInputEditText descET = ViewBindings.findChildViewById(rootView, id);
      if (descET == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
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

      id = R.id.manageAttachmentBtn;
      TextView manageAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn;
      ImageButton removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.subjectSPN;
      AutoCompleteTextView subjectSPN = ViewBindings.findChildViewById(rootView, id);
      if (subjectSPN == null) {
        break missingId;
      }

      id = R.id.subtopicET;
      TextInputEditText subtopicET = ViewBindings.findChildViewById(rootView, id);
      if (subtopicET == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topicAutoComplete;
      AutoCompleteTextView topicAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (topicAutoComplete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even though all 15
      // lookups succeeded.
      return new ActivityManageStudymaterialBinding((FrameLayout) rootView, appBar, back,
          chapterAutoComplete, classSPN, deleteIC, descET, form, homeIC, logo, manageAttachmentBtn,
          removeAttachmentBtn, subjectSPN, subtopicET, swipeRefresh, topicAutoComplete);
    }
    // Yields a name such as "com.ralritia.emmisapp:id/topicAutoComplete", naming the id missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
