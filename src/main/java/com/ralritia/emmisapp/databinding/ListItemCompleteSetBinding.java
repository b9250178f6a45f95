/*
 * Holds references into the list_item_complete_set layout: a chapter name, a nested LinearLayout
 * container, counts of questions required and selected, a star image and a status text. inflate
 * creates the tree and bind fills the holder, checking all six children first. If any child is
 * absent, bind throws and names the first absent view by its resource name instead of returning a
 * partial holder.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Created only by bind after all six lookups succeed, so callers may use any public field without
 * a null check.
 */
public final class ListItemCompleteSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterName;

  /**
   * A container inside the row, separate from the root, that is still a LinearLayout; bind finds
   * it by ID like any text child.
   */
  @NonNull
  public final LinearLayout completeBlueprintLL;

  @NonNull
  public final TextView questionsRequired;

  @NonNull
  public final TextView questionsSelected;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView status;

  private ListItemCompleteSetBinding(@NonNull LinearLayout rootView, @NonNull TextView chapterName,
      @NonNull LinearLayout completeBlueprintLL, @NonNull TextView questionsRequired,
      @NonNull TextView questionsSelected, @NonNull ImageView starImage,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.chapterName = chapterName;
    this.completeBlueprintLL = completeBlueprintLL;
    this.questionsRequired = questionsRequired;
    this.questionsSelected = questionsSelected;
    this.starImage = starImage;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompleteSetBinding inflate(@NonNull LayoutInflater inflater) {
    // For rows built without a container: the root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompleteSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation here; adding the view is left to the flag
    // below.
    View root = inflater.inflate(R.layout.list_item_complete_set, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompleteSetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Six sequential lookups, each ending the block on null. For example, a layout lacking
    // starImage and status reports starImage, because status is never reached.
    missingId: {
      id = R.id.chapterName;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.completeBlueprintLL;
      // The LinearLayout type is inferred from this assignment, so a view of another type under
      // completeBlueprintLL fails with ClassCastException here.
      LinearLayout completeBlueprintLL = ViewBindings.findChildViewById(rootView, id);
      if (completeBlueprintLL == null) {
        break missingId;
      }

      id = R.id.questionsRequired;
      TextView questionsRequired = ViewBindings.findChildViewById(rootView, id);
      if (questionsRequired == null) {
        break missingId;
      }

      id = R.id.questionsSelected;
      TextView questionsSelected = ViewBindings.findChildViewById(rootView, id);
      if (questionsSelected == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Both the root and completeBlueprintLL are LinearLayouts, but they are different views: the
      // root is the cast argument and completeBlueprintLL is a found descendant.
      return new ListItemCompleteSetBinding((LinearLayout) rootView, chapterName,
          completeBlueprintLL, questionsRequired, questionsSelected, starImage, status);
    }
    // Converts the failing int ID into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
