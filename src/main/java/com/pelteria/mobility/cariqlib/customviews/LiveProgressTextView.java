/*
 * Styled text view that acts as a LiveProgressHandler: it shows loader text on a white, padded
 * background and hides itself when disabled.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.renderer.LiveProgressHandler;

public class LiveProgressTextView extends PelteRiaTextView implements LiveProgressHandler {
    public LiveProgressTextView(Context context) {
        super(context);
        init(context);
    }

    public LiveProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Padding is given in raw pixels, not dp, so its visual size changes with screen density.
        setPadding(30, 15, 30, 15);
        setBackgroundColor(Color.WHITE);
    }

    public void destroy() {

    }

    @Override
    public void setLoaderString(String text) {
        setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

}
