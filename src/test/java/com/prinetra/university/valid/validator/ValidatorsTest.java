/*
 * Signs accounts in against StandInServer and checks how LoginValidator, FormValidator and
 * SuperVipValidator judge each state. The OkHttp client uses the local server as an HTTP proxy, so
 * the app's ApiUrlConstants URLs are answered there. extraData carries the session cookie from one
 * call to the next, and signIn puts the parsed user and profile into the UserInstance singleton.
 * setUp and tearDown both log that singleton out, so no user passes from one test to the next.
 */
package com.prinetra.university.valid.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.mine.user.UserLoginActivity;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** The validators decide from the user that the server stand-in signed in and described. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {
    /**
     * Points at the port that StandInServer.start returns as an HTTP proxy, so requests for the
     * app's hosts are answered by the local server.
     */
    private OkHttpClient client;
    /**
     * Holds only the name=value part of the last Set-Cookie seen, or null until the server sets
     * one. JUnit builds a new instance for each test, so every test begins with no session.
     */
    private String cookie;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        int port = StandInServer.start(0);
        client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port))).build();
        // Clears any user left in the singleton, so the logged-out test really starts logged out.
        UserInstance.getInstance().logout();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The support AlertDialog that a validator shows needs an AppCompat theme, and creating it
        // throws without one.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    }

    @After
    public void tearDown() throws Exception {
        UserInstance.getInstance().logout();
        StandInServer.stop();
    }

    /**
     * Requests url and returns the extraData member of the JSON reply, or null when the reply has
     * none. form holds key, value pairs: ("tel", "a", "pwd", "b") posts two fields, and an odd
     * count throws at form[i + 1].
     */
    private JsonElement extraData(String url, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        // With no form, the request stays a GET.
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        if (cookie != null) request.header("Cookie", cookie);
        try (Response response = client.newCall(request.build()).execute()) {
            // A header of "sid=1; Path=/" becomes "sid=1", which later requests send back. A reply
            // without Set-Cookie keeps the earlier cookie.
            if (response.header("Set-Cookie") != null) cookie = response.header("Set-Cookie").split(";")[0];
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("extraData");
        }
    }

    /** Keeps the signed-in user and the profile that the server sends, as the app does. */
    private void signIn(String tel, String pwd) throws Exception {
        Gson gson = new Gson();
        // The login request must come first, because its Set-Cookie gives the session that the
        // profile request below sends.
        UserInstance.getInstance().setUser(gson.fromJson(
                extraData(ApiUrlConstants.LOGIN_URL, "tel", tel, "pwd", pwd), User.class));
        UserInstance.getInstance().setProfile(gson.fromJson(
                extraData(ApiUrlConstants.WODE_WDZL_URL), UserProfile.class));
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        LoginValidator validator = new LoginValidator(activity);
        // With nobody signed in, check fails and doValid must start the login screen for a result,
        // so the started-for-result queue is read.
        assertFalse(validator.check());
        validator.doValid();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutVipIsRefusedTheFormsAndOfferedVip() throws Exception {
        // This account passes LoginValidator, but the server describes it without VIP, so both
        // VIP-bound validators refuse it.
        signIn("13800000001", "123456");
        assertTrue(new LoginValidator(activity).check());
        FormValidator validator = new FormValidator(activity);
        assertFalse(validator.check());
        assertFalse(new SuperVipValidator(activity).check());
        validator.doValid();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(SimpleVipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipThatTheServerReportsMayUseTheForms() throws Exception {
        // The server reports this account as VIP, so FormValidator accepts it.
        signIn("13800000003", "vip12345");
        assertTrue(new FormValidator(activity).check());
    }
}
