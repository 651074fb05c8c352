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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.z;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;

public class HttpApi {
    private static String toJsonObjectString(List<String> data) {
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < data.size(); i++) {
            jsonObject.addProperty(String.valueOf(i + 1), data.get(i));
        }
        return jsonObject.toString();
    }

    public static String join(Collection<String> tokens) {
        return joinWithSeparator(tokens, "");
    }

    public static String joinWithSeparator(Collection<String> tokens, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String string : tokens) {
            sb.append(string).append(delimiter);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static void getVerifyCode(Activity activity, String phone, String codeMd5, String action, final HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b(ChannelCheck.isCucc() ? "" : "")
                .a(activity)
                .a("dev", "2")
                .a("", "1")
                .a("phone", phone)
                .a("tpcode", codeMd5)
                .a("action", action)
                .b(new HttpCallback<BaseBean<String>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> oscResp) {
                        super.handleSuccess(oscResp);
                        callback.handleSuccess(oscResp);
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<String>> oscResp) {
                        super.showErrorDialog(oscResp);
                        callback.showErrorDialog(oscResp);
                    }
                });
    }

    public static void requestCuccVerify(Activity activity, String phone, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>b("")
                .a(activity)
                .a("phone", phone)
                .b(callback);
    }

    public static void submitCuccVerify(Activity activity, String flag, String phone, int month, String code, String verify, String token, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>b("")
                .a(activity)
                .a("phone", phone)
                .a("type", flag)
                .a("month", month)
                .a("code", code)
                .a("orderId", verify)
                .a("", token)
                .b(callback);
    }

    public static void requestCuccMonthVerify(Activity activity, String phone, int month, HttpCallback<BaseBean<CuccGetVerifyBean>> callback) {
        OkGo.<BaseBean<CuccGetVerifyBean>>b("")
                .a(activity)
                .a("type", phone)
                .a("month", month)
                .b(callback);
    }

    private static Activity currentActivity() {
        return MyActivityManager.getInstance().getTopActivity();
    }

    public static void loadWithCallback(ResultCallback callback) {
        loadAndNotify(null, callback);
    }

    public static void loadAndNotify(Activity activity, final ResultCallback callback) {
        if (activity == null) {
            activity = currentActivity();
        }
        if (activity != null) {
            final Activity target = activity;
            OkGo.<BaseBean<String>>a("")
                    .b(new HttpCallback<BaseBean<String>>(activity) {
                        @Override
                        public void onSuccess(Response<BaseBean<String>> oscResp) {
                            if (oscResp != null && oscResp.e() != null && oscResp.e().getCode().equals("200")) {
                                if (ChannelCheck.isExpert()) {
                                    ExpertTabFragment.needRefresh = true;
                                }
                                if (callback != null) {
                                    callback.action(oscResp);
                                }
                                UserUtils.logout2(target);
                            }
                        }
                    });
        }
    }

    public static void loadCaptcha(final Context context, final ImageView imageView) {
        List<Cookie> cookies = OkGo.a().e().a().a();
        for (int i = 0; i < cookies.size(); i++) {
            if ("PHPSESSID".equals(cookies.get(i).name())) {
                String cookie = cookies.get(i).toString();
                // 使用cookie加载图片
                RequestOptions options = new RequestOptions()
                        .e(true)
                        .b(DiskCacheStrategy.b);
                GlideUrl glideUrl = new GlideUrl("https://www.campus-site.example/passport/tupian/createcode", new LazyHeaders.Builder()
                        .b("Cookie", cookie)
                        .a());
                Glide.c(context)
                        .b(glideUrl)
                        .a(options).a(new SimpleTarget(DisplayUtils.dp2px(context, 70.0F), DisplayUtils.dp2px(context, 20.0F)) {

                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        Drawable drawable = (Drawable) o;
                        showDrawable(drawable, transition);
                    }

                    public void showDrawable(final Drawable drawable, Transition<? super Drawable> transition) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageDrawable(drawable);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogUtils.showMessage(context, com.prinetra.university.common_work.R.string.user_code_failed);
                    }
                });
                break;
            }
        }
    }

    public static Call postAndGetCall(Object target, String id, com.lzy.okgo.b.c<BaseBean<InteractMhssBean>> callback) {
        PostRequest<BaseBean<InteractMhssBean>> request = OkGo.<BaseBean<InteractMhssBean>>b("").a(target).a("", id);
        request.b(callback);
        return request.q();
    }

    public static void fetchStringInfo(Object target, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchUserProfile(final Context context, final HttpCallback<BaseBean<UserProfile>> callback) {
        OkGo.<BaseBean<UserProfile>>a("")
                .a(context)
                .b(new HttpCallbackWithContext<BaseBean<UserProfile>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<UserProfile>> resp) {
                        super.handleSuccess(resp);
                        UserProfile profile = resp.e().getExtraData();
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

    public static void fetchMsgCount(Object target, com.lzy.okgo.b.c<BaseBean<MsgCount>> callback) {
        OkGo.<BaseBean<MsgCount>>a("")
                .a(target)
                .b(callback);
    }

    public static void postByType(Object target, String type, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("type", type)
                .b(callback);
    }

    public static void fetchVipQuestions(Object target, String param, com.lzy.okgo.b.c<BaseBean<List<VipQuestionBean>>> callback) {
        OkGo.<BaseBean<List<VipQuestionBean>>>b("")
                .a(target)
                .a("type", param)
                .b(callback);
    }

    public static void fetchSimpleVipCase(Object target, com.lzy.okgo.b.c<BaseBean<SimpleVipCaseBean>> callback) {
        OkGo.<BaseBean<SimpleVipCaseBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchVipChooseConditions(Object target, com.lzy.okgo.b.c<BaseBean<List<VipChooseConditionBean>>> callback) {
        OkGo.<BaseBean<List<VipChooseConditionBean>>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchVipCaseDetail(Object target, String targetUrl, com.lzy.okgo.b.c<BaseBean<SimpleVipCaseDetailBean>> callback) {
        OkGo.<BaseBean<SimpleVipCaseDetailBean>>a("")
                .a(target)
                .a("", targetUrl)
                .b(callback);
    }

    public static void checkVipCode(Object target, String code, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("vcode", code)
                .b(callback);
    }

    public static void submitVipCode(Object target, String code, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("code", code)
                .b(callback);
    }

    public static void fetchPayText(Object target, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWin(Object target, HttpCallback<BaseBean<PointWinBean>> callback) {
        OkGo.<BaseBean<PointWinBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWinDetail(Object target, HttpCallback<BaseBean<PointWinBean>> callback) {
        OkGo.<BaseBean<PointWinBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWin30(Object target, com.lzy.okgo.b.c<BaseBean<PointWin30Bean>> callback) {
        OkGo.<BaseBean<PointWin30Bean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWin50(Object target, com.lzy.okgo.b.c<BaseBean<PointWin50Bean>> callback) {
        OkGo.<BaseBean<PointWin50Bean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWin30Summary(Object target, com.lzy.okgo.b.c<BaseBean<PointWin30Bean>> callback) {
        OkGo.<BaseBean<PointWin30Bean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointWin50Summary(Object target, com.lzy.okgo.b.c<BaseBean<PointWin50Bean>> callback) {
        OkGo.<BaseBean<PointWin50Bean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointPrizes(Object target, com.lzy.okgo.b.c<BaseBean<List<PointPrizeBean>>> callback) {
        OkGo.<BaseBean<List<PointPrizeBean>>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchPointRecordsByPage(Object target, String page, com.lzy.okgo.b.c<BaseBean<List<PointRecordBean>>> callback) {
        OkGo.<BaseBean<List<PointRecordBean>>>a("")
                .a(target)
                .a("page", page)
                .b(callback);
    }

    public static void fetchPointRecords(Object target, com.lzy.okgo.b.c<BaseBean<List<PointRecordBean>>> callback) {
        OkGo.<BaseBean<List<PointRecordBean>>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchDiscount(Object target, com.lzy.okgo.b.c<BaseBean<DiscountBean>> callback) {
        OkGo.<BaseBean<DiscountBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void submitVipPay(Object target, String vipTypeId, String vipType, String grade, com.lzy.okgo.b.c<BaseBean<VipPayInfoBean>> callback) {
        OkGo.<BaseBean<VipPayInfoBean>>b("")
                .a(target)
                .a("yhid", vipTypeId)
                .a("vipType", vipType)
                .a("hGrade", grade)
                .b(callback);
    }

    public static void fetchVipPayCancel(Object target, com.lzy.okgo.b.c<BaseBean<VipPayCancelBean>> callback) {
        OkGo.<BaseBean<VipPayCancelBean>>a(ApiUrlConstants.PAY_CANCEL_INFO_URL)
                .a(target)
                .b(callback);
    }

    public static void submitVipReservation(Object target, String phone, String num, String time, com.lzy.okgo.b.c<BaseBean<Long>> callback) {
        OkGo.<BaseBean<Long>>b(ApiUrlConstants.PAY_CANCEL_WJ_URL)
                .a(target)
                .a("phone", phone)
                .a("num", num)
                .a("wjetime", time)
                .b(callback);
    }

    public static void submitPayOrder(Object target, String id, String amount, String vipType, String vipGrade, String hGrade, String hPhone, String zjUid, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b(ApiUrlConstants.PAY_SET_ORDER_URL)
                .a(target)
                .a("yhid", id)
                .a("type", amount)
                .a("addr", vipType)
                .a("vipType", vipGrade)
                .a("hGrade", hGrade)
                .a("phone", hPhone)
                .a("zj_uid", zjUid)
                .a("", DisplayUtils.isNetworkConnected(IBaseApplication.getInstance()) ? "0" : UserInstance.getInstance().getWL())
                .b(callback);
    }

    public static void submitWechatPayOrder(Object target, String id, String amount, String vipType, String vipGrade, String hGrade, String hPhone, String zjUid, com.lzy.okgo.b.c<BaseBean<WechatPayBean>> callback) {
        OkGo.<BaseBean<WechatPayBean>>b(ApiUrlConstants.PAY_SET_ORDER_URL)
                .a(target)
                .a("yhid", id)
                .a("type", amount)
                .a("addr", vipType)
                .a("vipType", vipGrade)
                .a("hGrade", hGrade)
                .a("phone", hPhone)
                .a("zj_uid", zjUid)
                .a("", DisplayUtils.isNetworkConnected(IBaseApplication.getInstance()) ? "0" : UserInstance.getInstance().getWL())
                .b(callback);
    }

    public static void queryPayOrder(Object target, String id, String vipType, com.lzy.okgo.b.c<BaseBean<NumBean>> callback) {
        OkGo.<BaseBean<NumBean>>b(ApiUrlConstants.PAY_ORDER_QUERY_URL)
                .a(target)
                .a("type", id)
                .a("vipType", vipType)
                .b(callback);
    }

    public static void fetchVipOpenHint(Object target, com.lzy.okgo.b.c<BaseBean<VipOpenSuccessHintBean>> callback) {
        OkGo.<BaseBean<VipOpenSuccessHintBean>>a(ApiUrlConstants.PAY_SUCCESS_INFO_URL)
                .a(target)
                .b(callback);
    }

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

    public static void payWithAlipay(Activity activity, String payInfo, AlipayReq.OnAliPayListener listener) {
        PayAPI.getInstance().sendPayRequest(new AlipayReq.Builder()
                .with(activity)
                .setPayInfo(payInfo)
                .create()
                .setOnAliPayListener(listener));
    }

    public static void submitDevFlag(Object target, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("dev", "2")
                .b(callback);
    }

    public static void postSimpleRequest(Object target, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        PostRequest<BaseBean<String>> request = OkGo.<BaseBean<String>>b("");
        if (target != null) request.a(target);
        request.b(callback);
    }

    public static void submitContact(Object target, String name, String phone, String tel, String addr, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("", name)
                .a("sjren", phone)
                .a("phone", tel)
                .a("addr", addr)
                .b(callback);
    }

    public static void fetchStringList(Object target, String value, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("", value)
                .b(callback);
    }

    public static void fetchListByKey2(Object target, String value, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("", value)
                .b(callback);
    }

    public static <T> void fetchExamList(Object target, int pageSize, int listType, int listPage, com.lzy.okgo.b.c<BaseBean<T>> callback) {
        postExamList(target, 3, pageSize, 0, 0, 1, 0, 0, null, listType, listPage, callback);
    }

    private static <T> void postExamList(Object target, int zy_type, int user_type, int keyword1, int keyword2, int grade, int keyword3, int first_id, String keyword, int zy_name, int uid, com.lzy.okgo.b.c<BaseBean<T>> callback) {
        OkGo.<BaseBean<T>>b("")
                .a(target)
                .a("", zy_type)
                .a("uid", UserUtils.getUid2(IBaseApplication.getInstance().getApplicationContext()))
                .a("zy_type", user_type)
                .a("", keyword1)
                .a("", keyword2)
                .a("", grade)
                .a("", keyword3)
                .a("", first_id)
                .a("keyword", keyword)
                .a("grade_id", "")
                .a("page", zy_name)
                .a("page_len", uid)
                .b(callback);
    }

    public static void fetchRaiseRecommend(final Object target, int uid, final com.lzy.okgo.b.c<BaseBean<List<RaiseRecommendBean>>> callback) {
        OkGo.<BaseBean<List<RaiseRecommendBean>>>b("")
                .a(target)
                .a("uid", uid)
                .b(callback);
    }

    public static void fetchExamProperty(Object target, int pid, com.lzy.okgo.b.c<BaseBean<ExamPropertyBean>> callback) {
        OkGo.<BaseBean<ExamPropertyBean>>a("")
                .a(target)
                .a("", pid)
                .b(callback);
    }

    public static void submitExamFavorite(Object target, int pid, int uid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("pid", pid)
                .a("", "1")
                .a("user_id", uid)
                .b(callback);
    }

    public static void fetchExamVideos(Object target, int pid, int uid, int type, com.lzy.okgo.b.c<BaseBean<List<ExamVideoBean>>> callback) {
        OkGo.<BaseBean<List<ExamVideoBean>>>b("")
                .a(target)
                .a("", pid)
                .a("", uid)
                .a("page", type)
                .b(callback);
    }

    public static void fetchExamOldList(Object target, int pageSize, int listType, String listId, int listPage, com.lzy.okgo.b.c<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>b("")
                .a(target)
                .a("uid", pageSize)
                .a("", listType)
                .a("version_name", listId)
                .a("is_url", 1)
                .a("page", listPage)
                .b(callback);
    }

    public static void fetchExamOldListByVersion(Object target, int uid, String type, int zyType, com.lzy.okgo.b.c<BaseBean<ExamOldListBean>> callback) {
        postExamList(target, 3, 2, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    public static void fetchExamOldUrl(Object target, int id, com.lzy.okgo.b.c<BaseBean<ExamOldUrlBean>> callback) {
        OkGo.<BaseBean<ExamOldUrlBean>>b("")
                .a(target)
                .a("pid", id)
                .b(callback);
    }

    public static void submitExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("pid", oldUid)
                .a("user_id", newUid)
                .b(callback);
    }

    public static void cancelExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("pid", oldUid)
                .a("user_id", newUid)
                .b(callback);
    }

    public static void fetchExamOldListPaged(Object target, int uid, int page, com.lzy.okgo.b.c<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>b("")
                .a(target)
                .a("uid", uid)
                .a("page", page)
                .a("is_url", 1)
                .b(callback);
    }

    public static void deleteExamOldAction(Object target, int oldUid, int newUid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("pid", oldUid)
                .a("user_id", newUid)
                .b(callback);
    }

    public static void fetchExamOldListUrl(Object target, int uid, int page, com.lzy.okgo.b.c<BaseBean<ExamOldListBean>> callback) {
        OkGo.<BaseBean<ExamOldListBean>>b("")
                .a(target)
                .a("uid", uid)
                .a("page", page)
                .a("is_url", 1)
                .b(callback);
    }

    public static void fetchExamPraticeList(Object target, int pageSize, int listType, int listPage, com.lzy.okgo.b.c<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>b("")
                .a(target)
                .a("", pageSize)
                .a("", listType)
                .a("page", listPage)
                .b(callback);
    }

    public static void fetchExamPraticeByType(Object target, String type, int zyType, com.lzy.okgo.b.c<BaseBean<ExamPraticeListBean>> callback) {
        postExamList(target, 3, 1, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    public static void fetchExamPraticeByUser(Object target, int type, int zyType, com.lzy.okgo.b.c<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>b("")
                .a(target)
                .a("uid", type)
                .a("page", zyType)
                .b(callback);
    }

    public static void fetchExamPraticeByUserPaged(Object target, int type, int zyType, com.lzy.okgo.b.c<BaseBean<ExamPraticeListBean>> callback) {
        OkGo.<BaseBean<ExamPraticeListBean>>b("")
                .a(target)
                .a("uid", type)
                .a("page", zyType)
                .b(callback);
    }

    public static void fetchVideoDetails(Object target, int type, int zyType, com.lzy.okgo.b.c<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>b("")
                .a(target)
                .a("uid", type)
                .a("page", zyType)
                .b(callback);
    }

    public static void fetchVideoDetailsPaged(Object target, int apiType, int type, com.lzy.okgo.b.c<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>b("")
                .a(target)
                .a("uid", apiType)
                .a("page", type)
                .b(callback);
    }

    public static void fetchExamVideoListByType(Object target, String type, int zyType, com.lzy.okgo.b.c<BaseBean<ExamVideoListBean>> callback) {
        postExamList(target, 3, 3, 0, 0, 0, 0, 0, type, zyType, 10, callback);
    }

    public static void fetchVideoDetailsByKeyword(Object target, String type, int zyType, int uid, com.lzy.okgo.b.c<BaseBean<List<VideoDetailListBean>>> callback) {
        OkGo.<BaseBean<List<VideoDetailListBean>>>b("")
                .a(target)
                .a("", type)
                .a("page", zyType)
                .a("page_len", uid)
                .b(callback);
    }

    public static void fetchUserRecord(Object target, String value, String uid, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(target)
                .a("", value)
                .a("user_id", uid)
                .b(callback);
    }

    public static void fetchUserStatus(Object target, String value, String uid, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(target)
                .a("", value)
                .a("user_id", uid)
                .b(callback);
    }

    public static void fetchUserStatusReversed(Object target, String uid, String title, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(target)
                .a("", title)
                .a("user_id", uid)
                .b(callback);
    }

    public static void fetchVideoUrl(Object target, String title, String uid, com.lzy.okgo.b.c<BaseBean<VideoUrlBean>> callback) {
        OkGo.<BaseBean<VideoUrlBean>>b(ApiUrlConstants.GET_VIDEO_URL)
                .a(target)
                .a("", title)
                .a("vkname", uid)
                .b(callback);
    }

    public static void postTextValue(Object target, String textValue, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("", textValue)
                .b(callback);
    }

    public static void submitUserAction(Object target, int uid, int type, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(target)
                .a("user_id", uid)
                .a("", type)
                .b(callback);
    }

    public static void deleteByKey(Object target, String key, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>a("")
                .a(target)
                .a("", key)
                .b(callback);
    }

    public static void postUserContent(Object target, String uid, String title, String content, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("uid", uid)
                .a("", title)
                .a("content", content)
                .b(callback);
    }

    public static void postGroupContent(Object target, String uid, String targetId, String type, String uids, String fid, String content, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("uid", uid)
                .a("", targetId)
                .a("", type)
                .a("uids", uids)
                .a("", fid)
                .a("content", content)
                .b(callback);
    }

    public static <T> z<T> requestListGet(Type type, String url, String uid, int page) {
        HttpParams params = new HttpParams();
        params.a("", uid);
        params.a("page", page);
        return HttpRequestHelper.request(HttpMethod.GET, url, type, params);
    }

    public static <T> z<T> requestListGetWithFirstId(Type type, String url, String uid, String firstId, int page) {
        HttpParams params = new HttpParams();
        params.a("", uid);
        params.a("page", page);
        params.a("first_id", firstId);
        return HttpRequestHelper.request(HttpMethod.GET, url, type, params);
    }

    public static <T> z<T> requestListPost(Type type, String url, String uid, String title, int page) {
        HttpParams params = new HttpParams();
        params.a("uid", uid);
        params.a("", title);
        params.a("page", page);
        return HttpRequestHelper.request(HttpMethod.POST, url, type, params);
    }

    public static <T> z<T> requestListPostWithFirstId(Type type, String url, String uid, String title, String firstId, int page) {
        HttpParams params = new HttpParams();
        params.a("", title);
        params.a("page", page);
        params.a("uid", uid);
        params.a("first_id", firstId);
        return HttpRequestHelper.request(HttpMethod.POST, url, type, params);
    }

    public static void fetchBbsList(String type, int bbsPageSize, int bbsPage, com.lzy.okgo.b.c<BaseBean<BbsListBean>> callback) {
        OkGo.<BaseBean<BbsListBean>>b("")
                .a("", type)
                .a("type", bbsPageSize)
                .a("page", bbsPage)
                .b(callback);
    }

    public static void fetchBbsDetail(Context context, String tid, com.lzy.okgo.b.c<BaseBean<BbsDetailBean>> callback) {
        OkGo.<BaseBean<BbsDetailBean>>b("")
                .a(context)
                .a("", tid)
                .b(callback);
    }

    public static void postQuestion(Context context, String detail, String username, String phoneNumber, String question, String score, String title, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(context)
                .a("", detail)
                .a("question", username)
                .a("", phoneNumber)
                .a("score", question)
                .a("phone", score)
                .a("role", title)
                .b(callback);
    }

    public static void fetchExport(Context context, com.lzy.okgo.b.c<BaseBean<ExportBean>> callback) {
        OkGo.<BaseBean<ExportBean>>b("")
                .a(context)
                .b(callback);
    }

    public static void fetchExpert(Context context, com.lzy.okgo.b.c<BaseBean<Expert>> callback) {
        OkGo.<BaseBean<Expert>>b("")
                .a(context)
                .b(callback);
    }

    public static void submitZjUid(Context context, String uid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a("zj_uid", uid)
                .a(context)
                .b(callback);
    }

    public static void fetchBaseInfo(Context context, com.lzy.okgo.b.c<BaseBean<GetBaseBean>> callback) {
        PostRequest<BaseBean<GetBaseBean>> request = OkGo.<BaseBean<GetBaseBean>>b("");
        if (context != null) request.a(context);
        request.b(callback);
    }

    public static void fetchAutoChats(Context context, com.lzy.okgo.b.c<BaseBean<List<AutoChat>>> callback) {
        OkGo.<BaseBean<List<AutoChat>>>b("")
                .a(context)
                .b(callback);
    }

    public static void submitGrade(Context context, String title, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("hGrade", title)
                .b(callback);
    }

    public static void submitGender(Context context, String title, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("gender", title)
                .b(callback);
    }

    public static void uploadHead(Context context, String title, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("head", title)
                .a("type", "png")
                .b(callback);
    }

    public static void submitProvinceCity(Context context, String title, String uid, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("province", title)
                .a("city", uid)
                .b(callback);
    }

    public static void submitName(Context context, String title, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("name", title)
                .b(callback);
    }

    public static void submitNickname(Context context, String title, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("nickname", title)
                .b(callback);
    }

    public static void fetchProvinces(Context context, String title, com.lzy.okgo.b.c<BaseBean<List<Province>>> callback) {
        OkGo.<BaseBean<List<Province>>>a("")
                .a(context)
                .a("provid", title)
                .b(callback);
    }

    public static void changePassword(Context context, String title, String oldPassword, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("new", title)
                .a("old", oldPassword)
                .b(callback);
    }

    public static void submitFeedback(Context context, boolean sourceCucc, String text, String phoneNumber, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b(sourceCucc ? "" : "")
                .a(context)
                .a("dev", "2")
                .a("content", text)
                .a("type", phoneNumber)
                .b(callback);
    }

    public static void submitProfileWithGrades(final Context context, Bitmap avatar, String username, String province, String city, String county, String collegePhone, String personPhone, String grade, List<IdAndName> details, String majorGrade, String majorGrade2, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("nickname", username)
                .a("hGrade", city)
                .a("", province)
                .a("grade", personPhone)
                .a("", county)
                .a("", collegePhone)
                .a("pici", grade)
                .a(Constants.PROFILE_PARAM_KEYS[0][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[0][1]))
                .a(Constants.PROFILE_PARAM_KEYS[1][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[1][1]))
                .a(Constants.PROFILE_PARAM_KEYS[2][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[2][1]))
                .a(Constants.PROFILE_PARAM_KEYS[3][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[3][1]))
                .a(Constants.PROFILE_PARAM_KEYS[4][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[4][1]))
                .a(Constants.PROFILE_PARAM_KEYS[5][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[5][1]))
                .a(Constants.PROFILE_PARAM_KEYS[6][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[6][1]))
                .a("select_grade1", majorGrade)
                .a("select_grade2", majorGrade2);
        if (avatar != null) {
            request.a("type", "png");
            request.a("head", BitmapUtils.toBase64(avatar));
        }

        request.b(callback);
    }

    public static void submitProfile(final Context context, Bitmap avatar, String username, String province, String city, String county, String collegePhone, String personPhone, String grade, List<IdAndName> details, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        PostRequest<BaseBean<Void>> request = OkGo.<BaseBean<Void>>b("")
                .a(context)
                .a("nickname", username)
                .a("hGrade", city)
                .a("", province)
                .a("grade", personPhone)
                .a("", county)
                .a("", collegePhone)
                .a("pici", grade)
                .a(Constants.PROFILE_PARAM_KEYS[0][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[0][1]))
                .a(Constants.PROFILE_PARAM_KEYS[1][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[1][1]))
                .a(Constants.PROFILE_PARAM_KEYS[2][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[2][1]))
                .a(Constants.PROFILE_PARAM_KEYS[3][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[3][1]))
                .a(Constants.PROFILE_PARAM_KEYS[4][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[4][1]))
                .a(Constants.PROFILE_PARAM_KEYS[5][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[5][1]))
                .a(Constants.PROFILE_PARAM_KEYS[6][0], DisplayUtils.joinByKey(details, Constants.PROFILE_PARAM_KEYS[6][1]));
        if (avatar != null) {
            request.a("type", "png");
            request.a("head", BitmapUtils.toBase64(avatar));
        }

        request.b(callback);
    }

    public static void fetchByKey(Context context, String title, HttpCallback<BaseBean<String>> callback) {
        fetchByKeyAndPici(context, title, "", callback);
    }

    public static void fetchByKeyAndPici(Context context, String title, String pici, HttpCallback<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>a("")
                .a(context)
                .a("", title)
                .a("pici", pici)
                .b(callback);
    }

    public static void fetchRemark(Object target, String value, String title, HttpCallback<BaseBean<RemarkBean>> callback) {
        OkGo.<BaseBean<RemarkBean>>a("")
                .a(target)
                .a("", value)
                .a("type", title)
                .b(callback);
    }

    public static void fetchErrorTitles(Object target, String uid, int page, com.lzy.okgo.b.c<BaseBean<MyErrorTitleThisBean>> callback) {
        OkGo.<BaseBean<MyErrorTitleThisBean>>b(ApiUrlConstants.GET_MY_WRONG_LIST_URL)
                .a(target)
                .a("uid", uid)
                .a("", 1)
                .a("page", page)
                .b(callback);
    }

    public static void submitErrorReport(Object target, String pid, String tid, String error, String userId, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b(ApiUrlConstants.LX_WRONG_CANCEL_URL)
                .a(target)
                .a("pid", pid)
                .a("", tid)
                .a("", error)
                .a("user_id", userId)
                .a("", 0)
                .b(callback);
    }

    public static void fetchHomeAds(Object target, String title, com.lzy.okgo.b.c<BaseBean<HomeAdsAndNoticeBean>> callback) {
        OkGo.<BaseBean<HomeAdsAndNoticeBean>>a("")
                .a("", title)
                .a(target)
                .b(callback);
    }

    public static void fetchAds(Object target, com.lzy.okgo.b.c<BaseBean<Ads>> callback) {
        OkGo.<BaseBean<Ads>>a("")
                .a(target)
                .b(callback);
    }

    public static void postAction(Object target, String action, com.lzy.okgo.b.c<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>b("")
                .a("", action)
                .a(target)
                .b(callback);
    }

    public static void submitNatureTest(Object target, List<NatureTestSVIPBean> questionList, com.lzy.okgo.b.c<BaseBean<NatureResultBean>> callback) {
        OkGo.<BaseBean<NatureResultBean>>b("")
                .a(target)
                .a("dev", 2)
                .a("answer", NatureTestSVIPBean.toAnswerJson(questionList).toString())
                .b(callback);
    }

    public static void fetchNatureResult(Object target, com.lzy.okgo.b.c<BaseBean<NatureResultBean>> callback) {
        OkGo.<BaseBean<NatureResultBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchAnnouncements(Object target, String key, int page, com.lzy.okgo.b.c<BaseBean<List<AnnouncementListBean>>> callback) {
        OkGo.<BaseBean<List<AnnouncementListBean>>>a("")
                .a(target)
                .a("", key)
                .a("page", page)
                .b(callback);
    }

    public static void fetchStringListPost(Object target, String key, com.lzy.okgo.b.c<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>b("")
                .a(target)
                .a("", key)
                .b(callback);
    }

    public static void postYear(Object target, String title, String year, com.lzy.okgo.b.c<BaseBean<String>> callback) {
        OkGo.<BaseBean<String>>b("")
                .a(target)
                .a("", title)
                .a("year", year)
                .b(callback);
    }

    public static void fetchGetInfo(Context context, com.lzy.okgo.b.c<BaseBean<GetInfoBean>> callback) {
        OkGo.<BaseBean<GetInfoBean>>b("")
                .a(context)
                .b(callback);
    }

    public static void fetchRawString(Object target, com.lzy.okgo.b.c<String> callback) {
        OkGo.<String>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchListByKey(Object target, String title, com.lzy.okgo.b.c<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(target)
                .a("", title)
                .b(callback);
    }

    public static void fetchListByKeyYear(Object target, String title, String year, com.lzy.okgo.b.c<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(target)
                .a("", title)
                .a("year", year)
                .b(callback);
    }

    public static void fetchMajorDetails(Object target, String schoolName, String majorName, String year, com.lzy.okgo.b.c<BaseBean<List<MajorDetailBean>>> callback) {
        OkGo.<BaseBean<List<MajorDetailBean>>>a("")
                .a(target)
                .a("", schoolName)
                .a("", majorName)
                .a("year", year)
                .b(callback);
    }

    public static void fetchListWithKey(Object target, String value, com.lzy.okgo.b.c<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(target)
                .a("", value)
                .b(callback);
    }

    public static void fetchRedirect(Object target, HttpCallback<BaseBean<RedirectBean>> callback) {
        GetRequest<BaseBean<RedirectBean>> request = OkGo.<BaseBean<RedirectBean>>a("").a(target);
        if (target != null) request.a(target);
        request.a("version", "2").b(callback);
    }

    public static void fetchKqArr(Object target, HttpCallback<BaseBean<KqArrBean>> callback) {
        OkGo.<BaseBean<KqArrBean>>a("")
                .a(target)
                .b(callback);
    }

    public static void fetchStringListByKey(Context context, String key, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(context)
                .a("", key)
                .b(callback);
    }

    public static void fetchStringListWithTwo(Context context, String key, String grade, String pici, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(context)
                .a("", key)
                .a("", grade)
                .a("", pici)
                .b(callback);
    }

    // Loads all options, then picks the first one the second request marks as selected (or the first option).
    public static void fetchIdAndNamePair(final Context context, final String key, final String grade, final String pici, final ClickCallback<Pair<ArrayList<IdAndName>, String>> callback) {
        fetchStringListByKey(context, key, new HttpCallback<BaseBean<List<String>>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<List<String>>> oscResp) {
                super.handleSuccess(oscResp);
                final ArrayList<IdAndName> idAndNameList = new ArrayList<>();
                List<String> data = oscResp.e().getExtraData();
                for (int i = 0; i < data.size(); i++) {
                    idAndNameList.add(new IdAndName(data.get(i), data.get(i)));
                }
                fetchStringListWithTwo(context, key, grade, pici, new HttpCallback<BaseBean<List<String>>>(context) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<String>>> oscResp) {
                        super.handleSuccess(oscResp);
                        List<String> data = oscResp.e().getExtraData();
                        IdAndName findTarget = null;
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
                        callback.onClick(new Pair<>(idAndNameList, dataId));
                    }
                });
            }
        });
    }

    public static void fetchListByYear(Object target, String key, String pici, String grade, HttpCallback<BaseBean<List<String>>> callback) {
        OkGo.<BaseBean<List<String>>>a("")
                .a(target)
                .a("", pici)
                .a("year", key)
                .a("", grade)
                .b(callback);
    }

    public static void submitPici(Object target, String key, String value, String type, String folder, HttpCallback<BaseBean<Void>> callback) {
        OkGo.<BaseBean<Void>>a("")
                .a("", value)
                .a("", key)
                .a("", type)
                .a("pici", folder)
                .a(target)
                .b(callback);
    }

    public static void fetchUnivList(Context context, String key, int id, String userId, String userName, String value, String type, boolean sourceCucc, int page, String pici, String grade, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        OkGo.<BaseBean<UnivListBean>>a("")
                .a(context)
                .a("", key)
                .a("", id)
                .a("", userId)
                .a("", userName)
                .a("", value)
                .a("pici", type)
                .a("", sourceCucc ? "1" : "2")
                .a("page", page)
                .a("glsort", pici)
                .a("select_grade1", grade)
                .a("select_grade2", grade2)
                .b(callback);
    }

    public static void fetchUnivListWithTag(Context context, String key, int id, String userId, String value, String name, String type, boolean selected, int page, String pici, String grade, String grade2, HttpCallback<BaseBean<UnivListBean>> callback) {
        OkGo.<BaseBean<UnivListBean>>a("")
                .a(context)
                .a("", key)
                .a("", id)
                .a("", userId)
                .a("", value)
                .a("", name)
                .a("pici", type)
                .a("", selected ? "1" : "2")
                .a("page", page)
                .a("glsort", pici)
                .a("select_grade1", grade)
                .a("select_grade2", grade2)
                .b(callback);
    }
}
