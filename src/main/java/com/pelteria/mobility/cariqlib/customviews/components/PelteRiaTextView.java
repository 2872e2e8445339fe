/*
 * Gives a text view one of two configured asset fonts. Constructors chain to the three-argument
 * form, which calls init once the base class has applied attributes and theme.
 */
package com.pelteria.mobility.cariqlib.customviews.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.utils.TypefaceCache;

public class PelteRiaTextView extends AppCompatTextView {

    public PelteRiaTextView(Context context) {
        this(context, null);
    }

    public PelteRiaTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PelteRiaTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Protected and called from the constructor, so a subclass override runs before that
     * subclass's own fields are set.
     */
    protected void init(Context context) {

        try {
            Typeface normalRegular = TypefaceCache.getTypeFace(context.getAssets(), CQConfigurator.getInstance().getTypeFace().getRegular());
            Typeface boldFont = TypefaceCache.getTypeFace(context.getAssets(), CQConfigurator.getInstance().getTypeFace().getBol());

            if (normalRegular == null || boldFont == null) {
                return;
            }
            // An exact BOLD style maps to the bold font, and any other style, BOLD_ITALIC
            // included, gets regular.
            setTypeface(getTypeface().getStyle() == Typeface.BOLD ? boldFont : normalRegular);
        } catch (Exception ex) {
            // Any failure is only logged, so the view keeps its default typeface and construction
            // still succeeds.
            ex.printStackTrace();
        }
    }
}
