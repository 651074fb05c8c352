/*
 * Runs Task objects and turns any Exception thrown by execute into a false result, logging it and
 * optionally collecting its message. Cleanup is a separate call that none of the run methods make.
 */
package com.easefun.polyvsdk.server.task;

import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKUtil;

import java.util.List;

public class TaskRunner {
    private static final String TAG = "b";

    /**
     * Creates the task through its no-argument constructor. An instantiation failure only prints a
     * stack trace, and the success flag returned by runTask is dropped.
     */
    public static void runTaskClass(Class<? extends Task> taskClass) {
        try {
            Task task = taskClass.newInstance();
            runTask(task);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean runTask(Task task) {
        return runTaskWithErrors(task, null);
    }

    /**
     * Only Exception is caught, so an Error from execute still propagates; errors may be null when
     * the caller wants just the boolean.
     */
    public static boolean runTaskWithErrors(Task task, List<String> errors) {
        boolean success = true;
        try {
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e,-1));
            if (errors != null) {
                errors.add(PolyvSDKUtil.getExceptionFullMessage(e));
            }
            success = false;
        }
        return success;
    }

    public static void cleanupTask(Task task) {
        task.cleanup();
    }
}
