package com.prinetra.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.univ.detail.UnivProActivity;
import com.prinetra.university.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A login through the login screen, and a logout, as a new user goes through them from the start. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.uninstall();
    }

    /** The main screen of a new user, after the intro. */
    private static Activity main() throws Exception {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.enterTv).performClick();
        return AppStart.settle(intro);
    }

    /**
     * Taps the view, logs in on the login screen that it opens, hands the login's result back to
     * the screen as Android does, and returns the screen the app moves on to.
     */
    private static Activity loginFrom(Activity screen, int viewId, String phone, String pwd) throws Exception {
        screen.findViewById(viewId).performClick();
        Activity login = AppStart.settle(screen);
        assertEquals("UserLoginActivity", login.getClass().getSimpleName());
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEt)).setText(pwd);
        login.findViewById(R.id.loginTv).performClick();
        AppStart.settle(login);
        assertTrue(login.isFinishing());
        return returnTo(screen, login);
    }

    /** Hands a finished screen's result to the screen that started it and follows what it opens. */
    private static Activity returnTo(Activity screen, Activity finished) throws Exception {
        shadowOf(screen).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return AppStart.settle(screen);
    }

    private static Activity tap(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        return AppStart.settle(screen);
    }

    /** The main screen after a login from the mine tab's name. */
    private static Activity loggedIn(String phone, String pwd) throws Exception {
        Activity main = main();
        tap(main, R.id.userTabTv);
        loginFrom(main, R.id.userNameTv, phone, pwd);
        return main;
    }

    /** Taps the menu's entry of that title; returns the screen it is on. */
    private static Activity tapEntry(Activity screen, RecyclerView menu, int title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppStart.withText(menu.getChildAt(i), screen.getString(title)) != null) {
                menu.getChildAt(i).performClick();
            }
        }
        return screen;
    }

    @Test
    public void aLoginFromAGatedHomeTileLandsOnThatTilesScreen() throws Exception {
        Activity main = main();
        assertFalse(UserUtils.isLoggedIn(main));
        Activity top = loginFrom(main, R.id.layout_vip, "13800000001", "123456");
        assertEquals("SimpleVipActivity", top.getClass().getSimpleName());
    }

    @Test
    public void afterALoginAUniversitysPlanIsListedAndTheForecastOpens() throws Exception {
        Activity main = main();
        loginFrom(main, R.id.layout_pro, "13800000003", "vip12345");
        Activity search = AppStart.click(main, "查大学");
        ListView univs = search.findViewById(R.id.resultList);
        univs.performItemClick(null, 0, 0); // 南京大学
        Activity detail = AppStart.settle(search);
        tap(detail, R.id.univRecruitLayout);
        ListView plans = detail.findViewById(R.id.univRecruitList);
        assertTrue(plans.getAdapter().getCount() > 0);

        // the forecast, with the extras the university's score tab gives it (the taps to it stop at
        // HttpApi.submitPici, whose URL the code leaves blank)
        Activity forecast = AppStart.settle(AppStart.start(new Intent(detail, UnivProActivity.class)
                .putExtra("cid", "101").putExtra("dx_name", "南京大学").putExtra("PC_PRO", "本科批")));
        assertTrue(AppStart.screenText(forecast).contains("冲"));
        ListView similar = forecast.findViewById(R.id.univEnrollRecommendList); // the colleges that the score reaches alike
        assertTrue(similar.getAdapter().getCount() > 0);
    }

    @Test
    public void aVipGetsTheVipFunctionsFromTheHomeTabAfterALoginAndAfterTheSplashsLogin() throws Exception {
        Activity main = loggedIn("13800000003", "vip12345");
        tap(main, R.id.hpTabTv);
        assertEquals("HpVipProActivity", tap(main, R.id.layout_pro).getClass().getSimpleName());

        // started again: the splash logs in with the stored password
        AppStart.closeAll();
        UserInstance.getInstance().logout();
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        main = AppStart.launch();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertEquals("HpVipProActivity", tap(main, R.id.layout_pro).getClass().getSimpleName());
    }

    @Test
    public void aJiangsuUserWithNoScoreSeesNoScoreOnTheMatchHub() throws Exception {
        loggedIn("13800000001", "123456");
        // the hub as the match component opens it (no screen of the app calls its action)
        CC.obtainBuilder("component_match").setActionName("action_match_grade_main").build()
                .callAsyncCallbackOnMainThread((cc, result) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Activity hub = AppStart.settle(AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertEquals("MatchMainZJActivity", hub.getClass().getSimpleName());
        TextView grade = hub.findViewById(R.id.tv_grade);
        assertEquals("", grade.getText().toString().trim());
    }

    @Test
    public void theFormGuideAndTheFormListOpenWithNoErrorToast() throws Exception {
        Activity main = loggedIn("13800000003", "vip12345");
        tap(main, R.id.hpTabTv);
        int shown = ShadowToast.shownToastCount();
        assertTrue(tap(main, R.id.layout_form).getClass().getSimpleName().startsWith("FormMain"));

        tap(main, R.id.userTabTv);
        RecyclerView menu = main.findViewById(R.id.rv_free_service);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppStart.withText(menu.getChildAt(i), main.getString(R.string.mine_form)) != null) {
                menu.getChildAt(i).performClick();
            }
        }
        assertEquals("FormListActivity", AppStart.settle(main).getClass().getSimpleName());
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void afterALogoutTheMineTabShowsTheLoggedOutView() throws Exception {
        Activity main = loggedIn("13800000003", "vip12345");
        TextView name = main.findViewById(R.id.userNameTv);
        assertEquals("VIP考生", name.getText().toString());
        RecyclerView menu = main.findViewById(R.id.rv_free_service);
        AppStart.settle(tapEntry(main, menu, R.string.mine_form)); // the VIP's forms, on another host of the back-end

        Activity settings = tap(main, R.id.settingIv);
        tap(settings, R.id.logoutBtn);
        returnTo(main, settings);
        assertEquals(main.getString(R.string.user_name_login), name.getText().toString());
        assertFalse(UserUtils.isLoggedIn(main));
        tap(main, R.id.hpTabTv);
        tap(main, R.id.userTabTv); // shown again, the tab asks for the profile with no session
        assertEquals(main.getString(R.string.user_name_login), name.getText().toString());
        // the logged-out user's 常见问题 asks for the purchase, not the VIP's questions
        assertEquals("SimpleVipActivity", AppStart.settle(tapEntry(main, menu, R.string.mine_qa)).getClass().getSimpleName());
    }
}
