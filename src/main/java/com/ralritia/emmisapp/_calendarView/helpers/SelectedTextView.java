package com.ralritia.emmisapp._calendarView.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralritia.emmisapp.R;

/**
 * Day number of a calendar cell. The selected day is drawn as white text on a filled circle.
 */
public class SelectedTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selectedDay = false;

    public SelectedTextView(Context context) {
        this(context, null);
    }

    public SelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setSelectedDay(boolean selected) {
        selectedDay = selected;
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.black));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle goes under the text, so it is drawn before the TextView draws itself.
        if (selectedDay) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        }
        super.onDraw(canvas);
    }
}
