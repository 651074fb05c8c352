// Stand-in for the video host (v.video-platform.example): a video's information, its playlists, segments, keys, cover and subtitles, and a frame's screenshot, from the small files in video/.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Serves by the route key: "videojson/{vid}.json", "hls|key|srt|cover/{file}" and "snapshot/videoimage.php". */
class Video {
    private static final String[] FILE_DIRS = {"hls/", "key/", "srt/", "cover/"};
    private static Map<String, JsonObject> videos;

    static boolean handles(String key) {
        if (key.startsWith("videojson/") || key.equals("snapshot/videoimage.php")) {
            return true;
        }
        for (String dir : FILE_DIRS) {
            if (key.startsWith(dir)) {
                return true;
            }
        }
        return false;
    }

    static MockResponse route(StandInServer.Call c) {
        if (c.key.startsWith("videojson/")) {
            JsonObject video = videos().get(c.key.substring("videojson/".length()).replaceFirst("\\.json$", ""));
            return video == null ? notFound() : new MockResponse()
                    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(video.toString());
        }
        if (c.key.equals("snapshot/videoimage.php")) {
            return snapshot(c);
        }
        byte[] file = file(c.key.substring(c.key.indexOf('/') + 1));
        return file == null ? notFound() : new MockResponse().setBody(new Buffer().write(file));
    }

    /** The frame of vid at second in bit rate level: the video's cover, the one picture that the host keeps of it. */
    private static MockResponse snapshot(StandInServer.Call c) {
        JsonObject video = videos().get(c.p("vid"));
        if (video == null) {
            return notFound();
        }
        int level = Store.num(c.p("level"));
        int second = Store.num(c.p("second"));
        if (level < 1 || level > video.get("df_num").getAsInt() || second < 0
                || second > video.get("duration").getAsInt() || c.p("sign").isEmpty()) {
            return new MockResponse().setResponseCode(400).setBody("bad vid, level, second or sign");
        }
        String cover = video.get("first_image").getAsString();
        byte[] image = file(cover.substring(cover.lastIndexOf('/') + 1));
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("no such video or file");
    }

    private static byte[] file(String name) {
        if (name.contains("/") || name.endsWith(".json")) {
            return null;
        }
        try (InputStream in = Video.class.getResourceAsStream("video/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized Map<String, JsonObject> videos() {
        if (videos == null) {
            videos = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(Video.class.getResourceAsStream("video/videos.json"), StandardCharsets.UTF_8)) {
                JsonArray list = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("videos");
                for (JsonElement video : list) {
                    videos.put(video.getAsJsonObject().get("vid").getAsString(), video.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new IllegalStateException("video/videos.json", e);
            }
        }
        return videos;
    }
}
