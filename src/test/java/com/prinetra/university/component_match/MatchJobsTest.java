/*
 * Drives the match component as a user does, under Robolectric: each test logs a user in through
 * AppStart, opens screens by calling "component_match" CC actions, acts on them with clicks,
 * touches and typed text, and checks both what the screens show and what StandInServer's store
 * holds. The helpers form one path: call posts an action, opened idles the main looper and starts
 * the Activity that was queued, addOn drives an add screen from a manager, and matchedOn taps the
 * hub's match button and reads the resulting list as text. The list field keeps the last match
 * screen, so countOn and list filters must come after a matchedOn. Every test starts from
 * freshInstall and ends with uninstall.
 */
package com.prinetra.university.component_match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.component_match.ui.activity.MatchMainZJActivity;
import com.prinetra.university.component_univ.ui.activity.UnivListActivity;
import com.prinetra.university.component_match.ui.grade.HpGradeAddActivity;
import com.prinetra.university.component_match.ui.grade.HpGradeListActivity;
import com.prinetra.university.component_match.ui.grade.HpGradeManageActivity;
import com.prinetra.university.component_match.ui.grade.XgkGradeAddActivity;
import com.prinetra.university.component_match.ui.rank.HpRankListActivity;
import com.prinetra.university.component_match.ui.rank.HpRankManageActivity;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Grades, ranks and matching, as a user reaches them, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        // Both first-open flags in the "keep" preferences are set to false before any screen
        // opens, so the grade and rank screens start as if they had been opened before.
        SPUtils.getInstance("keep").put("is_first_open_grade", false);
        SPUtils.getInstance("keep").put("is_first_open_rank", false);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets butterknife take clicks again in the next test
        AppStart.uninstall();
    }

    private void login(String phone, String pwd) throws Exception {
        AppStart.loginScreen(phone, pwd);
    }

    /** The app opened from the launcher by a returning user who has logged in. */
    private Activity launchedAs(String phone, String pwd) throws Exception {
        login(phone, pwd);
        // The permission grant and the cleared first-open flag are both set before launch, so the
        // launched app starts with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        return AppStart.launch();
    }

    /** Calls the match component as the app's screens do and returns the screen it opens. */
    private Activity call(String action) throws Exception {
        // The callback is empty because the test only needs the Activity the call starts. Since
        // the call is asynchronous, opened() idles the main looper before looking for that
        // Activity.
        CC.obtainBuilder("component_match").setActionName(action).build().callAsyncCallbackOnMainThread((cc, result) -> { });
        return opened();
    }

    /** The screen that a component call has started. */
    private static Activity opened() throws Exception {
        // Idling first lets the queued component call run and start its Activity. Without it,
        // getNextStartedActivity may still return null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // start creates the queued Activity, and settle runs it until the app moves on. The screen
        // settle returns is the one the test goes on with.
        return AppStart.settle(AppStart.start(next));
    }

    private List<Map<String, Object>> stored(String type) {
        // Rows of the "grades" table for uid "1002", filtered by type. The tests pass either
        // "grade" or "rank".
        return StandInServer.store().where("grades", "uid", "1002", "type", type);
    }

    /** The text of every row the list's adapter gives, whether or not it is laid out yet. */
    private static String rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView(i, null, list) builds every row afresh from the adapter. Rows that are not
            // laid out or are scrolled off still count, and each TextView in a row adds its own
            // line.
            texts(list.getAdapter().getView(i, null, list), text);
        }
        return text.toString();
    }

    /**
     * Depth-first walk in child order. Every TextView, including subclasses such as EditText, adds
     * its text plus '\n'; other views that are not groups add nothing.
     */
    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private Activity addOn(Activity manager, String value) throws Exception {
        // The manager's add button queues the add screen. It is started by hand, filled through
        // rank_et and confirmed.
        manager.findViewById(R.id.addTv).performClick();
        Activity add = AppStart.start(shadowOf(manager).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.rank_et)).setText(value);
        add.findViewById(R.id.tv_confirm).performClick();
        // The add screen is settled first so its save completes, then the manager is settled so
        // its list can reflect the new row. The add screen is returned so callers can check that
        // it finished.
        AppStart.settle(add);
        AppStart.settle(manager);
        return add;
    }

    @Test
    public void aGradeIsListedSetCurrentAndDeletedOnTheManager() throws Exception {
        login("13800000002", "abc12345");
        Activity manager = call("action_match_grade_mgr");
        assertTrue(manager instanceof HpGradeManageActivity);
        assertTrue(rows(manager, R.id.gradeList).contains("598"));
        Activity add = addOn(manager, "633");
        assertTrue(add.isFinishing());
        assertTrue(rows(manager, R.id.gradeList).contains("633"));
        // Two stored grades: the one already present (598) and the 633 just added.
        assertEquals(2, stored("grade").size());

        ListView list = manager.findViewById(R.id.gradeList);
        // An item click on row 0 leaves grade 3001 with status "1" in the store. The touch on row
        // 1 below turns it back to "0".
        shadowOf(list).performItemClick(0);
        AppStart.settle(manager);
        assertEquals("1", StandInServer.store().first("grades", "id", "3001").get("status"));
        // a touch on the second row makes its score current
        AppStart.touch(manager, list.getChildAt(1));
        AppStart.settle(manager);
        assertEquals("0", StandInServer.store().first("grades", "id", "3001").get("status"));

        // tvMore is clicked before the row's deleteTv. The delete takes effect only after the
        // popup's deleteConfirmTv is clicked.
        manager.findViewById(R.id.tvMore).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.deleteTv).performClick();
        // The latest popup window is the confirmation that the deleteTv click opened.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.deleteConfirmTv).performClick();
        AppStart.settle(manager);
        assertEquals(1, stored("grade").size());
        assertFalse(rows(manager, R.id.gradeList).contains("633"));
    }

    @Test
    public void aNonVipUserAtTheQuotaIsSentToTheVipScreen() throws Exception {
        login("13800000002", "abc12345");
        Activity manager = call("action_match_grade_mgr");
        addOn(manager, "601");
        addOn(manager, "602");
        // One grade already present plus 601 and 602 makes three.
        assertEquals(3, stored("grade").size());
        // With three grades stored, the add button for this non-VIP user starts SimpleVipActivity
        // in place of an add screen.
        manager.findViewById(R.id.addTv).performClick();
        assertEquals(SimpleVipActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJiangsuUserAddsGradesAndRanksOnTheJiangsuScreens() throws Exception {
        login("13800000001", "123456");
        Activity add = null;
        // The grade manager runs first, then the rank manager. When the loop ends, add holds the
        // rank add screen, which the lines after it fill in.
        for (String action : new String[]{"action_match_grade_mgr", "COMPONENT_MATCH_ACTION_RANK_MGR"}) {
            call(action).findViewById(R.id.addTv).performClick();
            add = opened();
            assertTrue(add.getClass().getSimpleName().matches("User(Grade|Rank)AddJsActivity"));
            // Only "action_match_grade_mgr" starts with "action", so the empty-total check runs on
            // the grade screen alone.
            if (action.startsWith("action")) { // the grade screen, finished with an empty total
                AppStart.touch(add, add.findViewById(R.id.finishTv));
                assertEquals("请输入总分", ShadowToast.getTextOfLatestToast());
            }
        }
        // the rank added there keeps the user 江苏, and the match reaches Jiangsu's universities
        ((EditText) add.findViewById(R.id.gradeEt)).setText("1300");
        add.findViewById(R.id.finishTv).performClick();
        AppStart.settle(add);
        // A fresh rank manager is called just to read its kqTv after the rank was added.
        assertEquals("考区：江苏", ((TextView) call("COMPONENT_MATCH_ACTION_RANK_MGR").findViewById(R.id.kqTv)).getText().toString());
        String matched = matchedBy("rank");
        // name() resolves cids to names through the store, and passing matched as the assertion
        // message shows the listed text if the check fails.
        assertTrue(matched, matched.contains(name("101")) && !matched.contains(name("104")));
    }

    @Test
    public void anEmptyOrOutOfRangeScoreIsRefused() throws Exception {
        login("13800000002", "abc12345");
        // Opens the add screen directly from an Intent, with no manager behind it.
        Activity add = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), HpGradeAddActivity.class));
        View error = add.findViewById(R.id.error_tip_tv);
        // Each value must be refused with the screen left open. The error tip appears for "0" and
        // "751", but an empty value leaves it GONE.
        for (String value : new String[]{"", "0", "751"}) {
            ((EditText) add.findViewById(R.id.rank_et)).setText(value);
            add.findViewById(R.id.tv_confirm).performClick();
            AppStart.settle(add);
            assertFalse(add.isFinishing());
            assertEquals(value.isEmpty() ? View.GONE : View.VISIBLE, error.getVisibility());
        }
        // The single grade stored before is still the only one, so none of the three values was
        // saved.
        assertEquals(1, stored("grade").size());
    }

    @Test
    public void aRankIsAddedAndListedOnTheRankManager() throws Exception {
        login("13800000002", "abc12345");
        Activity manager = call("COMPONENT_MATCH_ACTION_RANK_MGR");
        assertTrue(manager instanceof HpRankManageActivity);
        addOn(manager, "9000");
        assertTrue(rows(manager, R.id.gradeList).contains("9000"));
        // The store now holds two rows of type "rank": the earlier one and the 9000 just added.
        assertEquals(2, stored("rank").size());
    }

    @Test
    public void theHubsChoosersShowTheCurrentScoreAndItsBatch() throws Exception {
        login("13800000002", "abc12345");
        Activity hub = call("action_match_grade_main");
        assertTrue(hub instanceof MatchMainZJActivity);
        String text = AppStart.screenText(hub);
        assertTrue(text, text.contains("598"));
        assertTrue(text, text.contains("本科一批"));
        assertApart(hub.findViewById(R.id.tv_kq), hub.findViewById(R.id.tv_subject), hub.findViewById(R.id.tv_grade));
        // a tap on the shown score goes to the view that takes it
        View score = shown(hub.getWindow().getDecorView(), "598");
        // Climbs from that text to its nearest clickable ancestor, which is the view that takes
        // the tap.
        while (!score.isClickable()) {
            score = (View) score.getParent();
        }
        score.performClick();
        assertTrue(opened() instanceof HpGradeManageActivity);
    }

    /** The chooser's texts stand in a row, each with room before the next. */
    private static void assertApart(View... texts) {
        for (int i = 1; i < texts.length; i++) {
            assertTrue(texts[i - 1].getRight() < texts[i].getLeft());
        }
    }

    /** The view that shows the text. */
    private static View shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Holds the result screen of the last matchedOn. countOn and later filter picks read it, so it
     * is only valid after a match.
     */
    private Activity list;

    private String matchedBy(String tab) throws Exception {
        // Calls a new hub each time, so each match reads the user's grades as they stand at that
        // moment.
        return matchedOn(call("action_match_grade_main"), tab);
    }

    /** Matches on the hub by score, or by rank on its rank tab; the universities listed. */
    private String matchedOn(Activity hub, String tab) throws Exception {
        // Any non-null tab selects tab index 1, the rank tab, and the string itself is never read.
        // Null stays on the score tab.
        if (tab != null) {
            ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
            AppStart.settle(hub);
        }
        hub.findViewById(R.id.tv_match).performClick();
        // The screen that settle returns after the match tap is the result list, which is kept in
        // the field.
        list = AppStart.settle(hub);
        // a Jiangsu user's match lists in the university component's list
        assertTrue(list instanceof HpGradeListActivity || list instanceof HpRankListActivity || list instanceof UnivListActivity);
        // UnivListActivity is read through its whole screen text; the two grade and rank lists are
        // read from resultList's adapter rows.
        return list instanceof UnivListActivity ? AppStart.screenText(list) : rows(list, R.id.resultList);
    }

    @Test
    public void theHomeTabOpensTheMatchHubWhereAScoreAndARankListUniversities() throws Exception {
        Activity main = launchedAs("13800000002", "abc12345");
        // Touches the home view whose text is 成绩匹配, and the hub is picked up as the started
        // Activity.
        AppStart.touch(main, AppStart.withText(main.getWindow().getDecorView(), "成绩匹配"));
        Activity hub = opened();
        assertTrue(hub instanceof MatchMainZJActivity);
        // The same hub is matched twice: by score it lists cid 105, by rank cid 103.
        assertTrue(matchedOn(hub, null).contains(name("105")));
        assertTrue(matchedOn(hub, "rank").contains(name("103")));
    }

    @Test
    public void matchingByTwoScoresListsDifferentStoredUniversities() throws Exception {
        login("13800000002", "abc12345");
        String at598 = matchedBy(null);
        // A new manager is called to add 660. The next matchedBy then opens a fresh hub, whose
        // match result differs from the 598 one.
        addOn(call("action_match_grade_mgr"), "660");
        String at660 = matchedBy(null);
        assertNotEquals(at598, at660);
        assertTrue(at660, at660.contains(name("101")));
        assertFalse(at598, at598.contains(name("101")));
        assertTrue(at598, at598.contains(name("105")));
        // the list's 院校类型 offers the natures, and one narrows it
        AppStart.pick(list, R.id.schLxDropMultiBtn, "理工");
        String ligong = rows(list, R.id.resultList);
        assertTrue(ligong, ligong.contains(name("102")) && !ligong.contains(name("101")));
    }

    @Test
    public void matchingByRankListsTheUniversitiesThatRankReaches() throws Exception {
        login("13800000002", "abc12345");
        // Matches on the rank tab of a new hub.
        String text = matchedBy("rank");
        assertTrue(text, text.contains(name("103")));
        assertFalse(text, text.contains(name("101")));
        // the search row, which only picking for a form slot uses, is not shown
        assertFalse(list.findViewById(R.id.univSearchLayout).isShown());
    }

    @Test
    public void aUniversitySearchedWithinTheScoreMatchIsPickedForAFormSlot() throws Exception {
        login("13800000002", "abc12345");
        call("action_match_grade_main"); // its grade chooser loads the user's grades, as the form screen's does
        final CCResult[] picked = new CCResult[1];
        ComponentLauncher.send(new RouteRequest.MatchGradeListRequest(null, 2, null, "本科一批", null, null,
                null, null, null, true, true, false), (cc, result) -> picked[0] = result);
        Activity list = opened();
        // The search row is shown for this request and opens a search screen, which is started by
        // hand.
        list.findViewById(R.id.univSearchLayout).performClick();
        Activity search = AppStart.start(shadowOf(list).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.majorSearchEt)).setText("南京");
        search.findViewById(R.id.majorSearchTv).performClick();
        AppStart.settle(search);
        // 南京大学 needs more than the user's 598
        String found = rows(search, R.id.majorResultList);
        assertTrue(found, found.contains(name("103")));
        assertFalse(found, found.contains(name("101")) || found.contains(name("105")));
        shadowOf((ListView) search.findViewById(R.id.majorResultList)).performItemClick(0);
        // Idling delivers the pick's result to the callback before the asserts below read
        // picked[0].
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals(Integer.valueOf(2), picked[0].getDataItem("position"));
        assertEquals(name("103"), ((Univ) picked[0].getDataItem("univ")).getName());
    }

    @Test
    public void aShanghaiUserAddsARankAndMatchingByItListsUniversities() throws Exception {
        login("13800000005", "hu123456");
        Activity manager = call("COMPONENT_MATCH_ACTION_RANK_MGR");
        // Adds a 12000 rank without picking it in the manager.
        addOn(manager, "12000");
        // not picked in the manager, the rank matches in the app's own batch, 专科批
        String text = matchedBy("rank");
        assertTrue(text, text.contains(name("106")) && text.contains(name("107")) && !text.contains(name("111")));
        // Picking row 0 in the manager changes what the next rank match lists: cid 111 now
        // appears.
        shadowOf((ListView) manager.findViewById(R.id.gradeList)).performItemClick(0);
        AppStart.settle(manager);
        text = matchedBy("rank");
        assertTrue(text, text.contains(name("111")));
    }

    @Test
    public void matchingByRankWithoutARankAsksForOne() throws Exception {
        login("13800000001", "123456");
        Activity hub = call("action_match_grade_main");
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppStart.settle(hub);
        hub.findViewById(R.id.tv_match).performClick();
        // settle returns the hub itself, so no screen was started for a rank match without a rank.
        assertEquals(hub, AppStart.settle(hub));
        assertEquals(hub.getString(R.string.match_rank_add_new), ShadowToast.getTextOfLatestToast());
        // the rank chooser, empty, fills the row with its hint; a tap on it opens the rank manager
        View chooser = hub.findViewById(R.id.root_layout);
        assertEquals(hub.getString(R.string.hp_rank_add), ((TextView) chooser.findViewById(R.id.tv_rank)).getHint().toString());
        // The chooser is as wide as its parent, so it fills the row.
        assertEquals(((View) chooser.getParent()).getWidth(), chooser.getWidth());
        assertApart(chooser.findViewById(R.id.tv_subject), chooser.findViewById(R.id.tv_wl), chooser.findViewById(R.id.tv_rank));
        AppStart.touch(hub, chooser);
        assertTrue(opened() instanceof HpRankManageActivity);
    }

    @Test
    public void aHenanUserSeesTheRegionOnTheHomeTabAndInTheScoreManager() throws Exception {
        Activity main = launchedAs("13800000002", "abc12345");
        // The home tab's areaTv shows the region before the manager is called.
        assertEquals("河南", ((TextView) main.findViewById(R.id.areaTv)).getText().toString());
        Activity manager = call("action_match_grade_mgr");
        assertEquals("考区：河南", ((TextView) manager.findViewById(R.id.kqTv)).getText().toString());
    }

    @Test
    public void aZhejiangUserAddsAScoreWithItsSubjects() throws Exception {
        login("13800000004", "zhe12345");
        Activity manager = call("action_match_grade_mgr");
        assertTrue(rows(manager, R.id.gradeList).contains("650"));
        manager.findViewById(R.id.addTv).performClick();
        // The manager's add button starts XgkGradeAddActivity for this user.
        Activity add = AppStart.settle(AppStart.start(shadowOf(manager).getNextStartedActivity()));
        assertTrue(add instanceof XgkGradeAddActivity);
        // Zhejiang's quota, as the manager counts it
        assertEquals(add.getString(R.string.xgk_grade_num_tip, 3, 10), ((TextView) add.findViewById(R.id.count_tip_tv)).getText().toString());
        // a match row counts the university's plans that the subjects fit: 浙江大学's 物理 and 化学 ones for the seed's 650
        assertEquals("2", countOn(matchedBy(null), name("108")));
        ((EditText) add.findViewById(R.id.rank_et)).setText("650");
        // Each subject is chosen by touching the view in subject_gv that shows its text, settling
        // after each touch.
        for (String subject : new String[]{"物理", "历史", "生物"}) {
            AppStart.touch(add, AppStart.withText(add.findViewById(R.id.subject_gv), subject));
            AppStart.settle(add);
        }
        AppStart.touch(add, add.findViewById(R.id.tv_confirm));
        AppStart.settle(add);
        String shown = matchedBy(null);
        // After the new score with 物理, 历史 and 生物, both 浙江大学 (108) and cid 101 show a count of 1.
        assertEquals("1", countOn(shown, name("108")));
        assertEquals("1", countOn(shown, name("101")));
    }

    /** The count on the row of the university of that name, in a match list's text: its row's last line. */
    private String countOn(String shown, String name) {
        String row = shown.substring(shown.indexOf(name + "\n"));
        row = row.substring(0, row.indexOf("\n" + list.getString(R.string.binding_detail)));
        return row.substring(row.lastIndexOf('\n') + 1);
    }

    private static String name(String cid) {
        // Takes the first "universities" row with that cid. String.valueOf turns a null name into
        // the text "null".
        return String.valueOf(StandInServer.store().first("universities", "cid", cid).get("name"));
    }
}
