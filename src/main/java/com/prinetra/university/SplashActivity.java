/*
 * Launch screen that signs the user in from saved credentials and then routes to a screen chosen
 * by the launch intent. myInit restores the startup config and calls autoLogin. On success,
 * autoLogin calls loadStartupData. If no credentials are saved, it waits one second instead. Both
 * paths end by posting StartupRunnable. StartupRunnable sends first-time users to the intro.
 * Otherwise it builds pendingIntent from the "type" extra and starts it through gotoTarget, after
 * any required SingleCall validators pass. onActivityResult can also start pendingIntent when
 * request 1001 returns OK.
 */
package com.prinetra.university;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.GetBaseBean;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.find.topic.FindTopicDetailActivity;
import com.prinetra.university.hp.subject.HpSubjectDetailActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpClientUtils;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.info.InfoDetailActivity;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.user.UserLoginActivity;
import com.prinetra.university.mine.user.UserNavigator;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpOkGoClient;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.valid.validator.NetworkValidator;
import com.prinetra.university.valid.validator.PhoneStateValidator;
import com.prinetra.university.web.WebBrowserActivity;
import com.lzy.okgo.model.Response;

public class SplashActivity extends MyActivity {

    private static final String TAG = "SplashActivity";

    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;

    /**
     * Set by StartupRunnable and kept in a field so onActivityResult can still start it later. It
     * is nulled once started so it cannot launch twice.
     */
    private Intent pendingIntent;

    @Override
    public void myInit() {
        // A plain launch that is not the task root only goes back
        if (getIntent().getIntExtra("type", 0) == 0) {
            if (!isTaskRoot()) {
                onBackPressed();
                return;
            }
        }
        // The in-memory value is the default, so a stored value replaces it only when one exists.
        Constants.startupConfig = SPUtils.getInstance().getString(Constants.STARTUP_CONFIG_KEY, Constants.startupConfig);

        autoLogin();
    }

    /**
     * Saved phone and password take priority. Third-party login is tried only when either is empty
     * and all four third-party values are non-empty. Missing keys read as "" and count as empty.
     */
    private void autoLogin() {

        String tel = PreferenceUtils.getInstance(IBaseApplication.getInstance().getApplicationContext()).getString("tel", "");
        String pwd = PreferenceUtils.getInstance(IBaseApplication.getInstance().getApplicationContext()).getString("pwd", "");

        String platformName = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext())
                .getString("platform_name", "");
        String aid = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("aid", "");
        String atime = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("atime", "");
        String atoken = PreferenceUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("atoken", "");

        if (EmptyUtils.isNotEmpty(tel) && EmptyUtils.isNotEmpty(pwd)) {
            // On success the startup data load follows, and it schedules the routing delay. On
            // error the login screen opens and StartupRunnable is never posted.
            HttpOkGoClient.getInstance().login(this, tel, pwd, false, new ResponseCallback<BaseBean<User>>() {
                @Override
                public void onSuccess(BaseBean<User> bean) {
                    loadStartupData();
                }

                @Override
                public void onError(Throwable error) {
                    gotoActivity(UserLoginActivity.class, true);
                }
            });
        } else if (EmptyUtils.isNotEmpty(platformName) && EmptyUtils.isNotEmpty(aid) && EmptyUtils.isNotEmpty(atime)
                && EmptyUtils.isNotEmpty(atoken)) {
            HttpOkGoClient.getInstance().thirdPartyLogin(this, "", platformName, aid, atoken, atime, false, new ResponseCallback
                    <BaseBean<User>>() {
                @Override
                public void onSuccess(BaseBean<User> bean) {
                    loadStartupData();
                }

                @Override
                public void onError(Throwable error) {
                    gotoActivity(UserLoginActivity.class, true);
                }
            });
        } else {
            // No usable credentials, so login is skipped and routing waits the same one second as
            // the post-login path.
            new Handler().postDelayed(new StartupRunnable(), 1000);
        }
    }

    /**
     * Fires the user-data request and two config requests without waiting for any of them. The
     * one-second StartupRunnable delay starts right away, so routing can happen before those
     * responses arrive.
     */
    private void loadStartupData() {

        loadUserData(this, null);

        HttpApi.postSimpleRequest(null, new HttpCallback<BaseBean<String>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                super.handleSuccess(response);
                // The response's extra data is stored under "title" in the default SPUtils store.
                SPUtils.getInstance().put("title", response.body().getExtraData());
            }
        });


        HttpApi.fetchBaseInfo(null, new HttpCallback<BaseBean<GetBaseBean>>(this, false, false, false) {
            @Override
            public void handleSuccess(Response<BaseBean<GetBaseBean>> response) {
                super.handleSuccess(response);
                // When the extra data is absent, nothing is written and any earlier "is_new" value
                // is kept.
                if (response.body().getExtraData() != null) {
                    SPUtils.getInstance().put("is_new", response.body().getExtraData().getSet_zhuanjia());
                }
            }
        });

        new Handler().postDelayed(new StartupRunnable(), 1000);
    }

    /**
     * Loads the signed-in user's data: grades and region (then the region's year settings), ranks
     * and the profile, which the profile callback also receives. Run after each login.
     */
    public static void loadUserData(final Context context, HttpCallback<BaseBean<UserProfile>> profileCallback) {
        // The listener gets a Boolean result, and only TRUE triggers the year-config fetch, so
        // false or null skips it.
        HttpRequests.fetchGradeRankWithCallback(context, new com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener() {
            @Override
            public void onClick(Object obj) {
                // obj must be a Boolean or null, or this cast throws ClassCastException.
                onResult((Boolean) obj);
            }

            public void onResult(Boolean yes) {
                if (Boolean.TRUE.equals(yes)) {
                    HttpRequests.fetchYearConfig(context);
                }
            }
        });
        HttpRequests.fetchHpRank(context);
        // profileCallback may be null; loadStartupData passes null.
        HttpApi.refreshUserInfo(context, profileCallback);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.main_splash;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.tc_5ba8ff;
    }

    /**
     * Runs on the main thread via Handler.postDelayed, one second after login finishes or is
     * skipped.
     */
    class StartupRunnable implements Runnable {

        @Override
        public void run() {
            // The flag defaults to true, so a missing key counts as a first open. This runnable
            // never clears it, and this path finishes without setting pendingIntent.
            if (SPUtils.getInstance("keep").getBoolean("is_first_open_app", true)) {
                DisplayUtils.createShortcut(SplashActivity.this, R.mipmap.logo, R.string.app_name);
                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                SplashActivity.this.finish();
            } else {
                int type = getIntent().getIntExtra("type", 0);
                String id = getIntent().getStringExtra("id");
                String fr = getIntent().getStringExtra("fr");
                DialogUtils.log(TAG, "splash type:" + type + ",id:" + id + ",fr:" + fr);

                // Maps type to a target. For example, type 4 with id "12" and fr "a" opens
                // InfoDetailActivity with those extras and hot_mode true. Any unlisted type, such
                // as 7, falls to MainActivity.
                switch (type) {
                    case 1:
                        pendingIntent = new Intent(SplashActivity.this, HpSubjectDetailActivity.class);
                        pendingIntent.putExtra("id", id);
                        break;
                    case 2:
                        HttpClientUtils httpClientUtils = HttpClientProvider.getHttpClient(SplashActivity.this);
                        String url = null;
                        if (httpClientUtils != null) {
                            // Builds the stored zy_url plus "?PHPSESSID=" and the current session
                            // id. When the network is down, the provider returns null and url
                            // stays null but is still passed on.
                            url = SPUtils.getInstance("keep").getString("zy_url", "") + "?PHPSESSID=" + httpClientUtils
                                    .getSessionId();
                        }
                        pendingIntent = WebBrowserActivity.getIntent(SplashActivity.this, url, getResources().getString
                                (R.string.hp_res), true);
                        break;
                    case 3:
                        pendingIntent = new Intent(SplashActivity.this, FindTopicDetailActivity.class);
                        pendingIntent.putExtra("id", id);
                        break;
                    case 4:
                        pendingIntent = new Intent(SplashActivity.this, InfoDetailActivity.class);
                        pendingIntent.putExtra("id", id);
                        pendingIntent.putExtra("fr", fr);
                        pendingIntent.putExtra("hot_mode", true);
                        break;
                    default:
                        pendingIntent = new Intent(SplashActivity.this, MainActivity.class);
                        break;
                }

                // Types 0 and 4 need no login. Logged-in users still pass the network and
                // phone-state checks, and guests go straight to the target. Every other type,
                // including unknown ones routed to MainActivity, also adds LoginValidator.
                if (type == 0 || type == 4) {
                    if (UserUtils.isLoggedIn(SplashActivity.this)) {
                        SingleCall.getInstance().addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                gotoTarget(pendingIntent);
                            }
                        }).addValid(new NetworkValidator(SplashActivity.this)).addValid(new PhoneStateValidator
                                (SplashActivity.this)).doCall();
                    } else {
                        gotoTarget(pendingIntent);
                    }
                } else {
                    SingleCall.getInstance().addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            gotoTarget(pendingIntent);
                        }
                    }).addValid(new LoginValidator(SplashActivity.this)).addValid(new NetworkValidator(SplashActivity.this)).addValid(new
                            PhoneStateValidator
                            (SplashActivity.this)).doCall();
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Only request 1001 with RESULT_OK is handled. The null check skips the start when
        // gotoTarget has already launched and cleared the intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (pendingIntent != null) {
                        startActivity(pendingIntent);
                        pendingIntent = null;
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Starts the target, clears pendingIntent so onActivityResult cannot start it again, finishes
     * this screen, and then lets UserNavigator launch anything it has pending.
     */
    private void gotoTarget(Intent intent) {
        startActivity(intent);
        pendingIntent = null;
        finish();
        UserNavigator.launchPending(SplashActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must leave mLlParent bound, or this call throws
        // NullPointerException; it hides the navigation bar.
        mLlParent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Writes the intent's "msg" extra to the error log under this class's tag.
            Log.e(TAG, intent.getStringExtra("msg"));
        }
    }

}
