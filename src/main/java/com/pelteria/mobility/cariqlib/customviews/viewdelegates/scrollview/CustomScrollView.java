package com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its delegate, on every scroll, whether it is at the top, so a surrounding
 * SwipeRefreshLayout is enabled only there.
 */
public class CustomScrollView extends ScrollView {
    private ScrollYDelegate mScrollDelegate;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmScrollDelegate(ScrollYDelegate scrollDelegate) {
        mScrollDelegate = scrollDelegate;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollDelegate != null) {
            mScrollDelegate.isReadyToPull(t == 0);
        }
    }
}
