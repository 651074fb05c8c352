/*
 * Drives the app's screens under Robolectric against the rows and routes that StandInServer
 * serves, and checks that each screen shows or acts on what the server answers. Every test starts
 * from AppStart.returningInstall in setUp, paired with AppStart.uninstall in tearDown. A test
 * launches or logs in through AppStart, then moves between screens by tapping, and after each tap
 * it settles the main looper so the next activity or the loaded data is in place before it
 * asserts. Some tests also read StandInServer.store() directly to see what the app's requests left
 * on the server side.
 */
package com.prinetra.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.major.bean.MajorName;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.view.UpdateDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Jobs that rest on the server stand-in's https, its added routes and answers, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ServedJobsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.returningInstall();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.uninstall();
    }

    /**
     * Clicks the view with the given id and returns whatever activity AppStart.settle reports once
     * the queued work has run. That can be a newly started screen rather than on, which is how
     * callers follow navigation, as tap(main, R.id.userNameTv) yields the login screen.
     */
    private static Activity tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        return AppStart.settle(on);
    }

    /** Taps the row (of a list or grid) or the view that shows the text. */
    private static Activity tapText(Activity on, String text) throws Exception {
        View view = AppStart.withText(on.getWindow().getDecorView(), text);
        // Climbs from the matched text view to the first ancestor that has a click listener. It
        // stops at a direct child of a RecyclerView, so a list item is clicked and never the list
        // itself, and it also stops at the root, where the parent is no longer a View.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)
                && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppStart.settle(on);
    }


    @Test
    public void theMineTabsTestRowShowsTheSavedPersonalityResult() throws Exception {
        // Logging in first is needed because the Mine tab's test row reads the result saved for
        // this account.
        Activity main = AppStart.logIn("13800000001", "123456");
        tap(main, R.id.userTabTv);
        Activity result = tapText(main, main.getString(R.string.mine_test));
        assertEquals("HpTestResultActivity", result.getClass().getSimpleName());
        String shown = AppStart.screenText(result);
        // saved result "25": the I and E types
        assertTrue(shown, shown.contains(result.getString(R.string.hp_test_result_type,
                result.getString(R.string.hp_test_itype) + "、" + result.getString(R.string.hp_test_etype))));
        assertTrue(shown, shown.contains("保存于："));
    }

    @Test
    public void registrationChecksThePhoneAtTheServerAndRefusesARegisteredNumber() throws Exception {
        Activity main = AppStart.launch();
        tap(main, R.id.userTabTv);
        Activity login = tap(main, R.id.userNameTv);
        Activity register = tap(login, R.id.registerTv);
        assertEquals("UserPhoneActivity", register.getClass().getSimpleName());
        // the picture code of the visitor's session (the image loader's threads take a while)
        ImageView pictureCode = register.findViewById(R.id.imgCodeIv);
        // Waits for at most 10 settles and stops as soon as the picture code has a drawable,
        // because the image arrives from another thread rather than in a single settle.
        for (int i = 0; i < 10 && pictureCode.getDrawable() == null; i++) {
            AppStart.settle(register);
        }
        assertNotNull(pictureCode.getDrawable());
        // Exactly one picture-code row shows that loading the screen asked the server for one code
        // and did not ask again.
        assertEquals(1, StandInServer.store().rows("picturecodes").size());
        ((EditText) register.findViewById(R.id.imgCodeEt)).setText("1234");

        ((EditText) register.findViewById(R.id.phoneEt)).setText("13800000001");
        tap(register, R.id.sendTv);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // Clears the recorded toasts so that the next assertion sees only what the second send
        // produced, not the toast left over from the refused number.
        ShadowToast.reset();
        ((EditText) register.findViewById(R.id.phoneEt)).setText("13812345678");
        tap(register, R.id.sendTv);
        // the check passes; the SMS code's request has no URL, so registration stops there
        assertFalse("该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The offered update's dialog, or null when none is offered. */
    private static Dialog updateDialog() {
        // getShownDialogs holds every dialog shown since the last ShadowDialog.reset, so the
        // update test resets it before relaunching; otherwise this would still find the first
        // launch's dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                return dialog;
            }
        }
        return null;
    }

    /** What the offered update says is new, or null when none is offered. */
    private static String updateOffered() {
        Dialog offered = updateDialog();
        // Reads the update's text from the dialog's own content view; a test that sees null here
        // knows no UpdateDialog was shown.
        return offered == null ? null : ((TextView) offered.findViewById(R.id.updateContentTv)).getText().toString();
    }

    @Test
    public void theUpdateCheckOffersTheStoredVersionOnlyToAnOlderApp() throws Exception {
        // the app is version 6, as the stored one is
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The installed versionCode must be set before launch, because the update check runs as
        // the app starts; 5 is below the stored version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 5;
        Activity main = AppStart.launch();
        // this build's own version (/common/app/appVersion, app 7), not another channel's
        assertTrue(updateOffered().contains("院校库新增校园风光"));
        // 立即更新 downloads the package that the version names to its end and saves it (its signature check then refuses it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        updateDialog().findViewById(R.id.updateConfirmBtn).performClick();
        Dialog downloading = ShadowDialog.getLatestDialog();
        // Keeps settling, at most 10 times, while the progress dialog is still showing, so the
        // saved file is complete before it is read.
        for (int i = 0; i < 10 && downloading.isShowing(); i++) {
            AppStart.settle(main);
        }
        File saved = new File(Environment.getExternalStorageDirectory(), "bkdx/exampleapp_1.5.apk");
        // The saved file is read as UTF-8 text and compared whole, so any change to what the
        // server returns for the package shows up here.
        assertEquals("version 1.5 (6)\n院校库新增校园风光#专业详情新增就业方向#修复已知问题", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // No activity is started after the download, so nothing goes on with the refused package.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Closing every screen and resetting the shown dialogs isolates the relaunch, so
        // updateOffered can only find a dialog that the second launch opened.
        AppStart.closeAll();
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 6;
        AppStart.launch();
        // With the versionCode equal to the stored 6, no update is offered.
        assertNull(updateOffered());
    }

    @Test
    public void aCollectedMajorShowsItsIntroCareersAndSchools() throws Exception {
        Activity main = AppStart.logIn("13800000001", "123456");
        tap(main, R.id.userTabTv);
        Activity collect = tapText(main, main.getString(R.string.mine_collect));
        ((ViewPager) collect.findViewById(R.id.vp)).setCurrentItem(1);
        AppStart.settle(collect);
        // Index 1 of the fragment manager's list is taken to be the page selected above, so this
        // relies on the fragments being added in pager order.
        Fragment majors = ((FragmentActivity) collect).getSupportFragmentManager().getFragments().get(1);
        ListView list = majors.getView().findViewById(R.id.resultList);
        assertEquals("计算机科学与技术", ((MajorName) list.getAdapter().getItem(0)).getName());
        // Clicking position 0 opens the first collected major; the view and id arguments are left
        // as null and 0.
        list.performItemClick(null, 0, 0);
        Activity major = AppStart.settle(collect);
        assertEquals("MajorDetailActivity", major.getClass().getSimpleName());
        String intro = AppStart.screenText(major);
        assertTrue(intro, intro.contains("工学学士") && intro.contains("程序设计、数据结构")
                && intro.contains("\n软件工程\n") && intro.contains("\n网络工程\n")); // the similar majors, each a cell

        // Tapping the careers section and reading the screen again checks that its text replaces
        // the intro.
        String careers = AppStart.screenText(tap(major, R.id.majorJobLayout));
        assertTrue(careers, careers.contains("软件开发工程师"));

        tap(major, R.id.majorSchLayout);
        // The expected string has the order and trailing commas that schools() builds, so the
        // server's ordering of the list is part of this check.
        assertEquals("南京大学,东南大学,郑州大学,浙江大学,", schools(major));
        // the type filter offers the natures that its fw names (985 found no school)
        assertEquals("东南大学,", schools(AppStart.pick(major, R.id.schLxDropMultiBtn, "理工")));
    }

    /** The universities of a major's schools tab, in its order. */
    private static String schools(Activity major) {
        // Appends only the items that are Univ, each followed by a comma, and skips every other
        // kind of row. Two universities A and B give "A,B,", and an empty list gives "".
        ListView schools = major.findViewById(R.id.majorSchList);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < schools.getAdapter().getCount(); i++) {
            Object item = schools.getAdapter().getItem(i);
            if (item instanceof Univ) names.append(((Univ) item).getName()).append(',');
        }
        return names.toString();
    }

    @Test
    public void aUniversitysPhotosTabShowsItsPhotos() throws Exception {
        Activity main = AppStart.logIn("13800000001", "123456");
        // Opens the library from the home text entry, then the named university's detail screen
        // through its result list.
        Activity detail = AppStart.tapUniv(tapText(main, "查大学"), R.id.resultList, "南京大学");
        tap(detail, R.id.univImgLayout);
        GridView photos = detail.findViewById(R.id.imgGv);
        // The photos grid is only checked after the photos section is tapped, and it must then be
        // visible.
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(3, photos.getAdapter().getCount());
        // Items of the grid's adapter are the photo URL strings themselves, in the order the
        // server returns them.
        assertEquals("http://www.college-portal.example/photo/101_1.png", photos.getAdapter().getItem(0));
    }

    @Test
    public void theMineTabShowsTheUsersPostsFollowsAndFans() throws Exception {
        Activity main = AppStart.logIn("13900000001", "zj123456");
        tap(main, R.id.userTabTv);
        // 王老师: one post, follows nobody, followed by 江苏考生
        assertEquals("1", ((TextView) main.findViewById(R.id.userFindNumTv)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.userFindFollowNumTv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.userFindFansNumTv)).getText().toString());
    }

    @Test
    public void aLoggedOutUserOpensAUniversityFromTheLibrary() throws Exception {
        // No login here, so the university library and a detail screen must open for a visitor.
        Activity main = AppStart.launch();
        Activity detail = AppStart.tapUniv(tapText(main, "查大学"), R.id.resultList, "东南大学");
        assertEquals("UnivActivity", detail.getClass().getSimpleName());
        assertTrue(AppStart.screenText(detail).contains("东南大学"));
    }

    @Test
    public void aZhejiangUsersMatchByScoreListsTheUniversitiesThatTheScoreAndSubjectsReach() throws Exception {
        AppStart.logIn("13800000004", "zhe12345");
        // Starts the match component through CC with no callback; the call is posted to the main
        // thread, so idling the main looper is what runs it.
        CC.obtainBuilder("component_match").setActionName("action_match_grade_main").build().callAsyncCallbackOnMainThread(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the activity that the component starts, so the test takes the
        // recorded intent, starts it through AppStart and settles it to reach the match hub.
        Activity hub = AppStart.settle(AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // 650 with physics, chemistry and technology
        Activity list = tap(hub, R.id.tv_match);
        String shown = AppStart.screenText(list);
        assertTrue(shown, shown.contains("浙江大学") && shown.contains("南京大学") && shown.contains("浙江工业大学"));
        assertFalse(shown, shown.contains("复旦大学"));
        // a location, then a type, narrow it
        shown = AppStart.screenText(AppStart.pick(list, R.id.location_drop, "浙江"));
        assertTrue(shown, shown.contains("浙江大学") && shown.contains("浙江工业大学") && !shown.contains("南京大学"));
        shown = AppStart.screenText(AppStart.pick(list, R.id.type_drop, "985"));
        assertTrue(shown, shown.contains("浙江大学") && !shown.contains("浙江工业大学"));
        // by the rank 2800 (v4xgk/matchbypmzj)
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppStart.settle(hub);
        shown = AppStart.screenText(tap(hub, R.id.tv_match));
        assertTrue(shown, shown.contains("浙江大学") && shown.contains("南京大学") && shown.contains("浙江工业大学"));
    }
}
