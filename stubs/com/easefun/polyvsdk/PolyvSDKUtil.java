// Stand-in for the video SDK's PolyvSDKUtil (the served 2.15.2 class fails bytecode verification on a JVM): message, address and network helpers and the fetch of a video's information.
package com.easefun.polyvsdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.easefun.polyvsdk.database.video.VideoDatabaseService;
import com.easefun.polyvsdk.vo.PolyvVideoJSONVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

public class PolyvSDKUtil {
    /** The video host: a video's information, playlists, segments, keys and extra resources. */
    static final String VIDEO_HOST = "http://v.video-platform.example/";
    private static final Pattern IP = Pattern.compile("^(\\d{1,3}\\.){3}\\d{1,3}$");
    /** An account's ten characters, then the media id's rest, an underscore and a suffix. */
    private static final Pattern VID = Pattern.compile("^[0-9A-Za-z]{10,}_[0-9A-Za-z]+$");

    public static boolean isIpAddr(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    /** The account's id, that the logs of its downloads carry. */
    public static String getPid() {
        return PolyvSDKClient.getInstance().getUserId();
    }

    public static boolean validateVideoId(String vid) {
        return vid != null && VID.matcher(vid).matches();
    }

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the app-op lets this app write to external storage. */
    public static boolean checkOpWriteExternalStorage(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps == null || appOps.checkOpNoThrow(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The video's information from the video host, saved for playing offline; the saved copy when
     * the host can't be reached; null when there is neither.
     */
    public static PolyvVideoJSONVO getVideoJSONVO(String vid, List<String> errorMsgs, List<String> errorDirs) {
        VideoDatabaseService videoDB = PolyvSDKClient.getInstance().getVideoDBService();
        String body = getUrl2String(VIDEO_HOST + "videojson/" + vid + ".json", 10000, 10000, errorMsgs, errorDirs);
        if (body.isEmpty() && videoDB != null) {
            body = videoDB.getVideoBody(vid);
        }
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            PolyvVideoVO videoVO = PolyvVideoVO.fromJSONObject(vid, new JSONObject(body));
            if (videoDB != null) {
                videoDB.saveVideo(vid, body);
            }
            return new PolyvVideoJSONVO(videoVO, body);
        } catch (Exception e) {
            errorMsgs.add(getExceptionFullMessage(e));
            return null;
        }
    }

    /** The body of a 200 answer; "" otherwise, with the reason added to errorMsgs. */
    public static String getUrl2String(String url, int connectTimeout, int readTimeout, List<String> errorMsgs, List<String> errorDirs) {
        return getUrl2String(url, url, connectTimeout, readTimeout, errorMsgs, errorDirs);
    }

    /** Fetches requestUrl for originalUrl: a request sent to another address names the original host. */
    public static String getUrl2String(String requestUrl, String originalUrl, int connectTimeout, int readTimeout, List<String> errorMsgs, List<String> errorDirs) {
        byte[] body = getUrl2Bytes(requestUrl, originalUrl, connectTimeout, readTimeout, errorMsgs);
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }

    static byte[] getUrl2Bytes(String requestUrl, String originalUrl, int connectTimeout, int readTimeout, List<String> errorMsgs) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (originalUrl != null) {
                String host = new URL(originalUrl).getHost();
                if (!host.equals(conn.getURL().getHost())) {
                    conn.setRequestProperty("Host", host);
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                errorMsgs.add(requestUrl + " response code " + code);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            errorMsgs.add(requestUrl + " " + getExceptionFullMessage(e));
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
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
