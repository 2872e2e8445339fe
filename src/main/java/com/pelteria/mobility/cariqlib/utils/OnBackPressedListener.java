package com.pelteria.mobility.cariqlib.utils;

/**
 * Implemented by onboarding fragments that handle the back key themselves.
 */
public interface OnBackPressedListener {
    void backPressed();
}
