package com.pelteria.mobility.cariqlib.utils.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar with one action button that opens a screen, e.g. the location settings.
 */
public class SnackBarDialog {

    private SnackBarDialog() {
    }

    /**
     * Stays until dismissed; the action starts actionIntent from context.
     */
    public static void showSnackBar(View anchor, final Context context, String message, String actionText, final Intent actionIntent) {
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(actionIntent);
            }
        });
        snackbar.show();
    }
}
