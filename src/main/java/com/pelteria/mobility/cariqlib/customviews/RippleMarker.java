package com.pelteria.mobility.cariqlib.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripple around a map position: a few circles that grow from the centre to the ripple distance
 * (in metres) and fade out, one after another, until stopped. The with* setters take effect on the
 * next start, except withLatLng and withDistance, which also move and resize running ripples.
 */
public class RippleMarker {
    private static final long RIPPLE_DURATION_MS = 4000;

    private final GoogleMap mGoogleMap;
    private LatLng mLatLng;
    private double mDistance = 2000;
    private int mNumberOfRipples = 1;
    private int mFillColor = Color.BLACK;
    private int mStrokeWidth = 10;

    private final List<Circle> mCircles = new ArrayList<>();
    private final List<ValueAnimator> mAnimators = new ArrayList<>();
    private boolean mIsRunning;

    /**
     * The context is not kept; the ripples live on the map.
     */
    public RippleMarker(GoogleMap googleMap, LatLng latLng, Context context) {
        mGoogleMap = googleMap;
        mLatLng = latLng;
    }

    public RippleMarker withLatLng(LatLng latLng) {
        mLatLng = latLng;
        for (Circle circle : mCircles) {
            circle.setCenter(latLng);
        }
        return this;
    }

    public RippleMarker withDistance(double distance) {
        mDistance = distance;
        return this;
    }

    public RippleMarker withNumberOfRipples(int numberOfRipples) {
        mNumberOfRipples = Math.max(1, numberOfRipples);
        return this;
    }

    public RippleMarker withFillColor(int fillColor) {
        mFillColor = fillColor;
        return this;
    }

    public RippleMarker withStrokewidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        return this;
    }

    public boolean isAnimationRunning() {
        return mIsRunning;
    }

    /**
     * Ripples start evenly spaced over one ripple period. Must run on the main thread.
     */
    public void startRippleMapAnimation() {
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        for (int i = 0; i < mNumberOfRipples; i++) {
            final Circle circle = mGoogleMap.addCircle(new CircleOptions()
                    .center(mLatLng)
                    .radius(0)
                    .fillColor(Color.TRANSPARENT)
                    .strokeWidth(mStrokeWidth));
            mCircles.add(circle);

            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(RIPPLE_DURATION_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(RIPPLE_DURATION_MS * i / mNumberOfRipples);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    circle.setRadius(fraction * mDistance);
                    // Fully coloured at the centre, transparent at the full distance.
                    int alpha = (int) (Color.alpha(mFillColor) * (1f - fraction));
                    circle.setFillColor(Color.argb(alpha, Color.red(mFillColor), Color.green(mFillColor), Color.blue(mFillColor)));
                }
            });
            mAnimators.add(animator);
            animator.start();
        }
    }

    /**
     * Stops the animation and removes the ripple circles from the map. Safe to call when stopped.
     */
    public void stopRippleMapAnimation() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        for (Circle circle : mCircles) {
            circle.remove();
        }
        mCircles.clear();
        mIsRunning = false;
    }
}
