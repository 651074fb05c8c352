/*
 * An OkGo string callback that reads the body as text and parses it as a JSON object with "code"
 * and "message" fields. Only code "200" lets the raw text through to onSuccess. Any other code
 * becomes a BaseException carrying that code and message. A loading dialog tied to a weakly held
 * Activity is shown on start and dismissed on finish. onError shows a toast only for JSON problems
 * and for failures that are not a BaseException.
 */
package com.prinetra.university.okGo.httpOkGo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.okGo.api.NetworkStatusUtils;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringDialogCallback extends com.lzy.okgo.callback.StringCallback {

    private static final String TAG = "StringDialogCallback";
    private static final String CHARSET_NAME = "UTF-8";

    private Dialog dialog;
    private boolean dialogEnabled = true;
    private boolean customDialog = false;
    private boolean cancelable = false;
    private boolean showOnStart = true;
    /**
     * Weak, so getActivity() may return null once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private final String sessionKey = "PHPSESSID";

    private com.lzy.okgo.convert.StringConvert cookieManager = new com.lzy.okgo.convert.StringConvert();

    /**
     * Skips the setters, so the defaults apply: a plain dialog that cannot be cancelled and is
     * shown on start.
     */
    public StringDialogCallback(Activity activity) {
        dialogEnabled = NetworkStatusUtils.isNetworkAvailable(activity);
        activityRef = new WeakReference<>(activity);
        createDialog(activity);
    }

    public StringDialogCallback(Activity activity, boolean dialogEnabled, boolean customDialog, boolean cancelable) {

        this.dialogEnabled = NetworkStatusUtils.isNetworkAvailable(activity);
        activityRef = new WeakReference<>(activity);
        setCancelable(cancelable);
        setCustomDialog(customDialog);
        // Here the dialogEnabled argument only sets showOnStart. The dialog is still created
        // either way.
        setShowOnStart(dialogEnabled);
        createDialog(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }


    @Override
    public void onStart(Request request) {
        // Unlike HttpCallback, this does not call super.onStart.
        if (dialog != null && !dialog.isShowing() && showOnStart){
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public String convertResponse(Response response) throws Exception {
        String resultStr = null;
        JSONObject jObject;
        String optString;
        String message;
        try {
            resultStr = cookieManager.convertResponse(response);
        } catch (Throwable e) {
            // Any failure while reading the body, even an Error, is rethrown as BaseException code
            // "100005" with the original message.
            throw new BaseException("100005", e.getMessage());

        }
        response.close();
        // getString throws JSONException when "code" or "message" is missing, and onError turns
        // that into the json_error toast.
        jObject = new JSONObject(resultStr);
        optString = jObject.getString("code");
        message = jObject.getString("message");

        // Example: {"code":"200","message":"ok"} returns the whole raw string.
        // {"code":"500","message":"x"} throws BaseException("500","x").
        if (optString.equals("200")) {
            return resultStr;
        }else {
            throw new BaseException(optString,message);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response response) {

        super.onError(response);
        Throwable throwable = response.getException();
        // A BaseException gets no toast here. Its message is left for other handlers.
        if (throwable instanceof BaseException) {
        } else if (throwable instanceof JSONException || throwable instanceof JsonSyntaxException) {
            ToastUtils.showShortToast(R.string.json_error);
        } else {
            ToastUtils.showShortToast(R.string.network_error);
        }


    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing() && DisplayUtils.isContextValid(getActivity()))
            dialog.dismiss();
    }


    public Dialog createDialog(Activity context) {
        // A dialog is created only on the main thread. Off it, dialog stays null, and onStart and
        // onFinish then do nothing.
        if (context != null && dialog == null && Looper.myLooper() == Looper.getMainLooper()) {
            if (customDialog) {
                dialog = new DialogUtils.CustomLoadingDialog(context);
            } else
                dialog = new DialogUtils.LoadingDialog(context);
        }
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return dialog;
    }


    public void setCustomDialog(boolean customDialog) {
        this.customDialog = customDialog;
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


    /**
     * URL-encodes each run of CJK characters and leaves all other text as it is. Example: "a中b"
     * becomes "a%E4%B8%ADb" in UTF-8. URLEncoder output contains no '$' or '\\', so
     * appendReplacement copies it literally.
     */
    private static String encodeChineseText(String text, String charset) throws UnsupportedEncodingException {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher m = p.matcher(text);

        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, URLEncoder.encode(m.group(0), charset));
        }
        m.appendTail(b);

        return b.toString();
    }
}
