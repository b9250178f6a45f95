/*
 * Binds the activity_question_paper_blueprint layout to 14 typed view fields rooted at a
 * FrameLayout. inflate creates the tree from that layout and sends its root to bind. bind looks up
 * each required child by id in declaration order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

public final class ActivityQuestionPaperBlueprintBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind's cast means the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView elBottomLine;

  @NonNull
  public final TextView emptyTXT;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ImageView homeIC;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView marksConfiguredTXT;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final TextView titleSupporting;

  @NonNull
  public final LinearLayout totalMarksLL;

  @NonNull
  public final TextView totalMarksTXT;

  /**
   * Reachable only from bind. Parameter order must match bind's call exactly, because positional
   * arguments of the same view type can be swapped without a compile error.
   */
  private ActivityQuestionPaperBlueprintBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appBar, @NonNull ImageView back, @NonNull ImageView elBottomLine,
      @NonNull TextView emptyTXT, @NonNull ExpandableListView expandableListView,
      @NonNull ImageView homeIC, @NonNull LinearLayout llBottom, @NonNull ImageView logo,
      @NonNull TextView marksConfiguredTXT, @NonNull RelativeLayout options,
      @NonNull TextView textHeading, @NonNull TextView titleSupporting,
      @NonNull LinearLayout totalMarksLL, @NonNull TextView totalMarksTXT) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.elBottomLine = elBottomLine;
    this.emptyTXT = emptyTXT;
    this.expandableListView = expandableListView;
    this.homeIC = homeIC;
    this.llBottom = llBottom;
    this.logo = logo;
    this.marksConfiguredTXT = marksConfiguredTXT;
    this.options = options;
    this.textHeading = textHeading;
    this.titleSupporting = titleSupporting;
    this.totalMarksLL = totalMarksLL;
    this.totalMarksTXT = totalMarksTXT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionPaperBlueprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionPaperBlueprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root itself is returned. The parent, when
    // non-null, only shapes its layout params until the manual addView below; attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_question_paper_blueprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionPaperBlueprintBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // On the success path the return inside this block ends the method, so the code after the
    // block runs only after some break. At that point id is the failing lookup's id, because each
    // step overwrites it before searching.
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

      id = R.id.elBottomLine;
      ImageView elBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (elBottomLine == null) {
        break missingId;
      }

      id = R.id.emptyTXT;
      TextView emptyTXT = ViewBindings.findChildViewById(rootView, id);
      if (emptyTXT == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      // A found view that is not an ExpandableListView causes a ClassCastException at this
      // assignment, not a break, so the missing-view message never covers a wrong type.
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.homeIC;
      ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
      if (homeIC == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.marksConfiguredTXT;
      TextView marksConfiguredTXT = ViewBindings.findChildViewById(rootView, id);
      if (marksConfiguredTXT == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The resource id is text_heading while the field is textHeading; a change to the id in the
      // layout must be matched here.
      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.titleSupporting;
      TextView titleSupporting = ViewBindings.findChildViewById(rootView, id);
      if (titleSupporting == null) {
        break missingId;
      }

      id = R.id.totalMarksLL;
      LinearLayout totalMarksLL = ViewBindings.findChildViewById(rootView, id);
      if (totalMarksLL == null) {
        break missingId;
      }

      id = R.id.totalMarksTXT;
      TextView totalMarksTXT = ViewBindings.findChildViewById(rootView, id);
      if (totalMarksTXT == null) {
        break missingId;
      }

      // All 14 lookups returned views. The cast of rootView to FrameLayout is the last check that
      // can fail.
      return new ActivityQuestionPaperBlueprintBinding((FrameLayout) rootView, appBar, back,
          elBottomLine, emptyTXT, expandableListView, homeIC, llBottom, logo, marksConfiguredTXT,
          options, textHeading, titleSupporting, totalMarksLL, totalMarksTXT);
    }
    // Example: with only options absent, id was last set to R.id.options before the break, so the
    // message names that id and not any of the nine found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
