package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal percentage bar: a light grey rounded track with the first value percent of it
 * filled in the bar colour. Values are clamped to 0..100.
 */
public class CustomProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#e0e0e0"));
        mBarPaint.setColor(Color.GRAY);
    }

    public void setValue(int value) {
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float corner = (bottom - top) / 2f;

        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, corner, corner, mTrackPaint);

        if (mValue > 0) {
            mRect.set(left, top, left + (right - left) * mValue / 100f, bottom);
            canvas.drawRoundRect(mRect, corner, corner, mBarPaint);
        }
    }
}
