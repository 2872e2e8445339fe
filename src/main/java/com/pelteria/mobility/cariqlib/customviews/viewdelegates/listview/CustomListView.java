package com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView for paged lists. The listener set with setScrollListener is told when the last row
 * (footer included) comes into view, and again when the list grows while that row is shown; so a
 * first page too short to fill the screen asks for the next one at once. It is also told when the
 * first row comes into or goes out of view. Listeners guard against loading a page twice.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    private OnListEndListener mListEndListener;
    private boolean mWasAtEnd;
    private int mEndCount;
    private Boolean mWasFirstVisible;

    public CustomListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setScrollListener(OnListEndListener listener) {
        mListEndListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListEndListener == null) {
            return;
        }
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && (!mWasAtEnd || totalItemCount != mEndCount)) {
            mEndCount = totalItemCount;
            mListEndListener.onListEnd();
        }
        mWasAtEnd = atEnd;

        boolean firstVisible = firstVisibleItem == 0;
        if (mWasFirstVisible == null || mWasFirstVisible != firstVisible) {
            mWasFirstVisible = firstVisible;
            mListEndListener.onFirstItemVisible(firstVisible);
        }
    }
}
