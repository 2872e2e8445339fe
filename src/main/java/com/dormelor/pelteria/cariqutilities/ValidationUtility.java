package com.dormelor.pelteria.cariqutilities;

import android.text.InputFilter;

/**
 * Input filters shared by the utility layer.
 */
public class ValidationUtility {

    /**
     * Caps the text at maxLength characters.
     */
    public static InputFilter getLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }
}
