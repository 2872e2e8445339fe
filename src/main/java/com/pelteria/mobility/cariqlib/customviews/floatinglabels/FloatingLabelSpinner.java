package com.pelteria.mobility.cariqlib.customviews.floatinglabels;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelteria.mobility.cariqlib.R;

/**
 * A layout that puts a {@link TextView} label above a {@link Spinner}, matching
 * {@link FloatingLabelLayout} for text fields. A spinner always shows a selection, so its label
 * (the spinner's android:prompt) is always visible. Styled with the FloatLabelLayout attributes.
 */
public final class FloatingLabelSpinner extends FrameLayout {
    private Spinner mSpinner;
    private TextView mLabel;

    public FloatingLabelSpinner(Context context) {
        this(context, null);
    }

    public FloatingLabelSpinner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingLabelSpinner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FloatLabelLayout);
        final int sidePadding = a.getDimensionPixelSize(
                R.styleable.FloatLabelLayout_floatLabelSidePadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

        mLabel = new TextView(context);
        mLabel.setPadding(sidePadding, 0, sidePadding, 0);
        mLabel.setTextAppearance(context,
                a.getResourceId(R.styleable.FloatLabelLayout_floatLabelTextAppearance,
                        android.R.style.TextAppearance_Small));
        addView(mLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        a.recycle();
    }

    @Override
    public final void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof Spinner) {
            if (mSpinner != null) {
                throw new IllegalArgumentException("We already have a Spinner, can only have one");
            }
            // The spinner sits at the bottom, below the label.
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
            flp.gravity = Gravity.BOTTOM;
            flp.topMargin = (int) mLabel.getTextSize();
            params = flp;
            mSpinner = (Spinner) child;
            mLabel.setText(mSpinner.getPrompt());
        }
        super.addView(child, index, params);
    }
}
