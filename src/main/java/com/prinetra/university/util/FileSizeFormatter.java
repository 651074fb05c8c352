package com.prinetra.university.util;

import java.util.Locale;

/**
 * Writes a byte count for people: bytes below 1 KB, else KB or MB with two decimals.
 */
public class FileSizeFormatter {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }
}
