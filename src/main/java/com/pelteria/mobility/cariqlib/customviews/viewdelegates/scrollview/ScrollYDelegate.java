package com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview;

/**
 * Told by CustomScrollView whether it is scrolled to the top, i.e. whether a pull-to-refresh
 * gesture around it may start.
 */
public interface ScrollYDelegate {
    void isReadyToPull(boolean isReadyToPull);
}
