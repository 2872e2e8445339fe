package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaEditText;

/**
 * Text field of the login and account forms. It is an EditText with the app typeface, so text,
 * filters, errors, focus and editor actions work as on any EditText.
 */
public class EditTextContainer extends PelteRiaEditText {

    public EditTextContainer(Context context) {
        this(context, null);
    }

    /**
     * Passes the platform edit text style, which gives the field its background and makes it
     * focusable, as an EditText inflated from XML has.
     */
    public EditTextContainer(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
