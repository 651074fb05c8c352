/*
 * Wraps OkGo request callbacks with a loading dialog that is shown when a request starts and
 * dismissed when it finishes. The Context, and optionally a Fragment, are held weakly. Before
 * success or error handling runs, the code checks that the calling screen is still alive, and it
 * skips cancelled calls. A success goes to handleSuccess. Any exception thrown there is stored on
 * the response and sent through onError. For a BaseException with code "9003", onError shows a
 * confirm dialog.
 */
package com.prinetra.university.okGo.httpOkGo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.okGo.api.NetworkStatusUtils;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.okGo.httpOkGo.base.VoidCallback;
import com.prinetra.university.util.DialogUtils;
import com.lzy.okgo.request.base.Request;

import java.lang.ref.WeakReference;

public abstract class HttpCallback<T> extends VoidCallback<T> {
    private static final String TAG = "JsonDialogCallback";

    /**
     * Weakly held, so a pending request does not by itself keep the screen reachable. Any read may
     * return null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Starts as an empty reference, so in the Context-only constructors fragmentRef.get() returns
     * null and checkState treats the fragment as absent.
     */
    private WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
    private Dialog dialog;
    private boolean dialogEnabled = true;
    private boolean customDialog = false;
    private boolean cancelable = false;
    private boolean showOnStart = true;


    /**
     * The fragment's activity becomes the context, so the dialog belongs to the host activity.
     * fragmentRef is set only after the delegated constructor returns.
     */
    public HttpCallback(Fragment fragment) {
        this(fragment.getActivity(), true, false, false);
        fragmentRef = new WeakReference<>(fragment);
    }

    public HttpCallback(Context context) {
        this(context, true, false, false);
    }

    /**
     * setCancelable and setCustomDialog must run before createDialog, because createDialog reads
     * both flags. The dialogEnabled parameter decides both showOnStart and whether a dialog is
     * built at all.
     */
    public HttpCallback(Context context, boolean dialogEnabled, boolean customDialog, boolean cancelable) {
        this.dialogEnabled = NetworkStatusUtils.isNetworkAvailable(context);
        contextRef = new WeakReference<>(context);
        setCancelable(cancelable);
        setCustomDialog(customDialog);
        setShowOnStart(dialogEnabled);
        if (dialogEnabled) {
            createDialog(context);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        Context context = contextRef.get();
        // All four conditions must hold. A subclass can also veto the dialog through
        // useDefaultDialog.
        if (dialog != null && showOnStart && useDefaultDialog() && !dialog.isShowing()) {
            // The context must be an Activity here, or the cast throws. Fragment-built callbacks
            // satisfy this through getActivity().
            if (context != null && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses only while the owning activity is not finishing, with the same Activity cast
        // as onStart.
        if (dialog != null && dialog.isShowing() && !((Activity) contextRef.get()).isFinishing())
            dialog.dismiss();
    }

    /**
     * Builds the dialog at most once. The cancel flags are reapplied on every call, so a later
     * setCancelable takes effect on the next call. A null context with no dialog yet returns null.
     */
    public Dialog createDialog(final Context context) {
        if (context != null && dialog == null) {
            if (customDialog) {
                dialog = new DialogUtils.CustomLoadingDialog(context);
            } else dialog = new DialogUtils.LoadingDialog(context);
        }
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return dialog;
    }

    /** Subclasses answer false to suppress the loading dialog for their request. */
    protected boolean useDefaultDialog() {
        return true;
    }

    public void setCustomDialog(boolean customDialog) {
        this.customDialog = customDialog;
    }

    /** Whether the screen that made the request can still take its answer. */
    protected boolean checkState() {
        Context context = contextRef.get();
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }
        Fragment fragment = fragmentRef.get();
        // Example: if the activity is finishing, the result is false whatever the fragment is
        // doing. With no fragment the result is true. A fragment that is added and not being
        // removed also gives true.
        return fragment == null || (fragment.isAdded() && !fragment.isRemoving());
    }

    public Context getContext() {
        return contextRef.get();
    }

    public boolean isShowOnStart() {
        return showOnStart;
    }

    public void setShowOnStart(boolean showOnStart) {
        this.showOnStart = showOnStart;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onSuccess(response);
        // Cancelled calls get neither success handling nor the error dialog.
        if (!response.getRawCall().isCanceled()) {
            try {
                if (!checkState()) {
                    return;
                }
                handleSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is attached to the response so that onError and showErrorDialog
                // see it the same way as a network failure.
                response.setException(e);
                onError(response);
            }
        }

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Repeats the checkState rules inline, so errors are dropped for a finishing activity or a
        // detached or removing fragment.
        if (!response.getRawCall().isCanceled()) {
            Context context = contextRef.get();
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!fragment.isAdded() || fragment.isRemoving()) {
                    return;
                }
            }
            showErrorDialog(response);
        }
    }

    /**
     * Acts only on a BaseException with an Activity context. Every other failure gets no dialog
     * here.
     */
    public void showErrorDialog(com.lzy.okgo.model.Response<T> response) {
        Throwable throwable = response.getException();
        if (throwable instanceof BaseException) {
            final Context context = contextRef.get();
            if (context instanceof Activity) {
                BaseException baseException = (BaseException) throwable;
                // Code 9003: show the server message, its button goes back
                if (TextUtils.equals(baseException.getCode(), "9003")) {
                    DialogUtils.showConfirmDialog(context, false, null, baseException.getErrorMessage(), null, null, null, "返回", new ConfirmCallback() {
                        @Override
                        public boolean onConfirm() {
                            ((Activity) context).onBackPressed();
                            return true;
                        }
                    }, null, false, 0, 0);
                }
            }
        }
    }

    /**
     * A no-op by default for subclasses to override. It runs only after checkState passes, and
     * anything it throws ends up in onError.
     */
    public void handleSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    @Override
    public void onDataReceived(T t) {

    }
}
