// Stand-in for the video SDK's DatabaseFormats (not in the served 2.15.2 jars): the date format of its SQLite timestamps.
package com.easefun.polyvsdk.database;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DatabaseFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
