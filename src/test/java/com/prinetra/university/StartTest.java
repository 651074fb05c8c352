package com.prinetra.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The start's jobs, from the launcher on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startAsProxy(0);
        SPUtils.getInstance("keep").put("is_first_open_app", false);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void splashGoesOnToTheMainScreenAndEachTabShowsItsScreen() throws Exception {
        Activity main = AppStart.launch();
        assertEquals("com.prinetra.university.MainActivity", main.getClass().getName());
        int[][] tabs = {{R.id.interactTabTv, R.id.resultList}, {R.id.infoTabTv, R.id.infoTipTv},
                {R.id.userTabTv, R.id.userNameTv}, {R.id.hpTabTv, R.id.hp_sv}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            AppStart.settle(main);
            assertTrue(main.findViewById(tab[1]).isShown());
        }
    }

    private Activity login(String phone, String pwd) throws Exception {
        Activity login = AppStart.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.prinetra.university.mine.user.UserLoginActivity"));
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEt)).setText(pwd);
        login.findViewById(R.id.loginTv).performClick();
        AppStart.settle(login);
        return login;
    }

    @Test
    public void aStoredPhoneAndPasswordLogIn() throws Exception {
        Activity login = login("13800000001", "123456");
        // kept for the next start's auto-login
        assertEquals("123456", PreferenceUtils.getInstance(login).getString("pwd", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Activity login = login("13800000001", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtils.getInstance(login).getString("pwd", ""));
    }
}
