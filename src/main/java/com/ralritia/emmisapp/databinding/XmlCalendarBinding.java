/*
 * Turns the xml_calendar layout into one object whose final fields hold typed bindings for its 42
 * day cells, whose ids run day_item_1_1 to day_item_6_7 as six rows of seven columns, plus the
 * root ConstraintLayout. Both inflate methods create the view tree and then hand it to bind, while
 * callers holding an inflated view call bind directly. bind finds each cell id in row-then-column
 * order, wraps each found view in an XmlGridItemDayBinding and passes them all to the private
 * constructor. If any cell is absent, bind stops and throws an exception naming the first absent
 * id.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * Instances are only built by bind, so every one holds a full set of 42 non-null cell bindings.
 */
public final class XmlCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot. In bind it is the same object as llCalendarContainer, because both come
   * from casting the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each dayItemRC field wraps the cell whose id is day_item_R_C, where R is the row from 1 to 6
   * and C the column from 1 to 7. dayItem11 is the top-left cell and dayItem67 the bottom-right
   * one.
   */
  @NonNull
  public final XmlGridItemDayBinding dayItem11;

  @NonNull
  public final XmlGridItemDayBinding dayItem12;

  @NonNull
  public final XmlGridItemDayBinding dayItem13;

  @NonNull
  public final XmlGridItemDayBinding dayItem14;

  @NonNull
  public final XmlGridItemDayBinding dayItem15;

  @NonNull
  public final XmlGridItemDayBinding dayItem16;

  @NonNull
  public final XmlGridItemDayBinding dayItem17;

  @NonNull
  public final XmlGridItemDayBinding dayItem21;

  @NonNull
  public final XmlGridItemDayBinding dayItem22;

  @NonNull
  public final XmlGridItemDayBinding dayItem23;

  @NonNull
  public final XmlGridItemDayBinding dayItem24;

  @NonNull
  public final XmlGridItemDayBinding dayItem25;

  @NonNull
  public final XmlGridItemDayBinding dayItem26;

  @NonNull
  public final XmlGridItemDayBinding dayItem27;

  @NonNull
  public final XmlGridItemDayBinding dayItem31;

  @NonNull
  public final XmlGridItemDayBinding dayItem32;

  @NonNull
  public final XmlGridItemDayBinding dayItem33;

  @NonNull
  public final XmlGridItemDayBinding dayItem34;

  @NonNull
  public final XmlGridItemDayBinding dayItem35;

  @NonNull
  public final XmlGridItemDayBinding dayItem36;

  @NonNull
  public final XmlGridItemDayBinding dayItem37;

  @NonNull
  public final XmlGridItemDayBinding dayItem41;

  @NonNull
  public final XmlGridItemDayBinding dayItem42;

  @NonNull
  public final XmlGridItemDayBinding dayItem43;

  @NonNull
  public final XmlGridItemDayBinding dayItem44;

  @NonNull
  public final XmlGridItemDayBinding dayItem45;

  @NonNull
  public final XmlGridItemDayBinding dayItem46;

  @NonNull
  public final XmlGridItemDayBinding dayItem47;

  @NonNull
  public final XmlGridItemDayBinding dayItem51;

  @NonNull
  public final XmlGridItemDayBinding dayItem52;

  @NonNull
  public final XmlGridItemDayBinding dayItem53;

  @NonNull
  public final XmlGridItemDayBinding dayItem54;

  @NonNull
  public final XmlGridItemDayBinding dayItem55;

  @NonNull
  public final XmlGridItemDayBinding dayItem56;

  @NonNull
  public final XmlGridItemDayBinding dayItem57;

  @NonNull
  public final XmlGridItemDayBinding dayItem61;

  @NonNull
  public final XmlGridItemDayBinding dayItem62;

  @NonNull
  public final XmlGridItemDayBinding dayItem63;

  @NonNull
  public final XmlGridItemDayBinding dayItem64;

  @NonNull
  public final XmlGridItemDayBinding dayItem65;

  @NonNull
  public final XmlGridItemDayBinding dayItem66;

  @NonNull
  public final XmlGridItemDayBinding dayItem67;

  /**
   * Holds the root view itself, not a child, so it refers to the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llCalendarContainer;

  /**
   * Parameters come in the same row-by-row order as the fields, dayItem11 through dayItem17, then
   * dayItem21 and onward. bind passes its arguments in that same order, so a reordering on either
   * side would silently put one cell's binding into another cell's field.
   */
  private XmlCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull XmlGridItemDayBinding dayItem11,
      @NonNull XmlGridItemDayBinding dayItem12, @NonNull XmlGridItemDayBinding dayItem13,
      @NonNull XmlGridItemDayBinding dayItem14, @NonNull XmlGridItemDayBinding dayItem15,
      @NonNull XmlGridItemDayBinding dayItem16, @NonNull XmlGridItemDayBinding dayItem17,
      @NonNull XmlGridItemDayBinding dayItem21, @NonNull XmlGridItemDayBinding dayItem22,
      @NonNull XmlGridItemDayBinding dayItem23, @NonNull XmlGridItemDayBinding dayItem24,
      @NonNull XmlGridItemDayBinding dayItem25, @NonNull XmlGridItemDayBinding dayItem26,
      @NonNull XmlGridItemDayBinding dayItem27, @NonNull XmlGridItemDayBinding dayItem31,
      @NonNull XmlGridItemDayBinding dayItem32, @NonNull XmlGridItemDayBinding dayItem33,
      @NonNull XmlGridItemDayBinding dayItem34, @NonNull XmlGridItemDayBinding dayItem35,
      @NonNull XmlGridItemDayBinding dayItem36, @NonNull XmlGridItemDayBinding dayItem37,
      @NonNull XmlGridItemDayBinding dayItem41, @NonNull XmlGridItemDayBinding dayItem42,
      @NonNull XmlGridItemDayBinding dayItem43, @NonNull XmlGridItemDayBinding dayItem44,
      @NonNull XmlGridItemDayBinding dayItem45, @NonNull XmlGridItemDayBinding dayItem46,
      @NonNull XmlGridItemDayBinding dayItem47, @NonNull XmlGridItemDayBinding dayItem51,
      @NonNull XmlGridItemDayBinding dayItem52, @NonNull XmlGridItemDayBinding dayItem53,
      @NonNull XmlGridItemDayBinding dayItem54, @NonNull XmlGridItemDayBinding dayItem55,
      @NonNull XmlGridItemDayBinding dayItem56, @NonNull XmlGridItemDayBinding dayItem57,
      @NonNull XmlGridItemDayBinding dayItem61, @NonNull XmlGridItemDayBinding dayItem62,
      @NonNull XmlGridItemDayBinding dayItem63, @NonNull XmlGridItemDayBinding dayItem64,
      @NonNull XmlGridItemDayBinding dayItem65, @NonNull XmlGridItemDayBinding dayItem66,
      @NonNull XmlGridItemDayBinding dayItem67, @NonNull ConstraintLayout llCalendarContainer) {
    this.rootView = rootView;
    this.dayItem11 = dayItem11;
    this.dayItem12 = dayItem12;
    this.dayItem13 = dayItem13;
    this.dayItem14 = dayItem14;
    this.dayItem15 = dayItem15;
    this.dayItem16 = dayItem16;
    this.dayItem17 = dayItem17;
    this.dayItem21 = dayItem21;
    this.dayItem22 = dayItem22;
    this.dayItem23 = dayItem23;
    this.dayItem24 = dayItem24;
    this.dayItem25 = dayItem25;
    this.dayItem26 = dayItem26;
    this.dayItem27 = dayItem27;
    this.dayItem31 = dayItem31;
    this.dayItem32 = dayItem32;
    this.dayItem33 = dayItem33;
    this.dayItem34 = dayItem34;
    this.dayItem35 = dayItem35;
    this.dayItem36 = dayItem36;
    this.dayItem37 = dayItem37;
    this.dayItem41 = dayItem41;
    this.dayItem42 = dayItem42;
    this.dayItem43 = dayItem43;
    this.dayItem44 = dayItem44;
    this.dayItem45 = dayItem45;
    this.dayItem46 = dayItem46;
    this.dayItem47 = dayItem47;
    this.dayItem51 = dayItem51;
    this.dayItem52 = dayItem52;
    this.dayItem53 = dayItem53;
    this.dayItem54 = dayItem54;
    this.dayItem55 = dayItem55;
    this.dayItem56 = dayItem56;
    this.dayItem57 = dayItem57;
    this.dayItem61 = dayItem61;
    this.dayItem62 = dayItem62;
    this.dayItem63 = dayItem63;
    this.dayItem64 = dayItem64;
    this.dayItem65 = dayItem65;
    this.dayItem66 = dayItem66;
    this.dayItem67 = dayItem67;
    this.llCalendarContainer = llCalendarContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree. It is the same as calling the three-argument form with no parent and
   * attachToParent false.
   */
  @NonNull
  public static XmlCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static XmlCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the inflater never attaches the view itself. A
    // non-null parent is still used by LayoutInflater to build the root's layout params, which
    // keeps the sizes from the layout resource when the view is added afterwards.
    View root = inflater.inflate(R.layout.xml_calendar, parent, false);
    // The view is added only after inflation so that both branches reach bind with the same
    // detached-or-attached root. Passing true to inflate here would instead return the parent, not
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any problem with the cell ids comes from bind, so a layout that lacks a cell fails here
    // rather than later when a field is used.
    return bind(root);
  }

  /**
   * Works on any view that is a ConstraintLayout containing all 42 cell ids. It fails with a
   * NullPointerException when a cell is missing, and with a ClassCastException when the root is of
   * another type.
   */
  @NonNull
  public static XmlCalendarBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched for, so after a break it still
    // names the cell that was not found. The exception message at the end depends on this order.
    int id;
    // The labeled block gives one shared exit for every missing view. A break skips the return and
    // falls through to the throw after the block, so only a complete set of cells ever reaches the
    // constructor.
    missingId: {
      id = R.id.day_item_1_1;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view has the id.
      View dayItem11 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem11 == null) {
        break missingId;
      }
      // Each cell gets its own XmlGridItemDayBinding right after it is found, before the next id
      // is looked up. If a later cell is missing, the bindings already made are simply dropped.
      XmlGridItemDayBinding binding_dayItem11 = XmlGridItemDayBinding.bind(dayItem11);

      id = R.id.day_item_1_2;
      View dayItem12 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem12 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem12 = XmlGridItemDayBinding.bind(dayItem12);

      id = R.id.day_item_1_3;
      View dayItem13 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem13 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem13 = XmlGridItemDayBinding.bind(dayItem13);

      id = R.id.day_item_1_4;
      View dayItem14 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem14 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem14 = XmlGridItemDayBinding.bind(dayItem14);

      id = R.id.day_item_1_5;
      View dayItem15 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem15 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem15 = XmlGridItemDayBinding.bind(dayItem15);

      id = R.id.day_item_1_6;
      View dayItem16 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem16 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem16 = XmlGridItemDayBinding.bind(dayItem16);

      id = R.id.day_item_1_7;
      View dayItem17 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem17 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem17 = XmlGridItemDayBinding.bind(dayItem17);

      // Row 2 begins here and follows the same three steps as row 1: set id, look up the view,
      // break on null, then bind the cell.
      id = R.id.day_item_2_1;
      View dayItem21 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem21 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem21 = XmlGridItemDayBinding.bind(dayItem21);

      id = R.id.day_item_2_2;
      View dayItem22 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem22 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem22 = XmlGridItemDayBinding.bind(dayItem22);

      id = R.id.day_item_2_3;
      View dayItem23 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem23 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem23 = XmlGridItemDayBinding.bind(dayItem23);

      id = R.id.day_item_2_4;
      View dayItem24 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem24 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem24 = XmlGridItemDayBinding.bind(dayItem24);

      id = R.id.day_item_2_5;
      View dayItem25 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem25 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem25 = XmlGridItemDayBinding.bind(dayItem25);

      id = R.id.day_item_2_6;
      View dayItem26 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem26 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem26 = XmlGridItemDayBinding.bind(dayItem26);

      id = R.id.day_item_2_7;
      View dayItem27 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem27 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem27 = XmlGridItemDayBinding.bind(dayItem27);

      // Row 3. For example, if day_item_3_4 were absent, rows 1 and 2 and cells 3_1 to 3_3 would
      // already be bound. id would then hold R.id.day_item_3_4 at the break, and the exception
      // would name that cell.
      id = R.id.day_item_3_1;
      View dayItem31 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem31 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem31 = XmlGridItemDayBinding.bind(dayItem31);

      id = R.id.day_item_3_2;
      View dayItem32 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem32 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem32 = XmlGridItemDayBinding.bind(dayItem32);

      id = R.id.day_item_3_3;
      View dayItem33 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem33 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem33 = XmlGridItemDayBinding.bind(dayItem33);

      id = R.id.day_item_3_4;
      View dayItem34 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem34 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem34 = XmlGridItemDayBinding.bind(dayItem34);

      id = R.id.day_item_3_5;
      View dayItem35 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem35 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem35 = XmlGridItemDayBinding.bind(dayItem35);

      id = R.id.day_item_3_6;
      View dayItem36 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem36 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem36 = XmlGridItemDayBinding.bind(dayItem36);

      id = R.id.day_item_3_7;
      View dayItem37 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem37 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem37 = XmlGridItemDayBinding.bind(dayItem37);

      // Row 4. Every row checks its seven cells in column order 1 to 7, so the first missing cell
      // is always reported rather than a later one.
      id = R.id.day_item_4_1;
      View dayItem41 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem41 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem41 = XmlGridItemDayBinding.bind(dayItem41);

      id = R.id.day_item_4_2;
      View dayItem42 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem42 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem42 = XmlGridItemDayBinding.bind(dayItem42);

      id = R.id.day_item_4_3;
      View dayItem43 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem43 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem43 = XmlGridItemDayBinding.bind(dayItem43);

      id = R.id.day_item_4_4;
      View dayItem44 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem44 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem44 = XmlGridItemDayBinding.bind(dayItem44);

      id = R.id.day_item_4_5;
      View dayItem45 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem45 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem45 = XmlGridItemDayBinding.bind(dayItem45);

      id = R.id.day_item_4_6;
      View dayItem46 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem46 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem46 = XmlGridItemDayBinding.bind(dayItem46);

      id = R.id.day_item_4_7;
      View dayItem47 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem47 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem47 = XmlGridItemDayBinding.bind(dayItem47);

      // Row 5, following the same lookup and bind pattern.
      id = R.id.day_item_5_1;
      View dayItem51 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem51 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem51 = XmlGridItemDayBinding.bind(dayItem51);

      id = R.id.day_item_5_2;
      View dayItem52 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem52 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem52 = XmlGridItemDayBinding.bind(dayItem52);

      id = R.id.day_item_5_3;
      View dayItem53 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem53 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem53 = XmlGridItemDayBinding.bind(dayItem53);

      id = R.id.day_item_5_4;
      View dayItem54 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem54 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem54 = XmlGridItemDayBinding.bind(dayItem54);

      id = R.id.day_item_5_5;
      View dayItem55 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem55 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem55 = XmlGridItemDayBinding.bind(dayItem55);

      id = R.id.day_item_5_6;
      View dayItem56 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem56 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem56 = XmlGridItemDayBinding.bind(dayItem56);

      id = R.id.day_item_5_7;
      View dayItem57 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem57 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem57 = XmlGridItemDayBinding.bind(dayItem57);

      // Row 6 is the last row. When day_item_6_7 is found and bound, all 42 lookups have
      // succeeded.
      id = R.id.day_item_6_1;
      View dayItem61 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem61 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem61 = XmlGridItemDayBinding.bind(dayItem61);

      id = R.id.day_item_6_2;
      View dayItem62 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem62 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem62 = XmlGridItemDayBinding.bind(dayItem62);

      id = R.id.day_item_6_3;
      View dayItem63 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem63 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem63 = XmlGridItemDayBinding.bind(dayItem63);

      id = R.id.day_item_6_4;
      View dayItem64 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem64 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem64 = XmlGridItemDayBinding.bind(dayItem64);

      id = R.id.day_item_6_5;
      View dayItem65 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem65 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem65 = XmlGridItemDayBinding.bind(dayItem65);

      id = R.id.day_item_6_6;
      View dayItem66 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem66 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem66 = XmlGridItemDayBinding.bind(dayItem66);

      id = R.id.day_item_6_7;
      View dayItem67 = ViewBindings.findChildViewById(rootView, id);
      if (dayItem67 == null) {
        break missingId;
      }
      XmlGridItemDayBinding binding_dayItem67 = XmlGridItemDayBinding.bind(dayItem67);

      // The container is the root itself, cast and not searched for. The cast throws a
      // ClassCastException when the root is not a ConstraintLayout, before any binding is
      // returned.
      ConstraintLayout llCalendarContainer = (ConstraintLayout) rootView;

      // Cell bindings are passed row by row to match the constructor's parameter order, and the
      // root is cast a second time for the private rootView field.
      return new XmlCalendarBinding((ConstraintLayout) rootView, binding_dayItem11, binding_dayItem12,
          binding_dayItem13, binding_dayItem14, binding_dayItem15, binding_dayItem16,
          binding_dayItem17, binding_dayItem21, binding_dayItem22, binding_dayItem23,
          binding_dayItem24, binding_dayItem25, binding_dayItem26, binding_dayItem27,
          binding_dayItem31, binding_dayItem32, binding_dayItem33, binding_dayItem34,
          binding_dayItem35, binding_dayItem36, binding_dayItem37, binding_dayItem41,
          binding_dayItem42, binding_dayItem43, binding_dayItem44, binding_dayItem45,
          binding_dayItem46, binding_dayItem47, binding_dayItem51, binding_dayItem52,
          binding_dayItem53, binding_dayItem54, binding_dayItem55, binding_dayItem56,
          binding_dayItem57, binding_dayItem61, binding_dayItem62, binding_dayItem63,
          binding_dayItem64, binding_dayItem65, binding_dayItem66, binding_dayItem67,
          llCalendarContainer);
    }
    // Reached only through a break, so id holds the first cell id that was not found.
    // getResourceName turns it into its full resource name for the message, and it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is "Missing required view
    // with ID: " followed by the resource name, so the absent cell can be read straight from the
    // crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
