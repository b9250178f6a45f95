/*
 * Connects the xml_calendar_container layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up a nested calendar container, a month TextView and seven
 * weekday TextViews by id, then hands them to the private constructor. If any lookup returns null,
 * bind throws a NullPointerException naming that id, so a constructed instance holds only non-null
 * references. Every field is final and set once, and getRoot returns the same root that bind
 * received.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;

/**
 * XmlCalendarContainerBinding class
 */
public final class XmlCalendarContainerBinding implements ViewBinding {
    /**
     * ConstraintLayout rootView variable
     */
    @NonNull
    private final ConstraintLayout rootView;

        /**
         * This field holds a nested binding for the included container layout, not a View. Views
         * inside that layout are reached through this object's own fields.
         */
        public final XmlCalendarBinding llCalendarContainer;

    /**
     * TextView tvMonth
     * TextView tvWeekday1
     * TextView tvWeekday2
     * TextView tvWeekday3
     * TextView tvWeekday4
     * TextView tvWeekday5
     * TextView tvWeekday6
     * TextView tvWeekday7
     */
    @SuppressWarnings("all")
        public final TextView tvMonth;
        public final TextView tvWeekday1;
        public final TextView tvWeekday2;
        public final TextView tvWeekday3;
        public final TextView tvWeekday4;
        public final TextView tvWeekday5;
        public final TextView tvWeekday6;
        public final TextView tvWeekday7;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so none
     * of these fields is ever null.
     */
    private XmlCalendarContainerBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull XmlCalendarBinding llCalendarContainer, @NonNull TextView tvMonth,
                                        @NonNull TextView tvWeekday1, @NonNull TextView tvWeekday2, @NonNull TextView tvWeekday3,
                                        @NonNull TextView tvWeekday4, @NonNull TextView tvWeekday5, @NonNull TextView tvWeekday6,
                                        @NonNull TextView tvWeekday7) {
        this.rootView = rootView;
        this.llCalendarContainer = llCalendarContainer;
        this.tvMonth = tvMonth;
        this.tvWeekday1 = tvWeekday1;
        this.tvWeekday2 = tvWeekday2;
        this.tvWeekday3 = tvWeekday3;
        this.tvWeekday4 = tvWeekday4;
        this.tvWeekday5 = tvWeekday5;
        this.tvWeekday6 = tvWeekday6;
        this.tvWeekday7 = tvWeekday7;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received and cast. Callers add it to a hierarchy
        // or set it as content.
        return rootView;
    }

    @NonNull
    public static XmlCalendarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so layout attributes that need a parent to build
        // LayoutParams are not applied. The caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlCalendarContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater is always called with attachToRoot false. A given parent is used only to
        // create LayoutParams, which keeps the returned root the layout's own top view rather than
        // the parent.
        final View root = inflater.inflate(R.layout.xml_calendar_container, parent, false);
        if (attachToParent) {
            // Attaching is done here explicitly after inflation, so a non-null parent must be
            // supplied whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlCalendarContainerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the throw
        // below. Because id is reassigned before every lookup, it still holds the id that failed.
        // Lookups run in this order, so the first missing view is the one reported.
        missingId: {
            id = R.id.ll_calendar_container;
            final View llCalendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCalendarContainer == null) {
                break missingId;
            }
            // The included layout is bound by its own bind method before the other views are
            // checked, so anything that call throws surfaces before tv_month is looked up.
            final XmlCalendarBinding binding_llCalendarContainer = XmlCalendarBinding.bind(llCalendarContainer);

            id = R.id.tv_month;
            final TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_weekday_1;
            final TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday1 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_2;
            final TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday2 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_3;
            final TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday3 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_4;
            final TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday4 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_5;
            final TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday5 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_6;
            final TextView tvWeekday6 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday6 == null) {
                break missingId;
            }

            id = R.id.tv_weekday_7;
            final TextView tvWeekday7 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday7 == null) {
                break missingId;
            }

            // The cast needs the inflated layout's top view to be a ConstraintLayout. Any other
            // root type raises ClassCastException here.
            return new XmlCalendarContainerBinding((ConstraintLayout) rootView, binding_llCalendarContainer,
                    tvMonth, tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, tvWeekday6, tvWeekday7);
        }
        // getResourceName gives a name of the form package:id/entry. For example, a missing
        // tv_weekday_3 produces a message ending in id/tv_weekday_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
