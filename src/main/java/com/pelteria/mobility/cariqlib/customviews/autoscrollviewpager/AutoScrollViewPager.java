package com.pelteria.mobility.cariqlib.customviews.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that turns its pages by itself once startAutoScroll is called, 1.5 s after each page
 * turn ends, until it leaves the window. Direction 1 goes to the next page, 0 to the previous
 * one. With cycle on, it wraps from the last page to the first (or back). The page-turn animation
 * of auto scrolling lasts autoScrollDurationFactor times its normal length; a swipe by the user is
 * not slowed.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL_MS = 1500;
    private static final int RIGHT = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DurationScroller mScroller;
    private boolean mCycle;
    private int mDirection = RIGHT;
    private double mAutoScrollDurationFactor = 1.0;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            mHandler.postDelayed(this, INTERVAL_MS + (mScroller != null ? mScroller.getDuration() : 0));
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public void setAutoScrollDurationFactor(double factor) {
        mAutoScrollDurationFactor = factor;
    }

    public void startAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count;
        if (adapter == null || (count = adapter.getCount()) <= 1) {
            return;
        }
        int next = getCurrentItem() + (mDirection == RIGHT ? 1 : -1);
        if (next < 0) {
            if (mCycle) {
                setCurrentItem(count - 1, false);
            }
        } else if (next >= count) {
            if (mCycle) {
                setCurrentItem(0, false);
            }
        } else {
            if (mScroller != null) {
                mScroller.setFactor(mAutoScrollDurationFactor);
            }
            setCurrentItem(next, true);
            if (mScroller != null) {
                mScroller.setFactor(1.0);
            }
        }
    }

    /**
     * ViewPager offers no setter for its scroller, so the slower one is put in its private field.
     * If that fails, auto scroll still works at the normal speed.
     */
    private void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            mScroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
            mScroller = null;
        }
    }

    /**
     * Scroller whose animations last factor times the requested duration.
     */
    private static class DurationScroller extends Scroller {
        private double mFactor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setFactor(double factor) {
            mFactor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
