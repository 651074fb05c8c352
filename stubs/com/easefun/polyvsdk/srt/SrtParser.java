// Stand-in for the video SDK's SRT parser (not in the served 2.15.2 jars): reads SubRip subtitles from a file or a URL.
package com.easefun.polyvsdk.srt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SrtParser {
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    static SRTItemList parseLocal(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return parse(in);
        }
    }

    static SRTItemList parseRemote(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return parse(in);
        }
    }

    private static SRTItemList parse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        SRTItemList list = new SRTItemList();
        String line;
        int count = 0;
        while ((line = reader.readLine()) != null) {
            Matcher m = TIMES.matcher(line);
            if (!m.find()) {
                continue;
            }
            ArrayList<String> texts = new ArrayList<>();
            while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                texts.add(line);
            }
            list.addItem(++count, millis(m, 1), millis(m, 5), texts);
        }
        return list;
    }

    private static long millis(Matcher m, int first) {
        return ((Long.parseLong(m.group(first)) * 60 + Long.parseLong(m.group(first + 1))) * 60
                + Long.parseLong(m.group(first + 2))) * 1000 + Long.parseLong(m.group(first + 3));
    }
}
