// Stand-in for the video SDK's PolyvSDKUtil (the served 2.15.2 class fails bytecode verification on a JVM): message and address helpers.
package com.easefun.polyvsdk;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

public class PolyvSDKUtil {
    private static final Pattern IP = Pattern.compile("^(\\d{1,3}\\.){3}\\d{1,3}$");

    public static boolean isIpAddr(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, 0);
    }

    /** The stack trace as text; maxLength above 0 cuts it to that many characters. */
    public static String getExceptionFullMessage(Throwable e, int maxLength) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String message = writer.toString();
        return maxLength > 0 && message.length() > maxLength ? message.substring(0, maxLength) : message;
    }
}
