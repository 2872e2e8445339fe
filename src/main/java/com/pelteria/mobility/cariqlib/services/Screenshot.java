package com.pelteria.mobility.cariqlib.services;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what is on screen as a bitmap.
 */
public class Screenshot {

    private Screenshot() {
    }

    /**
     * Draws the whole window content that holds view (its root view) into a new bitmap of the
     * root's size.
     */
    public static Bitmap takescreenshotOfRootView(View view) {
        View root = view.getRootView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
