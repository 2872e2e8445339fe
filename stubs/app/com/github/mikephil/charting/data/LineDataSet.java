package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the points of one line, with its width and the radius
 * of the point circles (both in dp, bounded as the library bounds them).
 */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            circleRadius = radius;
        }
    }

    public float getCircleRadius() {
        return circleRadius;
    }
}
