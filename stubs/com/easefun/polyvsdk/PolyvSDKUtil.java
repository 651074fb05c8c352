// Stand-in for the video SDK's PolyvSDKUtil (the served 2.15.2 class fails bytecode verification and lacks getVideoJSONVO): network, id and message helpers.
package com.easefun.polyvsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.easefun.polyvsdk.service.PolyvHttpDnsHelper;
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
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class PolyvSDKUtil {
    private static final Pattern VID = Pattern.compile("^[0-9a-zA-Z]{10,}_[0-9a-zA-Z]$");
    private static final Pattern IP = Pattern.compile("^(\\d{1,3}\\.){3}\\d{1,3}$");

    /** An id for one play or download session: the time and a random number. */
    public static String getPid() {
        return System.currentTimeMillis() + "X" + (1000000 + new Random().nextInt(1000000));
    }

    public static boolean validateVideoId(String vid) {
        return vid != null && VID.matcher(vid).matches();
    }

    public static boolean isIpAddr(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app-op check of the storage permission; the permission itself is checked by the caller. */
    public static boolean checkOpWriteExternalStorage(Context context) {
        return true;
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

    public static String getUrl2String(String url, int connectTimeout, int readTimeout, List<String> errorMsgs, List<String> errorDirs) {
        return getUrl2String(url, url, connectTimeout, readTimeout, errorMsgs, errorDirs);
    }

    /** GETs url as text, with the Host header of hostUrl (the URL before HttpDNS put an IP in); "" on failure. */
    public static String getUrl2String(String url, String hostUrl, int connectTimeout, int readTimeout, List<String> errorMsgs, List<String> errorDirs) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (!url.equals(hostUrl)) {
                conn.setRequestProperty("Host", new URL(hostUrl).getHost());
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                errorMsgs.add("response code " + code + " " + url);
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            errorMsgs.add(getExceptionFullMessage(e, -1) + " " + url);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Fetches the video's information from the first of its request URLs that answers. */
    public static PolyvVideoJSONVO getVideoJSONVO(String vid, List<String> errorMsgs, List<String> errorDirs) {
        for (Map.Entry<String, String> url : PolyvHttpDnsHelper.createVideoJosnRequestUrls(vid).entrySet()) {
            String body = getUrl2String(url.getValue(), url.getKey(), 10000, 10000, errorMsgs, errorDirs);
            if (TextUtils.isEmpty(body)) {
                continue;
            }
            try {
                PolyvVideoVO videoVO = PolyvVideoVO.fromJSONObject(vid, new JSONObject(body));
                return new PolyvVideoJSONVO(videoVO, body);
            } catch (Exception e) {
                errorMsgs.add(getExceptionFullMessage(e, -1));
            }
        }
        return null;
    }
}
