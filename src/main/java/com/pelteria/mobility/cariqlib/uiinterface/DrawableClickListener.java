package com.pelteria.mobility.cariqlib.uiinterface;

/**
 *      Interface for click events of the drawable on any Compound TextView
 */
public interface DrawableClickListener {
    /**
     * One value for each side of a compound TextView where a drawable can sit.
     */
    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT }
    public void onClick(DrawablePosition target);
}
