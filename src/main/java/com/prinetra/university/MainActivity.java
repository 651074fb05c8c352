/*
 * Hosts the app's main screen, which is a frame showing one of four tab fragments under four
 * bottom tab labels whose icon and color mark the active tab. Taps, the "position" extra in
 * onNewIntent and changeTab all go through onClick. onClick resets every tab to its unselected
 * style, highlights one, and shows the matching fragment by its class-string tag. On the expert
 * channel, the info tab first passes a login check and then loads its fragment class from the
 * consult component, with waitingExpertResult carrying that pending jump across onActivityResult.
 * A message badge, a daily ad dialog and double-back exit round out the screen.
 */
package com.prinetra.university;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.FindRefreshEvent;
import com.prinetra.university.bean.EventBusEvent.MsgTipEvent;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.ad.AdJumper;
import com.prinetra.university.common_work.greendao.dao.DateRecordDao;
import com.prinetra.university.common_work.interfaces.AdvertiseListener;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.find.FindTabFragment;
import com.prinetra.university.hp.HpTabFragment;
import com.prinetra.university.hp.bean.Ads;
import com.prinetra.university.info.InfoTabFragment;
import com.prinetra.university.mine.MineTabFragment;
import com.prinetra.university.mine.bean.MsgCount;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.NotificationUtils;
import com.prinetra.university.util.UpdateManager;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.view.BadgeView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页
 *
 */
public class MainActivity extends MyActivity implements AdvertiseListener {
    private static final String TAG = "MainActivity";
    /**
     * Time in epoch millis of the last back press that showed the exit tip. It starts at 0, so the
     * first press is always more than 2000 ms after it and shows the tip.
     */
    private long lastBackPressTime;
    @BindView(R2.id.mainFragmentLayout)
    FrameLayout mainFragmentLayout;
    @BindView(R2.id.hpTabTv)
    TextView hpTabTv;
    @BindView(R2.id.interactTabTv)
    TextView interactTabTv;
    @BindView(R2.id.infoTabTv)
    TextView infoTabTv;
    @BindView(R2.id.userTabTv)
    TextView userTabTv;
    @BindView(R2.id.layout_user)
    View layout_user;
    /**
     * Created in initViews and anchored to layout_user, so it exists only after myInit has run.
     */
    private BadgeView msgBadge;
    /**
     * Set when the expert info tab is tapped. It is cleared by resetTabStyles (any tab switch,
     * including jumpToExpert itself) and by any non-OK activity result, so a later OK result for
     * request 1001 resumes the jump only while the request is still pending.
     */
    private boolean waitingExpertResult;

    /**
     * Runs on the main thread and sums the six counters into one badge number; for example, pl 2,
     * fs 1 and the rest 0 give "3", while a total of 0 hides the badge.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventBus(MsgTipEvent event) {
        MsgCount msgCount = event.getMsgCount();
        // An empty count object hides the badge without touching its margins.
        if (EmptyUtils.isEmpty(msgCount)) {
            msgBadge.hide();
        } else {
            int pl_count = DataUtils.str2Int(msgCount.getPl_count());
            int at_count = DataUtils.str2Int(msgCount.getAt_count());
            int fs_count = DataUtils.str2Int(msgCount.getFs_count());
            int zan_count = DataUtils.str2Int(msgCount.getZan_count());
            int tz_count = DataUtils.str2Int(msgCount.getTz_count());
            int wd_count = DataUtils.str2Int(msgCount.getWd_count());
            int validCount = tz_count + pl_count + at_count + fs_count + zan_count + wd_count;
            if (validCount > 0) {
                msgBadge.setText(String.valueOf(validCount));
                msgBadge.show();
            } else {
                msgBadge.hide();
            }
            // The badge sits a fixed distance right of the parent's center, using the parent's
            // width at the time of the event. For example, a 200 px wide parent with spacing_40 at
            // 40 px gives a rightMargin of 100 - 40 = 60 px.
            View parent = (View) msgBadge.getParent();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) msgBadge.getLayoutParams();
            layoutParams.rightMargin =
                    parent.getWidth() / 2 - SizeUtils.sizeOfPixel(R.dimen.spacing_40);
            layoutParams.topMargin = SizeUtils.sizeOfPixel(R.dimen.spacing_16);
            msgBadge.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isSlidingEnabled() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.main_main;
    }

    @Override
    public void myInit() {
        // Views must be bound in initViews before anything else touches the tab fields, so this
        // order matters.
        setOnResultToFragment(true);
        initViews();
        initExtras();
        // The notification access settings open on every launch until the flag read here is stored
        // as true.
        boolean noticeAccess = SPUtils.getInstance().getBoolean("NOTIFICATION_ACCESS");
        if (!noticeAccess) {
            NotificationUtils.openAccessSettings(this);
        }
    }

    /**
     * Called from onStop and from the update check when it reports false. It never shows an ad on
     * the first app launch, because the flag defaults to true until it is stored as false.
     */
    @Override
    public void onAdvertise() {
        // 判断是不是第一次打开应用
        boolean isFirstOpenApp = SPUtils.getInstance("keep").getBoolean("is_first_open_app", true);
        if (!isFirstOpenApp) {
            showAdvertise();
        }
    }

    /**
     * Fetches an ad at most once per date and version pair recorded in DateRecordDao. The pair is
     * recorded only on a successful response, so a failed fetch is retried on the next call.
     */
    private void showAdvertise() {
        final DateRecordDao dao = new DateRecordDao();
        final Date now = new Date();
        if (!dao.isRecorded(now, UpdateManager.getVersionName(this))) {
            HttpApi.fetchAds(MainActivity.this, new HttpCallback<BaseBean<Ads>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<Ads>> response) {
                    super.handleSuccess(response);
                    // The pair is recorded before the image is checked, so a response without an
                    // image still uses up that date's ad.
                    dao.recordDate(now, UpdateManager.getVersionName(MainActivity.this));
                    final Ads extraData = response.body().getExtraData();
                    if (!TextUtils.isEmpty(extraData.getImg())) {
                        // The server returns a relative image path, which is joined to the fixed
                        // image host prefix.
                        String imageUrl = Constants.imgUrl + extraData.getImg();
                        DialogUtils.showAdDialog(MainActivity.this, imageUrl, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click report uses a callback with no default dialog, and the
                                // ad jump below runs right away without waiting for the report to
                                // finish.
                                HttpApi.postAction(MainActivity.this, extraData.getId(), new HttpCallback<BaseBean<Void>>(MainActivity.this,false,false,false) {
                                    @Override
                                    protected boolean useDefaultDialog() {
                                        return false;
                                    }
                                });
                                AdJumper.jump(MainActivity.this, extraData);
                            }
                        });
                    }
                }

                @Override
                protected boolean useDefaultDialog() {
                    return false;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message count is refreshed on every resume only for logged-in users. The result
        // comes back into eventBus here as a MsgTipEvent and also reaches any other subscriber.
        if (UserUtils.isLoggedIn(this)) {
            HttpApi.fetchMsgCount(this, new HttpCallback<BaseBean<MsgCount>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<MsgCount>> response) {
                    super.handleSuccess(response);
                    MsgCount msgCount = response.body().getExtraData();
                    DialogUtils.log(TAG, "msgCount:" + msgCount.toString());
                    EventBus.getDefault().post(new MsgTipEvent(msgCount));
                }
            });

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop triggers the ad check again; the DateRecordDao lookup in showAdvertise keeps
        // this to one fetch per date and version.
        onAdvertise();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Positions 0 to 3 select the home, find, info and user tabs through the same path as a
        // tap; any other value or a missing extra leaves the current tab as it is.
        if (intent.hasExtra("position")) {
            int position = intent.getIntExtra("position", 0);
            switch (position) {
                case 0:
                    //主页
                    onClick(hpTabTv);
                    break;
                case 1:
                    //发现（社区）
                    onClick(interactTabTv);
                    break;
                case 2:
                    //执行信息/专家
                    onClick(infoTabTv);
                    break;
                case 3:
                    //用户
                    onClick(userTabTv);
                    break;
            }
        }
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Lets other code switch tabs with the same 0 to 3 mapping as onNewIntent; other positions do
     * nothing.
     */
    public void changeTab(int position) {
        switch (position) {
            case 0:
                //主页
                onClick(hpTabTv);
                break;
            case 1:
                //发现（社区）
                onClick(interactTabTv);
                break;
            case 2:
                //执行信息/专家
                onClick(infoTabTv);
                break;
            case 3:
                //用户
                onClick(userTabTv);
                break;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    private void initExtras() {

    }

    private void showWelcomeDialog() {
        // The welcome dialog is posted one second later on the thread that calls this, which is
        // the main thread during myInit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showWelcome(MainActivity.this);
            }
        }, 1000);
    }

    private void initViews() {
        // Binding must come first, because every line below uses the bound tab views.
        ButterKnife.bind(this);
        showWelcomeDialog();
        //检查更新
        new UpdateManager(this, false).checkUpdate(new ItemClickListener() {
            @Override
            public void onClick(Object o) {
                onCheckResult((Boolean) o);
            }

            public void onCheckResult(Boolean b) {
                if (!b) {
                    onAdvertise();
                }
            }
        });

        //主页
        Drawable hpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_homepage_selected);
        hpTabTv.setCompoundDrawablesWithIntrinsicBounds(null, hpDrawable, null, null);
        hpTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        switchFragment(HpTabFragment.class);
        //资讯
        Drawable infoDrawable;
        // The expert channel renames the info tab and swaps its icon; resetTabStyles repeats the
        // same icon choice.
        if (ChannelCheck.isExpert()) {
            infoTabTv.setText(R.string.tab_expert);
            infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_expert_normal);
        } else {
            infoTabTv.setText(R.string.tab_info);
            infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_info_normal);
        }
        infoTabTv.setCompoundDrawablesWithIntrinsicBounds(null, infoDrawable, null, null);
        msgBadge = new BadgeView(this, layout_user);
        msgBadge.setBackgroundResource(R.drawable.shape_oval_solid_fb4242_size_16dp);

        // Once storage write permission is granted, the picture picker's cache directory is
        // cleared; a refusal shows a toast, and errors are ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        onPermissionResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onPermissionResult(Boolean value) {
                        if (value) {// 权限申请成功
                            PictureFileUtils.deleteCacheDirFile(MainActivity.this);
                        } else {// 权限申请失败
                            Toast.makeText(MainActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }

    /**
     * Both real taps and the programmatic calls from onNewIntent and changeTab arrive here, keyed
     * by view id.
     */
    @OnClick({R2.id.hpTabTv, R2.id.interactTabTv, R2.id.infoTabTv, R2.id.userTabTv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hpTabTv) {
            resetTabStyles();
            Drawable hpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_homepage_selected);
            hpTabTv.setCompoundDrawablesWithIntrinsicBounds(null, hpDrawable, null, null);
            hpTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            switchFragment(HpTabFragment.class);
        } else if (id == R.id.interactTabTv) {
            // Looked up by the same tag that switchFragment uses: the Class toString form, such as
            // "class com.prinetra.university.find.FindTabFragment".
            Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.mainFragmentLayout, FindTabFragment.class.toString());
            // Tapping Find while its fragment is already visible posts a refresh event and leaves
            // styles and fragment unchanged.
            if (fragment != null && fragment instanceof FindTabFragment && fragment.isVisible()) {
                EventBus.getDefault().post(new FindRefreshEvent());
            } else {
                resetTabStyles();
                Drawable interactDrawable = ContextCompat.getDrawable(this, R.drawable.ic_interact_selected);
                interactTabTv.setCompoundDrawablesWithIntrinsicBounds(null, interactDrawable, null, null);
                interactTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                switchFragment(FindTabFragment.class);
            }
        } else if (id == R.id.infoTabTv) {
            // This branch does not restyle the tabs itself. The flag is set before doCall, so that
            // if the login check needs another screen, onActivityResult can still run
            // jumpToExpert; when the check passes at once, jumpToExpert runs and resetTabStyles
            // clears the flag.
            if (ChannelCheck.isExpert()) {
                waitingExpertResult = true;
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        jumpToExpert();
                    }
                }).addValid(new LoginValidator(this)).doCall();
            } else {
                resetTabStyles();
                Drawable infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_info_selected);
                infoTabTv.setCompoundDrawablesWithIntrinsicBounds(null, infoDrawable, null, null);
                infoTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                switchFragment(InfoTabFragment.class);
            }
        } else if (id == R.id.userTabTv) {
            resetTabStyles();
            Drawable userDrawable = ContextCompat.getDrawable(this, R.drawable.ic_user_selected);
            userTabTv.setCompoundDrawablesWithIntrinsicBounds(null, userDrawable, null, null);
            userTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            switchFragment(MineTabFragment.class);
        }
    }


    /**
     * Also clears waitingExpertResult, so switching to any tab cancels a pending expert jump.
     */
    private void resetTabStyles() {
        waitingExpertResult = false;
        Drawable hpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_homepage_normal);
        hpTabTv.setCompoundDrawablesWithIntrinsicBounds(null, hpDrawable, null, null);
        hpTabTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        //社区
        Drawable interactDrawable = ContextCompat.getDrawable(this, R.drawable.ic_interact_normal);
        interactTabTv.setCompoundDrawablesWithIntrinsicBounds(null, interactDrawable, null, null);
        interactTabTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        //信息
        Drawable infoDrawable;
        if (ChannelCheck.isExpert()) {
            infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_expert_normal);
        } else {
            infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_info_normal);
        }
        infoTabTv.setCompoundDrawablesWithIntrinsicBounds(null, infoDrawable, null, null);
        infoTabTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        //用户
        Drawable userDrawable = ContextCompat.getDrawable(this, R.drawable.ic_user_normal);
        userTabTv.setCompoundDrawablesWithIntrinsicBounds(null, userDrawable, null, null);
        userTabTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
    }

    private void switchFragment(Class<? extends Fragment> toTarget) {
        // The tag is the class's toString, for example "class
        // com.prinetra.university.hp.HpTabFragment", and onClick's lookup of the find fragment
        // depends on this same tag.
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.mainFragmentLayout, toTarget, null, toTarget.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result clears the pending expert jump, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            waitingExpertResult = false;
            return;
        }
        // On an OK result with request code 1001, the expert screen opens only if the expert tab
        // is still waiting for it.
        if (requestCode == 1001) {
            if (waitingExpertResult) {
                jumpToExpert();
            }
            return;
        }
    }

    /**
     * Highlights the expert tab before the consult component answers. On success, it shows the
     * fragment class returned under "FRAGMENT"; on failure, the tab stays highlighted over the
     * previous fragment and the result text is shown as a toast.
     */
    public void jumpToExpert() {
        resetTabStyles();
        Drawable infoDrawable = ContextCompat.getDrawable(this, R.drawable.ic_expert_selected);
        infoTabTv.setCompoundDrawablesWithIntrinsicBounds(null, infoDrawable, null, null);
        infoTabTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        ComponentLauncher.send(new RouteRequest(
                "COMPONENT_CONSULT", "COMPONENT_FRAGMENT_CONSULT_ACTION_HOME"
        ), new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                if (result.isSuccess()) {
                    Class fragmentClz = (Class) result.getDataItem("FRAGMENT");
                    switchFragment(fragmentClz);
                } else {
                    ToastUtils.showShortToast(result.toString());
                }
            }
        });
    }

    //点击两次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms finishes all activities, and a later one shows the
        // tip again. For example, a press at 10000 shows the tip; then a press at 11500 (1500 ms
        // later) exits, while a press at 12500 (2500 ms later) shows the tip again. Returning true
        // consumes the key, so back never closes this screen on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis()
                    - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                DialogUtils.showTip(getBaseContext(), R.string.exit_tip);
            } else {
                MyActivityManager.getInstance().finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
