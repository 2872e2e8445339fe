package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short user messages: a toast, or a snackbar anchored to a view of the current screen.
 */
public class CustomMessage {

    private CustomMessage() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Same as showSnackBar(View, String) with the bar painted in the given colour resource.
     */
    public static void showSnackBar(View view, String message, @ColorRes int backgroundColor) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), backgroundColor));
        snackbar.show();
    }
}
