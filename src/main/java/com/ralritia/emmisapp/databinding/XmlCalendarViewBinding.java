/*
 * Connects the xml_calendar_view layout to typed fields. It covers two month navigation
 * ImageButtons, seven weekday TextViews and a CalendarView.CalendarViewPager. inflate creates the
 * view tree and calls bind, which finds each view by id in a fixed order and passes the results to
 * the private constructor. The first id that yields null stops the lookups, and its resource name
 * goes into a NullPointerException. As a result, a returned binding never holds a null view, and
 * its final fields do not change after construction.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._calendarView.CalendarView;

/**
 * XmlCalendarViewBinding class
 */
public final class XmlCalendarViewBinding implements ViewBinding {
    /**
     * ConstraintLayout rootView variable
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ImageButton ibNextMonth
     * ImageButton ibPreviousMonth
     */
    @SuppressWarnings("all")
    public final ImageButton ibNextMonth;
    /**
     * Like ibNextMonth, this is set once in the constructor from the view found under
     * ib_previous_month.
     */
    public final ImageButton ibPreviousMonth;
    /**
     * TextView tvWeekday1
     * TextView tvWeekday2
     * TextView tvWeekday3
     * TextView tvWeekday4
     * TextView tvWeekday5
     * TextView tvWeekday6
     * TextView tvWeekday7
     */
    @SuppressWarnings("all")
    public final TextView tvWeekday1;
    /**
     * The seven weekday fields map one to one to ids tv_weekday_1 through tv_weekday_7. No field
     * is derived from another.
     */
    public final TextView tvWeekday2;
    public final TextView tvWeekday3;
    public final TextView tvWeekday4;
    public final TextView tvWeekday5;
    public final TextView tvWeekday6;
    public final TextView tvWeekday7;

    /**
     * This field is typed as the nested CalendarViewPager class, so the view under view_pager in
     * the layout must be that class.
     */
    public final CalendarView.CalendarViewPager viewPager;

    /**
     * Only bind reaches this constructor, after all ten lookups have succeeded, so every argument
     * is non-null.
     */
    private XmlCalendarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibNextMonth,
                                   @NonNull ImageButton ibPreviousMonth, @NonNull TextView tvWeekday1,
                                   @NonNull TextView tvWeekday2, @NonNull TextView tvWeekday3,
                                   @NonNull TextView tvWeekday4, @NonNull TextView tvWeekday5,
                                   @NonNull TextView tvWeekday6, @NonNull TextView tvWeekday7,
                                   @NonNull CalendarView.CalendarViewPager viewPager) {
        this.rootView = rootView;
        this.ibNextMonth = ibNextMonth;
        this.ibPreviousMonth = ibPreviousMonth;
        this.tvWeekday1 = tvWeekday1;
        this.tvWeekday2 = tvWeekday2;
        this.tvWeekday3 = tvWeekday3;
        this.tvWeekday4 = tvWeekday4;
        this.tvWeekday5 = tvWeekday5;
        this.tvWeekday6 = tvWeekday6;
        this.tvWeekday7 = tvWeekday7;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed into bind after its cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static XmlCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root has no LayoutParams from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Passing parent only lets the inflater build LayoutParams
        // from the root's layout attributes.
        final View root = inflater.inflate(R.layout.xml_calendar_view, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, which requires a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlCalendarViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this block to the throw after it. id keeps the id of the
        // failed lookup, so the message names the exact view that was missing.
        missingId: {
            // Lookup order is ib_next_month, ib_previous_month, tv_weekday_1 to tv_weekday_7, then
            // view_pager. When several views are missing, only the earliest in this order is
            // reported.
            id = R.id.ib_next_month;
            final ImageButton ibNextMonth = ViewBindings.findChildViewById(rootView, id);
            if (ibNextMonth == null) {
                break missingId;
            }

            id = R.id.ib_previous_month;
            final ImageButton ibPreviousMonth = ViewBindings.findChildViewById(rootView, id);
            if (ibPreviousMonth == null) {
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

            id = R.id.view_pager;
            // findChildViewById returns a generic type. Assigning the result to this local inserts
            // a cast, so a view of another class under view_pager throws ClassCastException rather
            // than breaking out.
            final CalendarView.CalendarViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout.
            return new XmlCalendarViewBinding((ConstraintLayout) rootView, ibNextMonth, ibPreviousMonth,
                    tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, tvWeekday6, tvWeekday7,
                    viewPager);
        }
        // Builds a message from the full resource name, for example one ending in id/view_pager
        // when only the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
