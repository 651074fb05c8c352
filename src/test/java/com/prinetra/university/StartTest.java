/*
 * Follows the app from the launcher on a fresh install. It covers the first open from the splash
 * through the intro to the main screen with its tab bar and back-to-leave, auto-login from saved
 * credentials once the phone-state permission is granted, the unread badge, reloading the feed by
 * tapping its shown tab again, and password login. setUp's freshInstall is paired with uninstall
 * in tearDown; tests that need a returning user write the first-open flag and credentials
 * themselves before they launch.
 */
package com.prinetra.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.bean.EventBusEvent.MsgTipEvent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.mine.bean.MsgCount;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.validator.PhoneStateValidator;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import standin.server.StandInServer;

/** The start's jobs, from the launcher on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    @Test
    public void aNewUserGoesFromTheSplashThroughTheIntroToTheMainScreenAndEachTabShowsItsScreen() throws Exception {
        // On a fresh install the first launch lands on the intro, not the main screen.
        Activity intro = AppStart.launch();
        assertEquals("com.prinetra.university.IntroActivity", intro.getClass().getName());
        intro.findViewById(R.id.enterTv).performClick();
        Activity main = AppStart.settle(intro);
        assertEquals("com.prinetra.university.MainActivity", main.getClass().getName());
        // the four tabs share the bottom row, a quarter of the width each, each with its icon above its label
        View frame = main.getWindow().getDecorView();
        int[] row = {R.id.hpTabTv, R.id.interactTabTv, R.id.infoTabTv, R.id.userTabTv};
        for (int i = 0; i < row.length; i++) {
            TextView tab = main.findViewById(row[i]);
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            // Tab i must start at i quarters of the frame width. For a frame 480 wide, tab 2
            // starts at 240 and every tab is 120 wide, and integer division rounds the same way in
            // both assertions.
            assertEquals(i * frame.getWidth() / 4, at[0]);
            assertEquals(frame.getWidth() / 4, tab.getWidth());
            // The bottom edge of each tab must meet the bottom of the frame.
            assertEquals(frame.getHeight(), at[1] + tab.getHeight());
            // Index 1 of the compound drawables is the top one, the icon above the label.
            assertNotNull(tab.getCompoundDrawables()[1]);
            // Only the first tab has the primary colour, because it is the one selected at start.
            int colour = i == 0 ? R.color.colorPrimary : R.color.tc_999999;
            assertEquals(main.getColor(colour), tab.getCurrentTextColor());
        }
        // Pairs each tab with a view that only its screen shows; the home tab comes last, so the
        // loop also checks the return to the first tab after the others.
        int[][] tabs = {{R.id.interactTabTv, R.id.resultList}, {R.id.infoTabTv, R.id.infoTipTv},
                {R.id.userTabTv, R.id.userNameTv}, {R.id.hpTabTv, R.id.hp_sv}};
        for (int[] tab : tabs) {
            AppStart.touch(main, main.findViewById(tab[0]));
            AppStart.settle(main);
            assertTrue(main.findViewById(tab[1]).isShown());
        }
        // back once only tells how to leave; back again at once leaves
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aReturningUserIsLoggedInAgainWithTheSavedPasswordOnceThePhoneStateIsAllowed() throws Exception {
        // Writing the first-open flag as false makes the launch skip the intro, and the saved tel
        // and pwd are what auto-login sends.
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("tel", "13800000001");
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("pwd", "123456");
        Activity splash = AppStart.launch();
        assertTrue(UserUtils.isLoggedIn(splash));
        // The splash asks for the phone-state permission. Robolectric does not answer such a
        // request, so the test grants it and then calls onRequestPermissionsResult itself with the
        // validator's request code.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(PhoneStateValidator.REQUEST_CODE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Activity main = AppStart.settle(splash);
        assertEquals("com.prinetra.university.MainActivity", main.getClass().getName());
        // the unread counts, as onResume's answer posts them, show their sum over 我的; a logout's null hides it
        ViewGroup badged = (ViewGroup) main.findViewById(R.id.layout_user).getParent();
        // The six counts add up to 1+2+0+3+1+0 = 7, the number the badge must show.
        EventBus.getDefault().post(new MsgTipEvent(new Gson().fromJson(
                "{pl_count:'1',at_count:'2',fs_count:'0',zan_count:'3',tz_count:'1',wd_count:'0'}", MsgCount.class)));
        TextView badge = (TextView) badged.getChildAt(1);
        assertTrue(badge.isShown());
        assertEquals("7", badge.getText().toString());
        // A MsgTipEvent carrying null must hide the badge rather than show zero.
        EventBus.getDefault().post(new MsgTipEvent(null));
        assertFalse(badge.isShown());
    }

    @Test
    public void tappingTheShownFindTabAgainPostsARefreshThatReloadsItsFeed() throws Exception {
        // Logs in through the login screen first, then opens MainActivity directly with the
        // first-open flag cleared.
        login("13800000001", "123456");
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        Activity main = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.interactTabTv).performClick();
        AppStart.settle(main);
        ListView feed = main.findViewById(R.id.resultList);
        // The feed's size is recorded before a post is added on the server, so the later check
        // depends only on the reload.
        int shown = feed.getAdapter().getCount();
        Map<String, Object> post = new HashMap<>();
        post.put("id", "4999");
        post.put("uid", "1002");
        post.put("title", "刚发的动态");
        post.put("time", "1790000000");
        // Adds one post row straight into the server's posts table.
        StandInServer.store().insert("posts", post);

        // A second click on the tab that is already shown must fetch the feed again, so the new
        // post raises the count by exactly one.
        main.findViewById(R.id.interactTabTv).performClick();
        AppStart.settle(main);
        assertEquals(shown + 1, feed.getAdapter().getCount());
    }

    private Activity login(String phone, String pwd) throws Exception {
        // Returns the login screen after AppStart.loginScreen has entered the phone and password.
        return AppStart.loginScreen(phone, pwd);
    }

    @Test
    public void aStoredPhoneAndPasswordLogIn() throws Exception {
        Activity login = login("13800000001", "123456");
        // kept for the next start's auto-login
        assertEquals("123456", PreferenceUtils.getInstance(login).getString("pwd", ""));
        // A successful login finishes with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Activity login = login("13800000001", "654321");
        // The toast shows the message the server sent back for the refused login.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // pwd stays empty after a refusal, so the next start does not try auto-login with the
        // wrong password.
        assertEquals("", PreferenceUtils.getInstance(login).getString("pwd", ""));
    }
}
