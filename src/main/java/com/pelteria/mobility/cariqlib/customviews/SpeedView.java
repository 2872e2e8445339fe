/*
 * Padded, white-backed text view that acts as a SpeedViewer and shows a speed in km/hr.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.renderer.SpeedViewer;

public class SpeedView extends PelteRiaTextView implements SpeedViewer {


    public SpeedView(Context context) {
        super(context);
        init(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setPadding(30, 15, 30, 15);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setValue(float speedKpH, boolean currentUserSpeed) {
        // The int cast truncates toward zero, so 59.9 shows as 59 km/hr. The currentUserSpeed flag
        // does not change the output.
        setText(String.valueOf(((int)speedKpH)) + " km/hr");
    }
}
