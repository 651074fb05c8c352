package com.prinetra.university.util;

/**
 * Text measures of the app's input fields.
 */
public class StringUtils {

    /**
     * How much longer the text counts than its length: a character outside ASCII (a Chinese
     * character, a full-width sign) counts twice, so each adds one.
     */
    public static int getExtraLength(CharSequence text) {
        int extra = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7F) {
                extra++;
            }
        }
        return extra;
    }
}
