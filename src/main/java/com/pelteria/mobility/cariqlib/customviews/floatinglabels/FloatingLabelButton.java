package com.pelteria.mobility.cariqlib.customviews.floatinglabels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelteria.mobility.cariqlib.R;

/**
 * A layout that arranges a {@link Button} with a {@link TextView} designed for use as
 * a label that will float between 2 states defined as:
 * <ul>
 *     <li>When the child {@link Button} is empty, the label is hidden</li>
 *     <li>When the child {@link Button} is non-empty, we display it's hint in the child {@link TextView}</li>
 * </ul>
 */
public final class FloatingLabelButton extends FrameLayout {

    private Button mTextView;
    private TextView mLabel;

    public FloatingLabelButton(Context context) {
        this(context, null);
    }

    public FloatingLabelButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingLabelButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Side padding falls back to 4dp when the attribute is absent, and the label text
        // appearance falls back to the platform small style.
        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FloatLabelLayout);
        final int sidePadding = a.getDimensionPixelSize(
                R.styleable.FloatLabelLayout_floatLabelSidePadding,
                dipsToPix(4));

        mLabel = new TextView(context);
        mLabel.setPadding(0, 0, sidePadding, 0);
        // The label starts hidden, and is revealed when the Button is added with text or the
        // first non-empty text change on the Button occurs.
        mLabel.setVisibility(INVISIBLE);
        mLabel.setTextAppearance(context,
                a.getResourceId(R.styleable.FloatLabelLayout_floatLabelTextAppearance,
                        android.R.style.TextAppearance_Small));
        // This call passes through the overridden addView, but a plain TextView is not a Button,
        // so it is added unchanged. Creating the label here guarantees it exists before any Button
        // child asks for its text size.
        addView(mLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        a.recycle();
    }

    @Override
    public final void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        // Only a Button child gets repositioned; other children keep their own params. A second
        // Button throws.
        if (child instanceof Button) {
            if (mTextView != null) {
                throw new IllegalArgumentException("We already have an TextView, can only have one");
            }

            // This copy keeps only the child's width and height, so any gravity or margins it
            // declared are replaced.
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
            flp.gravity = Gravity.BOTTOM;
            // The top margin equals the label's text size in pixels, so a 42px label pushes the
            // Button down 42px.
            flp.topMargin = (int)mLabel.getTextSize();
            setTextView((Button) child);

            // Now use the Button's LayoutParams as our own and update them to make enough space
            // for the label
            params = flp;
        }

        super.addView(child, index, params);
    }

    public Button getTextView() {
        return mTextView;
    }

    private void setTextView(Button textView) {
        mTextView = textView;

        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility checks stop every keystroke from restarting the animation.
                if (TextUtils.isEmpty(s)) {
                    // The text field is empty, so hide the label if it is visible
                    if (mLabel.getVisibility() == VISIBLE) {
                        hideLabel();
                    }
                } else {
                    // The text field is not empty, so show the label if it is not visible
                    if (mLabel.getVisibility() != VISIBLE) {
                        showLabel();
                    }
                }
            }
        });

        // Add the hint as the label's text
        mLabel.setText(mTextView.getHint());

        if (!TextUtils.isEmpty(mTextView.getText())) {
            mLabel.setVisibility(VISIBLE);
        }
    }

    public TextView getLabel() {
        return mLabel;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void showLabel() {
        mLabel.setVisibility(VISIBLE);
        mLabel.setAlpha(0f);
        // The label starts one label height lower and slides up. Before the first layout its
        // height is 0, so it only fades in.
        mLabel.setTranslationY(mLabel.getHeight());

        mLabel.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(150L)
                .setListener(null)
                .start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void hideLabel() {
        mLabel.setAlpha(1f);
        mLabel.setTranslationY(0);

        mLabel.animate()
                .alpha(0f)
                .translationY(mLabel.getHeight())
                .setDuration(150L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding ends in GONE rather than the initial INVISIBLE; showLabel sets
                        // VISIBLE from either state.
                        mLabel.setVisibility(GONE);
                    }
                })
                .start();
    }

    private int dipsToPix(float dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
                getResources().getDisplayMetrics());
    }
}
