package com.prinetra.baselibrary.utils;

/**
 * Reads numbers from the text that the server sends; text that holds no number reads as 0.
 */
public final class DataUtils {

    private DataUtils() {
    }

    public static int str2Int(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long str2Long(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
