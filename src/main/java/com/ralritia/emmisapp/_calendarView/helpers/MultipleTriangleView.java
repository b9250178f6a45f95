package com.ralritia.emmisapp._calendarView.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Event markers of a calendar cell: one small triangle per event of that day, side by side and
 * centred, each in its event's colour (colour values, not resource ids).
 */
public class MultipleTriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Integer> colors = new ArrayList<>();

    public MultipleTriangleView(Context context) {
        this(context, null);
    }

    public MultipleTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.isEmpty()) {
            return;
        }
        // Each triangle is as wide as the view is high, with a quarter of that as the gap.
        float size = getHeight();
        float gap = size / 4;
        float x = (getWidth() - (colors.size() * size + (colors.size() - 1) * gap)) / 2;
        for (int color : colors) {
            path.reset();
            path.moveTo(x, size);
            path.lineTo(x + size, size);
            path.lineTo(x + size / 2, 0);
            path.close();
            paint.setColor(color);
            canvas.drawPath(path, paint);
            x += size + gap;
        }
    }
}
