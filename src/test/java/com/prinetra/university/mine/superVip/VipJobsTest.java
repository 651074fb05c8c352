/*
 * Exercises the VIP flows reached from the mine tab against StandInServer, using a non-VIP account
 * and a VIP account. The screen a user lands on is checked by its class name. Stored effects are
 * read back from the store's rows: the order for an unpaid purchase, and the user's state after
 * unsubscribing. Each test starts from a returning install and uninstalls afterwards.
 */
package com.prinetra.university.mine.superVip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.R;
import com.prinetra.university.mine.superVip.activity.SuperVipActivity;
import com.prinetra.university.util.UserUtils;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The VIP jobs as a user reaches them from the mine tab, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.returningInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    /**
     * Set by tapVipBadgeAs; scoreRaise relies on it, so it can only be called after that helper.
     */
    private Activity main;

    /** Logs in, opens the main screen's mine tab and taps its VIP badge; returns the screen on top. */
    private Activity tapVipBadgeAs(String phone, String pwd) throws Exception {
        main = AppStart.logIn(phone, pwd);
        tap(main, R.id.userTabTv);
        return tap(main, R.id.vipTv);
    }

    /**
     * Clicks the view and returns AppStart.settle's result, used as the screen now on top.
     */
    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return AppStart.settle(activity);
    }

    /** The home tab's score-raising entry: the function for a VIP, its trial page for others. */
    private Activity scoreRaise() throws Exception {
        tap(main, R.id.hpTabTv);
        return tap(main, R.id.layout_score_raise);
    }

    @Test
    public void aNonVipIsSentToThePurchaseScreenWhereAnOrderStaysUnpaid() throws Exception {
        // A non-VIP lands on the purchase screen, which shows the yearly price.
        Activity buy = tapVipBadgeAs("13800000001", "123456");
        assertEquals("com.prinetra.university.mine.superVip.activity.SimpleVipActivity", buy.getClass().getName());
        assertTrue(AppStart.screenText(buy).contains("VIP一年 ¥198"));
        buy.findViewById(R.id.tv_vip_pay).performClick();
        AppStart.settle(buy);
        // Paying creates exactly one order for that user, with state "0", while the user stays
        // non-VIP and the screen stays open.
        List<Map<String, Object>> orders = StandInServer.store().where("orders", "uid", "1001");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).get("state"));
        assertEquals(buy.getString(R.string.vip_pay_unpaid), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertFalse(UserUtils.isVip(buy));
        Activity trial = scoreRaise();
        assertEquals("com.prinetra.university.ui.exam.activity.ScoreRaiseTrialActivity", trial.getClass().getName());
        // The trial page's open-VIP button leads to the same purchase screen class.
        assertEquals(buy.getClass(), tap(trial, R.id.tv_open_vip).getClass());
    }

    @Test
    public void theVipPageListsTheStoredSuccessStoriesAndQuestions() throws Exception {
        // The page is started directly, with no login, because its cases and questions come from
        // stored data.
        Activity vip = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SuperVipActivity.class));
        ViewPager pager = vip.findViewById(R.id.vip_pager);
        // Page 1 holds the success stories and page 2 the questions. The pager is settled after
        // each page change before its text is read.
        pager.setCurrentItem(1);
        AppStart.settle(vip);
        assertTrue(AppStart.screenText(vip).contains("从省二本线到双一流"));
        ((RecyclerView) vip.findViewById(R.id.rv_case)).getChildAt(0).performClick();
        assertTrue(AppStart.screenText(AppStart.settle(vip)).contains("合理利用位次，冲稳保搭配。"));
        pager.setCurrentItem(2);
        AppStart.settle(vip);
        assertTrue(AppStart.screenText(vip).contains("VIP可以退款吗？"));
    }

    @Test
    public void aVipOfTheServersDataReachesTheVipCentreAndItsJobs() throws Exception {
        Activity centre = tapVipBadgeAs("13800000003", "vip12345");
        // A VIP account lands on the VIP centre instead of the purchase screen.
        assertEquals("com.prinetra.university.mine.superVip.activity.CuccSimpleVipIsOpenedActivity", centre.getClass().getName());
        centre.findViewById(R.id.rl_common_question).performClick();
        Activity faq = AppStart.settle(centre);
        assertTrue(AppStart.screenText(faq).contains("VIP开通后多久生效？"));
        centre.findViewById(R.id.ll_interact).performClick();
        assertEquals("com.prinetra.university.ui.bbs.activity.InteractActivity", AppStart.settle(centre).getClass().getName());
        centre.findViewById(R.id.rl_service_hint).performClick();
        assertTrue(AppStart.screenText(AppStart.settle(centre)).contains("VIP服务自开通之日起生效"));
        // For a VIP, the home tab's score-raising entry opens the function itself rather than the
        // trial page.
        assertEquals("com.prinetra.university.ui.exam.activity.ScoreRaiseActivity", scoreRaise().getClass().getName());
    }

    @Test
    public void aPhoneBillVipsRenewalStaysUnpaidAndTheVipUnsubscribes() throws Exception {
        Activity centre = tapVipBadgeAs("13800000003", "vip12345");
        // Selecting the rb_3 option and confirming the dialog starts a phone-bill payment; settle
        // returns the centre itself, so no new screen opens, and only the toast reports the unpaid
        // state.
        tap(centre, R.id.rb_3);
        centre.findViewById(R.id.tv_card_pay_sure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(centre, AppStart.settle(centre));
        assertEquals("话费支付未完成", ShadowToast.getTextOfLatestToast());
        centre.findViewById(R.id.rl_vip_exit).performClick();
        Activity exit = AppStart.settle(centre);
        exit.findViewById(R.id.tv_vip_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("com.prinetra.university.mine.superVip.activity.CuccSimpleVipExitSuccessActivity",
                AppStart.settle(exit).getClass().getName());
        // The exit is also recorded on the server, as the user row's wjstate value "1".
        assertEquals("1", StandInServer.store().first("users", "uid", "1003").get("wjstate"));
    }
}
