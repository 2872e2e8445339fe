/*
 * ImageView that takes the width offered by its parent and picks its height to keep the drawable's
 * aspect ratio.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            Drawable drawable = getDrawable();

            if (drawable == null) {
                // With no drawable the view collapses to zero size.
                setMeasuredDimension(0, 0);
            } else {
                int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Height follows the drawable's proportions: width 1080 with a 400 by 300 drawable
                // gives 1080 * 300 / 400 = 810. Multiplying before dividing keeps integer
                // precision.
                int measuredHeight = measuredWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }catch (Exception exc){
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }


        }
