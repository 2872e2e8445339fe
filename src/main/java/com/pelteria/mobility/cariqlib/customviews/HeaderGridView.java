package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show full-width header views above its items. Each header takes a whole row:
 * its first cell holds the header, stretched to the grid's width, and the other cells of the row
 * are empty. Header rows are not clickable, and item positions seen by the click listeners and by
 * getItemAtPosition count the header cells, as with a ListView's headers.
 * Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {
    private final List<FullWidthLayout> mHeaderViews = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View header) {
        if (getAdapter() != null) {
            throw new IllegalStateException("Header views must be added before setAdapter");
        }
        FullWidthLayout holder = new FullWidthLayout(getContext());
        holder.addView(header);
        mHeaderViews.add(holder);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mHeaderViews.isEmpty() || adapter == null) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new HeaderAdapter(adapter));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is only known once the grid is measured; the header rows depend on it.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter) {
            ((HeaderAdapter) adapter).setNumColumns(getNumColumns());
        }
    }

    /**
     * Holder of one header. It measures to the grid's inner width, so the header reaches over the
     * empty cells next to it.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Empty cell beside a header; it takes the header's height so the row keeps that height.
     */
    private static class RowFiller extends View {
        private final View mHeader;

        RowFiller(Context context, View header) {
            super(context);
            mHeader = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    /**
     * Puts numColumns cells per header in front of the wrapped adapter's items.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        private int mNumColumns = 1;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        void setNumColumns(int numColumns) {
            if (numColumns > 0 && numColumns != mNumColumns) {
                mNumColumns = numColumns;
                notifyDataSetChanged();
            }
        }

        private int getHeaderCellCount() {
            return mHeaderViews.size() * mNumColumns;
        }

        @Override
        public int getCount() {
            return getHeaderCellCount() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < getHeaderCellCount()) {
                return null;
            }
            return mAdapter.getItem(position - getHeaderCellCount());
        }

        @Override
        public long getItemId(int position) {
            if (position < getHeaderCellCount()) {
                return -1;
            }
            return mAdapter.getItemId(position - getHeaderCellCount());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < getHeaderCellCount()) {
                return false;
            }
            return mAdapter.isEnabled(position - getHeaderCellCount());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeaderCellCount()) {
                // Header cells are never recycled into item cells.
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return mAdapter.getItemViewType(position - getHeaderCellCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < getHeaderCellCount()) {
                FullWidthLayout header = mHeaderViews.get(position / mNumColumns);
                if (position % mNumColumns == 0) {
                    return header;
                }
                return new RowFiller(parent.getContext(), header);
            }
            return mAdapter.getView(position - getHeaderCellCount(), convertView, parent);
        }
    }
}
