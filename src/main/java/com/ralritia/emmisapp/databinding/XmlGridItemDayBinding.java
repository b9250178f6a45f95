/*
 * Connects one calendar day cell layout, xml_grid_item_day, to typed fields. The root is a
 * FrameLinearLayout holding a SelectedTextView and a MultipleTriangleView. inflate creates the
 * cell and passes it to bind, which looks up the two children by id. If either child is missing,
 * bind throws a NullPointerException naming its id; otherwise it returns a binding whose final
 * fields are all non-null.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._calendarView.helpers.FrameLinearLayout;
import com.ralritia.emmisapp._calendarView.helpers.MultipleTriangleView;
import com.ralritia.emmisapp._calendarView.helpers.SelectedTextView;

/**
 * XmlGridItemDayBinding class
 */
public final class XmlGridItemDayBinding implements ViewBinding {

    /**
     *  FrameLinearLayout rootView variable
     */
    @NonNull
    private final FrameLinearLayout rootView;

    /**
     * SelectedTextView tvCalendarDay
     */
    @SuppressWarnings("all")
    public final SelectedTextView tvCalendarDay;

    /**
     *MultipleTriangleView vNotes
     */
    @SuppressWarnings("all")
    public final MultipleTriangleView vNotes;

    /**
     * Called only from bind once both child lookups have returned views.
     */
    private XmlGridItemDayBinding(@NonNull FrameLinearLayout rootView,
                                  @NonNull SelectedTextView tvCalendarDay,
                                  @NonNull MultipleTriangleView vNotes) {
        this.rootView = rootView;
        this.tvCalendarDay = tvCalendarDay;
        this.vNotes = vNotes;
    }

    @NonNull
    @Override
    public FrameLinearLayout getRoot() {
        // Returns the FrameLinearLayout root that bind received, which is the view to hand to the
        // grid or adapter holding the cell.
        return rootView;
    }

    @NonNull
    public static XmlGridItemDayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller is responsible for adding getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlGridItemDayBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater never attaches here. A given parent only supplies LayoutParams, and
        // attaching is done by addView when attachToParent is true, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.xml_grid_item_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlGridItemDayBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as tv_calendar_day then v_notes. A null result breaks to the throw with id
        // still set to the failed lookup.
        missingId: {
            id = R.id.tv_calendar_day;
            final SelectedTextView tvCalendarDay = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarDay == null) {
                break missingId;
            }

            id = R.id.v_notes;
            final MultipleTriangleView vNotes = ViewBindings.findChildViewById(rootView, id);
            if (vNotes == null) {
                break missingId;
            }

            // The cast requires the cell layout's root to be a FrameLinearLayout, or a
            // ClassCastException is raised.
            return new XmlGridItemDayBinding((FrameLinearLayout) rootView, tvCalendarDay, vNotes);
        }
        // For a cell without the notes view, the message ends in id/v_notes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
