/*
 * Checks what the client does when the server answers with code 9001. Each test logs in through
 * HttpOkGoClient, then calls StandInServer.startAsProxy so the server no longer knows that
 * session. It then asks for the user's profile. When the phone and password are still stored, the
 * profile arrives, as the test reads from UserInstance. When preferences are cleared first, no
 * profile is set and the server's message appears as a toast.
 */
package com.prinetra.university.okGo.httpOkGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.AppStart;
import com.prinetra.university.IntroActivity;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Code 9001 (the server forgot the session): the app's client signs in again and repeats the request. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    /**
     * Any started activity serves, since the re-login runs for whichever screen is on top.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        // any of the app's screens: the re-login runs for the screen on top
        screen = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class));
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    /** Logs in, then restarts the server so that it no longer knows the session. */
    private void loginAndLoseTheSession() throws Exception {
        // The callbacks are left empty; the tests judge the result by shared state such as
        // UserInstance, not by these callbacks.
        HttpOkGoClient.getInstance().login(screen, "13800000001", "123456", false, new ResponseCallback<BaseBean<User>>() {
            @Override
            public void onSuccess(BaseBean<User> bean) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        AppStart.settle(screen);
        // The server is restarted after the login has settled, so that the login's own request is
        // answered first.
        StandInServer.startAsProxy(0);
    }

    private void refreshProfile() throws Exception {
        // An empty HttpCallback subclass is enough, because the outcome is read afterwards from
        // UserInstance and the toast.
        HttpApi.refreshUserInfo(screen, new HttpCallback<BaseBean<UserProfile>>(screen, false, false, false) {
        });
        AppStart.settle(screen);
    }

    @Test
    public void theStoredPasswordSignsInAgainAndTheRequestIsAnswered() throws Exception {
        loginAndLoseTheSession();
        refreshProfile();
        assertTrue(UserInstance.getInstance().hasProfile());
    }

    @Test
    public void withoutStoredCredentialsTheCallerGetsTheServersMessage() throws Exception {
        loginAndLoseTheSession();
        // Clearing preferences removes the stored credentials, so a second sign-in cannot take
        // place.
        PreferenceUtils.getInstance(screen).clear();
        refreshProfile();
        assertFalse(UserInstance.getInstance().hasProfile());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
