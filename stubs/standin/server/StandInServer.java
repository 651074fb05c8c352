// Stand-in for the app's back-end (hosts under .example) and its IM server, reached through the http.proxyHost/http.proxyPort setting.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the app's requests by path. The app keeps its URL constants; the JVM's http.proxyHost and
 * http.proxyPort send every request here in absolute form ("GET http://host/yd/v3wode/getgrade").
 * The route key is the last two path segments, lower case, with the controller's "bkdx_", "app_"
 * or "chat_" prefix dropped, so "/yd/Bkdx_V4paiming/getranking" and "/yd/V4paiming/getranking" meet.
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;
    private static MockWebServer httpsServer;
    private static Store store;
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** The device's latest login: the real back-end's session spans all its hosts, a host-only cookie doesn't. */
    private static volatile String deviceSession;
    /** The host that set the device's session cookie: a request there without it comes from a client that dropped it. */
    private static volatile String deviceHost;

    /** Starts on the given loopback port (0 picks a free one) with fresh seed data; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = Store.load();
        SESSIONS.clear();
        deviceSession = null;
        QUIET.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        httpsServer = Https.start(0);
        return server.getPort();
    }

    /** The port of the https tunnels (CONNECT) for the https.proxyPort setting. */
    public static int httpsPort() {
        return httpsServer.getPort();
    }

    /**
     * Starts the server and aims this JVM's HTTP and HTTPS proxy settings at it, with its certificate
     * authority as the JVM's default trust; returns the (http) port.
     */
    public static int startAsProxy(int port) throws IOException {
        int p = start(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(p));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsPort()));
        Https.trustAuthority();
        return p;
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            ImRelay.closeAll();
            server.shutdown();
            httpsServer.shutdown();
            server = null;
        }
    }

    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Server stand-in on 127.0.0.1:" + port + ", https tunnels on " + httpsPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + httpsPort()
                + " -Djavax.net.ssl.trustStore=stubs/standin/server/authority.p12 -Djavax.net.ssl.trustStorePassword=standin)");
        Thread.currentThread().join();
    }

    /** One request: its route key, its parameters (query and form body), and its session user. */
    static class Call {
        final String method;
        final String key;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> files = new HashMap<>();
        String sessionId;
        /** The PHPSESSID that the request sent, known or not. */
        String cookieSession;
        String uid;
        String setCookie;

        Call(String method, String key) {
            this.method = method;
            this.key = key;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String p(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        void login(String uid) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(sessionId, uid);
            deviceSession = sessionId;
            this.uid = uid;
            setCookie = "PHPSESSID=" + sessionId + "; path=/";
        }

        void logout() {
            if (sessionId != null) {
                SESSIONS.remove(sessionId);
                if (sessionId.equals(deviceSession)) {
                    deviceSession = null;
                }
            }
            uid = null;
        }
    }

    static MockResponse handle(RecordedRequest request) {
        // getPath() turns an absolute target into "/"; the request line keeps it.
        String line = request.getRequestLine();
        String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        // Absolute form through the proxy: cut scheme and host.
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        String path = target;
        String query = "";
        int q = target.indexOf('?');
        if (q >= 0) {
            path = target.substring(0, q);
            query = target.substring(q + 1);
        }
        if (request.getHeader("Upgrade") != null && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            Map<String, String> qp = new HashMap<>();
            parseForm(query, qp);
            return ImRelay.upgrade(store, qp.get("userId"), qp.get("token"));
        }
        Call call = new Call(request.getMethod(), routeKey(path));
        parseForm(query, call.params);
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(type, body, call.params, call.files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        String cookie = request.getHeader("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
                    call.cookieSession = kv[1];
                }
                if (kv.length == 2 && kv[0].equals("PHPSESSID") && SESSIONS.containsKey(kv[1])) {
                    call.sessionId = kv[1];
                    call.uid = SESSIONS.get(kv[1]);
                }
            }
        }
        String device = deviceSession;
        if (call.uid == null && device != null && SESSIONS.containsKey(device)) {
            if (String.valueOf(request.getHeader("Host")).equals(deviceHost)) {
                deviceSession = null; // logged out on the device: its session no longer reaches any host
            } else {
                call.sessionId = device;
                call.uid = SESSIONS.get(device);
            }
        }
        Object answer;
        try {
            answer = Routes.route(store, call);
        } catch (RuntimeException e) {
            answer = Routes.fail("500", String.valueOf(e));
        }
        if (answer instanceof MockResponse) {
            return (MockResponse) answer;
        }
        if (answer == null) {
            return new MockResponse().setResponseCode(404).setBody("not served: " + path);
        }
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(answer instanceof String ? (String) answer : GSON.toJson(answer));
        if (call.setCookie == null && call.cookieSession == null && call.uid == null) {
            // as the back-end's sessions do, a visitor without one gets a session (the picture code is kept in it);
            // a request served with the device's session gets none, and the device's host stays
            call.setCookie = "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/";
        }
        if (call.setCookie != null) {
            response.addHeader("Set-Cookie", call.setCookie);
            deviceHost = request.getHeader("Host");
        }
        return response;
    }

    static String routeKey(String path) {
        String[] parts = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "").split("/");
        if (parts.length < 2) {
            return "";
        }
        String controller = parts[parts.length - 2].replaceFirst("^(bkdx_|app_|chat_)", "");
        return controller + "/" + parts[parts.length - 1];
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                into.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
    }
}
