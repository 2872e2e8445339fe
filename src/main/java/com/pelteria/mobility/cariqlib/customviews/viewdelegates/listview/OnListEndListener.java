package com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview;

/**
 * Scroll events of CustomListView: the last row coming into view (to load the next page) and the
 * first row coming into or going out of view.
 */
public interface OnListEndListener {
    void onListEnd();

    void onFirstItemVisible(boolean isFirstItemVisible);
}
