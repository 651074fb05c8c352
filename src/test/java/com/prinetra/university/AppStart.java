package com.prinetra.university;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/**
 * The start command (README, "Start the app"): with the server stand-in running, Robolectric
 * creates the manifest's Application; this launches the manifest's MAIN/LAUNCHER activity as
 * Android does, runs the main looper, follows each screen that is started, and prints the visible
 * text of the screen on top. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInServer.startAsProxy(0);
        try {
            Activity top = start(launcherIntent());
            System.out.println("== " + top.getClass().getName() + "\n" + screenText(top));
            top = settle(top);
            System.out.println("== " + top.getClass().getName() + "\n" + screenText(top));
            if (top instanceof IntroActivity) {
                // a new user taps the intro's button
                top.findViewById(com.prinetra.university.common_work.R.id.enterTv).performClick();
                top = settle(top);
                System.out.println("== " + top.getClass().getName() + "\n" + screenText(top));
            }
        } finally {
            StandInServer.stop();
        }
    }

    /** Starts the launcher activity from the manifest and lets the app move on from it. */
    public static Activity launch() throws Exception {
        return settle(start(launcherIntent()));
    }

    /** The intent of the manifest's MAIN/LAUNCHER activity, as the launcher sends it. */
    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Creates, starts and shows the activity that an intent names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(0, controller);
        return controller.get();
    }

    /**
     * A fresh install on a running server stand-in, for a test: the app's stores live as long as
     * the process, which outlives a test, so they are emptied.
     */
    public static void freshInstall() throws Exception {
        StandInServer.startAsProxy(0);
        clearStores();
    }

    /** A fresh install that the user has opened before, with the phone-state permission granted. */
    public static void returningInstall() throws Exception {
        freshInstall();
        SPUtils.getInstance("keep").put("is_first_open_app", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Leaves the app, empties its stores for the next test class, and stops the server stand-in. */
    public static void uninstall() throws Exception {
        closeAll();
        clearStores();
        StandInServer.stop();
    }

    private static void clearStores() {
        UserInstance.getInstance().logout();
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("keep").clear();
    }

    /**
     * Destroys every activity started here, as leaving the app would: the app's singletons (the
     * event bus among them) outlive a test in the same process, so a next test starts clean.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        STARTED.clear();
    }

    /**
     * Runs the main looper (answers of the stand-in arrive from OkHttp's threads, delays pass on the
     * looper's clock) and opens each activity that the app starts, until nothing more happens.
     */
    public static Activity settle(Activity top) throws Exception {
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return top;
    }

    /** The view, the given one or one inside it, that shows the text; null if none does. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that shows the text and returns the screen the app moves on to. */
    public static Activity click(Activity on, String text) throws Exception {
        withText(on.getWindow().getDecorView(), text).performClick();
        return settle(on);
    }

    /** Taps the row of the university of that name in a list of universities; returns the screen on top. */
    public static Activity tapUniv(Activity on, int listId, String name) throws Exception {
        ListView list = on.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Univ && name.equals(((Univ) item).getName())) {
                list.performItemClick(null, i, i);
                return settle(on);
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /**
     * Touches the view's middle as a finger does: scrolls it into sight, then sends the down and up
     * to the screen's frame, so that only a view laid out with a size there gets it.
     */
    public static void touch(Activity screen, View view) {
        touch(screen, view, new Rect(0, 0, view.getWidth(), view.getHeight()));
    }

    /** Touches the middle of a part of the view (in the view's own coordinates), as touch does the whole. */
    public static void touch(Activity screen, View view, Rect part) {
        view.requestRectangleOnScreen(new Rect(part), true); // a copy: the call moves the rectangle it is given
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + part.exactCenterX(), at[1] + part.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger up by 100 px from the view's middle, as a user scrolls a page. */
    public static void dragUp(Activity screen, View from) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        View frame = screen.getWindow().getDecorView();
        // a finger puts the screen in touch mode, as a device's input does (a list keeps no selection then)
        frame.getViewRootImpl().touchModeChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // slowly, 40 px a second, so the page doesn't fling on when the finger lifts
        for (int step = 1; step <= 10; step++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, step * 250, MotionEvent.ACTION_MOVE, x, y - step * 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 2500, MotionEvent.ACTION_UP, x, y - 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen's frame, as a device draws it (the dropdowns build their row when drawn). */
    public static void draw(Activity screen) {
        View frame = screen.getWindow().getDecorView();
        frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Picks one option of a multi-choice filter (DropDownMultiBtn) on the screen and confirms it. */
    public static Activity pick(Activity screen, int dropId, String option) throws Exception {
        draw(screen);
        ((ViewGroup) screen.findViewById(dropId)).getChildAt(0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView options = popup.findViewById(com.prinetra.university.common_work.R.id.gridView);
        boolean offered = false;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(((IdAndName) options.getAdapter().getItem(i)).getName())) {
                offered = options.performItemClick(null, i, i);
            }
        }
        if (!offered) {
            throw new AssertionError(option + " not offered");
        }
        popup.findViewById(com.prinetra.university.common_work.R.id.confirmBtn).performClick();
        return settle(screen);
    }

    /** The mine tab's menu entry of that title, on the main screen. */
    public static View menuEntry(Activity main, int title) {
        RecyclerView menu = main.findViewById(com.prinetra.university.common_work.R.id.rv_free_service);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View entry = menu.getChildAt(i);
            TextView name = entry.findViewById(com.prinetra.university.common_work.R.id.serviceTitleTv);
            if (name.getText().toString().equals(main.getString(title))) {
                return entry;
            }
        }
        throw new AssertionError(main.getString(title) + " not in the menu");
    }

    /** The text of every visible TextView (buttons and fields too) on the activity, a line each. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** Logs in through the login screen with that phone and password; returns the login screen. */
    public static Activity loginScreen(String phone, String password) throws Exception {
        Activity login = start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.prinetra.university.mine.user.UserLoginActivity"));
        ((EditText) login.findViewById(com.prinetra.university.common_work.R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(com.prinetra.university.common_work.R.id.pwdEt)).setText(password);
        login.findViewById(com.prinetra.university.common_work.R.id.loginTv).performClick();
        settle(login);
        return login;
    }

    /** Logs in through the login screen with that phone and password, then opens the main screen. */
    public static Activity logIn(String phone, String password) throws Exception {
        loginScreen(phone, password);
        return launch();
    }
}
