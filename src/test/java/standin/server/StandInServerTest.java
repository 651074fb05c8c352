/*
 * Calls StandInServer directly over HTTP and checks its rules for sign-in, stored grades,
 * university search and score matching. The client reaches HOST through the local server as a
 * proxy. call posts form pairs or sends a GET, keeps the session cookie in a field, and returns
 * the JSON reply, which code and info then read. JUnit builds a new instance per test, so every
 * test begins without a cookie.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's rules, through a client that reaches the app's hosts via the proxy setting. */
public class StandInServerTest {
    /**
     * Every path is appended to this host, and with the proxy set, the request goes to the local
     * server.
     */
    private static final String HOST = "http://www.app-host.example";
    private OkHttpClient client;
    private String cookie;

    @Before
    public void setUp() throws Exception {
        int port = StandInServer.start(0);
        client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port))).build();
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop();
    }

    private JsonObject call(String path, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(HOST + path);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        if (cookie != null) request.header("Cookie", cookie);
        try (Response response = client.newCall(request.build()).execute()) {
            // Keeps only the name=value part of the last Set-Cookie. A reply without one leaves
            // the cookie as it was.
            if (response.header("Set-Cookie") != null) cookie = response.header("Set-Cookie").split(";")[0];
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * getAsString accepts the code whether the JSON holds it as a string or as a number.
     */
    private static String code(JsonObject o) {
        return o.get("code").getAsString();
    }

    private JsonArray info(JsonObject o) {
        return o.getAsJsonObject("extraData").getAsJsonArray("info");
    }

    @Test
    public void loginChecksPasswordAndSessionEndsWith9001() throws Exception {
        assertEquals("201", code(call("/passport/denglu/do_app_new", "phone", "13800000001", "pwd", "wrong")));
        // Without a session, the server answers 9001, both here before login and again after
        // logout.
        assertEquals("9001", code(call("/yd/v3wode/getgrade")));
        JsonObject login = call("/passport/denglu/do_app_new", "phone", "13800000001", "pwd", "123456");
        assertEquals("1001", login.getAsJsonObject("extraData").get("uid").getAsString());
        assertEquals("200", code(call("/yd/v3wode/getgrade")));
        // The cookie is still sent after logout, so the 9001 below shows that the session ended on
        // the server.
        call("/passport/logout/ajax");
        assertEquals("9001", code(call("/yd/v3wode/getgrade")));
    }

    @Test
    public void gradeIsAddedListedSelectedAndDeleted() throws Exception {
        call("/passport/denglu/do_app_new", "phone", "13800000001", "pwd", "123456");
        call("/yd/bkdx_v4wode/newgradeV2", "grade", "640", "wl", "2", "pici", "本科批");
        call("/yd/bkdx_v4wode/newgradeV2", "grade", "600", "wl", "2", "pici", "本科批");
        JsonArray grades = info(call("/yd/v3wode/getgrade"));
        assertEquals(2, grades.size());
        String first = grades.get(0).getAsJsonObject().get("id").getAsString();
        // The second listed grade starts with status 1, and setcj on the first id then gives that
        // grade status 1.
        assertEquals("1", grades.get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("200", code(call("/yd/v3wode/setcj", "id", first)));
        assertEquals("1", info(call("/yd/v3wode/getgrade")).get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("200", code(call("/yd/v3wode/cjsc", "id", first)));
        assertEquals(1, info(call("/yd/v3wode/getgrade")).size());
        // Deleting the same id a second time must fail with a code other than 200.
        assertNotEquals("200", code(call("/yd/v3wode/cjsc", "id", first)));
    }

    @Test
    public void searchFiltersStoredUniversitiesByName() throws Exception {
        JsonArray nanjing = info(call("/yd/v3college/searchnew?page=1&kw=南京&kq=11"));
        JsonArray henan = info(call("/yd/v3college/searchnew?page=1&kw=河南&kq=11"));
        // The kw filter on names gives two universities for one keyword and only 河南大学 for the
        // other.
        assertEquals(2, nanjing.size());
        assertEquals("河南大学", henan.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, henan.size());
    }

    @Test
    public void matchingComparesTheStoredGradeWithAdmissionScores() throws Exception {
        call("/passport/denglu/do_app_new", "phone", "13800000001", "pwd", "123456");
        // With no grade stored yet, matching answers 202 rather than a list.
        assertEquals("202", code(call("/yd/App_V4kaofen/pipei?kq=11&wl=2")));
        call("/yd/bkdx_v4wode/newgradeV2", "grade", "560", "wl", "2");
        int low = info(call("/yd/App_V4kaofen/pipei?kq=11&wl=2&pici=本科批")).size();
        call("/yd/bkdx_v4wode/newgradeV2", "grade", "650", "wl", "2");
        JsonArray high = info(call("/yd/App_V4kaofen/pipei?kq=11&wl=2&pici=本科批"));
        // The later grade of 650 must match more universities than 560 did, so the most recently
        // stored grade is the one compared.
        assertTrue(high.size() > low);
        assertEquals("南京大学", high.get(0).getAsJsonObject().get("name").getAsString());
    }
}
