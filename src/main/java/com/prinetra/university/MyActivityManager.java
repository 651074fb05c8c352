/*
 * Lazily created singleton that keeps registered activities in a list, in the order they were
 * added. Callers can finish them all, finish all but MainActivity, or read the top and previous
 * entries. The list stays current only if each activity calls addActivity and removeActivity
 * itself.
 */
package com.prinetra.university;

import android.app.Activity;

import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**************************************************************************************************
 * Description:Activity管理类
 **************************************************************************************************/

public class MyActivityManager {

    private static final String TAG = "MyActivityManager";

    private static MyActivityManager instance;

    /**
     * The last element is the most recently added activity; getTopActivity and getPreviousActivity
     * depend on this order.
     */
    private List<Activity> activities = new LinkedList<>();

    private MyActivityManager() {

    }

    public static MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Entries stay in the list here and leave only through removeActivity. After finishing, both
     * image memory caches are cleared and MobclickAgent is told the process is ending.
     */
    public void finishAll() {
        for (Activity activity :
                activities) {
            activity.finish();
        }
        ImageLoaderUtil.getInstance().clearImageMemoryCache(MyApplication.getInstance());
        ImageLoader.getInstance().clearMemoryCache();

        MobclickAgent.onKillProcess(MyApplication.getInstance());
    }

    public void finishAllExceptMain() {
        for (Activity activity :
                activities) {
            if (activity instanceof MainActivity)
                continue;

            activity.finish();
        }
    }

    /**
     * Returns the entry just below the top one, or null when fewer than two are registered.
     */
    public Activity getPreviousActivity() {
        if (activities.size() < 2) {
            return null;
        }
        return activities.get(activities.size() - 2);
    }

    /**
     * Unlike getPreviousActivity, this has no guard, so an empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    public Activity getTopActivity() {
        return activities.get(activities.size() - 1);
    }
}
