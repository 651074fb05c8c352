/*
 * Drives the app's find and mine tabs end to end under Robolectric, each test starting from a
 * returning install logged in as one user and ending with an uninstall. Tests act through views
 * (clicks, finger touches, drags, dialog and popup items), then call AppStart.settle so pending
 * work finishes before they read the screen, the activity now on top, the latest toast or rows in
 * StandInServer.store(). Two helpers fetch feed rows: one asks the adapter for a fresh row, the
 * other drags until the row is laid out. Some tests force an answer order by narrowing scheduling,
 * and restore it in finally.
 */
package com.prinetra.university.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.topic.FindTopicDetailActivity;
import com.prinetra.university.find.update.FindPublishActivity;
import com.prinetra.university.mine.collect.MineCollectActivity;
import com.prinetra.university.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The find tab's and the mine tab's jobs as a logged-in user reaches them, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindMineJobsTest {
    /**
     * The activity logIn returns, reused by most tests; tap and settle hand back whichever
     * activity is on top, so later steps act on those returned activities rather than on main.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The install must exist before logIn runs, so these two calls keep this order.
        AppStart.returningInstall();
        main = AppStart.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test so no login, cookie or stored row carries over into the next test.
        AppStart.uninstall();
    }

    /**
     * Clicks the view with this id, then returns what settle reports as the top activity, which
     * may be a newly opened one rather than the activity passed in.
     */
    private Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return AppStart.settle(activity);
    }

    /** The feed's row of a post (newest first: 4003 the user's own, 4002 the expert's, 4001 another student's). */
    private View feedRow(int position) throws Exception {
        // A null convertView makes the adapter build a fresh row from its current data, so this
        // works for rows not yet on screen, but the row is never attached to the list.
        ListView list = main.findViewById(R.id.resultList);
        return list.getAdapter().getView(position, null, list);
    }

    /** The feed's laid-out row of a post, which drags bring into the list as a finger does. */
    private View shownRow(int position) {
        ListView feed = main.findViewById(R.id.resultList);
        // At most ten drags, stopping as soon as the wanted position is visible; if it never
        // becomes visible, the index below falls outside the children and getChildAt gives null.
        for (int drag = 0; drag < 10 && feed.getLastVisiblePosition() < position; drag++) {
            AppStart.dragUp(main, feed);
        }
        // Children are numbered from the first visible row, e.g. position 2 with first visible
        // position 1 is child 1.
        return feed.getChildAt(position - feed.getFirstVisiblePosition());
    }

    @Test
    public void aLikedPostShowsAsLikedAfterAReload() throws Exception {
        tap(main, R.id.interactTabTv);
        // Liking row 1 and settling lets the like's request finish before the reload, so the
        // reloaded row shows what the store kept, not local state.
        feedRow(1).findViewById(R.id.likeLayout).performClick();
        AppStart.settle(main);
        tap(main, R.id.interactTabTv); // a tap on the shown tab reloads the feed
        TextView like = feedRow(1).findViewById(R.id.likeTv);
        assertEquals("2", like.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.tc_5ba8ff), like.getCurrentTextColor());
    }

    @Test
    public void aFollowedAuthorIsListedAmongTheFollows() throws Exception {
        tap(main, R.id.interactTabTv);
        // a user follows from the author's page: a drag to the third post, a touch on its author, 关注
        AppStart.touch(main, shownRow(2).findViewById(R.id.infoLayout));
        Activity author = AppStart.settle(main);
        AppStart.touch(author, author.findViewById(R.id.userFollowTv));
        AppStart.settle(author);
        tap(main, R.id.userTabTv);
        // The follows screen must list both names after the new follow.
        Activity follows = tap(main, R.id.userFindFollowLayout);
        String text = AppStart.screenText(follows);
        assertTrue(text, text.contains("河南考生") && text.contains("王老师"));
    }

    @Test
    public void aCollectedPostIsInTheCollectionsUntilUncollected() throws Exception {
        tap(main, R.id.interactTabTv);
        feedRow(1).findViewById(R.id.iv_moreOperate).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the more-operations dialog is used to collect the post; this dialog is the
        // support AlertDialog, unlike the share sheet below.
        choose.getListView().performItemClick(null, 0, 0); // 收藏
        AppStart.settle(main);
        Activity collect = AppStart.start(new Intent(main, MineCollectActivity.class));
        ((ViewPager) collect.findViewById(R.id.vp)).setCurrentItem(4);
        AppStart.settle(collect);
        assertTrue(AppStart.screenText(collect).contains("江苏新高考"));
        // Uncollecting from the collection screen must drop the post from the screen and also
        // delete its collection row for user 1001 and target 4002.
        tap(collect, R.id.collectTv);
        assertFalse(AppStart.screenText(collect).contains("江苏新高考"));
        assertTrue(StandInServer.store().where("collections", "uid", "1001", "target", "4002").isEmpty());
    }

    @Test
    public void aChangedSignatureShowsOnTheProfileAndAnEmptySignatureOrNicknameIsRefused() throws Exception {
        tap(main, R.id.userTabTv);
        Activity home = tap(main, R.id.userNameTv);
        Activity profile = tap(home, R.id.userEditTv);
        Activity signature = tap(profile, R.id.signatureLayout);
        ((EditText) signature.findViewById(R.id.nameEt)).setText("先看位次再看分");
        tap(signature, R.id.tvMore);
        // A non-empty signature closes the editor; the home page is then opened again for uid 1001
        // so the signature is read back through a fresh load.
        assertTrue(signature.isFinishing());
        Activity again = AppStart.start(new Intent(main, home.getClass()).putExtra("uid", "1001"));
        assertTrue(AppStart.screenText(AppStart.settle(again)).contains("个性签名：先看位次再看分"));
        // The profile screen stays under its editors, so each new tap on it opens a new editor.
        Activity emptied = tap(profile, R.id.signatureLayout);
        ((EditText) emptied.findViewById(R.id.nameEt)).setText("");
        tap(emptied, R.id.tvMore);
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(emptied.isFinishing());

        Activity name = tap(profile, R.id.nameLayout);
        // the nickname's checks each tell their own mistake: unchanged, empty, special characters
        tap(name, R.id.tvMore);
        assertEquals("昵称未修改", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.nameEt)).setText("");
        tap(name, R.id.tvMore);
        assertEquals(name.getString(R.string.user_name_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.nameEt)).setText("报考#1");
        tap(name, R.id.tvMore);
        assertEquals("昵称不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        // None of the three refused nicknames closes the editor.
        assertFalse(name.isFinishing());

        // the location row opens the province and city picker
        tap(profile, R.id.proLayout);
        // A PopupWindow is not a dialog, so the picker is found through the application's shadow
        // rather than ShadowDialog.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker != null && picker.isShowing() && picker.getContentView().findViewById(R.id.province) != null);
    }

    @Test
    public void theShareSheetSharesCollectsAndOffersAReport() throws Exception {
        tap(main, R.id.interactTabTv);
        Activity top = main;
        // The sheet is opened once per item; its dialog is the framework AlertDialog, hence the
        // different cast.
        for (int item : new int[]{0, 1, 2}) { // 分享, 收藏, 举报
            feedRow(1).findViewById(R.id.shareLayout).performClick();
            AppStart.settle(main);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
            // a share's (or a collect's) answers come before the next sheet
            top = AppStart.settle(main);
            // Traced: after item 0 there is no collection row, after item 1 there is one, and
            // after item 2 still one, so the report item neither adds nor removes a collection.
            assertEquals(item == 0 ? 0 : 1, StandInServer.store().where("collections", "uid", "1001", "target", "4002").size());
        }
        // The report item leaves its own activity on top of the stack.
        assertEquals("com.prinetra.university.find.hp.FindInformActivity", top.getClass().getName());
        // Only item 0 shares, so exactly one share row exists after the three sheets.
        assertEquals(1, StandInServer.store().where("shares", "uid", "1001", "type", "5", "target", "4002").size());
    }

    @Test
    public void theUsersPostsAndAFollowedUsersHomePageWithItsFansAreListed() throws Exception {
        tap(main, R.id.userTabTv);
        String posts = AppStart.screenText(tap(main, R.id.userFindUpdateLayout));
        // The user's posts list holds their own post but not the expert's.
        assertTrue(posts, posts.contains("东南大学和南京大学怎么选") && !posts.contains("江苏新高考"));
        Activity follows = tap(main, R.id.userFindFollowLayout);
        ((ListView) follows.findViewById(R.id.resultList)).performItemClick(null, 0, 0); // 王老师
        // Follows is settled first so the followed user's home page is on top before its fans
        // count is tapped.
        Activity fans = tap(AppStart.settle(follows), R.id.userFindFansNumTv);
        assertTrue(AppStart.screenText(fans).contains("江苏考生"));
    }

    @Test
    public void theUsersOwnPostIsDeletedFromTheFeed() throws Exception {
        tap(main, R.id.interactTabTv);
        feedRow(0).findViewById(R.id.iv_moreOperate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 删除
        // Delete asks for confirmation in a popup; only a click on its confirm button sends the
        // deletion.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.confirmBtn).performClick();
        AppStart.settle(main);
        // first gives null once no post row with id 4003 remains.
        assertEquals(null, StandInServer.store().first("posts", "id", "4003"));
    }

    @Test
    public void theFindTabOpensPublishingAndTheSearchThatFindsPostsAndUsers() throws Exception {
        // The cookie store's text before any search, compared afterwards to show that no new
        // session was started.
        String session = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie().toString();
        tap(main, R.id.interactTabTv);
        assertEquals(FindPublishActivity.class, tap(main, R.id.tvMore).getClass());
        Activity search = tap(main, R.id.search_layout);
        ((EditText) search.findViewById(R.id.findSearchEt)).setText("考");
        String found = AppStart.screenText(tap(search, R.id.findSearchTv));
        assertTrue(found, found.contains("江苏新高考") && found.contains("#新高考#"));
        // no request after the login was refused (9001), which would log in again for a new session
        assertEquals(session, OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie().toString());
        ListView users = search.findViewById(R.id.findUserResultList);
        // Row 1 of the user results, read from its android.R.id.text1 view.
        TextView second = users.getAdapter().getView(1, null, users).findViewById(android.R.id.text1);
        assertEquals("河南考生", second.getText().toString());
        // the sections answer in the order asked, so the users' empty answer comes last
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        try {
            ((EditText) search.findViewById(R.id.findSearchEt)).setText("大学");
            found = AppStart.screenText(tap(search, R.id.findSearchTv));
        } finally {
            // Reset in finally so a failed search cannot leave later tests on the single
            // scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Posts matched, so the empty tip must not show even though the users' empty answer
        // arrives last.
        assertTrue(found, found.contains("东南大学和南京大学怎么选") && !found.contains(search.getString(R.string.tip_empty_16)));
    }

    @Test
    public void aTopicThatAPostNamesIsMarkedAndOpens() throws Exception {
        tap(main, R.id.interactTabTv);
        TextView title = shownRow(2).findViewById(R.id.titleTv); // 4001, the other student's post
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] marked = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The first ForegroundColorSpan must cover exactly the topic plus its trailing space.
        assertEquals("#专业选择# ", text.subSequence(text.getSpanStart(marked[0]), text.getSpanEnd(marked[0])).toString());
        // a finger on the topic's second character
        Layout lines = title.getLayout();
        int left = title.getTotalPaddingLeft() + (int) lines.getPrimaryHorizontal(1);
        AppStart.touch(main, title, new Rect(left, title.getTotalPaddingTop() + lines.getLineTop(0),
                left + 2, title.getTotalPaddingTop() + lines.getLineBottom(0)));
        assertEquals(FindTopicDetailActivity.class, AppStart.settle(main).getClass());
    }

    @Test
    public void theRepliesOfTwoCommentsTappedAtOnceAreListedEachUnderItsComment() throws Exception {
        // Two replies to comments 4601 and 4602 on post 4003 are stored before the feed loads, so
        // the detail screen can fetch them.
        for (String[] reply : new String[][]{{"4601", "1002", "谢谢"}, {"4602", "2001", "位次在哪查？"}}) {
            Map<String, Object> row = new HashMap<>();
            for (String[] pair : new String[][]{{"type", "dt"}, {"target", "4003"}, {"parent", reply[0]},
                    {"uid", "1001"}, {"touid", reply[1]}, {"content", reply[2]}, {"time", "1690500000"}}) {
                row.put(pair[0], pair[1]);
            }
            StandInServer.store().insert("comments", row);
        }
        tap(main, R.id.interactTabTv);
        feedRow(0).findViewById(R.id.commentLayout).performClick();
        Activity detail = AppStart.settle(main);
        ListView comments = detail.findViewById(R.id.resultList);
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        int most = requests.getMaxRequests();
        // One request at a time makes the two reply requests answer in click order; the previous
        // limit comes back in finally.
        requests.setMaxRequests(1); // the answers come in the order asked
        try {
            // Both comments are clicked before any settle, so the two reply requests are pending
            // together.
            comments.performItemClick(null, 0, 0);
            comments.performItemClick(null, 1, 1);
            AppStart.settle(detail);
        } finally {
            requests.setMaxRequests(most);
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            shown.append(((TextView) comments.getAdapter().getView(i, null, comments)).getText()).append('\n');
        }
        // Each comment must be followed directly by its own reply, not by the other one.
        assertEquals("河南考生：看专业，两个都很好（1条回复）\n江苏考生 回复 河南考生：谢谢\n"
                + "王老师：按分数先看位次（1条回复）\n江苏考生 回复 王老师：位次在哪查？\n", shown.toString());
    }

    @Test
    public void theMineTabOpensWithTheKeptProfileAndOffersNoPhoneBindingToAUserWithAPhone() throws Exception {
        tap(main, R.id.userTabTv);
        // launch replaces main with a new activity, whose mine tab must show the name from the
        // kept profile.
        main = AppStart.launch(); // the app opened again, with the profile kept
        tap(main, R.id.userTabTv);
        assertTrue(main.findViewById(R.id.userNameTv).isShown());
        assertEquals("江苏考生", ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
        // This user has a phone, so the binding entry is hidden.
        assertFalse(main.findViewById(R.id.userBindTv).isShown());
    }

    @Test
    public void theCheckInAndPointsShowOnTheEntryToWinPoints() throws Exception {
        tap(main, R.id.userTabTv);
        TextView points = AppStart.menuEntry(main, R.string.mine_win_point).findViewById(R.id.servicePointTv);
        // Only the win-points entry shows a check-in text in servicePointTv; the exchange entry
        // keeps it hidden.
        assertTrue(points.isShown() && points.getText().toString().startsWith(main.getString(R.string.user_sign)));
        assertFalse(AppStart.menuEntry(main, R.string.mine_exchange_point).findViewById(R.id.servicePointTv).isShown());
    }

    @Test
    public void theMineMenuListsTheUsersCoupons() throws Exception {
        tap(main, R.id.userTabTv);
        AppStart.menuEntry(main, R.string.mine_coupon).performClick();
        // The coupons screen opened from the menu entry must show this coupon text.
        assertTrue(AppStart.screenText(AppStart.settle(main)).contains("新人优惠券 -¥20"));
    }

    @Test
    public void readingEachMessageTabMarksTheMessagesRead() throws Exception {
        tap(main, R.id.userTabTv);
        Activity msgs = tap(main, R.id.msgIv);
        for (int id : new int[]{R.id.msgAtLayout, R.id.msgFansLayout, R.id.msgLikeLayout}) {
            tap(msgs, id);
        }
        // After all three tabs are read, user 1001 has no message rows left with status 0.
        assertTrue(StandInServer.store().where("messages", "touid", "1001", "status", "0").isEmpty());
        // The messages screen sets RESULT_OK for whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(msgs).getResultCode());
    }

    @Test
    public void settingsLogOutAndTheGuideOpens() throws Exception {
        tap(main, R.id.hpTabTv);
        Activity guide = tap(main, R.id.guideTv);
        // The guide's step row must open GuideWebViewActivity.
        assertEquals("com.prinetra.university.mine.guide.GuideWebViewActivity", tap(guide, R.id.stepRe).getClass().getName());
        tap(main, R.id.userTabTv);
        Activity settings = tap(main, R.id.settingIv);
        tap(settings, R.id.logoutBtn);
        // Logging out closes settings and leaves the app logged out.
        assertTrue(settings.isFinishing());
        assertFalse(UserUtils.isLoggedIn(main));
    }
}
