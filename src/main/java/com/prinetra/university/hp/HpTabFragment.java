/*
 * Drives the home tab: the root view is inflated and bound once, then reused each time the
 * fragment's view is recreated. A server call fills the ad banner, the topic list and the notice
 * flipper, and pull-to-refresh or the error tip repeats the label refresh and that call. Every
 * onCreateView also starts a location client. Its first result is posted as message 1 to a
 * Handler, which, for logged-out users, shows and saves the located province and reloads the home
 * data. Most entry clicks wrap their navigation in a ValidCallback and pass it to SingleCall with
 * one or more validators before doCall. The click code shares the intent field and the
 * waitingForExpert flag with onActivityResult.
 */
package com.prinetra.university.hp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.AndroidTestActivity;
import com.prinetra.university.MainActivity;
import com.prinetra.university.callback.DataInitializer;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.ad.AdJumper;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.interfaces.AdvertiseListener;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.hp.adapter.HpTabPagerAdapter;
import com.prinetra.university.hp.adapter.HpSubjectRecyclerAdapter;
import com.prinetra.university.hp.bean.Ads;
import com.prinetra.university.hp.bean.HomeAdsAndNoticeBean;
import com.prinetra.university.hp.consult.HpExpertActivity;
import com.prinetra.university.hp.pro.HpVipProActivity;
import com.prinetra.university.hp.pro.HpVipProTrialActivity;
import com.prinetra.university.hp.subject.HpSubjectActivity;
import com.prinetra.university.hp.subject.HpSubjectDetailActivity;
import com.prinetra.university.hp.univ.announcement.activity.HpUnivAnnouncementActivity;
import com.prinetra.university.mine.guide.GuideMainActivity;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.mine.superVip.activity.SuperVipActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.ui.bbs.activity.HpVipBbsTrialActivity;
import com.prinetra.university.ui.bbs.activity.InteractActivity;
import com.prinetra.university.ui.exam.activity.ScoreRaiseActivity;
import com.prinetra.university.ui.exam.activity.ScoreRaiseTrialActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PickerUtil;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.ActivityValidator;
import com.prinetra.university.valid.validator.FormValidator;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.valid.validator.SuperVipValidator;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataInitializer, whose initData simply reruns refreshData, so the host can trigger
 * the same reload path as pull-to-refresh.
 */
public class HpTabFragment extends BaseFragment implements DataInitializer {
    private static final String TAG = "HpTabFragment";
    /**
     * Largest gap in uptime milliseconds between two areaTv taps for them to count as one run; a
     * gap of 1000 or more resets clickCount to 0.
     */
    private static final long CLICK_INTERVAL_MS = 1000;
    @BindView(R.id.hp_sv)
    NestedScrollView hpSv;
    @BindView(R.id.topbar)
    Toolbar toolbar;

    @BindView(R.id.mHpNoticeFlipper)
    ViewFlipper mHpNoticeFlipper;

    @BindView(R.id.layout_super_vip)
    View mLayoutSuperVip;
    @BindView(R.id.hp_smart_refresh_layout)
    HTSmartRefreshLayout mLayout;
    @BindView(R.id.areaTv)
    TextView areaTv;
    //咨询
    @BindView(R.id.layout_interact)
    View layout_interact;
    @BindView(R.id.hp_interact)
    TextView interactTv;
    @BindView(R.id.adViewPager)
    BGABanner adViewPager;
    @BindView(R.id.subjectList)
    RecyclerView subjectList;
    @BindView(R.id.tab_freeService)
    TabLayout tab_freeService;
    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;
    @BindView(R.id.vp_freeService)
    ViewPager vp_freeService;
    /**
     * Kept across onCreateView calls so inflation, binding, the first data load and listener setup
     * happen once per fragment instance; later calls reuse this same view.
     */
    private View rootView;
    /**
     * Shared by the click handlers and notice listeners, and often reassigned inside deferred
     * ValidCallback bodies; onActivityResult sets it to null for any result other than RESULT_OK
     * on request 1001.
     */
    private Intent intent;
    /**
     * Uptime of the previous areaTv tap; starts at 0, so the first tap always measures a gap of at
     * least 1000 ms and resets the count.
     */
    private long lastClickTime;
    private int clickCount;    //快速点击连续次数
    /**
     * Value from the home response, also persisted under zy_url in the "keep" SPUtils store.
     */
    private String zyUrl;
    //标识view是否inflate
    private boolean viewInflated;
    /**
     * Set when the expert-channel interact entry is clicked and cleared once jumpToExpert runs,
     * either inside the validated callback or from onActivityResult.
     */
    private boolean waitingForExpert;
    private HpSubjectRecyclerAdapter subjectAdapter;
    /**
     * The same list instance is handed to subjectAdapter, so loadHomeData refills it in place with
     * clear and addAll rather than replacing the reference, which would detach it from the
     * adapter.
     */
    private ArrayList<HomeAdsAndNoticeBean.ZtBean> subjects;
    private List<HomeAdsAndNoticeBean.NoticeBean> notices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on the first call. initViews must come before refreshData and setListeners,
        // because both use the bound views and the subjectAdapter that initViews creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_hp, container, false);
            viewInflated = true;
            initViews();
            refreshData();
            setListeners();
        }
        // Runs on every call, so each view recreation gets a fresh HpTabPagerAdapter built on the
        // child fragment manager.
        setupTabs();

        // The cached root may still be attached to the container of a previous view; returning a
        // view that already has a parent would make its addition to the new container throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Called on every view creation, unlike the guarded setup above, so each return to this
        // tab starts another location request.
        startLocation();
        return rootView;
    }

    private void startLocation() {
        // A new client is built on every onCreateView and replaces the field. The listener and
        // options are applied to it before its start() call.
        locationClient = new LocationClient(mContext);
        // setLocationOption reads the locationClient field, so the field has to be assigned on the
        // previous line before that call.
        locationClient.registerLocationListener(locationListener);
        //注册监听函数
        setLocationOption();
        //设置定位参数
        locationClient.start();
        // 开始定位
    }

    @Override
    public void onDestroyView() {
        // locationClient is null only if startLocation never ran; otherwise the listener is
        // detached and the client stopped before the view is torn down, so location results are
        // not delivered to this listener after that point.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroyView();
    }

    private void initViews() {
        // Guard against binding before rootView exists; ButterKnife needs the inflated view to
        // resolve the @BindView ids.
        if (!viewInflated) {
            return;
        }

        //初始化注解框架，必须在view被inflate之后进行
        ButterKnife.bind(this, rootView);

        // The interact label depends on the channel: the consult string for the expert channel,
        // the interact string otherwise.
        if (interactTv != null) {
            interactTv.setText(ChannelCheck.isExpert() ? R.string.hp_consult : R.string.hp_interact);
        }

        //初始化专题部分
        subjects = new ArrayList<>();
        // The adapter receives the same subjects list that loadHomeData later mutates in place.
        subjectAdapter = new HpSubjectRecyclerAdapter(mContext, subjects);
        subjectList.setLayoutManager(new LinearLayoutManager(mContext));
        subjectList.setAdapter(subjectAdapter);

        // 设置数据源
        adViewPager.setAdapter(new BGABanner.Adapter<ImageView, Ads>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Ads model, int position) {
                // The URL is built from Constants.imgUrl at bind time, so it uses whatever prefix
                // loadHomeData stored before calling setData.
                String url = Constants.imgUrl + model.getImg();
                // On the MjBaokao channel, an image whose URL contains this fixed path fragment is
                // replaced by a bundled drawable instead of being loaded remotely.
                if (ChannelCheck.isMjBaokao() && url.contains("20180402/152265141491934.png")) {
                    itemView.setImageResource(R.drawable.baokao_vip_banner);
                } else {
                    // Light-theme channels get corner-rounded images with radius 10; other
                    // channels load plain images. Both use default_img as the placeholder.
                    if (ChannelCheck.isLightTheme()) {
                        ImageLoaderUtil.getInstance().loadCornerImg(url, itemView, R.drawable.default_img, 10);
                    } else {
                        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.default_img, itemView);
                    }
                }
            }
        });
        // 隐藏超级vip和同学录
        if (ChannelCheck.hideInteractAndSuperVip()) {
            // Hides both the interact entry and the super-VIP entry together under one channel
            // check.
            layout_interact.setVisibility(View.GONE);
            mLayoutSuperVip.setVisibility(View.GONE);
        }

    }

    private void setupTabs() {
        // setupWithViewPager creates one tab per pager page, so the loop below sees the tab count
        // the adapter reports.
        vp_freeService.setAdapter(new HpTabPagerAdapter(getChildFragmentManager()));
        tab_freeService.setupWithViewPager(vp_freeService);
        // Each tab's default view is replaced by the round-point indicator layout.
        for (int i = 0; i < tab_freeService.getTabCount(); i++) {
            TabLayout.Tab tab = tab_freeService.getTabAt(i);
            assert tab != null;
            tab.setCustomView(R.layout.indicator_roundpoint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshArea();
    }

    private void refreshArea() {
        // Both branches read the same kq preference with default "15". With nothing stored, the
        // label shows DisplayUtils.getProvinceName("15").
        if (UserUtils.isLoggedIn(mContext)) {
            //登录状态
            String kq = PreferenceUtils.getInstance(mContext).getString("kq", "15");
            String kqName = DisplayUtils.getProvinceName(kq);
            if (areaTv != null) {
                areaTv.setText(kqName);
            }
        } else {  // 未登录状态
            // A missing key yields "15", so the title_area fallback shows only when an empty value
            // was actually stored under kq.
            String area = PreferenceUtils.getInstance(mContext).getString("kq", "15");
            if (!TextUtils.isEmpty(area)) {
                areaTv.setText(DisplayUtils.getProvinceName(area));
            } else {
                areaTv.setText(R.string.title_area);
            }
        }
    }

    private void loadHomeData() {
        // The area sent here comes from SPUtils under kq with default "0", a different store and
        // default from the PreferenceUtils value that drives the label.
        HttpApi.fetchHomeAds(mContext, SPUtils.getInstance().getString("kq", "0"), new HttpCallback<BaseBean<HomeAdsAndNoticeBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseBean<HomeAdsAndNoticeBean>> response) {
                super.onSuccess(response);
                // All sections of the home payload come from the single extra-data object in the
                // response body.
                HomeAdsAndNoticeBean data = response.body().getExtraData();
                // The image prefix must be updated before adViewPager.setData(ads, null) further down,
                // because the banner adapter builds each image URL from Constants.imgUrl when it
                // binds. The prefix is also persisted under imgUrlKey.
                Constants.imgUrl = data.getImgurl();
                SPUtils.getInstance().put(Constants.imgUrlKey, Constants.imgUrl);
                zyUrl = data.getZyurl();
                // The server-supplied host and port are written to static Constants fields, so
                // every reader of those fields sees the latest response's values.
                Constants.zjIp = data.getZj_ip();
                Constants.zjPort = data.getZj_port();
                final List<Ads> ads = data.getAd();
                final List<HomeAdsAndNoticeBean.ZtBean> zts = data.getZt();
                SPUtils.getInstance("keep").put("zy_url", zyUrl);
                //更新专题
                subjects.clear();
                // The list is replaced rather than appended to, so repeated refreshes never
                // duplicate topics.
                subjects.addAll(zts);
                subjectAdapter.notifyDataSetChanged();

                // An empty ad list leaves the banner with its previous data. With one ad,
                // auto-play is off; with three, it is on.
                if (!ads.isEmpty()) {
                    // 广告个数大于1，自动轮播
                    // 广告个数小于1，禁止轮播
                    adViewPager.setAutoPlayAble(ads.size() > 1);
                    adViewPager.setData(ads, null);
                }

                //公告
                notices = data.getNotice();
                // Clearing first keeps repeated refreshes from stacking old notice views inside
                // the flipper.
                mHpNoticeFlipper.removeAllViews();

                // With no notices, one single-line placeholder TextView is shown; tapping it still
                // opens the announcement list through the same login-validated path.
                if (EmptyUtils.isEmpty(notices)) {
                    TextView noticeTv = new TextView(getHostContext());
                    // The width is 292 dp converted to pixels, so the ellipsizing below cuts at
                    // the same visual width on every screen density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(292), ViewGroup.LayoutParams.WRAP_CONTENT);
                    noticeTv.setLayoutParams(layoutParams);
                    noticeTv.setTextSize(14);
                    noticeTv.setTextColor(ContextCompat.getColor(getHostContext(), R.color.tc_333333));
                    noticeTv.setEllipsize(TextUtils.TruncateAt.END);
                    noticeTv.setMaxLines(1);
                    noticeTv.setText(R.string.empty_hp_notice);
                    noticeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 打开公告
                            intent = new Intent(HpTabFragment.this.getContext(), HpUnivAnnouncementActivity.class);
                            // The launch is wrapped as a ValidCallback and passed to SingleCall
                            // together with a LoginValidator, then doCall is invoked.
                            SingleCall.getInstance().addAction(new ValidCallback() {
                                @Override
                                public void call() {
                                    startActivity(intent);
                                }
                            }).addValid(new LoginValidator(mContext)).doCall();
                        }
                    });
                    mHpNoticeFlipper.addView(noticeTv);
                } else {
                    // Each notice gets its own TextView of up to two lines. Every view opens the
                    // same announcement list, not a per-notice page.
                    for (int i = 0; i < notices.size(); i++) {
                        final HomeAdsAndNoticeBean.NoticeBean notice = notices.get(i);
                        TextView noticeTv = new TextView(getHostContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(292), ViewGroup.LayoutParams.WRAP_CONTENT);
                        noticeTv.setLayoutParams(layoutParams);
                        noticeTv.setTextSize(14);
                        noticeTv.setTextColor(ContextCompat.getColor(getHostContext(), R.color.tc_333333));
                        noticeTv.setEllipsize(TextUtils.TruncateAt.END);
                        noticeTv.setMaxLines(2);
                        noticeTv.setText(notice.getContent());
                        noticeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 打开公告
                                intent = new Intent(HpTabFragment.this.getContext(), HpUnivAnnouncementActivity.class);
                                SingleCall.getInstance().addAction(new ValidCallback() {
                                    @Override
                                    public void call() {
                                        startActivity(intent);
                                    }
                                }).addValid(new LoginValidator(mContext)).doCall();
                            }
                        });
                        mHpNoticeFlipper.addView(noticeTv);
                        // Flipping starts only when there are at least two notices, so a single
                        // notice stays fixed in place.
                        if (notices.size() > 1) {
                            mHpNoticeFlipper.startFlipping();
                        }
                    }
                }

                //第一次打开应用才弹广告
                Boolean isFirstOpenApp = SPUtils.getInstance("keep").getBoolean("is_first_open_app", true);
                // The flag lives in the "keep" store with default true and is cleared before the
                // listener check, so the ad hook gets one chance on the first successful load,
                // even if the host activity is not an AdvertiseListener.
                if (isFirstOpenApp) {
                    SPUtils.getInstance("keep").put("is_first_open_app", false);
                    if (getActivity() instanceof AdvertiseListener) {
                        AdvertiseListener listener = (AdvertiseListener) getActivity();
                        listener.onAdvertise();
                    }
                }
                // Passes whether the topic list came back empty as the first argument to
                // finishLoad.
                mLayout.finishLoad(zts.isEmpty(), false);
            }

            @Override
            public void onError(Response<BaseBean<HomeAdsAndNoticeBean>> response) {
                super.onError(response);
                // A SocketTimeoutException passes true to finishWithError; every other failure
                // passes false.
                if (response.getException() instanceof SocketTimeoutException) {
                    mLayout.finishWithError(true);
                } else {
                    mLayout.finishWithError(false);
                }
            }

            @Override
            protected boolean checkState() {
                return super.checkState();
            }
        });
    }

    /**
     * The label refresh is local and immediate; loadHomeData then finishes asynchronously through
     * its callback.
     */
    private void refreshData() {
        refreshArea();
        loadHomeData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar, and dark status-bar icons are requested only on
        // light-theme channels.
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(ChannelCheck.isLightTheme()).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void setListeners() {
        // 刷新Listener
        mLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // 异常点击Listener
        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        // Banner taps hand the clicked Ads model to AdJumper, which decides where to navigate.
        adViewPager.setDelegate(new BGABanner.Delegate<ImageView, Ads>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Ads model, int position) {
                AdJumper.jump(mContext, model);
            }

        });

        // Items arrive as Object and are cast to ZtBean. The detail screen receives the topic's id
        // under the "id" extra, through a local Intent rather than the shared field.
        subjectAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object item) {
                openSubject((HomeAdsAndNoticeBean.ZtBean) item);
            }

            public void openSubject(final HomeAdsAndNoticeBean.ZtBean subject) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        Intent intent = new Intent(mContext, HpSubjectDetailActivity.class);
                        intent.putExtra("id", subject.getId());
                        startActivity(intent);
                    }
                }).addValid(new LoginValidator(mContext)).doCall();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is logged with its codes before it is handled.
        DialogUtils.log(TAG, "HP resultCode：" + resultCode + ",requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1001 while waitingForExpert is true completes the pending
        // expert jump; any other combination clears both the flag and the shared intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (waitingForExpert) {
                ((MainActivity) mContext).jumpToExpert();
                waitingForExpert = false;
            }
        } else {
            waitingForExpert = false;
            intent = null;
        }
    }

    @Override
    public void initData(boolean isFirst) {
        refreshData();
    }

    /**
     * ButterKnife routes taps on nine view ids here. Most branches launch through SingleCall after
     * validators, while guideTv and layout_subject start their activities directly.
     */
    @OnClick({R.id.guideTv, R.id.layout_vip, R.id.layout_score_raise, R.id.layout_pro, R.id.layout_form, R.id.layout_interact, R.id.layout_super_vip, R.id.layout_subject, R.id.areaTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guideTv:
                intent = new Intent(mContext, GuideMainActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_vip:
                // Logged-in VIP users go to the VIP center through LoginNavigator with null and
                // -1; all others open SimpleVipActivity.
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        if (UserUtils.isVip(mContext)) {
                            LoginNavigator.toVipCenter((Activity) mContext, null, -1);
                        } else {
                            intent = new Intent(mContext, SimpleVipActivity.class);
                            startActivity(intent);
                        }
                    }
                }).addValid(new LoginValidator(mContext)).doCall();
                break;
            case R.id.layout_score_raise:
                // The intent assigned here is replaced inside the callback before startActivity,
                // so the screen opened depends on isVip at the moment the callback runs.
                intent = new Intent(mContext, SimpleVipActivity.class);
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        if (UserUtils.isVip(mContext)) {
                            intent = new Intent(mContext, ScoreRaiseActivity.class);
                        } else {
                            intent = new Intent(mContext, ScoreRaiseTrialActivity.class);
                        }
                        startActivity(intent);
                    }
                }).addValid(new LoginValidator(mContext)).doCall();
                break;
            case R.id.layout_pro:
                // Unlike the score-raise entry, this one passes an ActivityValidator after the
                // LoginValidator.
                intent = new Intent(mContext, SimpleVipActivity.class);
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        if (UserUtils.isVip(mContext)) {
                            intent = new Intent(mContext, HpVipProActivity.class);
                        } else {
                            intent = new Intent(mContext, HpVipProTrialActivity.class);
                        }
                        startActivity(intent);
                    }
                }).addValid(new LoginValidator(mContext)).addValid(new ActivityValidator(mContext)).doCall();
                break;
            case R.id.layout_form:
                // Navigation goes through the CC component bus to COMPONENT_FORM with the edit
                // action, guarded by login and FormValidator. The result comes back on the main
                // thread, and only a failed result is shown, as a toast of its text.
                intent = new Intent(mContext, SimpleVipActivity.class);
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        com.billy.cc.core.component.CC.obtainBuilder("COMPONENT_FORM")
                                .setActionName("COMPONENT_FORM_ACTION_GOTO_EDIT")
                                .build()
                                .callAsyncCallbackOnMainThread(new IComponentCallback() {
                                    @Override
                                    public void onResult(com.billy.cc.core.component.CC cc, com.billy.cc.core.component.CCResult result) {
                                        if (!result.isSuccess()) {
                                            ToastUtils.showShortToast(result.toString());
                                        }
                                    }
                                });
                    }
                }).addValid(new LoginValidator(mContext)).addValid(new FormValidator(mContext)).doCall();
                break;
            case R.id.layout_interact://同学会
                // On non-expert channels, VIP users open InteractActivity and others the BBS trial
                // screen.
                if (!ChannelCheck.isExpert()) {
                    intent = new Intent(mContext, SimpleVipActivity.class);
                    SingleCall.getInstance().addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            if (UserUtils.isVip(mContext)) {
                                intent = new Intent(mContext, InteractActivity.class);
                            } else {
                                intent = new Intent(mContext, HpVipBbsTrialActivity.class);
                            }
                            startActivity(intent);
                        }
                    }).addValid(new LoginValidator(mContext)).doCall();
                } else {//专家
                    // Set before validation so that, if the callback does not run right away,
                    // onActivityResult can still finish the jump to the expert screen.
                    waitingForExpert = true;
                    SingleCall.getInstance().addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            ((MainActivity) mContext).jumpToExpert();
                            waitingForExpert = false;
                        }
                    }).addValid(new LoginValidator(mContext)).doCall();
                }
                break;
            case R.id.layout_super_vip:
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // The expert screen opens only when super-VIP is active and is_new in
                        // SPUtils equals "1" (default "0"); otherwise the super-VIP purchase
                        // screen opens.
                        if (UserUtils.isSvipActive(mContext) && "1".equals(SPUtils.getInstance().getString("is_new","0"))) {
                            intent = new Intent(mContext, HpExpertActivity.class);
                        } else {
                            intent = new Intent(mContext, SuperVipActivity.class);
                        }
                        startActivity(intent);
                    }
                }).addValid(new LoginValidator(mContext)).addValid(new SuperVipValidator(mContext)).doCall();
                break;
            case R.id.layout_subject://专题
                // Opens the full topic list without any validator.
                intent = new Intent(mContext, HpSubjectActivity.class);
                startActivity(intent);
                break;
            case R.id.areaTv:
                // Only the expert channel shows the picker. The options are the second column of
                // each Constants.areaArray row, and the province name for the current kq code is
                // preselected.
                if (ChannelCheck.isExpert()) {
                    ArrayList<String> options1Items = new ArrayList<>();
                    for (int i = 0; i < Constants.areaArray.length; i++) {
                        options1Items.add(Constants.areaArray[i][1]);
                    }
                    String kq = PreferenceUtils.getInstance(mContext).getString("kq", "15");
                    String selectedItem = DisplayUtils.getProvinceName(kq);
                    PickerUtil.showPicker((Activity) mContext, areaTv, null, options1Items, selectedItem, new ItemClickListener() {
                        @Override
                        public void onClick(Object item) {
                            openArea((String) item);
                        }

                        public void openArea(final String area) {
                            // The picked name is converted back to a code, and that code is posted
                            // to the server. The label and the stored kq change only in onSuccess,
                            // so a failed post leaves both untouched.
                            final String code = DisplayUtils.getProvinceCode(area);
                            HttpApi.postAction(mContext, code, new HttpCallback<BaseBean<Void>>(mContext) {
                                @Override
                                public void onSuccess(Response<BaseBean<Void>> response) {
                                    areaTv.setText(area);
                                    PreferenceUtils.getInstance(mContext).put("kq", code);
                                }
                            });
                        }
                    });
                }


                // Tap counting runs on every areaTv click, after the picker branch, on any
                // channel. uptimeMillis is unaffected by wall-clock changes.
                long currentTimeMS = SystemClock.uptimeMillis();
                long intervalTimeMS = currentTimeMS - lastClickTime;
                lastClickTime = currentTimeMS;

                if (intervalTimeMS < CLICK_INTERVAL_MS) {
                    clickCount++;
                    // Example with taps 500 ms apart: the first tap resets the count to 0, and
                    // each of the next nine raises it by one, so the tenth tap reaches 9. Later
                    // quick taps reach 10 and beyond and do not retrigger until a slow tap resets
                    // the count.
                    if (9 == clickCount) {
                        //安卓测试工程师
                        String tel = PreferenceUtils.getInstance(mContext).getString("tel", "");
                        // The test screen opens only when the stored tel preference equals one of
                        // two fixed strings.
                        if (tel.equals("13800000001") || tel.equals("13800000002")) {
                            startActivity(new Intent(mContext, AndroidTestActivity.class));
                        }
                    }
                } else {
                    //这里被置为0
                    clickCount = 0;
                }
                break;
        }
    }

    /**
     * Replaced by a new client on every startLocation; onDestroyView and the listener act on
     * whichever client the field holds at that time.
     */
    public LocationClient locationClient = null;
    /**
     * Written by the location listener and read by the handler, always in that order for message
     * 1.
     */
    private String area = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * which is where handleMessage runs.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only logged-out users have the label replaced by the located province. The
                    // province is then saved through DisplayUtils.saveArea and the home data
                    // reloaded, so logged-in users keep their stored kq label.
                    if (!UserUtils.isLoggedIn(mContext)) {
                        if (areaTv != null) {
                            areaTv.setText(area);
                            if (!UserUtils.isLoggedIn(getContext())) {
                                DisplayUtils.saveArea(area);
                                loadHomeData();
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Each result sets area from the location type, then posts message 1 and stops the client.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // GPS and network results both take the province from the reverse-geocoded address.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());// 卫星数目
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 海拔高度
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 方向
                sb.append("\naddr : ");
                sb.append(location.getAddrStr() + "---city-->" + location.getCity() + "---getProvince-->" + location.getProvince());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                area = location.getProvince();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr() + "---city-->" + location.getCity() + "---getProvince-->" + location.getProvince());
                sb.append("\noperationers : ");
                sb.append(location.getOperators());// 运营商信息
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                area = location.getProvince();
            } else {
                area = "考区";
            }

            // UI work is handed to messageHandler instead of touching views directly inside this
            // callback.
            messageHandler.sendEmptyMessage(1);
            // Stopping after the first callback means the 1000 ms scan span set in the options
            // does not keep producing results from this client.
            locationClient.stop();


        }

        // Hotspot connection messages are not handled.
        @Override
        public void onConnectHotSpotMessage(String regionMsg, int regionState) {
        }
    };

    /**
     * 设置定位参数
     */
    private void setLocationOption() {
        // Asks for high-accuracy mode with GPS enabled and bd09ll coordinates. It also requests
        // address details, which the listener's getProvince calls rely on.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // Applied to the field, so this must run after startLocation has assigned the new client.
        this.locationClient.setLocOption(option);
    }
}
