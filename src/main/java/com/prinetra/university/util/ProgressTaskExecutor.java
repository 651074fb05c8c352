/*
 * Runs a subclass's doInBackground work, optionally behind a loading dialog, and hands the outcome
 * to onSuccess or to handleError, which shows a network, parse or generic error message. execute
 * shows the dialog first. When shouldRunAsync returns true, the work runs through
 * RxJavaUtils.executeRxTask, registered in RxDisposableManager under a key built from hashCode,
 * and doInUIThread dismisses the dialog, delivers the result and removes that key. Otherwise the
 * work runs inline on the calling thread. Anything thrown by doInBackground becomes the result
 * value, so one instanceof Exception check picks the callback.
 */
package com.prinetra.university.util;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.LogUtils;
import com.prinetra.university.common_work.R;
import com.kyle.rxutil2.rxjava.RxJavaUtils;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public abstract class ProgressTaskExecutor<T> {

    public Context context;
    private boolean styledDialog;
    /**
     * When false, showDialog and dismissDialog both do nothing.
     */
    private boolean showProgress;   //dialog  progress
    /**
     * Applied to both the back key and touches outside the dialog; execute overwrites it with its
     * own argument.
     */
    private boolean cancelable;   //是否可被取消
    /**
     * Created once by getDialog and then reused, so styledDialog only matters before the first
     * creation.
     */
    private Dialog progressDialog;
    private static final String TAG = "ProgressExecutor";

    public ProgressTaskExecutor(Context context) {
        this.context = context;
        this.styledDialog = false;
        this.cancelable = true;
        this.showProgress = true;
    }

    public void setStyledDialog(boolean isStyled) {
        styledDialog = isStyled;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The class-name fallback is only logged. If the context is null or no longer valid, the error
     * is dropped without any message to the user.
     */
    public void handleError(Exception ex) {
        String expMessage = ex.getMessage();
        if (EmptyUtils.isEmpty(expMessage)) {
            expMessage = ex.getClass().getName();
        }

        if (context != null && DisplayUtils.isContextValid(context)) {
            DialogUtils.log(TAG, "ex type:" + ex.getClass().toString());
            DialogUtils.log(TAG, expMessage);
            // Subclasses of IOException and TimeoutException also land here and show
            // network_error.
            if (ex instanceof TimeoutException || ex instanceof IOException) {
                DialogUtils.showMessage(context, R.string.network_error);
            } else if (ex instanceof JSONException
                    || ex instanceof JsonSyntaxException) {
                DialogUtils.showMessage(context, R.string.json_error);
            } else {
                DialogUtils.showMessage(context, R.string.ptr_error);
            }

        }

    }

    public abstract T doInBackground() throws Exception;

    /**
     * Override to return false to run doInBackground synchronously on the caller's thread.
     */
    public boolean shouldRunAsync() {
        return true;
    }


    public abstract void onSuccess(T result);

    /**
     * Returns null when context is null. The cancelable flags are applied again on every call, so
     * a later setCancelable takes effect the next time the dialog is shown.
     */
    public Dialog getDialog() {
        if (context != null && progressDialog == null) {
            if (styledDialog) {
                progressDialog = new DialogUtils.CustomLoadingDialog(context);
            } else {
                progressDialog = new DialogUtils.LoadingDialog(context);
            }
        }
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        }
        return progressDialog;
    }

    public void execute(boolean cancelable) {
        setCancelable(cancelable);
        // The dialog is shown before the work is scheduled, so it stays visible while the IO
        // thread runs.
        showDialog();
        if (shouldRunAsync()) {
            LogUtils.d("hashcode" + hashCode());
            // The key is built from hashCode and is passed again in doInUIThread() once the result has been
            // delivered.
            com.kyle.rxutil2.rxjava.RxDisposableManager.getInstance().add(
                    "ProgressExecutor" + hashCode(),
                    RxJavaUtils.executeRxTask(
                            new com.kyle.rxutil2.rxjava.task.RxAsyncTask<Object, Object>(
                                    context) {
                                @Override
                                public Object doInIOThread(Object request) {
                                    Object result;
                                    // Catching Throwable keeps every failure inside the result, so
                                    // doInUIThread still runs and the dialog is still dismissed.
                                    try {
                                        result = doInBackground();
                                    } catch (Throwable e) {
                                        result = e;
                                    }
                                    return result;
                                }

                                @Override
                                public void doInUIThread(Object result) {
                                    // Dismissing before the callbacks clears the dialog whichever
                                    // branch runs next.
                                    dismissDialog();
                                    if (result instanceof Exception) {
                                        handleError((Exception) result);
                                    } else {
                                        // A null result is not an Exception, so it reaches
                                        // onSuccess as null.
                                        onSuccess((T) result);
                                    }
                                    // The qualified ProgressTaskExecutor.this is required; a bare
                                    // hashCode() here would resolve to the anonymous RxAsyncTask
                                    // and build a key that matches nothing added in execute.
                                    com.kyle.rxutil2.rxjava.RxDisposableManager.getInstance().remove("ProgressExecutor" + ProgressTaskExecutor.this.hashCode());
                                    LogUtils.d("hashcode" + ProgressTaskExecutor.this.hashCode());
                                }
                            }));
        } else {
            dismissDialog();
            Object result;
            try {
                result = doInBackground();
            } catch (Throwable e) {
                result = e;
            }
            if (result instanceof Exception) {
                handleError((Exception) result);
            } else {
                onSuccess((T) result);
            }
            if (context != null) {
                com.kyle.rxutil2.rxjava.RxDisposableManager.getInstance().remove("ProgressExecutor" + context.getPackageName());
            }
        }
    }

    public void start() {
        // Runs with a dialog that cannot be cancelled by back key or outside touch.
        execute(false);
    }

    private void showDialog() {
        if (isShowProgress() && DisplayUtils.isContextValid(context)) {
            progressDialog = getDialog();
            // Skips an already showing dialog, so calling execute again on the same instance does
            // not stack dialogs.
            if (progressDialog != null && !progressDialog.isShowing()) {
                if (DisplayUtils.isContextValid(context)) {
                    try {
                        progressDialog.show();
                    } catch (Exception e) {
                        DialogUtils.log(TAG, "Show Dialog exception:" + e.getMessage());
                    }
                }
            }
        }
    }

    private void dismissDialog() {
        // The dialog is dismissed only while it is showing and the context is still valid.
        if (isShowProgress() && progressDialog != null
                && progressDialog.isShowing() && DisplayUtils.isContextValid(context)) {
            progressDialog.dismiss();
        }
    }


}
