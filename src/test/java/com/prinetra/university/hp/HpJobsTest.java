/*
 * Tests the home tab's VIP entries and the personality test. For each test, a user logs in through
 * AppStart, the mine tab is opened, then an entry is tapped, and the screen's class, its text and
 * StandInServer's store are checked. Each test starts from returningInstall and ends with
 * uninstall. The main field carries the main screen from openMineTab to the other helpers and to
 * the tests.
 */
package com.prinetra.university.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The home tab's VIP functions (score raising, the members' interaction) and the personality test,
 * as the seed VIP reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HpJobsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.returningInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    private Activity main;

    /** Logs the user in and opens the main screen's mine tab, which reads the VIP state. */
    private void openMineTab(String phone, String pwd) throws Exception {
        // Sets the main field, which openFromHomeTab and the personality test go on to use.
        main = AppStart.logIn(phone, pwd);
        main.findViewById(R.id.userTabTv).performClick();
        AppStart.settle(main);
    }

    /** Taps the home tab's entry after the mine tab; returns the screen on top. */
    private Activity openFromHomeTab(int entry, String phone, String pwd) throws Exception {
        // The mine tab is opened before the home tab, so the VIP state it reads is already in
        // place when the entry is tapped.
        openMineTab(phone, pwd);
        main.findViewById(R.id.hpTabTv).performClick();
        AppStart.settle(main);
        main.findViewById(entry).performClick();
        return AppStart.settle(main);
    }

    /** Runs the screen until it shows the text (the https requests' first handshakes take a while). */
    private static Activity settleUntilShown(Activity activity, String text) throws Exception {
        // Stops after at most 20 settle rounds and returns the screen either way, so the caller
        // must still assert on the text.
        for (int i = 0; i < 20 && !AppStart.screenText(activity).contains(text); i++) {
            AppStart.settle(activity);
        }
        return activity;
    }

    /** Taps a row of the list; returns the screen on top. */
    private static Activity tapRow(Activity activity, int list, int position) throws Exception {
        ListView listView = activity.findViewById(list);
        // A freshly built row view is passed, with the position used as both position and id, so
        // the row need not be laid out.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        return AppStart.settle(activity);
    }

    @Test
    public void theVipPlaysAScoreRaisingVideoThroughTheVideoSdk() throws Exception {
        Activity raise = openFromHomeTab(R.id.layout_score_raise, "13800000003", "vip12345");
        assertEquals("com.prinetra.university.ui.exam.activity.ScoreRaiseActivity", raise.getClass().getName());
        String screen = AppStart.screenText(raise);
        assertTrue(screen.contains("数学：函数与导数") && screen.contains("英语：阅读理解提分"));
        PolyvVideoView videoView = raise.findViewById(R.id.videoView);
        tapRow(raise, R.id.lvVideo, 1);
        // Waits up to 1000 rounds of 10 ms, in real time and on the main looper, which is about
        // ten seconds before the assertion below.
        for (int i = 0; i < 1000 && !videoView.isPlaying(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(videoView.isPlaying());
        assertTrue(videoView.getCurrentPosition() > 0);
        // leaving the app stops the video
        AppStart.closeAll();
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void theVipTakesAQuestionOutOfTheWrongQuestionList() throws Exception {
        Activity raise = openFromHomeTab(R.id.layout_score_raise, "13800000003", "vip12345");
        assertTrue(AppStart.screenText(raise).contains("已知f(x)=x³-3x，求f(x)的极值"));
        tapRow(raise, R.id.lvError, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(raise);
        // One wrong question is left for uid 1003 in the store, and the list shows that same
        // single row.
        assertEquals(1, StandInServer.store().where("wrongs", "uid", "1003").size());
        assertEquals(1, ((ListView) raise.findViewById(R.id.lvError)).getAdapter().getCount());
    }

    @Test
    public void theVipSeesTheMembersStoredInteraction() throws Exception {
        Activity interact = openFromHomeTab(R.id.layout_interact, "13800000003", "vip12345");
        assertEquals("com.prinetra.university.ui.bbs.activity.InteractActivity", interact.getClass().getName());
        assertTrue(AppStart.screenText(interact).contains("河南考生：平行志愿是怎么投档的？"));
    }

    @Test
    public void aNonVipIsSentFromTheInteractionToItsTrialAndThePurchase() throws Exception {
        Activity trial = openFromHomeTab(R.id.layout_interact, "13800000001", "123456");
        assertEquals("com.prinetra.university.ui.bbs.activity.HpVipBbsTrialActivity", trial.getClass().getName());
        trial.findViewById(R.id.tv_open_vip).performClick();
        assertEquals("com.prinetra.university.mine.superVip.activity.SimpleVipActivity", AppStart.settle(trial).getClass().getName());
    }

    @Test
    public void answeringThePersonalityTestShowsTheTypeOfTheAnswers() throws Exception {
        openMineTab("13800000003", "vip12345");
        RecyclerView menu = main.findViewById(R.id.rv_free_service);
        // Only children of rv_free_service that are laid out are checked. The entry whose
        // serviceTitleTv equals the mine_test string is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View entry = menu.getChildAt(i);
            if (((TextView) entry.findViewById(R.id.serviceTitleTv)).getText().toString().equals(main.getString(R.string.mine_test))) {
                entry.performClick();
            }
        }
        // Settles the screen the entry opened, then waits until 点击测试 is shown before reaching into
        // refresh_view.
        Activity saved = settleUntilShown(AppStart.settle(main), "点击测试");
        ViewGroup refresh = saved.findViewById(R.id.refresh_view);
        ((ViewGroup) refresh.getChildAt(refresh.getChildCount() - 1)).getChildAt(3).performClick(); // 点击测试
        Activity test = AppStart.settle(saved);
        assertTrue(AppStart.screenText(test).contains("1/12  我喜欢画画、写作或演奏乐器"));
        Activity result = test;
        // Answers all twelve questions, where row 0 answers yes and row 1 answers no. The screen
        // returned after the last answer is the result screen.
        for (int question = 1; question <= 12; question++) {
            // yes to the two questions of type 2 (I) and of type 5 (E), no to the others
            result = tapRow(test, R.id.resultList, question == 3 || question == 4 || question == 9 || question == 10 ? 0 : 1);
        }
        assertEquals("com.prinetra.university.hp.test.HpTestResultActivity", result.getClass().getName());
        assertTrue(AppStart.screenText(settleUntilShown(result, "根据测评")).contains("根据测评，您的兴趣类型为：研究型、企业型"));
        // the cards of those two types only
        StringBuilder cards = new StringBuilder();
        for (int card : new int[]{R.id.aTypeLayout, R.id.iTypeLayout, R.id.rTypeLayout, R.id.cTypeLayout, R.id.eTypeLayout, R.id.sTypeLayout}) {
            cards.append(result.findViewById(card).isShown() ? 1 : 0);
        }
        // The cards are read in the order a, i, r, c, e, s, so "010010" means only the i and e
        // cards are shown.
        assertEquals("010010", cards.toString());
    }
}
