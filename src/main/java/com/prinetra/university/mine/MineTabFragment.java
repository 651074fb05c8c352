/*
 * Drives the "mine" tab: a profile header with avatar, VIP label, counters, points and sign-in
 * state, a grade summary, and a menu of service entries that open other screens. onCreateView
 * builds the view once and caches it; on that first build it binds views, creates the message
 * badge, registers the points broadcast receiver and picks either a simple list menu or a full
 * grid menu by channel. onResume, event-bus events, clicks and returning activities all lead into
 * loadProfile, which either reuses the cached UserInstance profile or fetches a fresh one, and
 * then calls updateProfileViews. The badge and sign-in code reach into the menu by fixed
 * positions, so they depend on the exact order in which the two menu builders add items.
 */
package com.prinetra.university.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.MainActivity;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.EventBusEvent.KQEvent;
import com.prinetra.university.bean.EventBusEvent.MineRefreshEvent;
import com.prinetra.university.bean.EventBusEvent.MsgTipEvent;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.find.hp.UserHpActivity;
import com.prinetra.university.find.update.FindUpdateActivity;
import com.prinetra.university.hp.adapter.FreeServiceAdapter;
import com.prinetra.university.hp.bean.FreeServiceItem;
import com.prinetra.university.hp.test.HpTestResultActivity;
import com.prinetra.university.mine.adapter.MenuFreeServiceAdapter;
import com.prinetra.university.mine.bean.MsgCount;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.collect.MineCollectActivity;
import com.prinetra.university.mine.coupon.activity.MyCouponActivity;
import com.prinetra.university.mine.ff.FindFfActivity;
import com.prinetra.university.mine.msg.MsgMainActivity;
import com.prinetra.university.mine.point.activity.PointPrizeActivity;
import com.prinetra.university.mine.point.activity.PointWinActivity;
import com.prinetra.university.mine.setting.UserSettingActivity;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.mine.user.UserLoginActivity;
import com.prinetra.university.mine.user.UserPhoneActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.ui.bbs.activity.BbsListActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.FormValidator;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.view.BadgeView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Tab fragment; the immersion bar and event-bus registration are switched on through the two flag
 * methods at the end of the class.
 */
public class MineTabFragment extends BaseFragment {
    private static final String TAG = "UserTabFragment";

    @BindView(R.id.settingIv)
    ImageView settingIv;
    @BindView(R.id.msgIv)
    ImageView msgIv;
    @BindView(R.id.userIv)
    ImageView userIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userFindNumTv)
    TextView userFindNumTv;
    @BindView(R.id.userFindFollowNumTv)
    TextView userFindFollowNumTv;
    @BindView(R.id.userFindFansNumTv)
    TextView userFindFansNumTv;
    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vipTv)
    TextView mVipTv;
    @BindView(R.id.rv_free_service)
    RecyclerView mRvFreeService;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.user_point_layout)
    RelativeLayout mUserPointLayout;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.userTypeIv)
    ImageView userTypeIv;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.userGradeProTv)
    TextView userGradeProTv;
    @BindView(R.id.userGradeScoreTv)
    TextView userGradeScoreTv;
    @BindView(R.id.userGradeWlTv)
    TextView userGradeWlTv;
    @BindView(R.id.userBindTv)
    TextView mUserBindTv;
    @BindView(R.id.userGradeLayout)
    RelativeLayout userGradeLayout;
    @BindView(R.id.userGradeInfoLayout)
    RelativeLayout userGradeInfoLayout;

    /**
     * Inflated layout kept across onCreateView calls so that the menu, badge and receiver are set
     * up once per fragment instance; onDestroy also uses it to tell whether the receiver was ever
     * registered.
     */
    private View rootView;
    private FreeServiceAdapter freeServiceAdapter;
    private MenuFreeServiceAdapter menuFreeServiceAdapter;
    /**
     * Set just before initBadgeView runs, because that method returns early while this is false.
     */
    private boolean viewCreated;
    /**
     * Last profile applied to the header, taken from the cache or from the latest refreshUserInfo
     * response; it stays null until the first load, and the fans and follow clicks add a nickname
     * extra only when it is set.
     */
    private UserProfile profile;
    /**
     * True from the start of loadProfile until a cached profile is applied or the request succeeds
     * or fails; onResume checks it so that returning to the tab does not start a second request
     * while one is in flight. Forced refreshes do not check it.
     */
    private boolean loading;

    /**
     * Registered for two actions in registerDataReceiver, but only DATA_CHANGE has an effect: it
     * copies getJf() from the cached UserInstance profile into the point text of the full-menu
     * header.
     */
    private final BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinetra.university.DATA_CHANGE")) {
                mTvPoint.setText(UserInstance.getInstance().getProfile().getJf());
            }
        }
    };

    /**
     * Attaches the toolbar as the immersion title bar and asks for dark status-bar icons, on top
     * of whatever the base class sets up.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Created in initBadgeView, anchored to layout_top for Bkdx channels and to msgIv otherwise;
     * it shows the summed message count outside the Gk menu case.
     */
    private BadgeView badgeView;
    private boolean refreshPending = false;

    /**
     * Spreads one message-count snapshot over the badge and the menu. An empty snapshot hides the
     * badge; otherwise the wd count goes to a Q&A menu entry and the sum of the other five counts
     * goes to the badge, or to the message menu entry on Gk.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventBus(MsgTipEvent event) {
        MsgCount msg = event.getMsgCount();
        if (EmptyUtils.isEmpty(msg)) {
            badgeView.hide();
        } else {
            // Each count arrives as a string and is converted with DataUtils.str2Int before any
            // summing.
            int plcount = DataUtils.str2Int(msg.getPl_count());
            int atcount = DataUtils.str2Int(msg.getAt_count());
            int fscount = DataUtils.str2Int(msg.getFs_count());
            int zancount = DataUtils.str2Int(msg.getZan_count());
            int tzcount = DataUtils.str2Int(msg.getTz_count());
            int wdCount = DataUtils.str2Int(msg.getWd_count());

            // In the full menu, positions 0 to 2 are collect, test and form, and Q&A is added
            // fourth whenever the channel is not Cucc, so index 3 is the Q&A entry under this
            // exact condition.
            if (ChannelCheck.isBkdx() && !ChannelCheck.isCucc()) {
                FreeServiceItem item = freeServiceAdapter.getData().get(3);
                item.setCount(wdCount);
                freeServiceAdapter.notifyItemChanged(3);
            }

            // On Gk the simple menu is collect, message, Q&A, ..., so index 2 is Q&A and receives
            // the wd count.
            if (ChannelCheck.isGk()) {
                FreeServiceItem item = menuFreeServiceAdapter.getData().get(2);
                item.setCount(wdCount);
                menuFreeServiceAdapter.notifyItemChanged(2);
            }


            // Without the Gk message entry the simple menu is collect, Q&A, ..., so index 1 is Q&A
            // here.
            if (ChannelCheck.isMjStudent() || ChannelCheck.isMjBaokao()) {
                FreeServiceItem item = menuFreeServiceAdapter.getData().get(1);
                item.setCount(wdCount);
                menuFreeServiceAdapter.notifyItemChanged(1);
            }

            // Example: pl 2, at 0, fs 1, zan 3, tz 0 gives 6; on Gk that 6 is written to the
            // message entry at index 1, on other channels it becomes the badge text.
            int count = plcount + atcount + fscount + zancount + tzcount;
            if (count > 0) {
                if (!ChannelCheck.isGk()) {
                    badgeView.setText(String.valueOf(count));
                    badgeView.show();
                } else {
                    FreeServiceItem item = menuFreeServiceAdapter.getData().get(1);
                    item.setCount(count);
                    menuFreeServiceAdapter.notifyItemChanged(1);
                }
            } else {
                badgeView.hide();
            }
            // The top margin is reset to 0 after every non-empty update, whether the badge ended
            // up shown or hidden.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) badgeView.getLayoutParams();
            params.topMargin = 0;
            badgeView.setLayoutParams(params);
        }
    }

    /**
     * Any MineRefreshEvent forces a network refresh, even when a load is already running.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventBus(MineRefreshEvent event) {
        loadProfile(true);
    }

    /**
     * Listens for both actions; the receiver is removed again in onDestroy.
     */
    private void registerDataReceiver() {
        IntentFilter filter = new IntentFilter("com.prinetra.university.DATA");
        filter.addAction("com.prinetra.university.DATA_CHANGE");
        activity.registerReceiver(dataChangeReceiver, filter);
    }

    /**
     * Inflates and wires the layout only when no cached rootView exists, so the menu and receiver
     * are built once even if the view is requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_mine, container, false);
            viewCreated = true;
            initBadgeView();
            // MjStudent, Gk and MjBaokao get the vertical simple menu, and every other channel
            // gets the four-column grid; the index logic elsewhere branches on the same three
            // checks.
            if (ChannelCheck.isMjStudent() || ChannelCheck.isGk() || ChannelCheck.isMjBaokao()) {
                initSimpleServiceMenu();
            } else {
                initFullServiceMenu();
            }

        }
        // A cached view may still be attached to the container of an earlier call, and a view with
        // a parent cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinds the ButterKnife fields to the cached view on every call, not just the first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The receiver is registered only during the first view build, and that build also sets
     * rootView, so the null check keeps unregisterReceiver from running when nothing was
     * registered.
     */
    @Override
    public void onDestroy() {
        if (rootView != null) {
            activity.unregisterReceiver(dataChangeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Refreshes only the subject / wl line of the grade summary; the Xgk check here takes the
     * activity, while updateProfileViews runs the same check on the stored kq value.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventbus(KQEvent event) {
        String score = UserInstance.getInstance().getWL();
        String subject = PreferenceUtils.getInstance(getContext()).getString("subject", "未选科");
        if (DisplayUtils.isXgk(activity)) {
            userGradeWlTv.setText(subject);
        } else {
            userGradeWlTv.setText(DisplayUtils.getWlName(score));
        }
    }

    /**
     * Builds the message badge and registers the data receiver; the guard keeps it from running
     * before the layout exists.
     */
    private void initBadgeView() {
        if (!viewCreated) {
            return;
        }
        // Binding here, ahead of the menu builders, fills msgIv, layout_top, mRvFreeService and
        // mUserPointLayout before anything uses them; onCreateView binds again afterwards.
        ButterKnife.bind(this, rootView);

        if (ChannelCheck.isBkdx()) {
            badgeView = new BadgeView(getContext(), layout_top);
        } else {
            badgeView = new BadgeView(getContext(), msgIv);
        }
        // The badge gets its background here; its text and visibility are set later by the
        // MsgTipEvent handler.
        badgeView.setBackgroundResource(R.drawable.shape_oval_solid_fb4242_size_16dp);

        registerDataReceiver();
    }

    /**
     * Reloads on each return to the tab, using the cached profile when one exists, and skips the
     * call while a request is still pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            loadProfile(false);
        }
    }

    /**
     * Loads the header data. Without forceRefresh and with a cached profile, it applies the cache
     * straight away; otherwise it calls refreshUserInfo and handles the result in the callback
     * below. Either way loading is cleared when this finishes.
     */
    private void loadProfile(boolean forceRefresh) {
        loading = true;
        if (UserInstance.getInstance().hasProfile() && !forceRefresh) {
            loading = false;
            profile = UserInstance.getInstance().getProfile();
            updateProfileViews();
        } else {
            // The request callback runs later, so both the success and error branches reset
            // loading themselves, and the error branch checks isAdded before touching views.
            HttpApi.refreshUserInfo(activity, new HttpCallback<BaseBean<UserProfile>>(activity) {
                @Override
                public void handleSuccess(Response<BaseBean<UserProfile>> response) {
                    super.handleSuccess(response);
                    loading = false;
                    // The response's extra data replaces the profile field; updateProfileViews
                    // then reads the role, head, counters and sign state from it.
                    profile = response.body().getExtraData();
                    updateProfileViews();

                }

                @Override
                public void showErrorDialog(Response<BaseBean<UserProfile>> response) {
                    super.showErrorDialog(response);
                    loading = false;
                    // A response that arrives after the fragment has left its activity would fail
                    // on getString and on the bound views, so the error branch stops here.
                    if (!isAdded()) {
                        return;
                    }
                    // Code "9001" takes a separate branch that blanks the user fields; any other
                    // error only redraws the header from the cached profile when the user is
                    // logged in.
                    if (response.getException() instanceof BaseException && ((BaseException) response.getException()).getCode().equals("9001")) {
                        mUserBindTv.setVisibility(View.GONE);
                        if (ChannelCheck.isMjBaokao()) {
                            userGradeProTv.setVisibility(View.GONE);
                            userGradeScoreTv.setVisibility(View.GONE);
                            userGradeWlTv.setVisibility(View.GONE);
                        } else {
                            userGradeLayout.setGravity(Gravity.CENTER_VERTICAL);
                            userGradeLayout.setPadding(0, 0, 0, 0);
                            userGradeInfoLayout.setVisibility(View.GONE);
                        }
                        // Name, grade hint, VIP label, type icon and the three counters are all
                        // reset so that no previous user's values stay on screen.
                        userNameTv.setText(R.string.user_name_login);
                        mTvGrade.setText(getString(R.string.hp_grade_manage) + "          （请先登录）");
                        mVipTv.setVisibility(View.GONE);
                        userTypeIv.setVisibility(View.GONE);
                        userFindNumTv.setText(R.string.text_place_holder);
                        userFindFollowNumTv.setText(R.string.text_place_holder);
                        userFindFansNumTv.setText(R.string.text_place_holder);
                        // The simple menus turn off the sign flag on the win-point entry; the full
                        // menu puts a placeholder in the point text and hides the sign button.
                        if (ChannelCheck.isMjStudent() || ChannelCheck.isGk() || ChannelCheck.isMjBaokao()) {
                            // With the Gk message entry present, 6 is the win-point entry; without
                            // it, 5 is. This index must stay in step with initSimpleServiceMenu and
                            // with updateProfileViews.
                            FreeServiceItem item = menuFreeServiceAdapter.getData().get(ChannelCheck.isGk() ? 6 : 5);
                            item.setSign(false);
                            menuFreeServiceAdapter.notifyItemChanged(ChannelCheck.isGk() ? 6 : 5);
                        } else {
                            mTvPoint.setText(R.string.text_place_holder);
                            mTvSign.setVisibility(View.GONE);
                        }

                        // The avatar is still loaded from the cached profile's head, with the
                        // default icon as the placeholder.
                        ImageLoaderUtil.getInstance().loadCircleImage(UserInstance.getInstance().getProfile().getAllHead(), R.drawable.user_default_icon, userIv);
                        // Posts a MsgTipEvent carrying null so the badge handler above takes its
                        // empty branch and hides the badge.
                        EventBus.getDefault().post(new MsgTipEvent(null));
                    } else {
                        // For other errors a logged-in user's header is rebuilt from the cached
                        // profile. Counters, role and sign state are not touched, so they keep
                        // whatever they showed before.
                        if (UserUtils.isLoggedIn(activity)) {
                            if (UserUtils.isTelEmpty(activity)) {
                                mUserBindTv.setVisibility(View.VISIBLE);
                            }
                            ImageLoaderUtil.getInstance().loadCircleImage(UserInstance.getInstance().getProfile().getAllHead(), R.drawable.user_default_icon, userIv);
                            if (ChannelCheck.isMjBaokao()) {
                                userGradeProTv.setVisibility(View.VISIBLE);
                                userGradeScoreTv.setVisibility(View.VISIBLE);
                                userGradeWlTv.setVisibility(View.VISIBLE);
                            } else {
                                userGradeLayout.setGravity(Gravity.TOP);
                                userGradeLayout.setPadding(0, DisplayUtils.dp2px(getContext(), 10f), 0, 0);
                                userGradeInfoLayout.setVisibility(View.VISIBLE);
                            }
                            mVipTv.setVisibility(View.VISIBLE);
                            updateVipState();
                            String nickname = UserInstance.getInstance().getProfile().getNickname();
                            // The name text is left unchanged when the cached nickname is null.
                            if (nickname != null) {
                                userNameTv.setText(nickname);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes profile data into the header and menu, then starts the grade fetch. All view work
     * sits behind isAdded; the MjBaokao tab switch at the end has its own visibility check.
     */
    private void updateProfileViews() {
        if (isAdded()) {
            if (UserUtils.isTelEmpty(activity)) {
                mUserBindTv.setVisibility(View.VISIBLE);
            }
            mTvGrade.setText(R.string.hp_grade_manage);
            // MjBaokao shows the three grade text views; other channels align the grade layout to
            // the top with 10dp padding and show the info block, which undoes the 9001 reset in
            // loadProfile.
            if (ChannelCheck.isMjBaokao()) {
                userGradeProTv.setVisibility(View.VISIBLE);
                userGradeScoreTv.setVisibility(View.VISIBLE);
                userGradeWlTv.setVisibility(View.VISIBLE);
            } else {
                userGradeLayout.setGravity(Gravity.TOP);
                userGradeLayout.setPadding(0, DisplayUtils.dp2px(getContext(), 10f), 0, 0);
                userGradeInfoLayout.setVisibility(View.VISIBLE);
            }
            // Role "0" or empty hides the type icon, "1" and "2" each select a drawable, and any
            // other value leaves the icon as it was.
            if (profile != null) {
                //"role":"0","2","1"
                if (EmptyUtils.isEmpty(profile.getRole()) || "0".equals(profile.getRole())) {
                    userTypeIv.setVisibility(View.GONE);
                } else if ("1".equals(profile.getRole())) {
                    userTypeIv.setVisibility(View.VISIBLE);
                    userTypeIv.setImageResource(R.drawable.ic_middle_t);
                } else if ("2".equals(profile.getRole())) {
                    userTypeIv.setVisibility(View.VISIBLE);
                    userTypeIv.setImageResource(R.drawable.ic_middle_s);
                }
                String item = profile.getAllHead();
                ImageLoaderUtil.getInstance().loadCircleImage(item, R.drawable.user_default_icon, userIv);
                mVipTv.setVisibility(View.VISIBLE);
                // Runs after the role check and sets userTypeIv's visibility, and for VIP users
                // its image, in both of its branches.
                updateVipState();
                // The name, and the points below, are read from UserInstance's cached profile,
                // while the role, head, counters and sign state come from the profile field.
                userNameTv.setText(UserInstance.getInstance().getProfile().getNickname());
                // Empty counters show "0" rather than an empty text; for example an empty getDt()
                // shows 0 posts.
                userFindNumTv.setText(EmptyUtils.isEmpty(profile.getDt()) ? "0" : profile.getDt());
                userFindFollowNumTv.setText(EmptyUtils.isEmpty(profile.getGz()) ? "0" : profile.getGz());
                userFindFansNumTv.setText(EmptyUtils.isEmpty(profile.getFs()) ? "0" : profile.getFs());
                if (ChannelCheck.isMjStudent() || ChannelCheck.isGk() || ChannelCheck.isMjBaokao()) {
                    // Same index rule as the error path in loadProfile: 6 for Gk, 5
                    // otherwise. All three setters below write to this one item, and a single
                    // notifyItemChanged follows.
                    FreeServiceItem item1 = menuFreeServiceAdapter.getData().get(ChannelCheck.isGk() ? 6 : 5);
                    item1.setSign(true);
                    FreeServiceItem menuItem1 = menuFreeServiceAdapter.getData().get(ChannelCheck.isGk() ? 6 : 5);
                    menuItem1.setPoint(UserInstance.getInstance().getProfile().getJf());
                    FreeServiceItem menuItem2 = menuFreeServiceAdapter.getData().get(ChannelCheck.isGk() ? 6 : 5);
                    menuItem2.setSigned(profile.isQd());
                    menuFreeServiceAdapter.notifyItemChanged(ChannelCheck.isGk() ? 6 : 5);
                } else {
                    // Full-menu header: the sign button stays visible but is disabled once isQd()
                    // is true, and its text switches between the signed and sign strings.
                    mTvPoint.setText(UserInstance.getInstance().getProfile().getJf());
                    mTvSign.setVisibility(View.VISIBLE);
                    mTvSign.setEnabled(!profile.isQd());
                    mTvSign.setText(profile.isQd() ? R.string.user_signed : R.string.user_sign);
                }

            }


            UserInstance.getInstance().getKF();
            // The kq preference picks the province name and decides between the subject text and
            // getWlName for the wl line; the subject preference falls back to a fixed default
            // string.
            String kq = PreferenceUtils.getInstance(getContext()).getString("kq", "15");
            String score = UserInstance.getInstance().getWL();
            String subject = PreferenceUtils.getInstance(getContext()).getString("subject", "未选科");
            userGradeProTv.setText(DisplayUtils.getProvinceName(kq));
            // The grade score arrives later through gradeRankCaller, which writes getKFShow() into
            // the score text.
            UserInstance.getInstance().getGradeListByWork(getContext(), gradeRankCaller);
            if (DisplayUtils.isXgk(kq)) {
                userGradeWlTv.setText(subject);
            } else {
                userGradeWlTv.setText(DisplayUtils.getWlName(score));
            }
        }
        // Only when the tab is attached and not hidden, MjBaokao drives MainActivity to tab 0 and
        // then back to tab 3 each time the profile is applied.
        if (activity != null && isAdded() && !isHidden()) {
            if (ChannelCheck.isMjBaokao()) {
                ((MainActivity) activity).changeTab(0);
                ((MainActivity) activity).changeTab(3);
            }
        }
    }

    /**
     * Callback for getGradeListByWork: the list it receives is ignored and the score text is read
     * from UserInstance; on error the score text is left as it was.
     */
    private UserInstance.MsgCaller<List<GradeRankManage>> gradeRankCaller = new UserInstance.MsgCaller<List<GradeRankManage>>() {
        @Override
        public void data(List<GradeRankManage> gradeRankManages) {
            updateGradeScore(gradeRankManages);
        }

        @Override
        public void error(String msg) {
        }

        /**
         * 刷新分数
         */
        public void updateGradeScore(List<GradeRankManage> response) {
            userGradeScoreTv.setText(UserInstance.getInstance().getKFShow());
        }
    };


    /**
     * Sets the VIP label and type icon from UserUtils flags. Users who are not VIP get the "open
     * VIP" look; VIP users are split on isEndTimeEmpty into the out-of-date look and the active
     * look, and each of those into SVIP and VIP.
     */
    private void updateVipState() {
        if (UserUtils.isVip(activity)) {
            userTypeIv.setVisibility(View.VISIBLE);
            // An empty end time selects the out-of-date drawables and strings with a gray
            // background; MjBaokao also uses a gray text color and the closed icon.
            if (UserUtils.isEndTimeEmpty(activity)) {
                if (UserUtils.isSvip(activity)) {
                    userTypeIv.setImageResource(R.drawable.ic_svip_out_date);
                    mVipTv.setText(R.string.svip_out_date);
                } else {
                    userTypeIv.setImageResource(R.drawable.ic_vip_out_date);
                    mVipTv.setText(R.string.vip_out_date);
                }
                mVipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                mVipTv.setBackgroundResource(R.drawable.vip_btn_bg_gray);
                if (ChannelCheck.isMjBaokao()) {
                    mVipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_cccccc));
                    mVipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_icon_close, 0, 0, 0);
                }
            } else {
                // Active membership shows the vip_icon drawable; MjBaokao uses yellow text on a
                // white rounded background, and other channels use white text on vip_btn_bg.
                if (UserUtils.isSvip(activity)) {
                    userTypeIv.setImageResource(R.drawable.ic_svip);
                    mVipTv.setText(R.string.svip_active);
                } else {
                    userTypeIv.setImageResource(R.drawable.ic_vip);
                    mVipTv.setText(R.string.vip_active);
                }
                mVipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_icon, 0, 0, 0);
                if (ChannelCheck.isMjBaokao()) {
                    mVipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_fdcd15));
                    mVipTv.setBackgroundResource(R.drawable.shape_rectangle_solid_ffffff_corner_10dp);
                } else {
                    mVipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    mVipTv.setBackgroundResource(R.drawable.vip_btn_bg);
                }
            }
        } else {
            // Users who are not VIP lose the type icon; only the leading drawable depends on the
            // channel, and the text, color and background are the same for all channels.
            userTypeIv.setVisibility(View.GONE);
            if (ChannelCheck.isMjBaokao()) {
                mVipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_icon_close, 0, 0, 0);
            } else {
                mVipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_icon, 0, 0, 0);
            }
            mVipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mVipTv.setText(R.string.open_vip);
            mVipTv.setBackgroundResource(R.drawable.vip_btn);
        }
    }

    /**
     * Builds the four-column grid menu. Collect, test, form and service center are added for every
     * channel; Q&A, win point, exchange point and coupon are left out on Cucc, which also hides
     * the point header.
     */
    private void initFullServiceMenu() {
        mUserPointLayout.setVisibility(ChannelCheck.isCucc() ? View.GONE : View.VISIBLE);
        List<FreeServiceItem> data = new ArrayList<>();
        // Each entry holds a Work callback that the adapter's click listener runs with this
        // fragment. The entries that need a user pair their action with a LoginValidator in a
        // SingleCall chain started by doCall.
        data.add(new FreeServiceItem(R.drawable.me_icon1, R.string.mine_collect, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, MineCollectActivity.class);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));
        data.add(new FreeServiceItem(R.drawable.me_icon2, R.string.mine_test, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, HpTestResultActivity.class);
                                intent.putExtra("FROM_TEST", false);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));
        // The form entry adds a FormValidator after the login check. Users who are not VIP, or
        // whose end time is empty, are sent to the VIP screen; the rest open the form list through
        // the "COMPONENT_FORM" component, and a failed call shows the result as a toast.
        data.add(new FreeServiceItem(R.drawable.me_icon3, R.string.mine_form, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                if (!UserUtils.isVip(activity) || UserUtils.isEndTimeEmpty(activity)) {
                                    startActivity(new Intent(getContext(), SimpleVipActivity.class));
                                } else {
                                    CC.obtainBuilder("COMPONENT_FORM").setActionName("COMPONENT_FORM_ACTION_GOTO_LIST").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            if (!result.isSuccess()) {
                                                ToastUtils.showShortToast(result.toString());
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .addValid(new FormValidator(activity))
                        .doCall();
            }
        }));
        // Q&A opens the BBS list directly, with no login validator.
        if (!ChannelCheck.isCucc()) {
            data.add(new FreeServiceItem(R.drawable.me_icon4, R.string.mine_qa, new FreeServiceItem.Work() {
                @Override
                public void work(final Fragment fragment) {
                    BbsListActivity.goHere(activity, true);
                }
            }));
        }

        if (!ChannelCheck.isCucc()) {
            data.add(new FreeServiceItem(R.drawable.me_icon5, R.string.mine_win_point, new FreeServiceItem.Work() {
                @Override
                public void work(final Fragment fragment) {
                    SingleCall.getInstance()
                            .addAction(new ValidCallback() {
                                @Override
                                public void call() {
                                    Intent intent = new Intent(activity, PointWinActivity.class);
                                    fragment.startActivity(intent);
                                }
                            })
                            .addValid(new LoginValidator(activity))
                            .doCall();
                }
            }));
        }


        if (!ChannelCheck.isCucc()) {
            data.add(new FreeServiceItem(R.drawable.me_icon6, R.string.mine_exchange_point, new FreeServiceItem.Work() {
                @Override
                public void work(final Fragment fragment) {
                    SingleCall.getInstance()
                            .addAction(new ValidCallback() {
                                @Override
                                public void call() {
                                    Intent intent = new Intent(activity, PointPrizeActivity.class);
                                    intent.putExtra("is_gk", true);
                                    fragment.startActivity(intent);
                                }
                            })
                            .addValid(new LoginValidator(activity))
                            .doCall();
                }
            }));
        }

        // Chooses the QQ contact by membership: SVIP is checked first, so it wins over the VIP
        // check when both would pass, and everyone else gets the general number.
        data.add(new FreeServiceItem(R.drawable.me_icon7, R.string.mine_service_center, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                if (UserUtils.isSvip(activity)) {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_svip_qq));
                } else if (UserUtils.isVip(activity)) {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_vip_qq));
                } else {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_qq));
                }
            }
        }));


        if (!ChannelCheck.isCucc()) {
            data.add(new FreeServiceItem(R.drawable.me_icon8, R.string.mine_coupon, new FreeServiceItem.Work() {
                @Override
                public void work(final Fragment fragment) {
                    SingleCall.getInstance()
                            .addAction(new ValidCallback() {
                                @Override
                                public void call() {
                                    Intent intent = new Intent(activity, MyCouponActivity.class);
                                    intent.putExtra("is_gk", true);
                                    fragment.startActivity(intent);
                                }
                            })
                            .addValid(new LoginValidator(activity))
                            .doCall();

                }
            }));
        }


        // Clicks cast the item back to FreeServiceItem and run its Work with this fragment, so any
        // activities it starts come from the fragment.
        freeServiceAdapter = new FreeServiceAdapter(new ItemClickListener() {
            @Override
            public void onClick(Object o) {
                onItemClick((FreeServiceItem) o);
            }

            public void onItemClick(FreeServiceItem message) {
                message.getWork().work(MineTabFragment.this);

            }
        });
        freeServiceAdapter.setData(data);
        // Nested scrolling is turned off for the grid, so it does not take part in its parent's
        // nested scrolling.
        mRvFreeService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvFreeService.setNestedScrollingEnabled(false);
        mRvFreeService.setAdapter(freeServiceAdapter);
    }

    /**
     * Builds the vertical list menu for MjStudent, Gk and MjBaokao. The fixed order is collect,
     * message (Gk only), Q&A, form, test, service center, win point, exchange point, coupon,
     * setting, which puts win point at index 6 on Gk and 5 otherwise.
     */
    private void initSimpleServiceMenu() {
        // The point header is always hidden here, because points and the sign flag are shown on
        // the win-point menu entry instead.
        mUserPointLayout.setVisibility(View.GONE);
        List<FreeServiceItem> data = new ArrayList<>();
        data.add(new FreeServiceItem(R.drawable.me_icon1, R.string.mine_collect, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, MineCollectActivity.class);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));

        // Adding this entry only on Gk shifts every later index by one, which is why the badge and
        // sign code pick different positions for Gk.
        if (ChannelCheck.isGk()) {
            data.add(new FreeServiceItem(R.drawable.message, R.string.mine_message, new FreeServiceItem.Work() {
                @Override
                public void work(final Fragment fragment) {
                    SingleCall.getInstance()
                            .addAction(new ValidCallback() {
                                @Override
                                public void call() {
                                    Intent intent = new Intent(activity, MsgMainActivity.class);
                                    fragment.startActivityForResult(intent, 1006);
                                }
                            })
                            .addValid(new LoginValidator(activity))
                            .doCall();
                }
            }));
        }

        // Unlike the full menu, Q&A here checks isVipActive and sends other users to the VIP
        // screen.
        data.add(new FreeServiceItem(R.drawable.me_icon4, R.string.mine_qa, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                if (UserUtils.isVipActive(activity)) {
                    BbsListActivity.goHere(activity, true);
                } else {
                    fragment.startActivity(new Intent(activity, SimpleVipActivity.class));
                }
            }
        }));

        // Form entry with the same VIP and component logic as in the full menu; the extra true
        // argument is passed to FreeServiceItem as given.
        data.add(new FreeServiceItem(R.drawable.me_icon3, R.string.mine_form, true, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                if (!UserUtils.isVip(activity) || UserUtils.isEndTimeEmpty(activity)) {
                                    startActivity(new Intent(getContext(), SimpleVipActivity.class));
                                } else {
                                    CC.obtainBuilder("COMPONENT_FORM").setActionName("COMPONENT_FORM_ACTION_GOTO_LIST").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            if (!result.isSuccess()) {
                                                ToastUtils.showShortToast(result.toString());
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .addValid(new FormValidator(activity))
                        .doCall();
            }
        }));

        data.add(new FreeServiceItem(R.drawable.me_icon2, R.string.mine_test, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, HpTestResultActivity.class);
                                intent.putExtra("FROM_TEST", false);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));


        data.add(new FreeServiceItem(R.drawable.me_icon7, R.string.mine_service_center, true, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                if (UserUtils.isSvip(activity)) {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_svip_qq));
                } else if (UserUtils.isVip(activity)) {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_vip_qq));
                } else {
                    DisplayUtils.openQqChat(activity, getString(R.string.service_qq));
                }
            }
        }));


        data.add(new FreeServiceItem(R.drawable.me_icon5, R.string.mine_win_point, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, PointWinActivity.class);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));


        data.add(new FreeServiceItem(R.drawable.me_icon6, R.string.mine_exchange_point, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, PointPrizeActivity.class);
                                intent.putExtra("is_gk", true);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));

        data.add(new FreeServiceItem(R.drawable.me_icon8, R.string.mine_coupon, true, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, MyCouponActivity.class);
                                intent.putExtra("is_gk", true);
                                fragment.startActivity(intent);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();

            }
        }));

        // Setting entry uses request code 1004, the same as the header setting icon, so a
        // successful return goes through the same reset in onActivityResult.
        data.add(new FreeServiceItem(R.drawable.me_set, R.string.user_setting, true, new FreeServiceItem.Work() {
            @Override
            public void work(final Fragment fragment) {
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(activity, UserSettingActivity.class);
                                fragment.startActivityForResult(intent, 1004);
                            }
                        })
                        .addValid(new LoginValidator(activity))
                        .doCall();
            }
        }));


        // Same click dispatch as the grid adapter, wired to the list adapter.
        menuFreeServiceAdapter = new MenuFreeServiceAdapter(new ItemClickListener() {
            @Override
            public void onClick(Object o) {
                onItemClick((FreeServiceItem) o);
            }

            public void onItemClick(FreeServiceItem message) {
                message.getWork().work(MineTabFragment.this);

            }
        });
        menuFreeServiceAdapter.setData(data);
        // A linear layout, so the items are stacked in the order they were added.
        mRvFreeService.setLayoutManager(new LinearLayoutManager(activity));
        mRvFreeService.setNestedScrollingEnabled(false);
        mRvFreeService.setAdapter(menuFreeServiceAdapter);
    }

    /**
     * Header click handler. Avatar and name are handled without validation; every other id runs
     * inside a SingleCall action paired with a LoginValidator.
     */
    @OnClick({
            R.id.settingIv,
            R.id.msgIv,
            R.id.userGradeLayout,
            R.id.userIv,
            R.id.userNameTv,
            R.id.userFindUpdateLayout,
            R.id.userFindFansLayout,
            R.id.userFindFollowLayout,
            R.id.userBindTv,
            R.id.vipTv,
            R.id.tv_sign,
    })
    public void onClick(View v) {
        // Logged-in users open their own home page with their uid under request 1002; others go to
        // login under 1001, which reloads the profile on return.
        if (v.getId() == R.id.userNameTv || v.getId() == R.id.userIv) {
            if (UserUtils.isLoggedIn(activity)) {
                Intent i = new Intent(activity, UserHpActivity.class);
                i.putExtra("uid", UserUtils.getUid2(activity));
                startActivityForResult(i, 1002);
            } else {
                Intent i = new Intent(activity, UserLoginActivity.class);
                startActivityForResult(i, 1001);
            }
        } else {
            SingleCall.getInstance()
                    .addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            switch (v.getId()) {
                                case R.id.userFindUpdateLayout:

                                    // Opens the user's posts screen with the uid extra.
                                    Intent intent3 = new Intent(activity, FindUpdateActivity.class);
                                    intent3.putExtra("uid", UserUtils.getUid2(activity));
                                    startActivity(intent3);

                                    break;
                                case R.id.userFindFansLayout:

                                    // Fans and follow open the same screen with the uid; fans also
                                    // passes is_follow false, while follow omits that extra.
                                    Intent intent2 = new Intent(activity, FindFfActivity.class);
                                    intent2.putExtra("uid", UserUtils.getUid2(activity));
                                    if (profile != null) {
                                        intent2.putExtra("nickname", profile.getNickname());
                                    }
                                    intent2.putExtra("is_follow", false);
                                    startActivity(intent2);
                                    break;
                                case R.id.userFindFollowLayout:

                                    Intent intent1 = new Intent(activity, FindFfActivity.class);
                                    intent1.putExtra("uid", UserUtils.getUid2(activity));
                                    if (profile != null) {
                                        intent1.putExtra("nickname", profile.getNickname());
                                    }
                                    startActivity(intent1);
                                    break;
                                case R.id.settingIv:

                                    // Request 1004 makes a successful return clear the stored
                                    // username and head and reload.
                                    Intent intent5 = new Intent(activity, UserSettingActivity.class);
                                    startActivityForResult(intent5, 1004);
                                    break;
                                case R.id.tv_sign:


                                    // Sign-in request. On success the cached profile is marked
                                    // signed with setIsqd("1") and a forced reload redraws the
                                    // header and menu with that state.
                                    HttpApi.submitDevFlag(this, new HttpCallback<BaseBean<Void>>(activity) {
                                        @Override
                                        public void handleSuccess(Response<BaseBean<Void>> response) {
                                            super.handleSuccess(response);
                                            final UserProfile profile = UserInstance.getInstance().getProfile();
                                            profile.setIsqd("1");
                                            UserInstance.getInstance().setProfile(profile);
                                            loadProfile(true);
                                        }

                                        @Override
                                        public void showErrorDialog(Response<BaseBean<Void>> response) {
                                            super.showErrorDialog(response);
                                        }
                                    });


                                    break;
                                case R.id.msgIv:

                                    Intent intent6 = new Intent(activity, MsgMainActivity.class);
                                    // Request 1006 is used for the messages screen here and in the
                                    // Gk message menu entry.
                                    startActivityForResult(intent6, 1006);
                                    break;
                                case R.id.vipTv:

                                    // Active VIP users go to the VIP center and the rest to the
                                    // VIP purchase screen, both under 1008, so returning reloads
                                    // the profile whatever the result code.
                                    if (UserUtils.isVipActive(activity)) {
                                        LoginNavigator.toVipCenter((Activity) activity, null, 1008);
                                    } else {
                                        Intent intent = new Intent(activity, SimpleVipActivity.class);
                                        startActivityForResult(intent, 1008);
                                    }
                                    break;
                                case R.id.userGradeLayout:
                                    // Opens grade management through the "component_match"
                                    // component and reloads on success. The reload uses the cached
                                    // profile when one exists, so it mainly re-reads the grade
                                    // preferences and score.
                                    CC.obtainBuilder("component_match").setActionName("action_match_grade_mgr").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            if (result.isSuccess()) {
                                                loadProfile(false);
                                            }
                                        }
                                    });
                                    break;
                                case R.id.userBindTv:
                                    // Opens the phone screen with type 3; a successful return
                                    // under 1010 hides the bind label.
                                    Intent intent = new Intent(activity, UserPhoneActivity.class);
                                    intent.putExtra("type", 3);
                                    startActivityForResult(intent, 1010);
                                default:
                                    break;
                            }

                        }
                    })
                    .addValid(new LoginValidator(activity))
                    .doCall();
        }
    }

    /**
     * Handles returns from the screens this fragment starts. Login (1001) and VIP (1008) reload
     * whatever the result; the remaining codes act only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtils.log(TAG, "CommentUser resultCode：" + resultCode + ",requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 || requestCode == 1008) {
            loadProfile(false);
        }
        // Everything below needs RESULT_OK, so a cancelled return from setting or phone binding
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1004:
                // Clears the stored username and head, hides the message badge and reloads the
                // profile.
                Map<String, Object> map = new HashMap<>();
                map.put("username", null);
                map.put("head", null);
                PreferenceUtils.getInstance(activity).putAll(map);
                badgeView.hide();
                loadProfile(false);
                break;
            case 1003:
                // With result data, the name and avatar are redrawn from the cached profile
                // without a network call.
                if (data != null) {
                    userNameTv.setText(UserInstance.getInstance().getProfile().getNickname());
                    ImageLoaderUtil.getInstance().loadCircleImage(UserInstance.getInstance().getProfile().getAllHead(), R.drawable.user_default_icon, userIv);
                }
                break;
            // A successful phone bind hides the bind prompt straight away, without waiting for a
            // reload.
            case 1010:
                mUserBindTv.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Turns on the immersion bar, which initImmersionBar then configures for this fragment's
     * toolbar.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
