package com.pelteria.mobility.cariqlib.customviews.badgeview;

import android.view.View;

/**
 * Resolves a view's size from its measure spec and the size its content wants.
 */
public class MeasureUtils {

    /**
     * EXACTLY gives the spec's size, AT_MOST the desired size capped by the spec's size, and
     * UNSPECIFIED the desired size.
     */
    public static int getMeasurement(int measureSpec, int desired) {
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.AT_MOST:
                return Math.min(desired, size);
            default:
                return desired;
        }
    }
}
