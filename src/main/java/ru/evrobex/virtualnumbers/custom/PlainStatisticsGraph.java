/*
 * Draws each item's values as a thick, rounded polyline across the full width of the view, scaling
 * all items against one shared minimum and maximum. setItems stores the array, and each onDraw
 * pass finds that range across every item, then builds and strokes one path per item in the item's
 * color.
 */
package ru.evrobex.virtualnumbers.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PlainStatisticsGraph extends View {
    private PlainGraphItem[] items;

    public PlainStatisticsGraph(Context context) {
        super(context);
    }

    public void setItems(PlainGraphItem[] items) {
        this.items = items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null)
            return;
        // max starts at 0, so when every value is negative the top of the range stays 0 instead of
        // the largest value.
        float min = Integer.MAX_VALUE, max = 0.0F;

        for (PlainGraphItem item : items) {
            for (float element : item.getValues()) {
                if (element > max)
                    max = element;
                if (element < min)
                    min = element;
            }
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(getWidth()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        for (PlainGraphItem item : items) {
            // Points are spaced evenly, with the first at x 0 and the last at the right edge. With
            // a single value the divisor is zero, but then only moveTo runs.
            float step = ((float) getWidth()) / (item.getValues().length - 1);
            paint.setColor(item.getColor());
            Path path = new Path();
            float lastVal = item.getValues()[0];
            // Values are normalized in place to the 0..1 range between min and max
            for (int i = 0; i < item.getValues().length; i++) {
                // With min 2 and max 6, a value of 4 becomes 0.5. When min equals max, every point
                // becomes 0.
                item.getValues()[i] = (max == min) ? 0 : (item.getValues()[i] - min) / (max - min);
                if (i == 0) {
                    // Canvas y grows downward, so a normalized 1 (the maximum) is drawn at the
                    // bottom edge and 0 at the top.
                    path.moveTo(0, item.getValues()[0] * getHeight());
                } else {
                    path.lineTo(i * step, item.getValues()[i] * getHeight());
                }
            }
            canvas.drawPath(path, paint);
        }

        float lineLength = (getWidth() > getHeight()) ? getHeight() : getWidth();
    }
}
