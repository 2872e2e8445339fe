package com.pelteria.mobility.cariqlib.customviews.viewpagerindicator;

/**
 * Pager adapter that gives an icon per page, shown by IconPageIndicator.
 */
public interface IconPagerAdapter {
    /**
     * Drawable resource of the icon for the page at index.
     */
    int getIconResId(int index);

    int getCount();
}
