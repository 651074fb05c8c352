package com.prinetra.university.common_work.constant;

/**
 * Values shared across the app's screens.
 */
public class Constants {

    /** The preference key under which the start-up configuration from the server is kept. */
    public static final String STARTUP_CONFIG_KEY = "startup_config";

    /** The start-up configuration last received from the server. */
    public static String startupConfig = "";

    /** Where a list of universities or majors was opened from. */
    public enum OriginType {
        ORIGIN_FORM, ORIGIN_RANK, ORIGIN_SCORE
    }
}
