package com.pelteria.mobility.cariqlib.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input filters for edit texts (each factory returns a new filter) and the checks used before
 * text is sent to the server. A character filter drops the characters it does not allow and keeps
 * the rest of a typed or pasted run.
 */
public class ValidationUtility {

    private static final String DIGITS = "0123456789";
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[0-9]{9,12}$");
    /**
     * State code, district number, optional series letters and the number, e.g. "MH 12 AB 1234".
     */
    private static final Pattern REGISTRATION_PATTERN =
            Pattern.compile("^[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{1,4}$");

    public static InputFilter getLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * Letters, spaces, dots, apostrophes and hyphens.
     */
    public static InputFilter getNameFilter() {
        return new AllowedCharsFilter(true, " .'-");
    }

    /**
     * Any visible ASCII character; spaces and other white space are refused.
     */
    public static InputFilter getPasswordAllowed() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c > ' ' && c <= '~') {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }

    /**
     * Digits and the plus sign of a country code.
     */
    public static InputFilter getPhoneNoAllowedFilter() {
        return new AllowedCharsFilter(false, DIGITS + "+");
    }

    public static InputFilter getAlphaNumericAllowedFilter() {
        return new AllowedCharsFilter(true, DIGITS);
    }

    public static InputFilter getNumericAllowedFilter() {
        return new AllowedCharsFilter(false, DIGITS);
    }

    public static InputFilter getAlphabetsAllowedFilter() {
        return new AllowedCharsFilter(true, "");
    }

    /**
     * Letters, digits, spaces and the punctuation of a postal address.
     */
    public static InputFilter getAddressFilter() {
        return new AllowedCharsFilter(true, DIGITS + " ,.-/#'()&:");
    }

    public static InputFilter getAlphaNumericWithSpaceAllowedFilter() {
        return new AllowedCharsFilter(true, DIGITS + " ");
    }

    /**
     * Letters, digits, dots, underscores, hyphens and @.
     */
    public static InputFilter getUsernameFilter() {
        return new AllowedCharsFilter(true, DIGITS + "._-@");
    }

    public static InputFilter getCompanyNameFilter() {
        return new AllowedCharsFilter(true, DIGITS + " &.,'-");
    }

    /**
     * Variant names such as "VXi 1.2 (O)": letters, digits, spaces and . - ( ) / +
     */
    public static InputFilter getVariantFilter() {
        return new AllowedCharsFilter(true, DIGITS + " .-()/+");
    }

    public static boolean isEmailIdValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * 9 to 12 digits, optionally after a leading +.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * Spaces and hyphens are ignored and letters may be of either case.
     */
    public static boolean isValidRegistrationNumber(String registrationNumber) {
        if (registrationNumber == null) {
            return false;
        }
        String compact = registrationNumber.replaceAll("[\\s-]", "").toUpperCase(Locale.US);
        return REGISTRATION_PATTERN.matcher(compact).matches();
    }

    /**
     * Keeps ASCII letters (when lettersAllowed) and the characters listed in others.
     */
    private static class AllowedCharsFilter implements InputFilter {
        private final boolean lettersAllowed;
        private final String others;

        AllowedCharsFilter(boolean lettersAllowed, String others) {
            this.lettersAllowed = lettersAllowed;
            this.others = others;
        }

        private boolean isAllowed(char c) {
            boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            return (lettersAllowed && letter) || others.indexOf(c) >= 0;
        }

        /**
         * Returns null (accept as typed) when every character is allowed, else the allowed ones.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }
}
