package com.ralritia.emmisapp._calendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralritia.emmisapp.databinding.XmlCalendarBinding;
import com.ralritia.emmisapp.databinding.XmlCalendarContainerBinding;
import com.ralritia.emmisapp.databinding.XmlCalendarViewBinding;
import com.ralritia.emmisapp.databinding.XmlGridItemDayBinding;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a pager of month pages (xml_calendar_container), each a 6x7 grid of day cells
 * starting on Sunday. Days that have CalendarObjects get one triangle marker per object in its
 * colour. Paging (swipe or the previous/next buttons) reports the new month, and a tap on a day
 * reports that day with its objects.
 */
public class CalendarView extends LinearLayout {

    /**
     * The pager is centred on the month the view was created in and reaches 50 years either way.
     */
    private static final int PAGE_COUNT = 1200;
    private static final int START_PAGE = PAGE_COUNT / 2;

    public interface OnMonthChangedListener {
        /** month is 0-based, as Calendar.MONTH. */
        void onMonthChanged(int month, int year);
    }

    public interface OnItemClickedListener {
        void onItemClicked(View view, List<CalendarObject> calendarObjects, Calendar selectedDate);
    }

    /**
     * One marker on one day. color and secondaryColor are colour resource ids; the marker is drawn
     * in color.
     */
    public static class CalendarObject {
        public String id;
        public Calendar date;
        public int color;
        public int secondaryColor;

        public CalendarObject(String id, Calendar date, int color, int secondaryColor) {
            this.id = id;
            this.date = date;
            this.color = color;
            this.secondaryColor = secondaryColor;
        }
    }

    private final XmlCalendarViewBinding binding;
    private final Calendar startMonth;
    private Calendar selectedDate;
    private List<CalendarObject> calendarObjects = new ArrayList<>();
    // Pages currently held by the pager, so new objects can be drawn into them at once.
    private final SparseArray<XmlCalendarContainerBinding> pages = new SparseArray<>();
    private OnMonthChangedListener onMonthChangedListener;
    private OnItemClickedListener onItemClickedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = XmlCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);

        selectedDate = Calendar.getInstance();
        startMonth = Calendar.getInstance();
        startMonth.set(Calendar.DAY_OF_MONTH, 1);

        binding.viewPager.setAdapter(new MonthPagerAdapter());
        binding.viewPager.setCurrentItem(START_PAGE, false);
        // Added after the first setCurrentItem, so only real page changes are reported.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onMonthChangedListener != null) {
                    Calendar month = getMonth(position);
                    onMonthChangedListener.onMonthChanged(month.get(Calendar.MONTH), month.get(Calendar.YEAR));
                }
            }
        });
        binding.ibPreviousMonth.setOnClickListener(v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true));
        binding.ibNextMonth.setOnClickListener(v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true));
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        onItemClickedListener = listener;
    }

    /**
     * Replaces all markers and redraws the pages the pager holds.
     */
    public void setCalendarObjectList(List<CalendarObject> list) {
        calendarObjects = list;
        redrawPages();
    }

    private void redrawPages() {
        for (int i = 0; i < pages.size(); i++) {
            bindMonth(pages.valueAt(i), pages.keyAt(i));
        }
    }

    /** First day of the month shown at a pager position. */
    private Calendar getMonth(int position) {
        Calendar month = (Calendar) startMonth.clone();
        month.add(Calendar.MONTH, position - START_PAGE);
        return month;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }

    private void bindMonth(XmlCalendarContainerBinding page, int position) {
        Calendar month = getMonth(position);
        page.tvMonth.setText(new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR));

        XmlCalendarBinding grid = page.llCalendarContainer;
        XmlGridItemDayBinding[] cells = {
                grid.dayItem11, grid.dayItem12, grid.dayItem13, grid.dayItem14, grid.dayItem15, grid.dayItem16, grid.dayItem17,
                grid.dayItem21, grid.dayItem22, grid.dayItem23, grid.dayItem24, grid.dayItem25, grid.dayItem26, grid.dayItem27,
                grid.dayItem31, grid.dayItem32, grid.dayItem33, grid.dayItem34, grid.dayItem35, grid.dayItem36, grid.dayItem37,
                grid.dayItem41, grid.dayItem42, grid.dayItem43, grid.dayItem44, grid.dayItem45, grid.dayItem46, grid.dayItem47,
                grid.dayItem51, grid.dayItem52, grid.dayItem53, grid.dayItem54, grid.dayItem55, grid.dayItem56, grid.dayItem57,
                grid.dayItem61, grid.dayItem62, grid.dayItem63, grid.dayItem64, grid.dayItem65, grid.dayItem66, grid.dayItem67};

        // Cells before the 1st and after the last day of the month stay blank.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            XmlGridItemDayBinding cell = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > daysInMonth) {
                cell.tvCalendarDay.setText("");
                cell.tvCalendarDay.setSelectedDay(false);
                cell.vNotes.setColors(new ArrayList<>());
                cell.getRoot().setOnClickListener(null);
                cell.getRoot().setClickable(false);
                continue;
            }

            Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            List<CalendarObject> dayObjects = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            for (CalendarObject object : calendarObjects) {
                if (isSameDay(object.date, date)) {
                    dayObjects.add(object);
                    colors.add(ContextCompat.getColor(getContext(), object.color));
                }
            }

            cell.tvCalendarDay.setText(String.valueOf(day));
            cell.tvCalendarDay.setSelectedDay(isSameDay(date, selectedDate));
            cell.vNotes.setColors(colors);
            cell.getRoot().setOnClickListener(v -> {
                selectedDate = date;
                redrawPages();
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(v, dayObjects, date);
                }
            });
        }
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            XmlCalendarContainerBinding page = XmlCalendarContainerBinding.inflate(LayoutInflater.from(getContext()), container, true);
            pages.put(position, page);
            bindMonth(page, position);
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * The month pager. A plain ViewPager takes all the height it is offered; this one is as high
     * as its tallest page, so the calendar wraps its content.
     */
    public static class CalendarViewPager extends ViewPager {

        public CalendarViewPager(@NonNull Context context) {
            super(context);
        }

        public CalendarViewPager(@NonNull Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass creates the pages (ViewPager populates while measuring).
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
