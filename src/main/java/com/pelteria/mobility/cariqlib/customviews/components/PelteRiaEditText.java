/*
 * Gives an edit text one of two asset fonts named by the shared configurator. Every constructor
 * chains to the three-argument one, which runs init after the base class has applied attributes
 * and style.
 */
package com.pelteria.mobility.cariqlib.customviews.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.utils.TypefaceCache;

public class PelteRiaEditText extends AppCompatEditText {

    public PelteRiaEditText(Context context) {
        this(context, null);
    }

    public PelteRiaEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to AppCompat's edit-text style attribute, so the field keeps its themed look.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PelteRiaEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        Typeface normalRegular = TypefaceCache.getTypeFace(context.getAssets(), CQConfigurator.getInstance().getTypeFace().getRegular());
        Typeface boldFont = TypefaceCache.getTypeFace(context.getAssets(), CQConfigurator.getInstance().getTypeFace().getBol());
        // If either font fails to load, the typeface from attributes or theme is kept.
        if (normalRegular == null || boldFont == null) {
            return;
        }
        // Only an exact BOLD style picks the bold font, so BOLD_ITALIC (3) gets regular.
        setTypeface(getTypeface().getStyle() == Typeface.BOLD ? boldFont : normalRegular);
    }
}
