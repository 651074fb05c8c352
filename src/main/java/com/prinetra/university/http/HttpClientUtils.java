/*
 * Lazy singleton wrapping blocking OkGo GET and POST calls that return the response body as a
 * string, with optional escaping of a few URL characters. getSessionId scans OkGo's shared cookie
 * store for the PHPSESSID cookie and caches its value in a static field.
 */
package com.prinetra.university.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;

/**************************************************************************************************
 * Description:封装的httpClient请求的实体
 **************************************************************************************************/

public class HttpClientUtils {
    private static final String TAG = "HttpClientUtils";

    private static HttpClientUtils instance;

    /**
     * Holds the last PHPSESSID value found and stays null until one is seen. A later lookup that
     * finds no such cookie keeps the old value.
     */
    public static String sessionId;

    private static final String CHARSET = "UTF-8";

    private HttpClientUtils() {
    }


    public static HttpClientUtils getInstance() {
        if (instance == null) {
            instance = new HttpClientUtils();
        }
        return instance;
    }

    // URL-encodes only '+', '%', '#', line breaks and tabs
    private static String encodeSpecialChars(String str, String charset) throws UnsupportedEncodingException {
        // Only these characters are replaced, so "a+b#c" becomes "a%2Bb%23c". Spaces, '&', '?' and
        // existing '%XX' sequences are not skipped; for example "%20" becomes "%2520".
        Pattern p = Pattern.compile("[+%#]|\n|\r|\t");
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(str);
        while (m.find()) {
            m.appendReplacement(sb, URLEncoder.encode(m.group(0), charset));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * get请求
     */
    public String get(String url, boolean isEncode) throws Exception {

        if (isEncode) {
            url = encodeSpecialChars(url, CHARSET);
        }
        // execute blocks the calling thread until the response arrives, so on Android this must
        // run off the main thread or it throws NetworkOnMainThreadException.
        String result = OkGo
                .get(url)
                .execute()
                .body()
                .string();
        return result;
    }

    public String get(String url) throws Exception {
        return get(url, false);
    }

    /**
     * post请求
     */
    public String post(String url, Map<String, ?> params, boolean isEncode) throws Exception {

        if (isEncode) {
            url = encodeSpecialChars(url, CHARSET);
        }
        PostRequest<Object> request = OkGo.post(url);
        // Each value is sent through String.valueOf, so a null value is posted as the text "null"
        // and numbers as their decimal text.
        for (Map.Entry<String, ?> param : params.entrySet()) {
            request.params(param.getKey(), String.valueOf(param.getValue()));
        }
        String result = request
                .execute()
                .body()
                .string();
        return result;
    }

    public String post(String url, Map<String, ?> params) throws Exception {
        return post(url, params, false);
    }

    public String getSessionId() {
        // Returns the value of the first cookie named PHPSESSID in the store's list order.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        for (int i = 0; i < cookies.size(); i++) {
            if ("PHPSESSID".equals(cookies.get(i).name())) {
                sessionId = cookies.get(i).value();
                break;
            }
        }
        return sessionId;
    }
}
