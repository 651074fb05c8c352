/*
 * Exercises the university jobs as users reach them: the library and its filters, search, detail
 * tabs, collections, the forecast, and the new-gaokao screens. Helpers log in through the login
 * screen, pass the intro with main(), and move on by visible text (click), by touches, or by
 * component calls whose queued Activity is started after the main looper is idled. Assertions
 * compare the names that adapters list, screen text, preferences and rows in StandInServer's
 * store. Every test starts from freshInstall and ends with uninstall.
 */
package com.prinetra.university.hp.univ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.prinetra.university.AppStart;
import com.prinetra.university.R;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.ui.activity.SearchForUnivMajorActivity;
import com.prinetra.university.hp.univ.bean.MajorScore;
import com.prinetra.university.hp.univ.bean.RecruitWithBatchBean;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivProActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.PreferenceUtils;

import java.util.Collections;
import java.util.HashMap;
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

/** The universities' jobs, from the app's own screens, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnivJobsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    private static void login(String phone, String pwd) throws Exception {
        AppStart.loginScreen(phone, pwd);
    }

    /** The main screen after the intro, on its home tab. */
    private static Activity main() throws Exception {
        // The launch lands on the intro, and enterTv leads on to the main screen that settle
        // returns.
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.enterTv).performClick();
        return AppStart.settle(intro);
    }

    /** Clicks the view that shows the text and returns the screen the app moves on to. */
    private static Activity click(Activity on, String text) throws Exception {
        return AppStart.click(on, text);
    }

    /** The universities a list shows, in its order. */
    private static String names(Activity on, int listId) {
        ListView list = on.findViewById(listId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Univ) {
                names.append(names.length() > 0 ? "," : "").append(((Univ) item).getName());
            }
        }
        return names.toString();
    }


    @Test
    public void job1TheLibraryListsUndergraduateOrVocationalUniversities() throws Exception {
        login("13800000001", "123456");
        Activity main = main();
        // a finger's touch on the home pager's entry opens the library
        AppStart.touch(main, AppStart.withText(main.getWindow().getDecorView(), "查大学"));
        // Names every university in the library, in the order the adapter lists them.
        assertEquals("南京大学,东南大学,南京师范大学,郑州大学,河南大学,浙江大学,浙江工业大学,复旦大学,上海师范大学", names(AppStart.settle(main), R.id.resultList));

        // 高职高专 opens an info screen, and its binding_goto_univ link leads to the vocational list.
        Activity info = click(main, "高职高专");
        Activity vocational = click(info, info.getString(R.string.binding_goto_univ));
        assertEquals("南京工业职业技术大学,河南职业技术学院", names(vocational, R.id.resultList));
        // for a Jiangsu user, a vocational university's scores tab shows its own year dropdown, in place of the others
        Activity college = AppStart.tapUniv(vocational, R.id.resultList, "南京工业职业技术大学");
        // Touching univEnrollLayout switches the detail screen to its scores tab.
        AppStart.touch(college, college.findViewById(R.id.univEnrollLayout));
        assertTrue(college.findViewById(R.id.year_gzgz_score_drop).isShown());
        assertFalse(college.findViewById(R.id.year_score_drop).isShown());
    }

    @Test
    public void job2SearchSuggestsAsTheNameIsTypedListsTheSubmittedSearchAndKeepsItsHistory() throws Exception {
        Activity search = click(main(), "搜大学");
        EditText field = search.findViewById(R.id.majorSearchEt);
        // Typing alone, without a submit, is enough for the suggestions after a settle.
        field.setText("郑州");
        AppStart.settle(search);
        assertEquals("郑州大学", names(search, R.id.majorResultList));
        // typed quickly, two searches are out at once: only the latest one's results show
        field.setText("南");
        field.setText("南京");
        AppStart.settle(search);
        assertEquals("南京大学,南京师范大学", names(search, R.id.majorResultList));

        // The text is set again and settled before the editor's search action submits it.
        field.setText("南京");
        AppStart.settle(search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle(search);
        assertEquals("南京大学,南京师范大学", names(search, R.id.majorResultList));
        // The history string starts with the latest search followed by a comma.
        assertTrue(PreferenceUtils.getInstance(search).getString("search_history_univ", "").startsWith("南京,"));

        // an empty search is refused as the screen checks
        field.setText("");
        search.findViewById(R.id.majorSearchTv).performClick();
        AppStart.settle(search);
        assertEquals(search.getString(R.string.empty_search_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job3ACollectedUniversityIsStoredInTheUsersCollections() throws Exception {
        login("13800000001", "123456");
        Activity detail = AppStart.tapUniv(click(main(), "查大学"), R.id.resultList, "东南大学");
        assertTrue(AppStart.screenText(detail).contains("东南大学"));
        TextView collect = detail.findViewById(R.id.tvMore);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        AppStart.settle(detail);
        assertEquals("已收藏", collect.getText().toString());
        // Collecting adds one collection row for uid 1001 and target 102. The second click below
        // removes it again.
        assertEquals(1, StandInServer.store().where("collections", "uid", "1001", "target", "102").size());
        collect.performClick();
        AppStart.settle(detail);
        assertEquals(0, StandInServer.store().where("collections", "uid", "1001", "target", "102").size());
    }

    /** A Jiangsu user's university of that name, from the library, on its scores tab. */
    private static Activity scoresTab(String univ) throws Exception {
        // Uses the Jiangsu user's phone and password. The overload below lets a test use another
        // user.
        return scoresTab("13800000001", "123456", univ);
    }

    private static Activity scoresTab(String phone, String pwd, String univ) throws Exception {
        login(phone, pwd);
        Activity detail = AppStart.tapUniv(click(main(), "查大学"), R.id.resultList, univ);
        // The touch switches the detail screen to its scores tab, and settle returns the detail
        // screen.
        AppStart.touch(detail, detail.findViewById(R.id.univEnrollLayout));
        return AppStart.settle(detail);
    }

    @Test
    public void job4AUniversitysAdmissionScoresAndEnrollmentPlan() throws Exception {
        Activity detail = scoresTab("南京大学");
        String scores = AppStart.screenText(detail);
        assertTrue(scores, scores.contains("最低分 646"));
        // both major lines are laid out, and a drag that starts on the second scrolls the page
        assertTrue(scores, scores.contains("经济学"));
        View page = detail.findViewById(R.id.univEnrollSv);
        View row = ((ViewGroup) detail.findViewById(R.id.univEnrollMajorList)).getChildAt(1);
        // Scrolling the second row into view immediately means the drag starts on a visible row.
        // The scroll position is recorded after that, so only the drag's own scroll is measured.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        int scrolled = page.getScrollY();
        AppStart.dragUp(detail, row);
        assertTrue(page.getScrollY() > scrolled);
        // the year picked on the scores tab's dropdown
        pickOn(detail, R.id.year_score_drop, "2022年");
        // the year's reload builds the dropdown's row anew in place of the old one
        AppStart.draw(detail);
        // The dropdown has exactly one child, so the reload replaced its row rather than appending
        // a second one.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.year_score_drop)).getChildCount());
        scores = AppStart.screenText(detail);
        assertTrue(scores, scores.contains("最低分 642") && !scores.contains("最低分 646"));
        // and on the major lines' dropdown: that year's rows
        assertEquals("649,649", majorMins(detail));
        pickOn(detail, R.id.year_major_drop, "2022年");
        assertEquals("645", majorMins(detail));
        // 文理, with no label for a user without a score, picks 文科's lines
        pickOn(detail, R.id.wl_score_drop, "文科");
        scores = AppStart.screenText(detail);
        assertTrue(scores, scores.contains("最低分 624") && !scores.contains("最低分 642"));
        // Opens the plans tab. Its first adapter item is a batch bean holding the plan rows.
        detail.findViewById(R.id.univRecruitLayout).performClick();
        AppStart.settle(detail);
        ListView plans = detail.findViewById(R.id.univRecruitList);
        RecruitWithBatchBean batch = (RecruitWithBatchBean) plans.getAdapter().getItem(0);
        assertEquals("本科批", batch.getPici());
        assertEquals("计算机科学与技术", batch.getRecruits().get(0).getMajor());
        assertEquals("4", batch.getRecruits().get(0).getNum());
        assertFalse(((View) plans.getParent()).findViewById(R.id.tv_empty_tip).isShown());

        // a Henan user's 河南大学: both of its school lines, and an intro without a level
        AppStart.closeAll();
        detail = scoresTab("13800000002", "abc12345", "河南大学");
        scores = AppStart.screenText(detail);
        assertTrue(scores, scores.contains("最低分 566") && scores.contains("最低分 540"));
        // The intro tab is opened by a touch, and its text is read after settling.
        AppStart.touch(detail, detail.findViewById(R.id.univIntroLayout));
        String intro = AppStart.screenText(AppStart.settle(detail));
        assertTrue(intro, intro.contains("河南大学位于河南开封，综合类院校。"));
    }

    /** Touches a dropdown of a scores tab and picks the option of that name. */
    private static void pickOn(Activity detail, int dropId, String option) throws Exception {
        View drop = detail.findViewById(dropId);
        // The dropdown is scrolled into view first, since its row is only built once a frame is
        // drawn with it in sight.
        drop.requestRectangleOnScreen(new Rect(0, 0, drop.getWidth(), drop.getHeight()), true);
        AppStart.draw(detail); // the frame, drawn once the dropdown is in sight, builds its row
        AppStart.touch(detail, drop.findViewById(R.id.valueTv));
        pickInPopup(detail, option);
    }

    /** Picks the option of that name in the popup that a tap on a dropdown has opened. */
    private static void pickInPopup(Activity screen, String option) throws Exception {
        // Scans every item of the latest popup's listView and clicks each one whose name matches.
        // Items are cast to IdAndName. If none matches, nothing is clicked, but the screen is
        // still settled.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(((IdAndName) options.getAdapter().getItem(i)).getName())) {
                options.performItemClick(null, i, i);
            }
        }
        AppStart.settle(screen);
    }

    /** The lowest scores that the major lines list. */
    private static String majorMins(Activity detail) {
        ListView majors = detail.findViewById(R.id.univEnrollMajorList);
        StringBuilder mins = new StringBuilder();
        for (int i = 0; i < majors.getAdapter().getCount(); i++) {
            // Each item is cast to MajorScore, and its getMin values are comma-joined in adapter
            // order.
            mins.append(mins.length() > 0 ? "," : "").append(((MajorScore) majors.getAdapter().getItem(i)).getMin());
        }
        return mins.toString();
    }

    @Test
    public void aUniversityWithoutScoresOrPlansInTheRegionTellsSo() throws Exception {
        Activity detail = scoresTab("复旦大学");
        // The school lines and the major lines each show 暂无录取分数 in their own empty view.
        for (int empty : new int[]{R.id.univEnrollScoreEmptyView, R.id.univEnrollMajorEmptyView}) {
            assertEquals("暂无录取分数", ((TextView) detail.findViewById(empty).findViewById(R.id.tv_empty_tip)).getText().toString());
        }
        detail.findViewById(R.id.univRecruitLayout).performClick();
        AppStart.settle(detail);
        View plans = (View) detail.findViewById(R.id.univRecruitList).getParent();
        // The plans tab's empty tip sits next to univRecruitList, under the same parent.
        assertEquals("暂无招生计划", ((TextView) plans.findViewById(R.id.tv_empty_tip)).getText().toString());
    }

    @Test
    public void job5TheForecastIsForVipOnly() throws Exception {
        login("13800000001", "123456");
        Activity main = main();
        // For the non-VIP user, layout_pro opens HpVipProTrialActivity, and its tv_open_vip leads
        // on to SimpleVipActivity.
        main.findViewById(R.id.layout_pro).performClick();
        Activity trial = AppStart.settle(main);
        assertEquals("HpVipProTrialActivity", trial.getClass().getSimpleName());
        trial.findViewById(R.id.tv_open_vip).performClick();
        Activity vip = AppStart.settle(trial);
        assertEquals("SimpleVipActivity", vip.getClass().getSimpleName());
        // coming back unpaid leaves the forecast closed
        vip.finish();
        // The VIP screen is finished and RESULT_OK is delivered to the trial screen, yet settle
        // still returns the trial screen itself.
        shadowOf(trial).receiveResult(shadowOf(trial).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(trial, AppStart.settle(trial));

        AppStart.closeAll();
        // The VIP user logs in on a new main screen after every screen was closed.
        login("13800000003", "vip12345");
        main = main();
        // the profile, with the server's VIP state, as the app refreshes it
        HttpApi.refreshUserInfo(main, null);
        AppStart.settle(main);
        main.findViewById(R.id.layout_pro).performClick();
        assertEquals("HpVipProActivity", AppStart.settle(main).getClass().getSimpleName());
        // The forecast is started directly with the university's cid, dx_name and PC_PRO extras.
        Activity forecast = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), UnivProActivity.class)
                .putExtra("cid", "101").putExtra("dx_name", "南京大学").putExtra("PC_PRO", "本科批"));
        AppStart.settle(forecast);
        // 640 against the lowest admitted 646: a reach
        String shown = AppStart.screenText(forecast);
        assertTrue(shown.contains("38\n冲"));
    }

    /** The new-gaokao university screen, opened by the univ component as the user's collections open it. */
    private static Activity zjDetail() throws Exception {
        // Uses the Jiangsu user and 南京大学 as JSON. The overload takes another user or university.
        return zjDetail("13800000001", "123456", "{\"cid\":\"101\",\"name\":\"南京大学\"}");
    }

    private static Activity zjDetail(String phone, String pwd, String univ) throws Exception {
        login(phone, pwd);
        Bundle data = new Bundle();
        // The JSON becomes a Univ through Gson and is passed as the Serializable "univ" inside the
        // "data" Bundle param.
        data.putSerializable("univ", new Gson().fromJson(univ, Univ.class));
        CC.obtainBuilder("component_univ").setActionName("action_zj_univ_main").addParam("data", data)
                .build().callAsyncCallbackOnMainThread(null);
        // With a null callback, only the started Activity matters. Idling lets the call queue it
        // before it is started and settled.
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.settle(AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void job6TheNewGaokaoDetailOpensThroughTheUnivComponent() throws Exception {
        Activity detail = zjDetail();
        assertEquals("ZjUnivActivity", detail.getClass().getSimpleName());
        String shown = AppStart.screenText(detail);
        assertTrue(shown.contains("南京大学"));
        assertTrue(shown.contains("最低分 646"));
        // the batches of each year, keyed by the year that the server's "batch" key names
        Fragment enroll = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0);
        Map<String, List<String>> batches = new HashMap<>();
        batches.put("2022", Collections.singletonList("本科批"));
        batches.put("2023", Collections.singletonList("本科批"));
        // Map equality compares contents, so the HashMap built here matches whatever map type the
        // argument holds.
        assertEquals(batches, enroll.getArguments().getSerializable("pici"));
    }

    @Test
    public void aZhejiangUsersUniversityListsItsScoresAndPlans() throws Exception {
        Activity detail = zjDetail("13800000004", "zhe12345", "{\"cid\":\"108\",\"name\":\"浙江大学\"}");
        // the scores tab: the majors whose plans ask for the first subject offered (物理)
        RecyclerView scores = detail.findViewById(R.id.recycler_view);
        // On the scores tab, a single major is listed.
        assertEquals(1, scores.getAdapter().getItemCount());
        assertEquals("计算机科学与技术", ((TextView) scores.getChildAt(0).findViewById(R.id.major_tv)).getText().toString());
        assertEquals("660", ((TextView) scores.getChildAt(0).findViewById(R.id.min_tv)).getText().toString());
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2); // 招生计划
        AppStart.settle(detail);
        RecyclerView plans = detail.findViewById(R.id.rv_recruit);
        // The plans tab lists exactly as many rows as the store holds plans for cid 108 with kq
        // "12".
        assertEquals(StandInServer.store().where("plans", "cid", "108", "kq", "12").size(), plans.getAdapter().getItemCount());
        assertFalse(detail.findViewById(R.id.tv_empty).isShown());
        // The second plan row is 临床医学.
        assertEquals("临床医学", ((TextView) plans.getChildAt(1).findViewById(R.id.major_tv)).getText().toString());
        // 南京大学's only major here asks for no subject: none for 物理, and the tab tells so
        detail = zjDetail("13800000004", "zhe12345", "{\"cid\":\"101\",\"name\":\"南京大学\"}");
        // empty_tv tells that this university has no admission scores for the subject shown.
        assertEquals("暂无录取分数", ((TextView) detail.findViewById(R.id.empty_tv)).getText().toString());
        // its subject dropdown stays, and a touch on it picks 不限, which lists that major's score
        pickOn(detail, R.id.subject_drop, "不限");
        scores = detail.findViewById(R.id.recycler_view);
        assertEquals(1, scores.getAdapter().getItemCount());
        assertEquals("654", ((TextView) scores.getChildAt(0).findViewById(R.id.min_tv)).getText().toString());
    }

    @Test
    public void theNewGaokaoDetailsCollectButtonShowsAndFollowsTheState() throws Exception {
        Activity detail = zjDetail();
        TextView collect = detail.findViewById(R.id.tvMore);
        // Three passes: uncollected, collected, uncollected again. Each pass checks the button is
        // shown and enabled, its text, and the store count, which is 1 only while 已收藏 is shown,
        // then clicks to toggle.
        for (String shown : new String[]{"收藏", "已收藏", "收藏"}) {
            assertTrue(collect.isShown() && collect.isEnabled());
            assertEquals(shown, collect.getText().toString());
            assertEquals(shown.equals("已收藏") ? 1 : 0, StandInServer.store().where("collections", "uid", "1001", "target", "101").size());
            collect.performClick();
            AppStart.settle(detail);
        }
    }

    private static Activity univList(Constants.OriginType origin) throws Exception {
        // Requests the university list for "本科批" with the given origin. The queued Activity is
        // started after idling.
        ComponentLauncher.send(new RouteRequest.UnivActionListRequest(true, "本科批", null, null, origin, null));
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.settle(AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void onlyTheFormsUniversityListOffersTheSearchOfUniversitiesOrMajorsWithItsBatch() throws Exception {
        // Sets the "kq" preference before the list is opened.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("kq", "11");
        Activity forForm = univList(Constants.OriginType.ORIGIN_FORM);
        forForm.findViewById(R.id.tvMore).performClick();
        Intent search = shadowOf(forForm).getNextStartedActivity();
        assertEquals(SearchForUnivMajorActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the form's batch as its "pici" extra.
        assertEquals("本科批", search.getStringExtra("pici"));
        // "搜索" searches what was typed among the universities of the form's batch (tianBaoSearch)
        Activity searching = AppStart.start(search);
        EditText field = searching.findViewById(R.id.et_search_content);
        field.setText("南京");
        View go = searching.findViewById(R.id.tvMore);
        assertTrue(go.isShown() && go.isEnabled());
        go.performClick();
        AppStart.settle(searching);
        Fragment results = null;
        // The last fragment that is not hidden is kept as the one showing the results.
        for (Fragment shown : ((FragmentActivity) searching).getSupportFragmentManager().getFragments()) {
            results = shown.isHidden() ? results : shown;
        }
        assertEquals("UnivListShowFragment", results.getClass().getSimpleName());
        assertEquals("南京", results.getArguments().getString("keyword"));
        String listed = AppStart.screenText(searching);
        assertTrue(listed, listed.contains("南京大学") && !listed.contains("东南大学"));
        // Clearing empties the field before the major's name is typed, so the second search does
        // not append to "南京".
        searching.findViewById(R.id.iv_delete_ic).performClick(); // the searcher's clear icon
        assertEquals("", field.getText().toString());
        field.setText("土木工程"); // a major's name finds the universities that plan it in the batch
        go.performClick();
        AppStart.settle(searching);
        listed = AppStart.screenText(searching);
        assertTrue(listed, listed.contains("东南大学") && !listed.contains("南京大学"));

        // For the score origin, tvMore starts no Activity.
        Activity byScore = univList(Constants.OriginType.ORIGIN_SCORE);
        byScore.findViewById(R.id.tvMore).performClick();
        assertEquals(null, shadowOf(byScore).getNextStartedActivity());
    }

    /** Opens the library from the home tab, picks one option of a filter and confirms: the universities listed. */
    private static String filtered(Activity main, int dropId, String option) throws Exception {
        return names(AppStart.pick(click(main, "查大学"), dropId, option), R.id.resultList);
    }

    @Test
    public void aProvinceATypeANatureAndABatchEachNarrowTheLibrary() throws Exception {
        Activity main = main();
        assertEquals("浙江大学,浙江工业大学", filtered(main, R.id.provinceDropMultiBtn, "浙江"));
        assertEquals("南京大学,东南大学,浙江大学,复旦大学", filtered(main, R.id.schTypeDropMultiBtn, "985"));
        assertEquals("南京师范大学,上海师范大学", filtered(main, R.id.schLxDropMultiBtn, "师范"));
        assertEquals("南京大学,浙江大学,浙江工业大学", filtered(main, R.id.bzDropMultiBtn, "普通类一段"));
        // two filters that no university meets together: the list tells so
        Activity library = AppStart.pick(click(main, "查大学"), R.id.provinceDropMultiBtn, "浙江");
        AppStart.pick(library, R.id.schLxDropMultiBtn, "师范");
        assertEquals("", names(library, R.id.resultList));
        assertTrue(AppStart.screenText(library).contains("暂无数据"));
    }

    @Test
    public void theSubjectPickListsTheCollegesOfTheUsersRegionForItsFirstSubject() throws Exception {
        login("13800000004", "zhe12345");
        // Sets "kq" to "12" before the subject-pick screen opens.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("kq", "12");
        Activity choose = click(main(), "选科选大学");
        String text = AppStart.screenText(choose);
        // Offers 物理, 化学 and 不限, and ptr_listview lists two universities.
        assertTrue(text, text.contains("物理") && text.contains("化学") && text.contains("不限"));
        assertEquals("浙江大学,浙江工业大学", names(choose, R.id.ptr_listview));
        // a touch on a row opens that university
        AppStart.touch(choose, ((ListView) choose.findViewById(R.id.ptr_listview)).getChildAt(1));
        Activity detail = AppStart.settle(choose);
        assertEquals("ChooseUnivDetailActivity", detail.getClass().getSimpleName());
        // The detail screen's title is the name of the university that was touched.
        assertEquals("浙江工业大学", detail.getTitle().toString());
    }

    @Test
    public void aShanghaiFormsUniversityListIsByCollegeAndSearchesUniversities() throws Exception {
        login("13800000005", "hu123456");
        // Sets "kq" to "13" before the form's list opens.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("kq", "13");
        Activity forForm = univList(Constants.OriginType.ORIGIN_FORM);
        // For this user the list shows its header_layout, with 院校 in the screen text.
        assertTrue(forForm.findViewById(R.id.header_layout).isShown());
        assertTrue(AppStart.screenText(forForm).contains("院校"));
        forForm.findViewById(R.id.tvMore).performClick();
        Activity search = AppStart.settle(AppStart.start(shadowOf(forForm).getNextStartedActivity()));
        // The hint of the first EditText found on the search screen is 搜索大学.
        assertEquals("搜索大学", String.valueOf(editText(search.getWindow().getDecorView()).getHint()));
    }

    /**
     * Children are searched depth-first before the view itself. The first EditText found is
     * returned, or null when there is none.
     */
    private static EditText editText(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }
}
