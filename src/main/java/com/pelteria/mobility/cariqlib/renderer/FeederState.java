package com.pelteria.mobility.cariqlib.renderer;

/**
 * ENUM class with values for different
 * types of feeding states
 */
public enum FeederState
{
    /**
     * Animator treats BUFFERING with a closing point as a parked vehicle.
     */
    INIT, BUFFERING, DATA, EOF
}
