package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Count badge for a menu icon: a red dot with the count in white, drawn in the top-right corner of
 * the icon's bounds. It is put in the icon's LayerDrawable at the ic_badge layer. A count of zero
 * draws nothing.
 */
public class BadgeDrawable extends Drawable {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextRect = new Rect();
    private String mCount = "";
    private boolean mWillDraw;

    public BadgeDrawable(Context context) {
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        mCount = Integer.toString(count);
        mWillDraw = count != 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The dot's diameter is half the smaller side of the icon.
        float radius = Math.min(width, height) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

        // Centres the digits vertically on the dot.
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTextRect);
        float textY = centerY + (mTextRect.bottom - mTextRect.top) / 2f;
        canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBadgePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBadgePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
