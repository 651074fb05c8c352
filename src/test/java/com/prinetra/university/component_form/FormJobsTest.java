/*
 * Robolectric tests for the application-form screens against StandInServer. setUp logs out, clears
 * the saved password and sets region "11", so each test starts logged out and logs in itself.
 * Tests seed records into the server store's tables (grades, forms, entries, users), then reach a
 * screen from the home tab, through a CC component route, or by a direct intent. They check the
 * activity that opens, the screen text, dialogs and toasts, and the records the app writes back.
 * openMajorChoices sets the shared fields entryId and majors, which the major tests read
 * afterwards.
 */
package com.prinetra.university.component_form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.AppStart;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_form.ui.activity.FormAutoActivity;
import com.prinetra.university.component_form.ui.activity.FormDetailZJActivity;
import com.prinetra.university.component_form.ui.activity.FormEditSHActivity;
import com.prinetra.university.component_form.ui.activity.FormEditZJActivity;
import com.prinetra.university.component_form.ui.activity.FormListActivity;
import com.prinetra.university.component_form.ui.activity.FormMainWithAutoActivity;
import com.prinetra.university.component_form.ui.activity.FormMajorActivity;
import com.prinetra.university.component_form.ui.activity.FormMajorListActivity;
import com.prinetra.university.component_form.ui.activity.FormReportDetailActivity;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** The application forms' jobs, as a user reaches them, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before any screen or login call is made.
        StandInServer.startAsProxy(0);
        // Marks the app as already opened, in the "keep" preferences.
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        // Clears any user left logged in by an earlier test in the same process.
        UserInstance.getInstance().logout();
        // no auto-login at the splash: each test logs in itself
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("pwd", "");
        // the seed users' exam region (Jiangsu)
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("kq", "11");
    }

    @After
    public void tearDown() throws Exception {
        UserInstance.getInstance().logout();
        StandInServer.stop();
    }

    /** Logs in on the login screen; the screen below loads the profile that the server describes. */
    private void login(Activity host, String phone, String pwd) throws Exception {
        AppStart.loginScreen(phone, pwd);
        // Refreshing the profile on host makes the screen under the login show the logged-in
        // user's data.
        HttpApi.refreshUserInfo(host, null);
        AppStart.settle(host);
    }

    /** Opens the activity that the app started from its application context (CC routes), if any. */
    private Activity routed() throws Exception {
        // CC routes start activities from the application context, so the next start is read from
        // the application's shadow; null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : AppStart.settle(AppStart.start(next));
    }

    /** The message of the dialog on screen. */
    private static String dialogMessage() {
        // Asserts the dialog is showing first, so an old dialog that has already closed cannot
        // pass.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** The VIP's score, as the server keeps it once the user has entered one. */
    private static void storeVipScore() {
        // LinkedHashMap keeps the fields in the order listed.
        Map<String, Object> grade = new LinkedHashMap<>();
        for (String[] kv : new String[][]{{"uid", "1003"}, {"type", "grade"}, {"kq", "11"}, {"grade", "560"},
                {"wl", "2"}, {"pici", "本科批"}, {"status", "1"}, {"wuli", "1"}, {"hx", "1"}, {"sw", "0"}, {"ls", "0"},
                {"dl", "0"}, {"zz", "0"}, {"js", "0"}, {"select_grade1", "A"}, {"select_grade2", "B"}}) {
            grade.put(kv[0], kv[1]);
        }
        // Inserted before login, so the profile and grade loads after login find a score.
        StandInServer.store().insert("grades", grade);
    }

    /** The home tab's form entry: the guide opens behind the login and form (VIP) checks. */
    private Activity openGuideFromHome(String phone, String pwd) throws Exception {
        Activity main = AppStart.launch();
        login(main, phone, pwd);
        main.findViewById(R.id.hpTabTv).performClick();
        AppStart.settle(main);
        main.findViewById(R.id.layout_form).performClick();
        // The form entry either opens the guide or shows a dialog over the main screen.
        Activity top = AppStart.settle(main);
        // If the top is still main, nothing opened, and null tells the caller the checks stopped
        // the user.
        return top == main ? null : top;
    }

    @Test
    public void aVipOpensTheGuideFromTheHomeTab() throws Exception {
        storeVipScore();
        Activity guide = openGuideFromHome("13800000003", "vip12345");
        assertEquals(FormMainWithAutoActivity.class, guide.getClass());
        assertTrue(guide.findViewById(R.id.ll_self).isShown());
        assertTrue(guide.findViewById(R.id.ll_auto).isShown());
        // a VIP sees no VIP offer
        assertFalse(guide.findViewById(R.id.tv_vip_tip).isShown());
    }

    @Test
    public void aUserWithoutVipIsOfferedVipInsteadOfTheGuide() throws Exception {
        // The user without VIP gets no guide, only the VIP dialog.
        assertNull(openGuideFromHome("13800000001", "123456"));
        assertEquals("开通VIP后可模拟填报志愿表", dialogMessage());
    }

    @Test
    public void theGuidesSmartRecommendationOpensTheGenerator() throws Exception {
        storeVipScore();
        Activity guide = openGuideFromHome("13800000003", "vip12345");
        // The smart-recommendation option must be chosen before tv_start opens the generator.
        guide.findViewById(R.id.ll_auto).performClick();
        guide.findViewById(R.id.tv_start).performClick();
        Activity auto = AppStart.settle(guide);
        assertEquals(FormAutoActivity.class, auto.getClass());
        // the batch that the stored score reaches
        assertTrue(AppStart.screenText(auto).contains("本科批"));
    }

    /**
     * Seeds one form for uid 1003 and a single entry in it, and returns the form map.
     */
    private Map<String, Object> storeForm(String name) {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("uid", "1003");
        form.put("kq", "11");
        form.put("pici", "本科批");
        form.put("state", "1");
        form.put("time", "1700000000");
        form.put("name", name);
        form.put("grade", "500");
        form.put("wl", "2");
        // The form id is read after this insert, which this code relies on to put "id" into the
        // map.
        StandInServer.store().insert("forms", form);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", "1003");
        entry.put("formid", form.get("id"));
        // cid 101 links the entry to the university record that the list test looks up by the same
        // cid.
        entry.put("cid", "101");
        entry.put("pici", "本科批");
        entry.put("sort", "1");
        entry.put("type", "1");
        StandInServer.store().insert("entries", entry);
        return form;
    }

    /** The user's forms as the form component lists them; the first one's detail. */
    private Activity openFirstForm() throws Exception {
        // The callback does nothing; idling the main looper lets the component run and start the
        // list.
        CC.obtainBuilder("COMPONENT_FORM").setActionName("COMPONENT_FORM_ACTION_GOTO_LIST").build()
                .callAsyncCallbackOnMainThread((cc, result) -> { });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity list = routed();
        assertNotNull(list);
        assertEquals(FormListActivity.class, list.getClass());
        assertTrue(AppStart.screenText(list).contains("我的志愿表"));
        RecyclerView rows = list.findViewById(R.id.rv_datas);
        // Tapping the first row opens that form's report detail.
        rows.getChildAt(0).performClick();
        Activity detail = AppStart.settle(list);
        assertEquals(FormReportDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void myFormsAreListedAndOneOpensWithItsUniversities() throws Exception {
        login(AppStart.launch(), "13800000003", "vip12345");
        storeForm("我的志愿表");
        Activity detail = openFirstForm();
        // The expected name comes from the store rather than a literal, so it matches whatever the
        // seed holds for cid 101.
        String univName = String.valueOf(StandInServer.store().first("universities", "cid", "101").get("name"));
        String shown = AppStart.screenText(detail);
        assertTrue(shown, shown.contains(univName));
        // the row's lowest score is labelled with the year of the scores
        assertTrue(shown, shown.contains("2023年最低分数"));
        assertTrue(shown, shown.contains("646")); // its lowest admitted score in the batch
    }

    @Test
    public void aLongFormsRowsKeepOneSubjectSpacingAsTheListScrolls() throws Exception {
        login(AppStart.launch(), "13800000003", "vip12345");
        // The first entry is copied nine times with sort 2 to 10, giving ten rows; "id" is removed
        // so each insert gets a new one.
        Map<String, Object> entry = StandInServer.store().first("entries", "formid", String.valueOf(storeForm("我的志愿表").get("id")));
        for (int sort = 2; sort <= 10; sort++) {
            Map<String, Object> more = new LinkedHashMap<>(entry);
            more.remove("id");
            more.put("sort", String.valueOf(sort));
            StandInServer.store().insert("entries", more);
        }
        Activity detail = openFirstForm();
        ListView univs = detail.findViewById(R.id.lv_report_univs);
        // Six upward drags scroll far enough for rows to be recycled as views scroll out.
        for (int drag = 0; drag < 6; drag++) {
            AppStart.dragUp(detail, univs);
        }
        assertTrue(univs.getFirstVisiblePosition() > 0);
        // Each visible row's subject list must have exactly one decoration, showing recycled rows
        // do not pile up decorations.
        for (int i = 0; i < univs.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) univs.getChildAt(i).findViewById(R.id.rv_subject)).getItemDecorationCount());
        }
    }

    /** Clicks the first view under root that listens for clicks. */
    private static boolean tap(View root) {
        // Depth-first search; it returns performClick's result for the first view with a click
        // listener, or false if there is none.
        if (root.hasOnClickListeners()) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both fields are set by openMajorChoices; majors is the major screen under the list, used
     * after the list closes.
     */
    private String entryId;
    private Activity majors;

    /** A stored form's university opened as a filled slot of the classic form opens it, then its major list. */
    private Activity openMajorChoices(String max) throws Exception {
        login(AppStart.launch(), "13800000003", "vip12345");
        Map<String, Object> form = storeForm("我的志愿表");
        entryId = String.valueOf(StandInServer.store().first("entries", "formid", String.valueOf(form.get("id"))).get("id"));
        // Builds the slot's university from JSON: the entry id, cid 101, adjustment off and no
        // majors yet.
        Univ univ = new Gson().fromJson("{\"id\":\"" + entryId + "\",\"cid\":\"101\",\"isTj\":\"0\",\"major\":[]}", Univ.class);
        // The "max" extra caps how many majors can be chosen, e.g. "1" in the refusal test.
        majors = AppStart.settle(AppStart.start(new Intent(RuntimeEnvironment.getApplication(), FormMajorActivity.class)
                .putExtra("form", univ).putExtra("pc", "本科批").putExtra("max", max)));
        ((ListView) majors.findViewById(R.id.formMajorList)).getChildAt(0).findViewById(R.id.formAddMajorLayout).performClick();
        Activity choices = AppStart.settle(majors);
        assertEquals(FormMajorListActivity.class, choices.getClass());
        return choices;
    }

    private static boolean choose(Activity choices, int row) throws Exception {
        // Returns whether the row had anything to click, so a row with no click target fails the
        // assertion.
        boolean tapped = tap(((RecyclerView) choices.findViewById(R.id.rv_datas)).getChildAt(row));
        AppStart.settle(choices);
        return tapped;
    }

    @Test
    public void majorsChosenForAUniversityAndItsAdjustmentAreStoredInItsEntry() throws Exception {
        Activity choices = openMajorChoices("2");
        assertTrue(choose(choices, 0));
        // The chosen major is stored in "entrymajors" under the entry's id, tbid.
        assertEquals("计算机科学与技术", StandInServer.store().first("entrymajors", "tbid", entryId).get("major"));

        ((CheckBox) majors.findViewById(R.id.formTjCheckBox)).setChecked(true);
        majors.onBackPressed();
        AppStart.settle(majors);
        assertEquals("1", StandInServer.store().first("entries", "id", entryId).get("istj"));
    }

    @Test
    public void majorsChosenOrDroppedWhileTheServerIsUnreachableStillLetTheListBeLeft() throws Exception {
        Activity choices = openMajorChoices("2");
        choose(choices, 0);
        // From here the server is unreachable, so the next add and delete both fail.
        StandInServer.stop();
        choose(choices, 1); // the add fails
        choose(choices, 0); // the delete fails
        choices.onBackPressed();
        AppStart.settle(choices);
        // Even after failed requests, back still finishes the list.
        assertTrue(choices.isFinishing());
    }

    @Test
    public void choosingMoreMajorsThanTheSlotsAllowIsRefused() throws Exception {
        Activity choices = openMajorChoices("1");
        choose(choices, 0);
        choose(choices, 1);
        // With max "1" the second choice is refused with a toast, and only one record remains.
        assertEquals("最多可选择1个专业", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.store().where("entrymajors", "tbid", entryId).size());
    }

    @Test
    public void theShanghaiEditorShowsTheBatchesOfTheStructureAndRefusesAnEmptySave() throws Exception {
        storeVipScore();
        Activity main = AppStart.launch();
        login(main, "13800000003", "vip12345");
        // the user's scores, as the home screens load them
        UserInstance.getInstance().getGradeListByWork(main, new UserInstance.MsgCaller<List<GradeRankManage>>() {
            @Override
            public void data(List<GradeRankManage> grades) {
            }

            @Override
            public void error(String msg) {
            }
        });
        AppStart.settle(main);
        // id "0" and an empty name open a new, empty form for that year.
        Activity editor = AppStart.settle(AppStart.start(new Intent(RuntimeEnvironment.getApplication(), FormEditSHActivity.class)
                .putExtra("id", "0").putExtra("year", "2023").putExtra("name", "")));
        String screen = AppStart.screenText(editor);
        assertTrue(screen, screen.contains("本科一批") && screen.contains("本科二批"));
        // Saving with nothing filled in shows a dialog instead of saving.
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("志愿表为空，请先填写", dialogMessage());
    }

    @Test
    public void aZhejiangFormGoesOnToItsEditor() throws Exception {
        login(AppStart.launch(), "13800000003", "vip12345");
        // A report with only a name is enough for the detail screen to show it and offer the
        // editor.
        ReportBean report = new ReportBean();
        report.setName("浙江志愿表");
        Activity detail = AppStart.settle(AppStart.start(new Intent(RuntimeEnvironment.getApplication(),
                FormDetailZJActivity.class).putExtra("form", report)));
        assertTrue(AppStart.screenText(detail).contains("浙江志愿表"));
        detail.findViewById(R.id.tvMore).performClick();
        Activity editor = AppStart.settle(detail);
        assertEquals(FormEditZJActivity.class, editor.getClass());
    }

    /** A seed user of a region, made VIP (the forms are for VIPs), with the region as the app keeps it. */
    private static void vipOfRegion(String uid, String kq) {
        // Sets both the vip flag and an end time on the seeded user, then stores the region in the
        // app's preferences.
        StandInServer.store().first("users", "uid", uid).put("vip", "1");
        StandInServer.store().first("users", "uid", uid).put("endtime", "4102415999");
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("kq", kq);
    }

    @Test
    public void aZhejiangUserStartsTheZhejiangEditorFromTheHomeTab() throws Exception {
        vipOfRegion("1004", "12");
        // For this region the form entry opens a screen with a start button instead of the guide.
        Activity self = openGuideFromHome("13800000004", "zhe12345");
        // a VIP is shown as one, not offered VIP
        String shown = AppStart.screenText(self);
        // The screen must show the vip_active text and no offer to open VIP.
        assertTrue(shown, shown.contains(self.getString(R.string.vip_active)) && !shown.contains("开通VIP"));
        self.findViewById(R.id.startTv).performClick();
        assertEquals(FormEditZJActivity.class, AppStart.settle(self).getClass());
    }

    @Test
    public void aShanghaiUserStartsTheShanghaiEditorFromTheHomeTab() throws Exception {
        vipOfRegion("1005", "13");
        Activity self = openGuideFromHome("13800000005", "hu123456");
        self.findViewById(R.id.startTv).performClick();
        assertEquals(FormEditSHActivity.class, AppStart.settle(self).getClass());
    }

    @Test
    public void aZhejiangUsersFormsOpenAsZhejiangForms() throws Exception {
        vipOfRegion("1004", "12");
        Activity main = AppStart.launch();
        login(main, "13800000004", "zhe12345");
        main.findViewById(R.id.userTabTv).performClick();
        AppStart.settle(main);
        RecyclerView menu = main.findViewById(R.id.rv_free_service);
        // Clicks the menu row whose text matches the mine_form string; other rows are skipped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppStart.withText(menu.getChildAt(i), main.getString(R.string.mine_form)) != null) {
                menu.getChildAt(i).performClick(); // 我的志愿表
            }
        }
        Activity list = AppStart.settle(main);
        assertEquals(FormListActivity.class, list.getClass());
        String text = AppStart.screenText(list);
        // Both of the region user's seeded forms appear in the list.
        assertTrue(text, text.contains("浙江志愿表一") && text.contains("浙江志愿表二"));
        ((RecyclerView) list.findViewById(R.id.rv_datas)).getChildAt(0).performClick();
        Activity detail = AppStart.settle(list);
        // A form of this region opens the Zhejiang detail screen rather than the general report
        // detail.
        assertEquals(FormDetailZJActivity.class, detail.getClass());
        text = AppStart.screenText(detail); // its majors (v4xgk/getAllMajor)
        assertTrue(text, text.contains("计算机科学与技术") && text.contains("机械设计制造及其自动化"));
    }
}
