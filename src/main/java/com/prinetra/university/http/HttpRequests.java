/*
 * Static helpers that each run one request to the college-guide web API inside an anonymous
 * ProgressTaskExecutor and report the outcome to the caller. In each helper, doInBackground
 * delegates to a local request method, which builds a form map or query string and calls post or
 * get on the client from HttpClientProvider. Most of them parse the JSON body and treat only a
 * "code" of "200" as success. onSuccess hands the value to onResult, which calls the caller's
 * FollowCallback, ResultCallback or ItemClickListener. Some helpers also write to PreferenceUtils
 * and the UserInstance singleton, and state that request produces reaches onResult through fields
 * on the anonymous task.
 */
package com.prinetra.university.http;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.bean.EventBusEvent.KQEvent;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.bean.ShareBean;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.YearBean;
import com.prinetra.university.hp.consult.bean.AutoChat;
import com.prinetra.university.hp.consult.bean.ExpertStatus;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.MsgCount;
import com.prinetra.university.mine.bean.Profile;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.share.SharePopTargetUi;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds no instance state, so every entry point is static. Each call builds and starts its own
 * task, and two calls share nothing except the preferences and the UserInstance singleton that
 * some of them write.
 */
public class HttpRequests {
    /**
     * Used as the log tag for every DialogUtils.log call in this class, so all URLs, parameters
     * and raw responses logged here can be filtered under one tag.
     */
    private static final String TAG = "HttpUtils";

    /**
     * Removes a college from the user's saved list. kq and year are sent only when non-empty, and
     * together with gzgz they pick one of three qxsc endpoints. The success tip appears only when
     * closeBtn is given. The callback fires only on a "200" reply, so a failure code reaches the
     * caller as silence.
     */
    public static void unCollectUniv(final Context context, final String cid, final boolean gzgz, final String kq, final String year
            , final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            // Runs from doInBackground and is declared to throw. A malformed body or a missing
            // "code" key therefore leaves as a JSONException rather than as false, and the base
            // task's error handling deals with it, since this task does not override handleError.
            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("cid", cid);
                if (EmptyUtils.isNotEmpty(kq)) {
                    params.put("kq", kq);
                }
                if (EmptyUtils.isNotEmpty(year)) {
                    params.put("year", year);
                }
                String url;
                // Checked in order, and the year-and-kq test comes first. With kq and year both
                // non-empty the bkdx_v4xgk endpoint is used even when gzgz is true. With only kq
                // set and gzgz true, the bkdx_v4gzgz endpoint is used and kq is still sent. With
                // neither set and gzgz false, v3wode is used.
                if(EmptyUtils.isNotEmpty(year) && EmptyUtils.isNotEmpty(kq)){
                    url = "http://www.college-guide.example/yd/bkdx_v4xgk/qxsc";
                }else if (gzgz) {
                    url = "http://www.college-guide.example/yd/bkdx_v4gzgz/qxsc";
                } else {
                    url = "http://www.college-guide.example/yd/v3wode/qxsc";
                }
                DialogUtils.log(TAG, "unCollect url:" + url + ", params:" + params);
                // getContext() is the executor's context, taken from the constructor argument, and
                // is used both to obtain the HTTP client and later for the tip. The reply is
                // expected to be a JSON object string.
                String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                DialogUtils.log(TAG, "unCollect result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                // "9001" and every other code both map to false. Only the exact string "200"
                // counts as success, so a numeric code the server might send as an int would still
                // be read as a string by getString.
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            // On false nothing happens: no tip, no callback. Callers that need to undo an
            // optimistic UI change cannot learn of the failure through this path.
            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_uncollect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Passes empty kq and year, so neither is added to the parameters and gzgz alone chooses
     * between the gzgz and v3wode endpoints.
     */
    public static void unCollectUnivSimple(Context context, final String cid, final boolean gzgz
            , final FollowCallback callback, final View closeBtn) {
        unCollectUniv(context, cid, gzgz, "", "", callback, closeBtn);
    }

    /**
     * Fixes gzgz to false on top of the simple variant, so the request always goes to the v3wode
     * qxsc endpoint with only cid.
     */
    public static void unCollectUnivDefault(Context context, final String cid, final FollowCallback callback, final View closeBtn) {
        unCollectUnivSimple(context, cid, false, callback, closeBtn);
    }

    /**
     * Mirror of unCollectUnivSimple for saving. Empty kq and year leave gzgz to choose the sc
     * endpoint.
     */
    public static void collectUnivSimple(Context context, final String cid, final boolean gzgz
            , final FollowCallback callback, final View closeBtn) {
        collectUniv(context, cid, gzgz, "", "", callback, closeBtn);
    }

    /**
     * Fixes gzgz to false, so the save goes to v3wode/sc with cid and type only.
     */
    public static void collectUnivDefault(Context context, String cid, final FollowCallback callback, final View closeBtn) {
        collectUnivSimple(context, cid, false, callback, closeBtn);
    }

    /**
     * Saves a college. It follows the same endpoint rules as unCollectUniv but targets the sc
     * paths, and it also sends a fixed type. On "200" it shows the collect-success tip when
     * closeBtn is non-null and then calls callback.onSuccess.
     */
    public static void collectUniv(Context context, final String cid, final boolean gzgz, final String kq, final String year
            , final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("cid", cid);
                // Sent on every save from this method regardless of which endpoint is chosen. The
                // uncollect request does not send it.
                params.put("type", "2");
                if (EmptyUtils.isNotEmpty(kq)) {
                    params.put("kq", kq);
                }
                if (EmptyUtils.isNotEmpty(year)) {
                    params.put("year", year);
                }
                String url;
                // Same precedence as the uncollect request. Both year and kq must be non-empty to
                // reach bkdx_v4xgk; otherwise gzgz decides.
                if(EmptyUtils.isNotEmpty(year) && EmptyUtils.isNotEmpty(kq)){
                    url = "http://www.college-guide.example/yd/bkdx_v4xgk/sc";
                }else if (gzgz) {
                    url = "http://www.college-guide.example/yd/bkdx_v4gzgz/sc";
                } else {
                    url = "http://www.college-guide.example/yd/v3wode/sc";
                }
                DialogUtils.log(TAG, "collect url:" + url + ", params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                DialogUtils.log(TAG, "collect result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_collect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Removes a saved major, identified by its major code, through v3major/qxsc. It reuses the
     * uncollect-success string for the tip and fires the callback only on "200".
     */
    public static void unCollectMajor(Context context, final String code, final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                // The code here is still the captured method parameter, the major code, because
                // the local of the same name is declared only further down.
                params.put("code", code);
                DialogUtils.log(TAG, "unCollectMajor url:http://www.college-guide.example/yd/v3major/qxsc, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3major/qxsc", params);
                DialogUtils.log(TAG, "unCollectMajor result:" + result);
                JSONObject object = new JSONObject(result);
                // From this line on, the local code, holding the response code, shadows the
                // captured major code inside request. Any later use of code here means the
                // server's code, not the major.
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_uncollect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Saves a major via v3major/sczy. It is otherwise identical to unCollectMajor: one "code"
     * parameter, tip on success when closeBtn is given, callback only on "200".
     */
    public static void collectMajor(Context context, final String code, final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                DialogUtils.log(TAG, "collectMajor url:http://www.college-guide.example/yd/v3major/sczy, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3major/sczy", params);
                DialogUtils.log(TAG, "collectMajor result:" + result);
                JSONObject object = new JSONObject(result);
                // Shadows the captured major code for the rest of request, as in unCollectMajor.
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_collect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Generic removal from the saved list for items addressed by id and type through v3find/qxsc.
     * type is passed through unchanged, so the caller decides which kind of item is meant.
     */
    public static void commonUnCollect(Context context, final String id, final String type
            , final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("type", type);
                DialogUtils.log(TAG, "commonUnCollect url:http://www.college-guide.example/yd/v3find/qxsc, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3find/qxsc", params);
                DialogUtils.log(TAG, "commonUnCollect result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_uncollect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Generic save counterpart posting id and type to v3find/sc, with the same success-only tip
     * and callback behaviour as commonUnCollect.
     */
    public static void commonCollect(Context context, final String id, final String type
            , final FollowCallback callback, final View closeBtn) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("type", type);
                DialogUtils.log(TAG, "commonCollect url:http://www.college-guide.example/yd/v3find/sc, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3find/sc", params);
                DialogUtils.log(TAG, "commonCollect result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    if (closeBtn != null) {
                        DialogUtils.showTip(getContext(), R.string.univ_collect_succeed, closeBtn);
                    }
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Posts a like to Bkdx_V4dongtai/dtz. It performs no code check itself: the parsed ExeResult
     * goes straight to callback.action, so the callback must inspect the server's code and
     * message.
     */
    public static void like(Context context, final String id, final String uid, final String type
            , final ResultCallback callback) {
        new ProgressTaskExecutor<ExeResult>(context) {
            @Override
            public void onSuccess(ExeResult data) {
                onExeResult(data);
            }

            @Override
            public ExeResult doInBackground() throws Exception {
                return request();
            }

            public ExeResult request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("uid", uid);
                params.put("type", type);
                DialogUtils.log(TAG, "like url:http://www.college-guide.example/yd/Bkdx_V4dongtai/dtz, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/Bkdx_V4dongtai/dtz", params);
                DialogUtils.log(TAG, "like result:" + result);
                // Deserialized with the raw ExeResult class, so the generic parameter is lost and
                // Gson fills its data field as plain Object. The ExeResult<Boolean> declaration
                // does not make it a Boolean.
                ExeResult<Boolean> exeResult = new Gson().fromJson(result, ExeResult.class);
                return exeResult;
            }

            // A null result, as Gson returns for a null or empty body, skips the callback
            // entirely.
            public void onExeResult(ExeResult result) {
                if (result != null) {
                    callback.action(result);
                }
            }

        }.start();
    }

    /**
     * Removes a like via Bkdx_V4dongtai/qxdtz. It sends the same id, uid and type parameters as
     * like and leaves all interpretation of the reply to the callback.
     */
    public static void unLike(Context context, final String id, final String uid, final String type
            , final ResultCallback callback) {
        new ProgressTaskExecutor<ExeResult>(context) {
            @Override
            public void onSuccess(ExeResult data) {
                onExeResult(data);
            }

            @Override
            public ExeResult doInBackground() throws Exception {
                return request();
            }

            public ExeResult request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("uid", uid);
                params.put("type", type);
                DialogUtils.log(TAG, "unLike url:http://www.college-guide.example/yd/Bkdx_V4dongtai/qxdtz, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/Bkdx_V4dongtai/qxdtz", params);
                DialogUtils.log(TAG, "unLike result:" + result);
                ExeResult<Boolean> exeResult = new Gson().fromJson(result, ExeResult.class);
                return exeResult;
            }

            public void onExeResult(ExeResult result) {
                if (result != null) {
                    callback.action(result);
                }
            }

        }.start();
    }

    /**
     * Unfollows the users in uids, sent as one string to v3find/qxgz, so any joining of several
     * ids is the caller's job. It has no view argument, so no tip is shown, and the callback runs
     * only on "200".
     */
    public static void unFollow(Context context, final String uids, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("uids", uids);
                DialogUtils.log(TAG, "unFollow url:http://www.college-guide.example/yd/v3find/qxgz, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3find/qxgz", params);
                DialogUtils.log(TAG, "unFollow result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Follows the users in uids through v3find/gz, with the same one-string parameter and
     * success-only callback as unFollow.
     */
    public static void follow(Context context, final String uids, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("uids", uids);
                DialogUtils.log(TAG, "follow url:http://www.college-guide.example/yd/v3find/gz, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3find/gz", params);
                DialogUtils.log(TAG, "follow result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Deletes one application entry by id and type through v3tianbaonew/deltb. Unlike most helpers
     * here, it keeps the task in a variable so it can be configured before start.
     */
    public static void deleteApplyItem(Context context, final String id, final String type, final FollowCallback callback) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("type", type);
                DialogUtils.log(TAG, "delete url:http://www.college-guide.example/yd/v3tianbaonew/deltb, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3tianbaonew/deltb", params);
                DialogUtils.log(TAG, "delete result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            // Ignores result and calls callback.onSuccess for every outcome, including a failure
            // code. With handleError below, the caller is notified once whether the request
            // succeeded, failed or threw.
            public void onResult(Boolean result) {
                callback.onSuccess();
            }

            // Runs the base error handling first and then reports through onResult, which is how
            // an exception still ends in callback.onSuccess.
            @Override
            public void handleError(Exception ex) {
                super.handleError(ex);
                onResult(false);
            }
        };
        // Both settings must be made before start() for them to apply to this run. Progress is
        // shown and the task is not cancelable, so the delete cannot be abandoned halfway from the
        // dialog.
        task.setShowProgress(true);
        task.setCancelable(false);
        task.start();
    }

    /**
     * Removes several application entries in one post to v3tianbaonew/remove. ids and sorts are
     * sent as the caller formatted them, and the callback fires only on "200".
     */
    public static void removeApplyItems(Context context, final String ids, final String sorts, final String type, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("ids", ids);
                params.put("type", type);
                params.put("sorts", sorts);
                DialogUtils.log(TAG, "remove url:http://www.college-guide.example/yd/v3tianbaonew/remove, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3tianbaonew/remove", params);
                DialogUtils.log(TAG, "remove result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Adds a college to the application list or replaces an existing row, depending on add. It
     * sends scores and grade fields from univ, rank and UserInstance, and on success may write the
     * server-assigned row id back into univ.
     */
    public static void modifyUniv(Context context, final Univ univ, final int sort, final boolean add
            , final String pici, final String tbid, final String type, final GradeRankManage rank
            , final String selectGrade, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("cid", univ.getCid());
                params.put("pici", pici);
                params.put("sort", String.valueOf(sort));
                params.put("score", univ.getDifen());
                params.put("gl", univ.getGl());
                // The UserInstance values are read when request runs, not when modifyUniv is
                // called, so they reflect whatever the singleton holds at that moment.
                params.put("kf", UserInstance.getInstance().getKF());
                params.put("wl", UserInstance.getInstance().getWL());
                params.put("type", type);
                params.put("wuli", rank.getWuli());
                params.put("hx", rank.getHx());
                params.put("sw", rank.getSw());
                params.put("ls", rank.getLs());
                params.put("dl", rank.getDl());
                params.put("zz", rank.getZz());
                params.put("js", rank.getJs());
                params.put("select_grade1", rank.getSelect_grade1());
                params.put("select_grade2", rank.getSelect_grade2());
                params.put("select_grade", selectGrade);
                String url;
                // add selects the add endpoint. Otherwise the replace endpoint is used and tbid is
                // added, so tbid is sent only on replacement and is ignored when adding.
                if (add) {
                    url = "http://www.college-guide.example/yd/v3tianbaonew/add";
                } else {
                    url = "http://www.college-guide.example/yd/v3tianbaonew/replacetb";
                    params.put("tbid", tbid);
                }
                DialogUtils.log(TAG, "modifyUniv url:" + url + ", params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                DialogUtils.log(TAG, "modifyUniv result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    // extraData is optional on a "200" reply. When present, its tbid is stored
                    // into the caller's Univ via setId inside request, before onResult runs, so
                    // the callback sees univ already updated.
                    if (object.has("extraData")) {
                        JSONObject extraData = object.getJSONObject("extraData");
                        univ.setId(extraData.getString("tbid"));
                    }
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /**
     * Adds or edits a major entry on the application list via addmaj or xgmaj. It reports the id
     * the server returns through callback.action. Progress is shown and cancelling is disabled
     * before start.
     */
    public static void modifyMajor(Context context, final Major major, final boolean add
            , final String id, final ResultCallback callback) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(context) {
            // Written by request on a "200" reply and read by onResult. It stays null when the
            // code is not "200" or the request throws.
            private String newId;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("major", major.getMajor());
                params.put("major_code", major.getMajor_code());
                params.put("num", major.getNum());
                params.put("sort", major.getSort());
                params.put("id", id);
                String url;
                if (add) {
                    url = "http://www.college-guide.example/yd/v3tianbaonew/addmaj";
                } else {
                    url = "http://www.college-guide.example/yd/v3tianbaonew/xgmaj";
                }
                DialogUtils.log(TAG, "modifyMajor url:" + url + ", params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                DialogUtils.log(TAG, "modifyMajor result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                // fails on a response without a message
                object.getString("message");
                if ("200".equals(code)) {
                    // On "200", extraData and its id are required here. If either is missing,
                    // getJSONObject or getString throws, and handleError then reports a null id.
                    JSONObject extraData = object.getJSONObject("extraData");
                    newId = extraData.getString("id");
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            // Ignores result and always calls callback.action with newId. A null argument is the
            // only sign of failure the caller gets.
            public void onResult(Boolean result) {
                callback.action(newId);
            }

            // Ensures the callback still runs when request throws, with newId left at whatever
            // request had set, normally null.
            @Override
            public void handleError(Exception ex) {
                super.handleError(ex);
                onResult(false);
            }
        };
        task.setShowProgress(true);
        task.setCancelable(false);
        task.start();
    }

    /**
     * Fetches share text and link for an item from Bkdx_V4share/fx. On success it records the item
     * in preferences and hands a filled ShareBean to ShareManager.share; on failure it shows the
     * share error message.
     */
    public static void shareContent(final Context context, final SharePopUi ui, final ArrayList<SharePopTargetUi> sharePopTargetUis
            , final boolean isCollected, final String uid, final String nickname, final String id, final int type
            , final View root, final ShareManager.ShareCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            // Filled by request from extraData on a "200" reply and read only in onResult to build
            // the ShareBean.
            private String url;
            private String title;
            private String text;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("type", "" + type);
                DialogUtils.log(TAG, "fx url:http://www.college-guide.example/yd/Bkdx_V4share/fx, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/Bkdx_V4share/fx", params);
                DialogUtils.log(TAG, "fx result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    JSONObject extraData = object.getJSONObject("extraData");
                    url = extraData.getString("url");
                    title = extraData.getString("title");
                    // Caps the title at 100 characters. A 150-character title keeps characters 0
                    // to 99, and one of 100 or fewer is unchanged.
                    if (title != null && title.length() > 100) {
                        title = title.substring(0, 100);
                    }
                    // url, title and text are all required on "200". A missing key throws before
                    // true is returned, so no half-filled share is attempted.
                    text = extraData.getString("text");
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            // The preferences are written before ShareManager.share runs, so share_id and
            // share_type are already stored while the share UI is open. type is stored as an int,
            // matching the Object-valued map.
            public void onResult(Boolean result) {
                if (result) {
                    Map<String, Object> saveParams = new HashMap<>();
                    saveParams.put("share_id", id);
                    saveParams.put("share_type", type);
                    PreferenceUtils.getInstance(context).putAll(saveParams);
                    ShareBean bean = new ShareBean();
                    bean.setContent(text);
                    bean.setTitle(title);
                    bean.setId(id);
                    bean.setUid(uid);
                    bean.setType(type);
                    bean.setUrl(url);
                    bean.setNickname(nickname);
                    bean.setUi(ui);
                    bean.setIsCollected(isCollected);
                    bean.setSharePopTargetUis(sharePopTargetUis);
                    ShareManager.share(getContext(), root, bean, callback);
                } else {
                    DialogUtils.showMessage(getContext(), R.string.share_error);
                }
            }
        }.start();
    }

    /**
     * Reports a share of id and type to Bkdx_V4share/fxtz. It shows the share-completed message on
     * "200" and the share-error message for any other code.
     */
    public static void reportShare(Context context, final String id, final String type) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("type", type);
                DialogUtils.log(TAG, "fxtz url:http://www.college-guide.example/yd/Bkdx_V4share/fxtz, params:" + params);
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/Bkdx_V4share/fxtz", params);
                DialogUtils.log(TAG, "fxtz result:" + result);
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    DialogUtils.showMessage(getContext(), R.string.ssdk_oks_share_completed);
                } else {
                    DialogUtils.showMessage(getContext(), R.string.share_error);
                }
            }
        }.start();
    }

    /**
     * Fetches the message count by GET from v3message/sl and passes the whole ExeResult to the
     * callback. It does not check the code, so the callback must inspect it.
     */
    public static void fetchMsgCount(Context context, final ResultCallback callback) {
        new ProgressTaskExecutor<ExeResult>(context) {

            @Override
            public void onSuccess(ExeResult data) {
                onExeResult(data);
            }

            @Override
            public ExeResult doInBackground() throws Exception {
                return request();
            }

            public ExeResult request() throws Exception {
                DialogUtils.log(TAG, "getMsgCount url:http://www.college-guide.example/yd/v3message/sl");
                String result = HttpClientProvider.getHttpClient(getContext()).get("http://www.college-guide.example/yd/v3message/sl");
                DialogUtils.log(TAG, "getMsgCount result:" + result);
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                // A null result skips the BOM check and stays null, and Gson returns null for it,
                // so onExeResult then skips the callback.
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                // The anonymous TypeToken subclass keeps the full generic type, so data is
                // deserialized as MsgCount rather than as a plain Object as in like and unLike.
                ExeResult<MsgCount> exeResult = new Gson().fromJson(json, new TypeToken<ExeResult<MsgCount>>() {
                }.getType());
                return exeResult;
            }

            public void onExeResult(ExeResult exeResult) {
                if (exeResult != null) {
                    callback.action(exeResult);
                }
            }

            // Only delegates to the base class, so on an exception the callback is not called at
            // all.
            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Loads a user's profile by GET from v3user/grzy and passes the parsed Profile to
     * callback.action, only on "200".
     */
    public static void fetchUserProfile(Context context, final String uid, final ResultCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            private Profile profile;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                // uid is appended to the query string as given, so it must already be in a form
                // the URL accepts.
                String apiUrl = "http://www.college-guide.example/yd/v3user/grzy?uid=" + uid;
                DialogUtils.log(TAG, "user hp url:" + apiUrl);
                String result = HttpClientProvider.getHttpClient(getContext()).get(apiUrl);
                DialogUtils.log(TAG, "user hp json:" + result);
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    // extraData is read as a JSON string and then parsed by Gson into Profile,
                    // which stays in the profile field until onResult passes it on.
                    String extraData = object.getString("extraData");
                    Type type = new TypeToken<Profile>() {
                    }.getType();
                    profile = new Gson().fromJson(extraData, type);
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                // Reached only for codes other than "200" and "9001". Here a missing message key
                // throws instead of being logged.
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.action(profile);
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Convenience form with no callback. The grade data is still stored, but nobody is told when
     * it finishes.
     */
    public static void fetchGradeRank(Context context) {
        fetchGradeRankWithCallback(context, null);
    }

    /**
     * Loads the user's grade records from v3wode/getgrade without a progress dialog. It saves the
     * active record's fields and kq to preferences, posts a KQEvent when kq changed, and on
     * success copies the records, kq and num into UserInstance.
     */
    public static void fetchGradeRankWithCallback(Context context, final ItemClickListener<Boolean> callback) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(context) {
            // Per-task state: request fills these on "200" and onResult copies them into
            // UserInstance.
            private int num = 0;
            private Vector<GradeRankManage> gradeRanks = new Vector<>();
            private String kq;
            private String oldKq;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                DialogUtils.log(TAG, "grade get url:http://www.college-guide.example/yd/v3wode/getgrade");
                String result = HttpClientProvider.getHttpClient(getContext()).get("http://www.college-guide.example/yd/v3wode/getgrade");
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "grade get result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    // The stored kq must be read before putAll below overwrites it; otherwise the
                    // comparison that decides whether to post KQEvent would always see the new
                    // value.
                    oldKq = PreferenceUtils.getInstance(getContext()).getString("kq", "");
                    JSONObject extraData = object.getJSONObject("extraData");
                    kq = extraData.getString("kq");
                    num = DataUtils.str2Int(extraData.getString("num"));
                    String info = extraData.getString("info");
                    Type type = new TypeToken<Vector<GradeRankManage>>() {
                    }.getType();
                    gradeRanks = new Gson().fromJson(info, type);
                    Map<String, Object> params = new HashMap<>();
                    params.put("kq", kq);
                    // Only the first record whose status is "1" supplies wl, kf, subject and
                    // subject_pici, and the loop stops there. If no record has status "1", only kq
                    // is written to preferences.
                    if (gradeRanks != null) {
                        for (GradeRankManage gradeRank : gradeRanks) {
                            if ("1".equals(gradeRank.getStatus())) {
                                params.put("wl", gradeRank.getWl());
                                params.put("kf", gradeRank.getGrade());
                                params.put("subject", DisplayUtils.getSubjectText(gradeRank, false));
                                params.put("subject_pici", gradeRank.getPici());
                                break;
                            }
                        }

                    }
                    PreferenceUtils.getInstance(getContext()).putAll(params);
                    DialogUtils.log(TAG, "kq:" + kq);
                    // Fires on any change in kq, including the first successful load. With oldKq
                    // at its "" default and kq "A", the strings differ and a KQEvent is posted.
                    // The post happens inside request, before onResult updates UserInstance.
                    if (!oldKq.equals(kq)) {
                        EventBus.getDefault().post(new KQEvent());
                    }
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            // UserInstance is updated only on a "200" reply with a parsed list. The callback, when
            // given, receives true whenever onSuccess is reached, even if the code was not "200";
            // only handleError sends false.
            public void onResult(Boolean result) {
                if (result) {
                    if (gradeRanks != null) {
                        UserInstance.getInstance().gradeManages = new ArrayList<>(gradeRanks);
                        UserInstance.getInstance().kq = kq;
                        UserInstance.getInstance().num = num;
                    }
                }
                if (callback != null) {
                    callback.onClick(true);
                }
            }

            // An exception during request ends here, so the callback receives false and
            // UserInstance is left unchanged.
            @Override
            public void handleError(Exception e) {
                super.handleError(e);
                if (callback != null) {
                    callback.onClick(false);
                }
            }
        };
        // No progress dialog, so this load can run in the background of a screen without blocking
        // it.
        task.setShowProgress(false);
        task.start();

    }

    /**
     * Convenience form with no callback; the rank data is still saved.
     */
    public static void fetchHpRank(Context context) {
        fetchHpRankWithCallback(context, null);
    }

    /**
     * Loads ranking records from Bkdx_V4paiming/getranking without a progress dialog. It stores
     * the active record's ranking and subject text in preferences and the list and num in
     * UserInstance, and notifies the optional listener as fetchGradeRankWithCallback does.
     */
    public static void fetchHpRankWithCallback(Context context, final ItemClickListener<Boolean> callback) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(context) {
            private int num;
            private Vector<GradeRankManage> gradeRanks = new Vector<>();

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                DialogUtils.log(TAG, "hp rank get url:http://www.college-guide.example/yd/Bkdx_V4paiming/getranking");
                String result = HttpClientProvider.getHttpClient(getContext()).get("http://www.college-guide.example/yd/Bkdx_V4paiming/getranking");
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "hp rank get result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    JSONObject extraData = object.getJSONObject("extraData");
                    // num and the list are only held here and are not written anywhere until
                    // onResult, unlike the grade request, which writes preferences inside request.
                    num = DataUtils.str2Int(extraData.getString("num"));
                    String info = extraData.getString("info");
                    Type type = new TypeToken<Vector<GradeRankManage>>() {
                    }.getType();
                    gradeRanks = new Gson().fromJson(info, type);
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            // Chooses the first record with status "1" for ranking and subject_rank. If none
            // matches, or the list is null, putAll receives an empty map. The callback again gets
            // true for any non-exception outcome.
            public void onResult(Boolean result) {
                if (result) {
                    Map<String, Object> params = new HashMap<>();
                    if (gradeRanks != null) {
                        for (GradeRankManage bean : gradeRanks) {
                            if("1".equals(bean.getStatus())){
                                params.put("ranking", bean.getGrade());
                                params.put("subject_rank", DisplayUtils.getSubjectText(bean, false));
                                break;
                            }
                        }
                    }
                    PreferenceUtils.getInstance(getContext()).putAll(params);
                    if (gradeRanks != null) {
                        UserInstance.getInstance().rankManages = new ArrayList<>(gradeRanks);
                        UserInstance.getInstance().num_rank = num;
                    }
                }
                if (callback != null) {
                    callback.onClick(true);
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
                if (callback != null) {
                    callback.onClick(false);
                }
            }
        };
        task.setShowProgress(false);
        task.start();
    }

    public static void fetchYearConfig(Context context) {
        fetchYearConfigWithCallback(context, null);
    }

    /**
     * Loads year settings for the stored kq from Bkdx_V4college/getyear. It stores a YearBean in
     * UserInstance and a set of year keys in preferences, and reports the Boolean result to the
     * optional callback.
     */
    public static void fetchYearConfigWithCallback(Context context, final ResultCallback callback) {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                // The kq stored by fetchGradeRank is used when present, so running that first
                // makes this request follow the user's kq; otherwise the fixed fallback default is
                // sent. The preference is read twice, once for the log and once for the request.
                DialogUtils.log(TAG, "year get url:http://www.college-guide.example/yd/Bkdx_V4college/getyear?kq=" + PreferenceUtils.getInstance(getContext()).getString("kq", "15"));
                String result = HttpClientProvider.getHttpClient(getContext()).get("http://www.college-guide.example/yd/Bkdx_V4college/getyear?kq=" + PreferenceUtils.getInstance(getContext()).getString("kq", "15"));
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "year get result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    JSONObject extraData = object.getJSONObject("extraData");
                    Gson gson = new Gson();
                    // The whole extraData object is converted back to a string and parsed into
                    // YearBean, so every field Gson can map is filled, beyond the keys copied to
                    // preferences below.
                    YearBean yearBean = gson.fromJson(extraData.toString(), new TypeToken<YearBean>() {
                    }.getType());

                    // Set before the preference keys are read. If one of the getString calls below
                    // throws, UserInstance already holds the new YearBean while preferences keep
                    // their older values.
                    UserInstance.getInstance().yearBean = yearBean;
                    Map<String, Object> params = new HashMap<>();
                    // Every key read here is required; a single missing key makes request throw
                    // and skips putAll for all of them.
                    params.put("yx_year", extraData.getString("yxmoren"));
                    params.put("zy_year", extraData.getString("zymoren"));
                    params.put("gz_year", extraData.getString("gzgzmoren"));
                    params.put("gzgz_plan_year", extraData.getString("gzgz_plan_year"));
                    params.put("xgk_year", extraData.getString("xgk_moren_year"));
                    params.put("year_list", extraData.getString("year"));
                    params.put("year_xgk_list", extraData.getString("xgk_year"));
                    params.put("year_gz_list", extraData.getString("gzgzyear"));
                    params.put("year_plan_list", extraData.getString("planyear"));
                    params.put("year_score_list", extraData.getString("scoreyear"));
                    // Written from the same source value as xgk_year, so both preference keys
                    // always hold the same default on a successful load.
                    params.put("YEAR_XGK_DEFAULT", extraData.getString("xgk_moren_year"));
                    PreferenceUtils.getInstance(getContext()).putAll(params);
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            // The callback receives the Boolean result for both outcomes. When request throws,
            // handleError below does not call it, so the caller hears nothing.
            public void onResult(Boolean result) {
                if (callback != null) {
                    callback.action(result);
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        };

        task.setShowProgress(false);
        task.start();
    }

    /**
     * Checks the chat status with an expert by GET from v3zhuanjia/chat, sending the id as zjid.
     * On "200" the parsed ExpertStatus goes to callback.action; other codes and exceptions produce
     * no callback.
     */
    public static void checkExpertChat(Context context, final String id, final ResultCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            private ExpertStatus status;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                String apiUrl = "http://www.college-guide.example/yd/v3zhuanjia/chat?zjid=" + id;
                DialogUtils.log(TAG, "checkChat url:" + apiUrl);
                String result = HttpClientProvider.getHttpClient(getContext()).get(apiUrl);
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "checkChat result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    String extraData = object.getString("extraData");
                    Type type = new TypeToken<ExpertStatus>() {
                    }.getType();
                    // status is filled only here, so callback.action never receives a value from
                    // an earlier request on this task.
                    status = new Gson().fromJson(extraData, type);
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.action(status);
                }
            }
        }.start();
    }

    /**
     * Adds an expert chat by posting id to v3zhuanjia/add. It calls callback.onSuccess only on
     * "200" and logs the message for codes other than "200" and "9001".
     */
    public static void addExpertChat(Context context, final String id, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                DialogUtils.log(TAG, "addChat url:http://www.college-guide.example/yd/v3zhuanjia/add,params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3zhuanjia/add", params);
               //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "addChat result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Deletes an expert chat by posting id to v3zhuanjia/del, with the same success-only callback
     * and logging rules as addExpertChat.
     */
    public static void deleteExpertChat(Context context, final String id, final FollowCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                DialogUtils.log(TAG, "deleteChat url:http://www.college-guide.example/yd/v3zhuanjia/del,params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.college-guide.example/yd/v3zhuanjia/del", params);
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "deleteChat result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.onSuccess();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Fetches an automatic reply by GET from v3wenda/da for the given id, parses extraData into
     * AutoChat and passes it to callback.action only on "200". An exception is handled only by the
     * base class, with no callback.
     */
    public static void fetchAutoChat(Context context, final String id, final ResultCallback callback) {
        new ProgressTaskExecutor<Boolean>(context) {
            private AutoChat chat;

            @Override
            public void onSuccess(Boolean data) {
                onResult(data);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return request();
            }

            public Boolean request() throws Exception {
                String apiUrl = "http://www.college-guide.example/yd/v3wenda/da?id=" + id;
                DialogUtils.log(TAG, "autoChat url:" + apiUrl);
                String result = HttpClientProvider.getHttpClient(getContext()).get(apiUrl);
                //去掉返回数据的第一个字符 前多一个%ef%bb%bf
                String json = "";
                if (result != null && result.startsWith("\ufeff")) {
                    json = result.substring(1);
                } else {
                    json = result;
                }
                DialogUtils.log(TAG, "autoChat result:" + json);
                JSONObject object = new JSONObject(json);
                String code = object.getString("code");
                if ("200".equals(code)) {
                    String extraData = object.getString("extraData");
                    Type type = new TypeToken<AutoChat>() {
                    }.getType();
                    // chat is written only on a "200" reply, so onResult hands it on only when
                    // request returned true.
                    chat = new Gson().fromJson(extraData, type);
                    return true;
                }
                if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onResult(Boolean result) {
                if (result) {
                    callback.action(chat);
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }
}
