/*
 * Listener with two no-argument callbacks, next() and previous().
 */
package com.pelteria.mobility.cariqlib.ui.helper;

public interface OnGraphValueTouchListener {
    void next();
    void previous();
}
