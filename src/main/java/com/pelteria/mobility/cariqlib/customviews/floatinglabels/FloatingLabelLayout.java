package com.pelteria.mobility.cariqlib.customviews.floatinglabels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelteria.mobility.cariqlib.R;

/**
 * A layout that arranges an {@link EditText} with a {@link TextView} label above it, the same way
 * {@link FloatingLabelButton} does for a Button:
 * <ul>
 *     <li>While the EditText is empty, the label is hidden and the EditText shows its hint</li>
 *     <li>Once it has text, the hint floats up into the label</li>
 * </ul>
 * Styled with the FloatLabelLayout attributes (floatLabelSidePadding, floatLabelTextAppearance).
 */
public final class FloatingLabelLayout extends FrameLayout {
    private static final long ANIMATION_DURATION = 150L;

    private EditText mEditText;
    private TextView mLabel;

    public FloatingLabelLayout(Context context) {
        this(context, null);
    }

    public FloatingLabelLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingLabelLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FloatLabelLayout);
        final int sidePadding = a.getDimensionPixelSize(
                R.styleable.FloatLabelLayout_floatLabelSidePadding, dipsToPix(4));

        mLabel = new TextView(context);
        mLabel.setPadding(sidePadding, 0, sidePadding, 0);
        mLabel.setVisibility(INVISIBLE);
        mLabel.setTextAppearance(context,
                a.getResourceId(R.styleable.FloatLabelLayout_floatLabelTextAppearance,
                        android.R.style.TextAppearance_Small));
        // Added first, so it exists before an EditText child asks for its text size.
        addView(mLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        a.recycle();
    }

    @Override
    public final void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            if (mEditText != null) {
                throw new IllegalArgumentException("We already have an EditText, can only have one");
            }
            // The EditText sits at the bottom, pushed down by the label's text size.
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
            flp.gravity = Gravity.BOTTOM;
            flp.topMargin = (int) mLabel.getTextSize();
            params = flp;
            setEditText((EditText) child);
        }
        super.addView(child, index, params);
    }

    private void setEditText(EditText editText) {
        mEditText = editText;
        mLabel.setText(mEditText.getHint());
        if (!TextUtils.isEmpty(mEditText.getText())) {
            mLabel.setVisibility(VISIBLE);
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    if (mLabel.getVisibility() == VISIBLE) {
                        hideLabel();
                    }
                } else if (mLabel.getVisibility() != VISIBLE) {
                    showLabel();
                }
            }
        });
    }

    private void showLabel() {
        mLabel.setVisibility(VISIBLE);
        mLabel.setAlpha(0f);
        mLabel.setTranslationY(mLabel.getHeight());
        mLabel.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(null)
                .start();
    }

    private void hideLabel() {
        mLabel.setAlpha(1f);
        mLabel.setTranslationY(0);
        mLabel.animate()
                .alpha(0f)
                .translationY(mLabel.getHeight())
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLabel.setVisibility(INVISIBLE);
                    }
                })
                .start();
    }

    private int dipsToPix(float dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
                getResources().getDisplayMetrics());
    }
}
