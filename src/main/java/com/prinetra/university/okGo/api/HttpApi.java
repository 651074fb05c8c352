/*
 * Builds and starts the app's HTTP calls through OkGo, each method filling a GET or POST request
 * with form parameters and handing the response, typed as a BaseBean of the expected payload, to
 * the caller's callback. Most requests are tagged with the calling Activity, Context or object so
 * that OkGo can cancel pending calls by that tag. A few methods add work around the response: the
 * profile fetchers cache the result in UserInstance, the captcha loader reuses OkGo's session
 * cookie for a Glide image request, and two chained helpers run a second request only after the
 * first succeeds so they can choose a default option. The list helpers return RxJava Observables
 * built by HttpRequestHelper instead of taking a callback. The payment helpers pass server-issued
 * order data to PayAPI, and the class itself keeps no fields, so shared state lives only in OkGo's
 * cookie store, UserInstance and ExpertTabFragment.needRefresh.
 */
package com.prinetra.university.okGo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.campus.paylibrary.AlipayReq;
import com.prinetra.campus.paylibrary.PayAPI;
import com.prinetra.campus.paylibrary.WechatPayReq;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.bean.DiscountBean;
import com.prinetra.university.bean.ExamOldListBean;
import com.prinetra.university.bean.ExamOldUrlBean;
import com.prinetra.university.bean.ExamPraticeListBean;
import com.prinetra.university.bean.ExamPropertyBean;
import com.prinetra.university.bean.ExamVideoBean;
import com.prinetra.university.bean.ExamVideoListBean;
import com.prinetra.university.bean.GetBaseBean;
import com.prinetra.university.bean.GetInfoBean;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.bean.InteractMhssBean;
import com.prinetra.university.bean.MajorDetailBean;
import com.prinetra.university.bean.MyErrorTitleThisBean;
import com.prinetra.university.bean.NatureResultBean;
import com.prinetra.university.bean.PointPrizeBean;
import com.prinetra.university.bean.PointRecordBean;
import com.prinetra.university.bean.PointWin30Bean;
import com.prinetra.university.bean.PointWin50Bean;
import com.prinetra.university.bean.PointWinBean;
import com.prinetra.university.bean.RaiseRecommendBean;
import com.prinetra.university.bean.bbs.BbsDetailBean;
import com.prinetra.university.bean.bbs.BbsListBean;
import com.prinetra.university.bean.myVideo.VideoDetailListBean;
import com.prinetra.university.bean.myVideo.VideoUrlBean;
import com.prinetra.university.bean.vip.CuccGetVerifyBean;
import com.prinetra.university.bean.vip.NumBean;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;
import com.prinetra.university.bean.vip.SimpleVipCaseDetailBean;
import com.prinetra.university.bean.vip.VipChooseConditionBean;
import com.prinetra.university.bean.vip.VipOpenSuccessHintBean;
import com.prinetra.university.bean.vip.VipPayCancelBean;
import com.prinetra.university.bean.vip.VipPayInfoBean;
import com.prinetra.university.bean.vip.VipQuestionBean;
import com.prinetra.university.bean.vip.WechatPayBean;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.bean.RedirectBean;
import com.prinetra.university.common_work.bean.RemarkBean;
import com.prinetra.university.common_work.bean.UnivListBean;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.expert.ExpertTabFragment;
import com.prinetra.university.hp.bean.Ads;
import com.prinetra.university.hp.bean.HomeAdsAndNoticeBean;
import com.prinetra.university.hp.consult.bean.AutoChat;
import com.prinetra.university.hp.consult.bean.Expert;
import com.prinetra.university.hp.consult.bean.ExportBean;
import com.prinetra.university.hp.test_svip.bean.NatureTestSVIPBean;
import com.prinetra.university.hp.univ.bean.AnnouncementListBean;
import com.prinetra.university.hp.univ.bean.KqArrBean;
import com.prinetra.university.mine.bean.MsgCount;
import com.prinetra.university.mine.bean.Province;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpCallbackWithContext;
import com.prinetra.university.okGo.httpOkGo.base.HttpRequestHelper;
import com.prinetra.university.util.BitmapUtils;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;

/**
 * Every member is static and there are no fields, so any screen can call these helpers directly;
 * callers choose the callback type, and that generic type decides what the response body is read
 * as.
 */
public class HttpApi {
    /**
     * Keys are 1-based positions written as strings, so ["math", "art"] becomes
     * {"1":"math","2":"art"} and an empty list becomes {}; the order of the list is what fixes
     * each key.
     */
    public static String toJsonObjectString(List<String> data) {
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < data.size(); i++) {
            jsonObject.addProperty(String.valueOf(i + 1), data.get(i));
        }
        return jsonObject.toString();
    }

    /**
     * Concatenates with no separator, so ["a", "b", "c"] gives "abc" and an empty collection gives
     * an empty result.
     */
    public static String join(Collection<String> tokens) {
        return joinWithSeparator(tokens, "");
    }

    /**
     * Appends the delimiter after every token and then cuts the last one off, rather than checking
     * for the first token inside the loop.
     */
    public static String joinWithSeparator(Collection<String> tokens, String delimiter) {
        StringBuilder sb = new StringBuilder();
        // Iteration order is the collection's own, so a HashSet gives no fixed order while a List
        // keeps its order; a null token is appended as the text "null" by StringBuilder.
        for (String string : tokens) {
            sb.append(string).append(delimiter);
        }
        // The builder is non-empty only if at least one token was appended, and then it always
        // ends with one delimiter, so the cut never reaches into a token: ["a", "b"] with ","
        // builds "a,b," of length 4, and setLength(3) leaves "a,b"; with an empty delimiter the
        // length is unchanged.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - delimiter.length());
        }
        return sb.toString();
    }

    /**
     * Sends the phone, the captcha value passed as codeMd5 (under tpcode) and the action, together
     * with dev set to "2", then forwards the outcome to the caller's callback after the wrapper's
     * own handling.
     */
    public static void getVerifyCode(Activity activity, String phone, String codeMd5, String action, final HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post(ChannelCheck.isCucc() ? "" : "")
                .tag(activity)
                .params("dev", "2")
                .params("", "1")
                .params("phone", phone)
                .params("tpcode", codeMd5)
                .params("action", action)
                .execute(new HttpCallback<BaseBean<String>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> oscResp) {
                        // The base handling runs first, so whatever HttpCallback does on success
                        // is finished before the caller sees the response; callback has no null
                        // check here, so callers must always pass one.
                        super.handleSuccess(oscResp);
                        callback.handleSuccess(oscResp);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<String>> oscResp) {
                        // Same order on failure: the wrapper's own error dialog handling runs,
                        // then the caller's showErrorDialog gets the same response.
                        super.showErrorDialog(oscResp);
                        callback.showErrorDialog(oscResp);
                    }
                });
    }

    /**
     * Posts only the phone number; the caller's callback receives the CuccGetVerifyBean directly,
     * with no wrapper in between.
     */
    public static void requestCuccVerify(Activity activity, String phone, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>post("")
                .tag(activity)
                .params("phone", phone)
                .execute(callback);
    }

    /**
     * The flag argument goes out under the key type and verify under orderId, while month is sent
     * as a number; keep this mapping if arguments are renamed or reordered.
     */
    public static void submitCuccVerify(Activity activity, String flag, String phone, int month, String code, String verify, String token, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>post("")
                .tag(activity)
                .params("phone", phone)
                .params("type", flag)
                .params("month", month)
                .params("code", code)
                .params("orderId", verify)
                .params("", token)
                .execute(callback);
    }

    /**
     * Sends the phone argument under the key type, together with month; the response reaches the
     * caller's callback unchanged.
     */
    public static void requestCuccMonthVerify(Activity activity, String phone, int month, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>post("")
                .tag(activity)
                .params("type", phone)
                .params("month", month)
                .execute(callback);
    }

    /**
     * Reads the topmost Activity that MyActivityManager tracks; the result can be null when no
     * Activity is registered, which loadAndNotify checks before using it.
     */
    private static Activity currentActivity() {
        return MyActivityManager.getInstance().getTopActivity();
    }

    /**
     * Passing null makes loadAndNotify fall back to the top Activity, so this works from code that
     * holds no screen reference.
     */
    public static void loadWithCallback(ResultCallback callback) {
        loadAndNotify(null, callback);
    }

    /**
     * When neither the argument nor MyActivityManager supplies an Activity, no request is sent and
     * the callback is never called, so callers cannot rely on hearing back.
     */
    public static void loadAndNotify(Activity activity, final ResultCallback callback) {
        if (activity == null) {
            activity = currentActivity();
        }
        if (activity != null) {
            // A final copy is needed because activity is reassigned above and the anonymous
            // callback must capture a value that no longer changes.
            final Activity target = activity;
            // This request is not tagged, so cancelling requests by the Activity's tag does not
            // stop it.
            OkGo.<BaseBean<String>>get("")
                    .execute(new HttpCallback<BaseBean<String>>(activity) {
                        // Overrides onSuccess itself rather than handleSuccess as the other
                        // wrappers here do, which replaces whatever HttpCallback does in
                        // onSuccess.
                        @Override
                        public void onSuccess(Response<BaseBean<String>> oscResp) {
                            // The code is compared as the string "200"; any other code, a null
                            // response or a null body leaves the flag, the callback and the login
                            // state untouched.
                            if (oscResp != null && oscResp.body() != null && oscResp.body().getCode().equals("200")) {
                                if (ChannelCheck.isExpert()) {
                                    // The static flag is only raised here, on the expert channel,
                                    // so that the expert tab can refresh its contents the next
                                    // time it checks the flag.
                                    ExpertTabFragment.needRefresh = true;
                                }
                                if (callback != null) {
                                    // The callback runs before UserUtils.logout2, so it still sees
                                    // the state that existed before that call.
                                    callback.action(oscResp);
                                }
                                UserUtils.logout2(target);
                            }
                        }
                    });
        }
    }

    /**
     * Only the first cookie named PHPSESSID in OkGo's cookie store is used; if there is none the
     * loop ends without loading anything and without showing a message.
     */
    public static void loadCaptcha(final Context context, final ImageView imageView) {
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        for (int i = 0; i < cookies.size(); i++) {
            if ("PHPSESSID".equals(cookies.get(i).name())) {
                // The image request goes through Glide, not OkGo, so it does not share OkGo's
                // cookie jar; the cookie is copied by hand into a Cookie header so the image
                // belongs to the same session as the later OkGo calls.
                String cookie = cookies.get(i).toString();
                // 使用cookie加载图片
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                GlideUrl glideUrl = new GlideUrl("https://www.campus-site.example/passport/tupian/createcode", new LazyHeaders.Builder()
                        .addHeader("Cookie", cookie)
                        .build());
                // The target size is 70 by 20 dp converted to pixels for the current screen
                // density, which fixes the size Glide decodes the image at.
                Glide.with(context)
                        .load(glideUrl)
                        .apply(options).into(new SimpleTarget(DisplayUtils.dp2px(context, 70.0F), DisplayUtils.dp2px(context, 20.0F)) {

                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        // Glide's load without an as call yields a Drawable request, which is why
                        // the raw resource can be cast to Drawable here.
                        Drawable drawable = (Drawable) o;
                        showDrawable(drawable, transition);
                    }

                    public void showDrawable(final Drawable drawable, Transition<? super Drawable> transition) {
                        // Setting the image is posted to the view's message queue, so it runs on
                        // the thread that owns the ImageView.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageDrawable(drawable);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the default handling runs first, then a message from the
                        // common_work string resources tells the user the captcha could not be
                        // loaded.
                        super.onLoadFailed(errorDrawable);
                        DialogUtils.showMessage(context, com.prinetra.university.common_work.R.string.user_code_failed);
                    }
                });
                // Stops after the first matching cookie so that only one image request is made per
                // call.
                break;
            }
        }
    }

    /**
     * Starts the request with the given callback and then returns what request.getRawCall() gives;
     * the id is the only parameter that is sent.
     */
    public static Call postAndGetCall(Object target, String id, com.lzy.okgo.callback.Callback<BaseBean<InteractMhssBean>> callback) {
        PostRequest<BaseBean<InteractMhssBean>> request = OkGo.<BaseBean<InteractMhssBean>>post("").tag(target).params("", id);
        request.execute(callback);
        return request.getRawCall();
    }

    /**
     * A plain GET with no parameters; the body is passed to the caller's callback as a BaseBean
     * with a String payload.
     */
    public static void fetchStringInfo(Object target, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * On success the profile is stored in UserInstance before the caller is told, so code run from
     * the callback already sees the new profile; a null payload leaves the stored profile as it
     * was.
     */
    public static void fetchUserProfile(final Context context, final HttpCallback<BaseBean<UserProfile>> callback) {
        OkGo.<BaseBean<UserProfile>>get("")
                .tag(context)
                .execute(new HttpCallbackWithContext<BaseBean<UserProfile>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<UserProfile>> resp) {
                        super.handleSuccess(resp);
                        // resp.body() is read without a null check, so this relies on the base
                        // callback calling handleSuccess only when a body is present.
                        UserProfile profile = resp.body().getExtraData();
                        if (profile != null) {
                            UserInstance.getInstance().setProfile(profile);
                        }
                        // The callback is optional: passing null still refreshes the cached
                        // profile.
                        if (callback != null) {
                            callback.handleSuccess(resp);
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UserProfile>> resp) {
                        super.showErrorDialog(resp);
                        if (callback != null) {
                            callback.showErrorDialog(resp);
                        }
                    }
                });
    }

    /**
     * Behaves like fetchUserProfile, caching the profile and forwarding both outcomes, but reads
     * from WODE_WDZL_URL and adds the toast rule below.
     */
    public static void refreshUserInfo(final Context context, final HttpCallback<BaseBean<UserProfile>> callback) {
        OkGo.<BaseBean<UserProfile>>get(ApiUrlConstants.WODE_WDZL_URL)
                .tag(context)
                .execute(new HttpCallbackWithContext<BaseBean<UserProfile>>(context) {
                    @Override
                    protected boolean showErrorToast() {
                        // a user who isn't logged in has no login that expired: no toast
                        return UserUtils.isLoggedIn(context);
                    }

                    @Override
                    public void handleSuccess(Response<BaseBean<UserProfile>> resp) {
                        super.handleSuccess(resp);
                        // As in fetchUserProfile, a null payload keeps the previously cached
                        // profile instead of clearing it.
                        UserProfile profile = resp.body().getExtraData();
                        if (profile != null) {
                            UserInstance.getInstance().setProfile(profile);
                        }
                        if (callback != null) {
                            callback.handleSuccess(resp);
                        }
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UserProfile>> resp) {
                        super.showErrorDialog(resp);
                        if (callback != null) {
                            callback.showErrorDialog(resp);
                        }
                    }
                });
    }

    /**
     * Posts the note type to WODE_SERVICE_NOTE_URL and returns the note as a String payload.
     */
    public static void getServiceNote(Context context, String type, HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post(ApiUrlConstants.WODE_SERVICE_NOTE_URL)
                .tag(context)
                .params("type", type)
                .execute(callback);
    }

    /**
     * A plain tagged GET whose payload is read as a MsgCount.
     */
    public static void fetchMsgCount(Object target, com.lzy.okgo.callback.Callback<BaseBean<MsgCount>> callback) {
        OkGo.<BaseBean<MsgCount>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * Posts a single type value; the String payload goes back unchanged to the caller.
     */
    public static void postByType(Object target, String type, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("type", type)
                .execute(callback);
    }

    /**
     * The param argument is sent under the key type, and the payload is read as a list of
     * VipQuestionBean.
     */
    public static void fetchVipQuestions(Object target, String param, com.lzy.okgo.callback.Callback<BaseBean<List<VipQuestionBean>>> callback) {
        OkGo.<BaseBean<List<VipQuestionBean>>>post("")
                .tag(target)
                .params("type", param)
                .execute(callback);
    }

    public static void fetchSimpleVipCase(Object target, com.lzy.okgo.callback.Callback<BaseBean<SimpleVipCaseBean>> callback) {
        OkGo.<BaseBean<SimpleVipCaseBean>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * A tagged GET with no parameters; the payload is read as a list of VipChooseConditionBean.
     */
    public static void fetchVipChooseConditions(Object target, com.lzy.okgo.callback.Callback<BaseBean<List<VipChooseConditionBean>>> callback) {
        OkGo.<BaseBean<List<VipChooseConditionBean>>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * The targetUrl argument is sent as a plain query parameter of the GET.
     */
    public static void fetchVipCaseDetail(Object target, String targetUrl, com.lzy.okgo.callback.Callback<BaseBean<SimpleVipCaseDetailBean>> callback) {
        OkGo.<BaseBean<SimpleVipCaseDetailBean>>get("")
                .tag(target)
                .params("", targetUrl)
                .execute(callback);
    }

    /**
     * Sends the code under vcode, while submitVipCode sends its code under code; the two keys must
     * not be swapped.
     */
    public static void checkVipCode(Object target, String code, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("vcode", code)
                .execute(callback);
    }

    public static void submitVipCode(Object target, String code, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("code", code)
                .execute(callback);
    }

    public static void fetchPayText(Object target, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * fetchPointWin and fetchPointWinDetail build identical GETs with the same payload type and
     * both take an HttpCallback instead of the generic OkGo callback.
     */
    public static void fetchPointWin(Object target, HttpCallback<BaseBean<PointWinBean>> callback) {
        OkGo.<BaseBean<PointWinBean>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchPointWinDetail(Object target, HttpCallback<BaseBean<PointWinBean>> callback) {
        OkGo.<BaseBean<PointWinBean>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * The 30 and 50 variants each come as a pair whose requests are built the same way; only the
     * payload type, PointWin30Bean or PointWin50Bean, separates the two pairs.
     */
    public static void fetchPointWin30(Object target, com.lzy.okgo.callback.Callback<BaseBean<PointWin30Bean>> callback) {
        OkGo.<BaseBean<PointWin30Bean>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchPointWin50(Object target, com.lzy.okgo.callback.Callback<BaseBean<PointWin50Bean>> callback) {
        OkGo.<BaseBean<PointWin50Bean>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchPointWin30Summary(Object target, com.lzy.okgo.callback.Callback<BaseBean<PointWin30Bean>> callback) {
        OkGo.<BaseBean<PointWin30Bean>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchPointWin50Summary(Object target, com.lzy.okgo.callback.Callback<BaseBean<PointWin50Bean>> callback) {
        OkGo.<BaseBean<PointWin50Bean>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchPointPrizes(Object target, com.lzy.okgo.callback.Callback<BaseBean<List<PointPrizeBean>>> callback) {
        OkGo.<BaseBean<List<PointPrizeBean>>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * The page number is passed as a string and sent as is; fetchPointRecords sends no page
     * parameter at all.
     */
    public static void fetchPointRecordsByPage(Object target, String page, com.lzy.okgo.callback.Callback<BaseBean<List<PointRecordBean>>> callback) {
        OkGo.<BaseBean<List<PointRecordBean>>>get("")
                .tag(target)
                .params("page", page)
                .execute(callback);
    }

    public static void fetchPointRecords(Object target, com.lzy.okgo.callback.Callback<BaseBean<List<PointRecordBean>>> callback) {
        OkGo.<BaseBean<List<PointRecordBean>>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void fetchDiscount(Object target, com.lzy.okgo.callback.Callback<BaseBean<DiscountBean>> callback) {
        OkGo.<BaseBean<DiscountBean>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * vipTypeId goes out as yhid and grade as hGrade; the response carries the VipPayInfoBean used
     * to show the payment details.
     */
    public static void submitVipPay(Object target, String vipTypeId, String vipType, String grade, com.lzy.okgo.callback.Callback<BaseBean<VipPayInfoBean>> callback) {
        OkGo.<BaseBean<VipPayInfoBean>>post("")
                .tag(target)
                .params("yhid", vipTypeId)
                .params("vipType", vipType)
                .params("hGrade", grade)
                .execute(callback);
    }

    public static void fetchVipPayCancel(Object target, com.lzy.okgo.callback.Callback<BaseBean<VipPayCancelBean>> callback) {
        // Reads the text shown when a payment is cancelled from PAY_CANCEL_INFO_URL.
        OkGo.<BaseBean<VipPayCancelBean>>get(ApiUrlConstants.PAY_CANCEL_INFO_URL)
                .tag(target)
                .execute(callback);
    }

    /**
     * The time argument is sent under wjetime, and the payload comes back as a Long.
     */
    public static void submitVipReservation(Object target, String phone, String num, String time, com.lzy.okgo.callback.Callback<BaseBean<Long>> callback) {
        OkGo.<BaseBean<Long>>post(ApiUrlConstants.PAY_CANCEL_WJ_URL)
                .tag(target)
                .params("phone", phone)
                .params("num", num)
                .params("wjetime", time)
                .execute(callback);
    }

    /**
     * Arguments are sent by position under other keys: amount as type, vipType as addr and
     * vipGrade as vipType, while id, hGrade, hPhone and zjUid keep their own keys.
     */
    public static void submitPayOrder(Object target, String id, String amount, String vipType, String vipGrade, String hGrade, String hPhone, String zjUid, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post(ApiUrlConstants.PAY_SET_ORDER_URL)
                .tag(target)
                .params("yhid", id)
                .params("type", amount)
                .params("addr", vipType)
                .params("vipType", vipGrade)
                .params("hGrade", hGrade)
                .params("phone", hPhone)
                .params("zj_uid", zjUid)
                .params("", DisplayUtils.isNetworkConnected(IBaseApplication.getInstance()) ? "0" : UserInstance.getInstance().getWL())
                .execute(callback);
    }

    /**
     * Sends exactly the same parameters to the same PAY_SET_ORDER_URL as submitPayOrder; only the
     * payload type differs, a WechatPayBean that payWithWechat can consume.
     */
    public static void submitWechatPayOrder(Object target, String id, String amount, String vipType, String vipGrade, String hGrade, String hPhone, String zjUid, com.lzy.okgo.callback.Callback<BaseBean<WechatPayBean>> callback) {
        OkGo.<BaseBean<WechatPayBean>>post(ApiUrlConstants.PAY_SET_ORDER_URL)
                .tag(target)
                .params("yhid", id)
                .params("type", amount)
                .params("addr", vipType)
                .params("vipType", vipGrade)
                .params("hGrade", hGrade)
                .params("phone", hPhone)
                .params("zj_uid", zjUid)
                .params("", DisplayUtils.isNetworkConnected(IBaseApplication.getInstance()) ? "0" : UserInstance.getInstance().getWL())
                .execute(callback);
    }

    /**
     * The id argument is sent under type; the NumBean payload is the result of querying the
     * order's payment state.
     */
    public static void queryPayOrder(Object target, String id, String vipType, com.lzy.okgo.callback.Callback<BaseBean<NumBean>> callback) {
        OkGo.<BaseBean<NumBean>>post(ApiUrlConstants.PAY_ORDER_QUERY_URL)
                .tag(target)
                .params("type", id)
                .params("vipType", vipType)
                .execute(callback);
    }

    /**
     * Reads the hint shown after a VIP purchase succeeds from PAY_SUCCESS_INFO_URL.
     */
    public static void fetchVipOpenHint(Object target, com.lzy.okgo.callback.Callback<BaseBean<VipOpenSuccessHintBean>> callback) {
        OkGo.<BaseBean<VipOpenSuccessHintBean>>get(ApiUrlConstants.PAY_SUCCESS_INFO_URL)
                .tag(target)
                .execute(callback);
    }

    /**
     * Copies the fields of the server's WechatPayBean into a WeChat Pay request, using the app id
     * from Constants, and lets PayAPI start the payment; the listener receives the result.
     */
    public static void payWithWechat(Activity activity, WechatPayBean bean, WechatPayReq.OnWechatPayListener listener) {
        PayAPI.getInstance().sendPayRequest(new WechatPayReq.Builder()
                .with(activity)
                .setAppId(Constants.getWechatAppId())
                .setPartnerId(bean.getPartnerid())
                .setPrepayId(bean.getPrepayid())
                .setNonceStr(bean.getNonce_str())
                .setPackageValue(bean.getPackageX())
                .setNonceStr(bean.getNonce_str())
                .setTimeStamp(bean.getTimestamp())
                .setSign(bean.getSign())
                .create()
                .setOnWechatPayListener(listener));
    }

    /**
     * The payInfo string is passed to the Alipay request unchanged, so it must already be the
     * complete order string that the server produced.
     */
    public static void payWithAlipay(Activity activity, String payInfo, AlipayReq.OnAliPayListener listener) {
        PayAPI.getInstance().sendPayRequest(new AlipayReq.Builder()
                .with(activity)
                .setPayInfo(payInfo)
                .create()
                .setOnAliPayListener(listener));
    }

    /**
     * Posts only dev set to "2", the same value getVerifyCode and submitFeedback send.
     */
    public static void submitDevFlag(Object target, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("dev", "2")
                .execute(callback);
    }

    /**
     * The request is tagged only when target is non-null, so an untagged call cannot be cancelled
     * by any tag.
     */
    public static void postSimpleRequest(Object target, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        PostRequest<BaseBean<String>> request = OkGo.<BaseBean<String>>post("");
        if (target != null) request.tag(target);
        request.execute(callback);
    }

    /**
     * The phone argument is sent under sjren and tel under phone; name and addr fill the other
     * fields.
     */
    public static void submitContact(Object target, String name, String phone, String tel, String addr, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("", name)
                .params("sjren", phone)
                .params("phone", tel)
                .params("addr", addr)
                .execute(callback);
    }

    /**
     * Posts a single value and reads the payload as a String.
     */
    public static void fetchStringList(Object target, String value, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("", value)
                .execute(callback);
    }

    /**
     * The same single-value post as fetchStringList, but with an empty Void payload, so only
     * success or failure matters.
     */
    public static void fetchListByKey2(Object target, String value, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("", value)
                .execute(callback);
    }

    /**
     * Delegates with fixed values by position: 3 first, pageSize as the second, grade 1, null
     * keyword, then listType and listPage as the last two; trace these by position, since
     * postExamList's parameter names do not match the keys they fill.
     */
    public static <T> void fetchExamList(Object target, int pageSize, int listType, int listPage, com.lzy.okgo.callback.Callback<BaseBean<T>> callback) {
        postExamList(target, 3, pageSize, 0, 0, 1, 0, 0, null, listType, listPage, callback);
    }

    /**
     * By position, the second argument goes out as zy_type, zy_name as page and uid as page_len,
     * while the user id is always read from UserUtils.getUid2 with the application context instead
     * of coming from the caller.
     */
    private static <T> void postExamList(Object target, int zy_type, int user_type, int keyword1, int keyword2, int grade, int keyword3, int first_id, String keyword, int zy_name, int uid, com.lzy.okgo.callback.Callback<BaseBean<T>> callback) {
        OkGo.<BaseBean<T>>post("")
                .tag(target)
                .params("", zy_type)
                .params("uid", UserUtils.getUid2(IBaseApplication.getInstance().getApplicationContext()))
                .params("zy_type", user_type)
                .params("", keyword1)
                .params("", keyword2)
                .params("", grade)
                .params("", keyword3)
                .params("", first_id)
                .params("keyword", keyword)
                .params("grade_id", "")
                .params("page", zy_name)
                .params("page_len", uid)
                .execute(callback);
    }

    /**
     * The uid is sent as a number under uid, and the payload is read as a list of
     * RaiseRecommendBean.
     */
    public static void fetchRaiseRecommend(final Object target, int uid, final com.lzy.okgo.callback.Callback<BaseBean<List<RaiseRecommendBean>>> callback) {
        OkGo.<BaseBean<List<RaiseRecommendBean>>>post("")
                .tag(target)
                .params("uid", uid)
                .execute(callback);
    }

    public static void fetchExamProperty(Object target, int pid, com.lzy.okgo.callback.Callback<BaseBean<ExamPropertyBean>> callback) {
        OkGo.<BaseBean<ExamPropertyBean>>get("")
                .tag(target)
                .params("", pid)
                .execute(callback);
    }

    /**
     * Sends pid and user_id together with a fixed flag value of "1".
     */
    public static void submitExamFavorite(Object target, int pid, int uid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("pid", pid)
                .params("", "1")
                .params("user_id", uid)
                .execute(callback);
    }

    /**
     * The type argument is sent under the key page.
     */
    public static void fetchExamVideos(Object target, int pid, int uid, int type, com.lzy.okgo.callback.Callback<BaseBean<List<ExamVideoBean>>> callback) {
        OkGo.<BaseBean<List<ExamVideoBean>>>post("")
                .tag(target)
                .params("", pid)
                .params("", uid)
                .params("page", type)
                .execute(callback);
    }

    /**
     * By position, pageSize goes out as uid and listId as version_name, with is_url fixed at 1 and
     * listPage as page.
     */
    public static void fetchExamOldList(Object target, int pageSize, int listType, String listId, int listPage, com.lzy.okgo.callback.Callback<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>post("")
                .tag(target)
                .params("uid", pageSize)
                .params("", listType)
                .params("version_name", listId)
                .params("is_url", 1)
                .params("page", listPage)
                .execute(callback);
    }

    /**
     * Sends zy_type 2, type as keyword, zyType as page and a page_len of 10 through postExamList;
     * the uid argument is not sent, since postExamList reads the user id itself.
     */
    public static void fetchExamOldListByVersion(Object target, int uid, String type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<ExamOldListBean>> callback) {
        postExamList(target, 3, 2, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    public static void fetchExamOldUrl(Object target, int id, com.lzy.okgo.callback.Callback<BaseBean<ExamOldUrlBean>> callback) {
        OkGo.<BaseBean<ExamOldUrlBean>>post("")
                .tag(target)
                .params("pid", id)
                .execute(callback);
    }

    /**
     * The submit, cancel and delete calls for this item send the same pid and user_id pair with a
     * Void payload, so only the request each one builds tells them apart.
     */
    public static void submitExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("pid", oldUid)
                .params("user_id", newUid)
                .execute(callback);
    }

    public static void cancelExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("pid", oldUid)
                .params("user_id", newUid)
                .execute(callback);
    }

    /**
     * fetchExamOldListPaged and fetchExamOldListUrl build the same request, with is_url fixed at 1
     * on both.
     */
    public static void fetchExamOldListPaged(Object target, int uid, int page, com.lzy.okgo.callback.Callback<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>post("")
                .tag(target)
                .params("uid", uid)
                .params("page", page)
                .params("is_url", 1)
                .execute(callback);
    }

    public static void deleteExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("pid", oldUid)
                .params("user_id", newUid)
                .execute(callback);
    }

    public static void fetchExamOldListUrl(Object target, int uid, int page, com.lzy.okgo.callback.Callback<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>post("")
                .tag(target)
                .params("uid", uid)
                .params("page", page)
                .params("is_url", 1)
                .execute(callback);
    }

    /**
     * The first two arguments fill the first two fields and listPage is the page; the payload is
     * an ExamPraticeListBean.
     */
    public static void fetchExamPraticeList(Object target, int pageSize, int listType, int listPage, com.lzy.okgo.callback.Callback<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>post("")
                .tag(target)
                .params("", pageSize)
                .params("", listType)
                .params("page", listPage)
                .execute(callback);
    }

    /**
     * The same postExamList call as fetchExamOldListByVersion except that the second value is 1,
     * with page_len again fixed at 10.
     */
    public static void fetchExamPraticeByType(Object target, String type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<ExamPraticeListBean>> callback) {
        postExamList(target, 3, 1, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    /**
     * The type argument goes out as uid and zyType as page; fetchExamPraticeByUserPaged builds the
     * same request.
     */
    public static void fetchExamPraticeByUser(Object target, int type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>post("")
                .tag(target)
                .params("uid", type)
                .params("page", zyType)
                .execute(callback);
    }

    public static void fetchExamPraticeByUserPaged(Object target, int type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>post("")
                .tag(target)
                .params("uid", type)
                .params("page", zyType)
                .execute(callback);
    }

    /**
     * As in the practice lists, type is sent as uid and zyType as page; fetchVideoDetailsPaged
     * sends its two numbers the same way.
     */
    public static void fetchVideoDetails(Object target, int type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>post("")
                .tag(target)
                .params("uid", type)
                .params("page", zyType)
                .execute(callback);
    }

    public static void fetchVideoDetailsPaged(Object target, int apiType, int type, com.lzy.okgo.callback.Callback<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>post("")
                .tag(target)
                .params("uid", apiType)
                .params("page", type)
                .execute(callback);
    }

    /**
     * The postExamList variant with 3 as its second value; together with the 1 and 2 used above,
     * this value is what separates the three list kinds here.
     */
    public static void fetchExamVideoListByType(Object target, String type, int zyType, com.lzy.okgo.callback.Callback<BaseBean<ExamVideoListBean>> callback) {
        postExamList(target, 3, 3, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    /**
     * Unlike the other video lists, the keyword goes first, zyType as page and uid as page_len.
     */
    public static void fetchVideoDetailsByKeyword(Object target, String type, int zyType, int uid, com.lzy.okgo.callback.Callback<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>post("")
                .tag(target)
                .params("", type)
                .params("page", zyType)
                .params("page_len", uid)
                .execute(callback);
    }

    /**
     * fetchUserRecord and fetchUserStatus both send the value plus user_id as a GET; only the call
     * each one builds separates them.
     */
    public static void fetchUserRecord(Object target, String value, String uid, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(target)
                .params("", value)
                .params("user_id", uid)
                .execute(callback);
    }

    public static void fetchUserStatus(Object target, String value, String uid, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(target)
                .params("", value)
                .params("user_id", uid)
                .execute(callback);
    }

    /**
     * Takes the user id before the title, the reverse order of fetchUserStatus, but still sends
     * the title first and the id as user_id.
     */
    public static void fetchUserStatusReversed(Object target, String uid, String title, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(target)
                .params("", title)
                .params("user_id", uid)
                .execute(callback);
    }

    /**
     * Posts to GET_VIDEO_URL, with the uid argument sent under vkname; the VideoUrlBean payload
     * holds the result.
     */
    public static void fetchVideoUrl(Object target, String title, String uid, com.lzy.okgo.callback.Callback<BaseBean<VideoUrlBean>> callback) {
        OkGo.<BaseBean<VideoUrlBean>>post(ApiUrlConstants.GET_VIDEO_URL)
                .tag(target)
                .params("", title)
                .params("vkname", uid)
                .execute(callback);
    }

    public static void postTextValue(Object target, String textValue, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("", textValue)
                .execute(callback);
    }

    /**
     * Sends user_id and a type value as numbers, and returns only success or failure.
     */
    public static void submitUserAction(Object target, int uid, int type, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(target)
                .params("user_id", uid)
                .params("", type)
                .execute(callback);
    }

    /**
     * Despite being a delete, this is a GET with the key as a query parameter.
     */
    public static void deleteByKey(Object target, String key, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>get("")
                .tag(target)
                .params("", key)
                .execute(callback);
    }

    /**
     * Sends uid, the title and the content as one post.
     */
    public static void postUserContent(Object target, String uid, String title, String content, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("uid", uid)
                .params("", title)
                .params("content", content)
                .execute(callback);
    }

    /**
     * uids is sent as given, so a caller with several ids must join them into one string
     * beforehand, for instance with joinWithSeparator.
     */
    public static void postGroupContent(Object target, String uid, String targetId, String type, String uids, String fid, String content, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("uid", uid)
                .params("", targetId)
                .params("", type)
                .params("uids", uids)
                .params("", fid)
                .params("content", content)
                .execute(callback);
    }

    /**
     * Nothing runs here: the request is described to HttpRequestHelper.request as a GET with uid
     * and page, and the caller works with the returned Observable.
     */
    public static <T> Observable<T> requestListGet(Type type, String url, String uid, int page) {
        HttpParams params = new HttpParams();
        params.put("", uid);
        params.put("page", page);
        return HttpRequestHelper.request(HttpMethod.GET, url, type, params);
    }

    /**
     * Adds first_id to the parameters of requestListGet, so the server receives the first id
     * together with the page.
     */
    public static <T> Observable<T> requestListGetWithFirstId(Type type, String url, String uid, String firstId, int page) {
        HttpParams params = new HttpParams();
        params.put("", uid);
        params.put("page", page);
        params.put("first_id", firstId);
        return HttpRequestHelper.request(HttpMethod.GET, url, type, params);
    }

    /**
     * The POST counterpart of requestListGet, with the title added; type and url are handed to
     * HttpRequestHelper unchanged.
     */
    public static <T> Observable<T> requestListPost(Type type, String url, String uid, String title, int page) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("", title);
        params.put("page", page);
        return HttpRequestHelper.request(HttpMethod.POST, url, type, params);
    }

    /**
     * Same parameters as requestListPost plus first_id, put in a different order.
     */
    public static <T> Observable<T> requestListPostWithFirstId(Type type, String url, String uid, String title, String firstId, int page) {
        HttpParams params = new HttpParams();
        params.put("", title);
        params.put("page", page);
        params.put("uid", uid);
        params.put("first_id", firstId);
        return HttpRequestHelper.request(HttpMethod.POST, url, type, params);
    }

    /**
     * This request has no tag, so it cannot be cancelled by a screen's tag; bbsPageSize is sent
     * under type and bbsPage under page.
     */
    public static void fetchBbsList(String type, int bbsPageSize, int bbsPage, com.lzy.okgo.callback.Callback<BaseBean<BbsListBean>> callback) {
        OkGo.<BaseBean<BbsListBean>>post("")
                .params("", type)
                .params("type", bbsPageSize)
                .params("page", bbsPage)
                .execute(callback);
    }

    public static void fetchBbsDetail(Context context, String tid, com.lzy.okgo.callback.Callback<BaseBean<BbsDetailBean>> callback) {
        OkGo.<BaseBean<BbsDetailBean>>post("")
                .tag(context)
                .params("", tid)
                .execute(callback);
    }

    /**
     * Arguments shift by position: username is sent as question, question as score, score as phone
     * and title as role, so callers must pass values in the order these keys expect.
     */
    public static void postQuestion(Context context, String detail, String username, String phoneNumber, String question, String score, String title, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(context)
                .params("", detail)
                .params("question", username)
                .params("", phoneNumber)
                .params("score", question)
                .params("phone", score)
                .params("role", title)
                .execute(callback);
    }

    public static void fetchExport(Context context, com.lzy.okgo.callback.Callback<BaseBean<ExportBean>> callback) {
        OkGo.<BaseBean<ExportBean>>post("")
                .tag(context)
                .execute(callback);
    }

    public static void fetchExpert(Context context, com.lzy.okgo.callback.Callback<BaseBean<Expert>> callback) {
        OkGo.<BaseBean<Expert>>post("")
                .tag(context)
                .execute(callback);
    }

    /**
     * The tag is set after the parameters; on this builder the order of calls does not change the
     * request that is sent.
     */
    public static void submitZjUid(Context context, String uid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .params("zj_uid", uid)
                .tag(context)
                .execute(callback);
    }

    /**
     * Tags only when a context is given, so callers without one still get the response but cannot
     * cancel the call by tag.
     */
    public static void fetchBaseInfo(Context context, com.lzy.okgo.callback.Callback<BaseBean<GetBaseBean>> callback) {
        PostRequest<BaseBean<GetBaseBean>> request = OkGo.<BaseBean<GetBaseBean>>post("");
        if (context != null) request.tag(context);
        request.execute(callback);
    }

    public static void fetchAutoChats(Context context, com.lzy.okgo.callback.Callback<BaseBean<List<AutoChat>>> callback) {
        OkGo.<BaseBean<List<AutoChat>>>post("")
                .tag(context)
                .execute(callback);
    }

    /**
     * Each of these profile edits posts a single field and returns a Void payload, so the caller
     * learns only success or failure.
     */
    public static void submitGrade(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("hGrade", title)
                .execute(callback);
    }

    public static void submitGender(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("gender", title)
                .execute(callback);
    }

    /**
     * Sends head with type png, the same pair that submitProfile adds for an avatar, where head
     * holds BitmapUtils.toBase64 output.
     */
    public static void uploadHead(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("head", title)
                .params("type", "png")
                .execute(callback);
    }

    /**
     * The uid argument carries the city name, sent under city next to province.
     */
    public static void submitProvinceCity(Context context, String title, String uid, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("province", title)
                .params("city", uid)
                .execute(callback);
    }

    public static void submitName(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("name", title)
                .execute(callback);
    }

    public static void submitNickname(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("nickname", title)
                .execute(callback);
    }

    /**
     * Sends the province id under provid, and the payload is a list of Province.
     */
    public static void fetchProvinces(Context context, String title, com.lzy.okgo.callback.Callback<BaseBean<List<Province>>> callback) {
        OkGo.<BaseBean<List<Province>>>get("")
                .tag(context)
                .params("provid", title)
                .execute(callback);
    }

    /**
     * The first string is the new password, sent under new, and oldPassword goes under old.
     */
    public static void changePassword(Context context, String title, String oldPassword, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("new", title)
                .params("old", oldPassword)
                .execute(callback);
    }

    /**
     * The phoneNumber argument is sent under type, and content carries the feedback text, along
     * with dev set to "2".
     */
    public static void submitFeedback(Context context, boolean sourceCucc, String text, String phoneNumber, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post(sourceCucc ? "" : "")
                .tag(context)
                .params("dev", "2")
                .params("content", text)
                .params("type", phoneNumber)
                .execute(callback);
    }

    /**
     * Arguments are sent by position under other keys: city as hGrade, personPhone as grade and
     * grade as pici.
     */
    public static void submitProfileWithGrades(final Context context, Bitmap avatar, String username, String province, String city, String county, String collegePhone, String personPhone, String grade, List<IdAndName> details, String majorGrade, String majorGrade2, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("nickname", username)
                .params("hGrade", city)
                .params("", province)
                .params("grade", personPhone)
                .params("", county)
                .params("", collegePhone)
                .params("pici", grade)
                .params(Constants.PROFILE_PARAM_KEYS[0][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[0][1]))
                .params(Constants.PROFILE_PARAM_KEYS[1][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[1][1]))
                .params(Constants.PROFILE_PARAM_KEYS[2][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[2][1]))
                .params(Constants.PROFILE_PARAM_KEYS[3][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[3][1]))
                .params(Constants.PROFILE_PARAM_KEYS[4][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[4][1]))
                .params(Constants.PROFILE_PARAM_KEYS[5][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[5][1]))
                .params(Constants.PROFILE_PARAM_KEYS[6][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[6][1]))
                .params("select_grade1", majorGrade)
                .params("select_grade2", majorGrade2);
        // The avatar is optional: without it neither type nor head is sent, and with it the bitmap
        // is encoded by BitmapUtils.toBase64 before sending.
        if (avatar != null) {
            request.params("type", "png");
            request.params("head", BitmapUtils.toBase64(avatar));
        }

        request.execute(callback);
    }

    /**
     * Sends the same fields as submitProfileWithGrades, without the two select_grade values.
     */
    public static void submitProfile(final Context context, Bitmap avatar, String username, String province, String city, String county, String collegePhone, String personPhone, String grade, List<IdAndName> details, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>post("")
                .tag(context)
                .params("nickname", username)
                .params("hGrade", city)
                .params("", province)
                .params("grade", personPhone)
                .params("", county)
                .params("", collegePhone)
                .params("pici", grade)
                .params(Constants.PROFILE_PARAM_KEYS[0][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[0][1]))
                .params(Constants.PROFILE_PARAM_KEYS[1][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[1][1]))
                .params(Constants.PROFILE_PARAM_KEYS[2][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[2][1]))
                .params(Constants.PROFILE_PARAM_KEYS[3][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[3][1]))
                .params(Constants.PROFILE_PARAM_KEYS[4][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[4][1]))
                .params(Constants.PROFILE_PARAM_KEYS[5][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[5][1]))
                .params(Constants.PROFILE_PARAM_KEYS[6][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[6][1]));
        if (avatar != null) {
            request.params("type", "png");
            request.params("head", BitmapUtils.toBase64(avatar));
        }

        request.execute(callback);
    }

    /**
     * Delegates with a blank pici, so both methods send the same two keys.
     */
    public static void fetchByKey(Context context, String title, HttpCallback<BaseBean<String>> callback) {
        fetchByKeyAndPici(context, title, "", callback);
    }

    public static void fetchByKeyAndPici(Context context, String title, String pici, HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>get("")
                .tag(context)
                .params("", title)
                .params("pici", pici)
                .execute(callback);
    }

    /**
     * The title argument is sent under type, and the RemarkBean payload reaches the HttpCallback
     * unchanged.
     */
    public static void fetchRemark(Object target, String value, String title, HttpCallback<BaseBean<RemarkBean>> callback) {
        OkGo.<BaseBean<RemarkBean>>get("")
                .tag(target)
                .params("", value)
                .params("type", title)
                .execute(callback);
    }

    /**
     * Posts to GET_MY_WRONG_LIST_URL with a fixed 1 between uid and page.
     */
    public static void fetchErrorTitles(Object target, String uid, int page, com.lzy.okgo.callback.Callback<BaseBean<MyErrorTitleThisBean>> callback) {
        OkGo.<BaseBean<MyErrorTitleThisBean>>post(ApiUrlConstants.GET_MY_WRONG_LIST_URL)
                .tag(target)
                .params("uid", uid)
                .params("", 1)
                .params("page", page)
                .execute(callback);
    }

    /**
     * Posts the report to LX_WRONG_CANCEL_URL with a fixed 0 after the user id.
     */
    public static void submitErrorReport(Object target, String pid, String tid, String error, String userId, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post(ApiUrlConstants.LX_WRONG_CANCEL_URL)
                .tag(target)
                .params("pid", pid)
                .params("", tid)
                .params("", error)
                .params("user_id", userId)
                .params("", 0)
                .execute(callback);
    }

    /**
     * The parameter is set before the tag; the builder order has no effect on the request.
     */
    public static void fetchHomeAds(Object target, String title, com.lzy.okgo.callback.Callback<BaseBean<HomeAdsAndNoticeBean>> callback) {
        OkGo.<BaseBean<HomeAdsAndNoticeBean>>get("")
                .params("", title)
                .tag(target)
                .execute(callback);
    }

    public static void fetchAds(Object target, com.lzy.okgo.callback.Callback<BaseBean<Ads>> callback) {
        OkGo.<BaseBean<Ads>>get("")
                .tag(target)
                .execute(callback);
    }

    public static void postAction(Object target, String action, com.lzy.okgo.callback.Callback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>post("")
                .params("", action)
                .tag(target)
                .execute(callback);
    }

    /**
     * The answers are turned into JSON by NatureTestSVIPBean.toAnswerJson and sent as one string
     * under answer, with dev as the number 2.
     */
    public static void submitNatureTest(Object target, List<NatureTestSVIPBean> questionList, com.lzy.okgo.callback.Callback<BaseBean<NatureResultBean>> callback) {
        OkGo.<BaseBean<NatureResultBean>>post("")
                .tag(target)
                .params("dev", 2)
                .params("answer", NatureTestSVIPBean.toAnswerJson(questionList).toString())
                .execute(callback);
    }

    /**
     * Reads back the NatureResultBean without sending any answers, so it works apart from
     * submitNatureTest.
     */
    public static void fetchNatureResult(Object target, com.lzy.okgo.callback.Callback<BaseBean<NatureResultBean>> callback) {
        OkGo.<BaseBean<NatureResultBean>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * Sends the key and page number as query parameters; the payload is a list of
     * AnnouncementListBean.
     */
    public static void fetchAnnouncements(Object target, String key, int page, com.lzy.okgo.callback.Callback<BaseBean<List<AnnouncementListBean>>> callback) {
        OkGo.<BaseBean<List<AnnouncementListBean>>>get("")
                .tag(target)
                .params("", key)
                .params("page", page)
                .execute(callback);
    }

    /**
     * The POST form of a single-key list lookup; the payload is a list of strings.
     */
    public static void fetchStringListPost(Object target, String key, com.lzy.okgo.callback.Callback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>post("")
                .tag(target)
                .params("", key)
                .execute(callback);
    }

    /**
     * Posts the title with year, both as strings.
     */
    public static void postYear(Object target, String title, String year, com.lzy.okgo.callback.Callback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>post("")
                .tag(target)
                .params("", title)
                .params("year", year)
                .execute(callback);
    }

    public static void fetchGetInfo(Context context, com.lzy.okgo.callback.Callback<BaseBean<GetInfoBean>> callback) {
        OkGo.<BaseBean<GetInfoBean>>post("")
                .tag(context)
                .execute(callback);
    }

    /**
     * The callback is typed as plain String rather than BaseBean, so it receives the body without
     * the BaseBean wrapper.
     */
    public static void fetchRawString(Object target, com.lzy.okgo.callback.Callback<String> callback) {
        OkGo.<String>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * fetchListByKey, fetchListByKeyYear and fetchListWithKey all read the payload as a list of
     * strings; only fetchListByKeyYear adds year.
     */
    public static void fetchListByKey(Object target, String title, com.lzy.okgo.callback.Callback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(target)
                .params("", title)
                .execute(callback);
    }

    public static void fetchListByKeyYear(Object target, String title, String year, com.lzy.okgo.callback.Callback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(target)
                .params("", title)
                .params("year", year)
                .execute(callback);
    }

    /**
     * Sends school and major names as query parameters along with year, returning a list of
     * MajorDetailBean.
     */
    public static void fetchMajorDetails(Object target, String schoolName, String majorName, String year, com.lzy.okgo.callback.Callback<BaseBean<List<MajorDetailBean>>> callback) {
        OkGo.<BaseBean<List<MajorDetailBean>>>get("")
                .tag(target)
                .params("", schoolName)
                .params("", majorName)
                .params("year", year)
                .execute(callback);
    }

    public static void fetchListWithKey(Object target, String value, com.lzy.okgo.callback.Callback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(target)
                .params("", value)
                .execute(callback);
    }

    public static void fetchRedirect(Object target, HttpCallback<BaseBean<RedirectBean>> callback) {
        // The request is already tagged when built, so the second tag below only sets the same
        // target again.
        GetRequest<BaseBean<RedirectBean>> request = OkGo.<BaseBean<RedirectBean>>get("").tag(target);
        if (target != null) request.tag(target);
        // version is fixed at "2" and set in the same chain that starts the request.
        request.params("version", "2").execute(callback);
    }

    public static void fetchKqArr(Object target, HttpCallback<BaseBean<KqArrBean>> callback) {
        OkGo.<BaseBean<KqArrBean>>get("")
                .tag(target)
                .execute(callback);
    }

    /**
     * This GET is the first step of fetchIdAndNamePair, which builds the options from its list.
     */
    public static void fetchStringListByKey(Context context, String key, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(context)
                .params("", key)
                .execute(callback);
    }

    /**
     * The second step of fetchIdAndNamePair: the same key plus grade and pici narrows the list to
     * the entries it marks.
     */
    public static void fetchStringListWithTwo(Context context, String key, String grade, String pici, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(context)
                .params("", key)
                .params("", grade)
                .params("", pici)
                .execute(callback);
    }

    // Loads all options, then picks the first one the second request marks as selected (or the first option).
    public static void fetchIdAndNamePair(final Context context, final String key, final String grade, final String pici, final ClickCallback<Pair<ArrayList<IdAndName>, String>> callback) {
        fetchStringListByKey(context, key, new HttpCallback<BaseBean<List<String>>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> oscResp) {
                super.handleSuccess(oscResp);
                // Each string becomes an IdAndName whose id and name are both that string, so the
                // id handed to the callback is the option's own text.
                final ArrayList<IdAndName> idAndNameList = new ArrayList<>();
                List<String> data = oscResp.body().getExtraData();
                for (int i = 0; i < data.size(); i++) {
                    idAndNameList.add(new IdAndName(data.get(i), data.get(i)));
                }
                // The second request starts only after the first succeeds; if either request
                // fails, callback is never called.
                fetchStringListWithTwo(context, key, grade, pici, new HttpCallback<BaseBean<List<String>>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<String>>> oscResp) {
                        super.handleSuccess(oscResp);
                        List<String> data = oscResp.body().getExtraData();
                        IdAndName findTarget = null;
                        // The loop walks the option list, not the second list, so the earliest
                        // option wins: options [A, B, C] with marked [C, B] picks B.
                        if (data.size() > 0) {
                            for (IdAndName item : idAndNameList) {
                                if (data.contains(item.getName())) {
                                    findTarget = item;
                                    break;
                                }
                            }
                        }
                        String dataId = null;
                        if (findTarget != null) {
                            dataId = findTarget.getId();
                        } else if (idAndNameList.size() > 0) {
                            dataId = idAndNameList.get(0).getId();
                        }
                        // callback has no null check, so callers must always provide one.
                        callback.onClick(new Pair<>(idAndNameList, dataId));
                    }
                });
            }
        });
    }

    /**
     * The key argument is sent as year; pici and grade fill the other two query fields.
     */
    public static void fetchListByYear(Object target, String key, String pici, String grade, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get("")
                .tag(target)
                .params("", pici)
                .params("year", key)
                .params("", grade)
                .execute(callback);
    }

    /**
     * Despite its name this is a GET, with folder sent under pici.
     */
    public static void submitPici(Object target, String key, String value, String type, String folder, HttpCallback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>get("")
                .params("", value)
                .params("", key)
                .params("", type)
                .params("pici", folder)
                .tag(target)
                .execute(callback);
    }

    /**
     * Arguments shift by position: type goes out as pici and pici as glsort, and sourceCucc
     * becomes "1" for true or "2" for false.
     */
    public static void fetchUnivList(Context context, String key, int id, String userId, String userName, String value, String type, boolean sourceCucc, int page, String pici, String grade, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        OkGo.<BaseBean<UnivListBean>>get("")
                .tag(context)
                .params("", key)
                .params("", id)
                .params("", userId)
                .params("", userName)
                .params("", value)
                .params("pici", type)
                .params("", sourceCucc ? "1" : "2")
                .params("page", page)
                .params("glsort", pici)
                .params("select_grade1", grade)
                .params("select_grade2", grade2)
                .execute(callback);
    }

    /**
     * The same request as fetchUnivList with value and name swapped in position, and selected
     * turned into "1" or "2".
     */
    public static void fetchUnivListWithTag(Context context, String key, int id, String userId, String value, String name, String type, boolean selected, int page, String pici, String grade, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        OkGo.<BaseBean<UnivListBean>>get("")
                .tag(context)
                .params("", key)
                .params("", id)
                .params("", userId)
                .params("", value)
                .params("", name)
                .params("pici", type)
                .params("", selected ? "1" : "2")
                .params("page", page)
                .params("glsort", pici)
                .params("select_grade1", grade)
                .params("select_grade2", grade2)
                .execute(callback);
    }

    /** The batches of the new gaokao for an exam region. */
    public static void getZjBatches(Activity activity, String kq, HttpCallback<BaseBean<List<String>>> callback) {
        // Sends only the exam region kq, the same request that requestPcList makes as its first
        // step.
        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.KAOFEN_PICI_V1_URL)
                .tag(activity)
                .params("kq", kq)
                .execute(callback);
    }

    /** The subjects of the new gaokao for an exam region. */
    public static void getZjSubjects(Activity activity, String kq, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.XGK_GET_SUBJECT_URL)
                .tag(activity)
                .params("kq", kq)
                .execute(callback);
    }

    /** Universities matched to a score. */
    public static void getGradeUnivs(Context context, String kq, int kf, String levelTxt, String province, String kw, String batch, boolean wl, int page, String year, String grade1, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        // wl is sent as "1" for true and "2" for false; levelTxt goes out as zd and province as
        // dq.
        OkGo.<BaseBean<UnivListBean>>get(ApiUrlConstants.KAOFEN_PIPEI_URL)
                .tag(context)
                .params("kq", kq)
                .params("kf", kf)
                .params("zd", levelTxt)
                .params("dq", province)
                .params("kw", kw)
                .params("pici", batch)
                .params("wl", wl ? "1" : "2")
                .params("page", page)
                .params("year", year)
                .params("select_grade1", grade1)
                .params("select_grade2", grade2)
                .execute(callback);
    }

    /** Universities matched to a rank. */
    public static void getRankUnivs(Context context, String kq, int pm, String levelTxt, String province, String kw, String batch, boolean wl, int page, String year, String grade1, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        // Matches getGradeUnivs parameter for parameter, except that it sends the rank under pm
        // and uses PAIMING_MATCH_PM_URL.
        OkGo.<BaseBean<UnivListBean>>get(ApiUrlConstants.PAIMING_MATCH_PM_URL)
                .tag(context)
                .params("kq", kq)
                .params("pm", pm)
                .params("zd", levelTxt)
                .params("dq", province)
                .params("kw", kw)
                .params("pici", batch)
                .params("wl", wl ? "1" : "2")
                .params("page", page)
                .params("year", year)
                .params("select_grade1", grade1)
                .params("select_grade2", grade2)
                .execute(callback);
    }

    /**
     * The batches of an exam region, and the one recommended for the score: hands on the options and
     * the id to select (the recommended batch, else the first).
     */
    public static void requestPcList(final Context context, final String kq, final String kf, final String wl, final ItemClickListener<Pair<ArrayList<IdAndName>, String>> listener) {
        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.KAOFEN_PICI_V1_URL)
                .tag(context)
                .params("kq", kq)
                .execute(new HttpCallback<BaseBean<List<String>>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<String>>> response) {
                        super.handleSuccess(response);
                        // Each batch name serves as both id and name, so the selected id is the
                        // batch's own text.
                        final ArrayList<IdAndName> batches = new ArrayList<>();
                        for (String name : response.body().getExtraData()) {
                            batches.add(new IdAndName(name, name));
                        }
                        // The recommendation request starts only after the batch list arrives, and
                        // it needs kf and wl in addition to kq; a failure at either step means the
                        // listener never hears back.
                        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.KAOFEN_TJ_BATCH_URL)
                                .tag(context)
                                .params("kq", kq)
                                .params("kf", kf)
                                .params("wl", wl)
                                .execute(new HttpCallback<BaseBean<List<String>>>(context) {
                                    @Override
                                    public void handleSuccess(Response<BaseBean<List<String>>> response) {
                                        super.handleSuccess(response);
                                        List<String> advised = response.body().getExtraData();
                                        // The first batch is the default and null is used when
                                        // there are none, so a missing or empty recommendation
                                        // still selects something when batches exist.
                                        String selected = batches.isEmpty() ? null : batches.get(0).getId();
                                        for (IdAndName batch : batches) {
                                            // The recommended list is searched in batch order:
                                            // batches [X, Y, Z] with advised [Z, Y] selects Y, and
                                            // a null advised list keeps X.
                                            if (advised != null && advised.contains(batch.getName())) {
                                                selected = batch.getId();
                                                break;
                                            }
                                        }
                                        // listener has no null check, so callers must always pass
                                        // one.
                                        listener.onClick(new Pair<>(batches, selected));
                                    }
                                });
                    }
                });
    }

    /**
     * Wraps the raw ClickCallback in an ItemClickListener for requestPcList, so the pair of
     * batches and selected id arrives as an unchecked value.
     */
    public static void loadPcData(Context context, String kq, String kf, String wl, final ClickCallback callback) {
        requestPcList(context, kq, kf, wl, new ItemClickListener<Pair<ArrayList<IdAndName>, String>>() {
            @Override
            public void onClick(Pair<ArrayList<IdAndName>, String> pair) {
                callback.onClick(pair);
            }
        });
    }
}
