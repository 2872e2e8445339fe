package com.pelteria.mobility.cariqlib.utils.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small view helpers shared by screens.
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * Long snackbar with the message, attached to the nearest suitable parent of anchor.
     */
    public static void showSnack(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }
}
