/*
 * Drives the find and mine screens on Robolectric as a user would, by tapping views and letting
 * AppStart settle them, against the data that StandInServer keeps. Each test begins from
 * AppStart.returningInstall and ends with AppStart.uninstall, so the store's rows and the login
 * state do not carry over between tests. Assertions read three things: the rows a list adapter
 * builds, the latest toast, and rows queried straight from the store. The store's queries confirm
 * that a screen's action reached the server and was not only shown on screen.
 */
package com.prinetra.university.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.update.FindPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** The find and mine screens' own jobs (publish, a post's comments, points, questions, subjects) as a logged-in user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class FindMineScreensTest {
    /**
     * The main screen each test gets from logIn or launch; openMenu taps through it, so a test
     * must set it before calling openMenu.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppStart.returningInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    /**
     * Clicks the view, then returns what AppStart.settle gives back. Callers use that result as
     * the screen now on top, as with the login screen opened from userNameTv.
     */
    private Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return AppStart.settle(activity);
    }

    /** The text of each row that a list's adapter gives. */
    private static String rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        StringBuilder text = new StringBuilder();
        // Each row is built with a null convertView, so every row is freshly inflated rather than
        // recycled. A row that is not a TextView is read through its titleTv child, which must
        // then exist. Every row ends in '\n', so two rows read as "a\nb\n" and an empty list reads
        // as "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            text.append(row instanceof TextView ? ((TextView) row).getText()
                    : ((TextView) row.findViewById(R.id.titleTv)).getText()).append('\n');
        }
        return text.toString();
    }

    /** Taps the mine tab's menu entry of that title. */
    private Activity openMenu(int title) throws Exception {
        // The mine tab must be shown first so that AppStart.menuEntry can find the entry titled by
        // that string resource.
        tap(main, R.id.userTabTv);
        AppStart.menuEntry(main, title).performClick();
        return AppStart.settle(main);
    }

    @Test
    public void twoPostsOfOnesOwnArePublishedAndListedInTheFeedAndAnEmptyOneIsRefused() throws Exception {
        main = AppStart.logIn("13800000001", "123456");
        tap(main, R.id.userTabTv);
        // The user starts with one post of their own; after the two publishes below the same view
        // must read 3.
        assertEquals("1", ((TextView) main.findViewById(R.id.userFindNumTv)).getText().toString());
        Activity publish = AppStart.start(new Intent(main, FindPublishActivity.class));
        tap(publish, R.id.tvMore);
        assertEquals(publish.getString(R.string.find_publish_empty), ShadowToast.getTextOfLatestToast());
        // The refused empty post leaves the store at its 3 posts, which shows the refusal happens
        // before any request is sent.
        assertEquals(3, StandInServer.store().rows("posts").size());

        ((EditText) publish.findViewById(R.id.contentEt)).setText("今天去南京大学看了校园开放日");
        tap(publish, R.id.tvMore);
        // Publishing non-empty text closes the screen, which is how success shows here.
        assertTrue(publish.isFinishing());

        // A real 4x4 PNG is written to the cache so the gallery result points at a file that can
        // actually be read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "campus.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity second = AppStart.start(new Intent(main, FindPublishActivity.class));
        second.findViewById(R.id.pictureIv).performClick();
        // Tapping the picture starts an activity for a result; handing that same intent back with
        // RESULT_OK and the file URI acts as a gallery pick.
        ShadowActivity.IntentForResult gallery = shadowOf(second).getNextStartedActivityForResult();
        shadowOf(second).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.settle(second);
        ((EditText) second.findViewById(R.id.contentEt)).setText("东南大学的图书馆");
        tap(second, R.id.tvMore);

        // Main is settled so that its post count is refreshed from 1 to 3.
        AppStart.settle(main);
        assertEquals("3", ((TextView) main.findViewById(R.id.userFindNumTv)).getText().toString());
        String feed = rows(tap(main, R.id.interactTabTv), R.id.resultList);
        // The newest post comes first, so the second publish is listed above the first.
        assertTrue(feed, feed.startsWith("东南大学的图书馆\n今天去南京大学看了校园开放日\n"));
        List<Map<String, Object>> mine = StandInServer.store().where("posts", "uid", "1001", "title", "东南大学的图书馆");
        // The post stored with that title carries one image, the picked file.
        assertEquals(1, ((List<?>) mine.get(0).get("img")).size());
    }

    @Test
    public void aLoggedOutUserSeesTheFeedsTipAndAfterALoginACommentAndAReplyAddedInAPostsDetailAreListedAndCounted() throws Exception {
        main = AppStart.launch(); // not logged in: the feed's tip, the mine tab with no toast
        tap(main, R.id.interactTabTv);
        assertTrue(main.findViewById(R.id.tipTv).isShown());
        // The toast count is taken before opening the mine tab, so the equality below proves that
        // a logged-out visit raises no toast.
        int toasts = ShadowToast.shownToastCount();
        tap(main, R.id.userTabTv);
        assertEquals(toasts, ShadowToast.shownToastCount());
        Activity login = tap(main, R.id.userNameTv);
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwdEt)).setText("123456");
        tap(login, R.id.loginTv);
        // The login screen's result code is passed back to main by hand, so main reacts to the
        // login as it would to a delivered result.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        tap(main, R.id.interactTabTv); // the first visit after the login lists the posts
        ListView feed = main.findViewById(R.id.resultList);
        // The first post's comment count of 2 matches the two comments its detail lists below.
        assertEquals("2", ((TextView) feed.getAdapter().getView(0, null, feed).findViewById(R.id.commentTv)).getText().toString());
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.commentLayout).performClick();
        Activity detail = AppStart.settle(main);
        assertTrue(rows(detail, R.id.updateList).contains("东南大学和南京大学怎么选"));
        assertEquals("河南考生：看专业，两个都很好\n王老师：按分数先看位次\n", rows(detail, R.id.resultList));

        // Sending with no text is refused with a toast.
        tap(detail, R.id.tvMore);
        assertEquals(detail.getString(R.string.find_comment_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.contentEt)).setText("谢谢大家");
        tap(detail, R.id.tvMore);
        ((ListView) detail.findViewById(R.id.resultList)).performItemClick(null, 1, 1);
        ((EditText) detail.findViewById(R.id.contentEt)).setText("江苏的位次怎么查？");
        tap(detail, R.id.tvMore);
        ((ListView) detail.findViewById(R.id.resultList)).performItemClick(null, 1, 1);
        AppStart.settle(detail);
        assertEquals("河南考生：看专业，两个都很好\n王老师：按分数先看位次（1条回复）\n江苏考生 回复 王老师：江苏的位次怎么查？\n"
                + "江苏考生：谢谢大家\n", rows(detail, R.id.resultList));
        assertTrue(rows(detail, R.id.updateList).contains("东南大学和南京大学怎么选"));

        tap(detail, R.id.tvBack); // the feed's row counts the comment and the reply
        // The detail's result intent is passed back as well, so the feed row can go from 2
        // comments to 4: one new comment plus one reply.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppStart.settle(main);
        assertEquals("4", ((TextView) feed.getAdapter().getView(0, null, feed).findViewById(R.id.commentTv)).getText().toString());
    }

    @Test
    public void thePointsPagesShowPointsAndPrizesAndAnExchangeWithinThePointsChangesThem() throws Exception {
        // The user starts with 120 points, as the first page shows.
        main = AppStart.logIn("13800000001", "123456");
        Activity win = openMenu(R.string.mine_win_point);
        assertTrue(AppStart.screenText(win).contains("我的积分：120"));
        assertTrue(rows(win, R.id.resultList).contains("发布动态 +10"));
        win.finish();

        Activity prize = openMenu(R.string.mine_exchange_point);
        assertEquals("志愿卡优惠券 ¥10（100积分）\nVIP优惠券 ¥50（500积分）\n", rows(prize, R.id.resultList));
        ListView prizes = prize.findViewById(R.id.resultList);
        // Position 1 is the 500-point prize; 120 points are not enough, so a toast is shown and
        // nothing is exchanged.
        prizes.performItemClick(null, 1, 1);
        assertEquals(prize.getString(R.string.point_not_enough), ShadowToast.getTextOfLatestToast());
        // Position 0 costs 100 points, so 120 - 100 leaves the 20 checked below, both on this page
        // and in the mine tab's entry.
        prizes.performItemClick(null, 0, 0);
        AppStart.settle(prize);
        assertTrue(AppStart.screenText(prize).contains("我的积分：20"));
        TextView points = AppStart.menuEntry(main, R.string.mine_win_point).findViewById(R.id.servicePointTv);
        assertTrue(points.getText().toString(), points.getText().toString().endsWith(" 20")); // the mine tab's points too
        // The exchange also stores a coupon row for that user in the store.
        assertFalse(StandInServer.store().where("coupons", "uid", "1001", "name", "志愿卡优惠券").isEmpty());
    }

    @Test
    public void theQuestionsAreListedOneOpensWithItsAnswersAndAQuestionAskedIsListed() throws Exception {
        // This test logs in as another user; the question it asks is listed under that user's
        // display name.
        main = AppStart.logIn("13800000003", "vip12345");
        Activity qa = openMenu(R.string.mine_qa);
        assertEquals("江苏考生：位次和分数哪个更重要？\n河南考生：平行志愿是怎么投档的？\n", rows(qa, R.id.resultList));
        ((ListView) qa.findViewById(R.id.resultList)).performItemClick(null, 1, 1);
        AppStart.settle(qa);
        // Opening a question shows its answers as the message of an AlertDialog.
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = answer.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("王老师：按分数从高到低"));
        answer.dismiss();

        tap(qa, R.id.tvMore);
        assertEquals(qa.getString(R.string.bbs_question_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) qa.findViewById(R.id.contentEt)).setText("艺术类可以报综合大学吗？");
        tap(qa, R.id.tvMore);
        // A newly asked question is listed first.
        assertTrue(rows(qa, R.id.resultList).startsWith("VIP考生：艺术类可以报综合大学吗？\n"));
    }

    @Test
    public void theSubjectsAreListedAndOneOpensWithItsCommentsAndTheirReplies() throws Exception {
        // The subjects open from the home tab without any login.
        main = AppStart.launch(); // a logged-out user reads them too
        tap(main, R.id.hpTabTv);
        Activity subjects = tap(main, R.id.layout_subject);
        assertEquals("强基计划招生解读\n新高考选科指南\n", rows(subjects, R.id.resultList));
        ((ListView) subjects.findViewById(R.id.resultList)).performItemClick(null, 0, 0);
        Activity subject = AppStart.settle(subjects);
        assertEquals("强基计划招生解读", ((TextView) subject.findViewById(R.id.contentTv)).getText().toString());
        // Clicking the same comment twice must not list its reply twice; the expected text holds
        // exactly one reply line.
        for (int tap = 0; tap < 2; tap++) { // a second tap lists the replies no second time
            ((ListView) subject.findViewById(R.id.resultList)).performItemClick(null, 0, 0);
            AppStart.settle(subject);
        }
        assertEquals("河南考生：强基计划的校考难吗？（1条回复）\n王老师 回复 河南考生：以笔试为主，提前准备数学和物理\n",
                rows(subject, R.id.resultList));
    }
}
