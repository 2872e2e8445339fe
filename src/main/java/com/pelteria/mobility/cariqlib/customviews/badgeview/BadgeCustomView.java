/*
 * Draws a badge card: a caption and wrapped subtext beside a badge bitmap with an optional border
 * bitmap, plus optional left and right drawables and a centered label. Styled attributes seed the
 * texts, colors, drawables, spacing and label paint. Each setter that affects the label or
 * drawables calls updateContentBounds, which rebuilds the label layout and places the drawables
 * and label against the current view size; onSizeChanged reruns it once the real size is known.
 * Badge bitmaps are decoded from resource ids, recycled on detach and decoded again on attach from
 * the stored ids.
 */
package com.pelteria.mobility.cariqlib.customviews.badgeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pelteria.mobility.cariqlib.R;

public class BadgeCustomView extends View {

    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;

    private CharSequence mText;
    private TextPaint mTextPaint;
    /**
     * Rebuilt by every updateContentBounds call; its width and height feed the desired size.
     */
    private StaticLayout mTextLayout;
    /**
     * Top-left corner where the label layout is drawn, set by updateContentBounds.
     */
    private Point mTextOrigin;
    /**
     * Gap between the right drawable and the label; it is also added to the desired width.
     */
    private int mPadding;

    private Bitmap badge = null;
    private Bitmap badgeBorder = null;
    /**
     * The resource ids are kept so onAttachedToWindow can decode the bitmaps again after
     * onDetachedFromWindow has recycled them.
     */
    private int badgeResId;
    private int badgeBorderResId;

    private Paint squarePaint;
    private Paint badgeNamePaint;
    private TextPaint badgeDescPaint;

    private RectF masterRectF;
    private RectF badgeImageRectF;
    private RectF descRectF;

    private DisplayMetrics displayMetrics;

    /**
     * Captured once in the constructor; drawView places the badge, caption and subtext against the
     * whole display, not the view's own size.
     */
    private int screenWidth;
    private int screenHeight;

    private String primaryText;
    private String subText;

    private int subTextColor;
    private int textColor;
    public BadgeCustomView(Context context) {
        this(context, null);
    }

    public BadgeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTextPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        squarePaint = new Paint();
        badgeNamePaint = new Paint();
        badgeDescPaint = new TextPaint();
        masterRectF = new RectF();
        badgeImageRectF = new RectF();
        descRectF = new RectF();

        mTextOrigin=new Point(0, 0);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // With the one-argument constructor attrs is null, and every read falls back to its
        // default; the finally block recycles the array.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.BadgeCustomView, 0, 0);
        Drawable leftDrawable = a.getDrawable(R.styleable.BadgeCustomView_android_drawableLeft);
        try {
            this.primaryText = a.getString(R.styleable.BadgeCustomView_primaryText);
            // A default of 0 is a fully transparent color when the attribute is absent.
            this.subTextColor = a.getColor(R.styleable.BadgeCustomView_subTextColor, 0);
            this.textColor = a.getColor(R.styleable.BadgeCustomView_primaryTextColor, 0);
            this.subText = a.getString(R.styleable.BadgeCustomView_subText);

            a.getInteger(R.styleable.BadgeCustomView_badge, 0);
            a.getInteger(R.styleable.BadgeCustomView_badgeBorder, 0);
            a.getInteger(R.styleable.BadgeCustomView_primaryTextSize, 0);
            a.getInteger(R.styleable.BadgeCustomView_subTextSize, 0);
            if (leftDrawable != null) {
                setLeftDrawable(leftDrawable);
            }

            Drawable rightDrawable = a.getDrawable(R.styleable.BadgeCustomView_android_drawableRight);
            if(rightDrawable != null) {
                setRightDrawable(rightDrawable);
            }
            // Calls the one-argument setPadding below, not View's four-argument one; at this point
            // the view width is 0, so the bounds are provisional.
            setPadding(a.getDimensionPixelSize(R.styleable.BadgeCustomView_android_spacing, 0));

            mTextPaint.setColor(a.getColor(R.styleable.BadgeCustomView_android_textColor, 0));
            mTextPaint.setTextSize(a.getDimensionPixelSize(R.styleable.BadgeCustomView_android_textSize, 0));

            // Runs after the paint color and size are set, so the label layout is measured with
            // them; a null text becomes "" in updateContentBounds.
            setText(a.getText(R.styleable.BadgeCustomView_android_text));
        }
        finally {
            a.recycle();
        }
    }

    public void setLeftDrawableResource(int resid) {
        setLeftDrawable(getResources().getDrawable(resid));
    }

    public void setLeftDrawable(Drawable d) {
        mLeftDrawable = d;
        updateContentBounds();
        invalidate();
    }

    public void setRightDrawableResource(int resid) {
        setRightDrawable(getResources().getDrawable(resid));
    }

    public void setRightDrawable(Drawable d) {
        mRightDrawable = d;
        updateContentBounds();
        invalidate();
    }

    public void setText(int resid) {
        setText(getResources().getText(resid));
    }

    public void setText(CharSequence s) {
        // Equal text returns early, skipping the layout rebuild and the redraw.
        if (TextUtils.equals(mText,s)) return;
        mText = s;
        updateContentBounds();
        invalidate();
    }

    public void setPadding(int padding) {
        mPadding=padding;
        updateContentBounds();
        invalidate();
    }


    public void setPrimaryTextSize(int size)
    {
        updateContentBounds();
        invalidate();
    }

    public void setSubTextSize(int size)
    {
        updateContentBounds();
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired sizes are reconciled with the parent's measure specs by
        // MeasureUtils.getMeasurement.
        setMeasuredDimension(MeasureUtils.getMeasurement(widthMeasureSpec, getDesiredWidth()),
                MeasureUtils.getMeasurement(heightMeasureSpec, getDesiredHeight()));
    }

    private int getDesiredWidth() {
        int ld= (mLeftDrawable==null) ? 0 : mLeftDrawable.getIntrinsicWidth();
        int rd= (mRightDrawable==null) ? 0 : mRightDrawable.getIntrinsicWidth();
        int ltl=(mTextLayout!=null) ? mTextLayout.getWidth() : 0;

        // Each drawable counts at two thirds of its width because the right one starts a third of
        // the way into the left one. Example: both 90 wide, padding 10, label 60 gives 60 + 60 +
        // 10 + 60 = 190.
        return (int)(ld*0.67f) + (int)(rd*0.67f) + mPadding + ltl;
    }

    private int getDesiredHeight() {
        int ld=(mLeftDrawable==null) ? 0 : mLeftDrawable.getIntrinsicHeight();
        int rd=(mRightDrawable==null) ? 0 : mRightDrawable.getIntrinsicHeight();

        int ltl=(mTextLayout!=null) ? mTextLayout.getHeight() : 0;

        // The two drawables set the height, but never less than the label's height.
        return Math.max((int)(ld*0.67f) + (int)(rd*0.67f), ltl);
    }

    private void updateContentBounds() {
        if (mText == null) {
            mText = "";
        }

        // The layout is exactly as wide as the measured text, truncated to an int.
        float tlwidth=mTextPaint.measureText(mText, 0, mText.length());
        mTextLayout=new StaticLayout(mText,mTextPaint,(int) tlwidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);


        // Centers the content horizontally, e.g. a width of 300 and a desired width of 190 give
        // offset 55; before layout getWidth is 0, so the offset is negative until onSizeChanged
        // recomputes it.
        int offset= (getWidth() - getDesiredWidth()) / 2;
        int adjy= (getHeight() - getDesiredHeight()) / 2;

        if(mLeftDrawable!=null) {
            mLeftDrawable.setBounds(offset, adjy, offset + mLeftDrawable.getIntrinsicWidth(), adjy + mLeftDrawable.getIntrinsicHeight());
            // Shifting by a third of the left drawable's size makes the right drawable overlap it
            // in a diagonal stagger.
            offset+=(int)(mLeftDrawable.getIntrinsicWidth()*0.33f);
            adjy+=(int)(mLeftDrawable.getIntrinsicHeight()*0.33f);
        }

        if(mRightDrawable!=null) {
            mRightDrawable.setBounds(offset, adjy, offset + mRightDrawable.getIntrinsicWidth(), adjy + mRightDrawable.getIntrinsicHeight());
            // The label starts one padding past the right drawable's edge; without a right
            // drawable it starts at the offset left after the left drawable's shift.
            offset=mRightDrawable.getBounds().right + mPadding;
        }


        if(mTextLayout!=null) {
            // The label is centered vertically in the view, independent of where the drawables
            // sit.
            adjy=(getHeight()-mTextLayout.getHeight()) / 2;
            mTextOrigin.set(offset, adjy);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(w!=oldw||h!=oldh) {
            updateContentBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
    }

    public void drawView(Canvas canvas) {
        masterRectF.set(5, 5, screenWidth, screenHeight);

        //badge image
        squarePaint.setColor(this.subTextColor);
        squarePaint.setTextSize(80);

        // On a 1080x1920 screen the badge box spans x 5 to 216 and y 5 to 240.
        badgeImageRectF.set(5, 5, screenWidth / 5, screenHeight / 8);

        badgeNamePaint.setColor(this.textColor);
        badgeNamePaint.setTextSize(60);

        badgeDescPaint.setColor(this.subTextColor);
        badgeDescPaint.setTextSize(45);

        if(primaryText != null)
        {
            // The caption starts 45 px right of the badge box width, with its baseline at a
            // twentieth of the screen height (96 px on 1920).
            canvas.drawText(primaryText, (badgeImageRectF.width()+45),
                    (screenHeight / 20), badgeNamePaint);
        }
        if(subText != null) {

            descRectF.set((badgeImageRectF.height() / 2), (badgeImageRectF.width()+45), (screenWidth / 4), 5);
            // The subtext wraps at two thirds of the canvas width. The translate below passes the
            // rect's top as x and its left as y, giving x = badge width + 45, aligned with the
            // caption, and y = half the badge height.
            StaticLayout sl = new StaticLayout(this.subText, badgeDescPaint, (int) (canvas.getWidth() / 1.5),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            canvas.save();
            canvas.translate(descRectF.top, descRectF.left);
            sl.draw(canvas);
            canvas.restore();
        }
        if(this.badge != null)
        {
            canvas.drawBitmap(this.badge, null, badgeImageRectF, squarePaint);
        }
        if(this.badgeBorder != null)
        {
            // Drawn after the badge into the same box, so the border overlays it.
            canvas.drawBitmap(this.badgeBorder, null, badgeImageRectF, squarePaint);
        }

        if(mLeftDrawable!=null) {
            mLeftDrawable.draw(canvas);
        }

        // Drawn between the two drawables, so the right drawable paints over the label and the
        // left drawable where they overlap.
        if(mTextLayout!=null) {
            canvas.save();
            canvas.translate(mTextOrigin.x, mTextOrigin.y);
            mTextLayout.draw(canvas);
            canvas.restore();
        }

        if(mRightDrawable!=null) {
            mRightDrawable.draw(canvas);
        }
    }

    public int getSubTextColor() {
        return subTextColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setSubTextColor(int subTextColor) {
        this.subTextColor = subTextColor;
        invalidate();
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
        requestLayout();
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        invalidate();
        requestLayout();
    }


    public void setSubText(String subText) {
        this.subText = subText;
        invalidate();
        requestLayout();
    }

    public void setBadgeDrawable(int image_Drwable)
    {
        this.badgeResId = image_Drwable;
        // decodeResource returns null for a resource it cannot decode, and then nothing is drawn
        // for the badge.
        this.badge = BitmapFactory.decodeResource(getResources(),image_Drwable);
        invalidate();
        requestLayout();
    }

    public void setBadgeBorderDrawable(int image_Drwable)
    {
        this.badgeBorderResId = image_Drwable;
        this.badgeBorder = BitmapFactory.decodeResource(getResources(),image_Drwable);
        invalidate();
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes only when detach has cleared the bitmap and an id was set; an id of 0 means no
        // badge was ever assigned.
        if (badge == null && badgeResId != 0) {
            badge = BitmapFactory.decodeResource(getResources(), badgeResId);
        }
        if (badgeBorder == null && badgeBorderResId != 0) {
            badgeBorder = BitmapFactory.decodeResource(getResources(), badgeBorderResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.out.println("In onDetachedFromWindow");
        // A recycled bitmap cannot be drawn, so both fields are nulled and onAttachedToWindow
        // reloads them from the stored ids.
        if(badgeBorder != null && !badgeBorder.isRecycled()){
            badgeBorder.recycle();
        }
        badgeBorder = null;
        if(badge!= null && !badge.isRecycled()){
            badge.recycle();
        }
        badge = null;
    }
}
