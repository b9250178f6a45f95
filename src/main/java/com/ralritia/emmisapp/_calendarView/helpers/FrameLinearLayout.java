package com.ralritia.emmisapp._calendarView.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralritia.emmisapp.R;

/**
 * Root of one day cell (xml_grid_item_day). A vertical LinearLayout that draws a thin frame around
 * itself, so the 42 cells of a month read as a grid.
 */
public class FrameLinearLayout extends LinearLayout {

    private final Paint framePaint = new Paint();

    public FrameLinearLayout(Context context) {
        this(context, null);
    }

    public FrameLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1);
        framePaint.setColor(ContextCompat.getColor(context, R.color.lightgray));
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
    }
}
