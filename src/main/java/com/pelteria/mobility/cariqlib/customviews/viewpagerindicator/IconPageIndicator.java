package com.pelteria.mobility.cariqlib.customviews.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of page icons for a ViewPager whose adapter is an IconPagerAdapter. The current page's icon
 * is selected and fully opaque, the others are dimmed.
 */
public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final float DIMMED_ALPHA = 0.4f;

    private final LinearLayout mIconsLayout;
    private ViewPager mViewPager;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mIconsLayout = new LinearLayout(context);
        mIconsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIconsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mIconsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter, and that adapter must implement IconPagerAdapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (!(viewPager.getAdapter() instanceof IconPagerAdapter)) {
            throw new IllegalStateException("ViewPager adapter must implement IconPagerAdapter.");
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);

        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mIconsLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setPadding(padding, 0, padding, 0);
            icon.setImageResource(adapter.getIconResId(i));
            mIconsLayout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selectIcon(viewPager.getCurrentItem());
    }

    private void selectIcon(int position) {
        for (int i = 0; i < mIconsLayout.getChildCount(); i++) {
            ImageView icon = (ImageView) mIconsLayout.getChildAt(i);
            boolean selected = i == position;
            icon.setSelected(selected);
            icon.setAlpha(selected ? 1f : DIMMED_ALPHA);
            if (selected) {
                // Keeps the selected icon in view when the row is wider than the indicator.
                smoothScrollTo(icon.getLeft() - (getWidth() - icon.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectIcon(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
