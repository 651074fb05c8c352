/*
 * Shows the result screen after a VIP purchase or renewal and hands the outcome back to the
 * caller. goHere starts it for a result, passing a renewal flag and a time string. initViews fills
 * the user's avatar and nickname and hides the WeChat block for two channels. initData switches
 * the title for renewals, shows the passed time, refreshes the user info and fetches hint text
 * from the server. Both buttons lead to onBackPressed, which marks the cached profile as VIP and
 * returns RESULT_OK.
 */
package com.prinetra.university.mine.superVip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.bean.vip.VipOpenSuccessHintBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.util.TimeUtil;
import com.lzy.okgo.model.Response;

/**
 * 超级VIP开通成功界面
 */
public class AllSimpleVipOpenSuccessActivity extends MySimpleActivity {
    @BindView(R2.id.tvBack)
    TextView mTvBack;
    @BindView(R2.id.ivClose)
    ImageView mIvClose;
    @BindView(R2.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R2.id.tvTitle)
    TextView mTvTitle;
    @BindView(R2.id.ivMenu)
    ImageView mIvMenu;
    @BindView(R2.id.tvMore)
    TextView mTvMore;
    @BindView(R2.id.iv_head)
    ImageView mIvHead;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_success_hint)
    TextView mTvExitHint;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_finish)
    TextView mTvFinish;
    @BindView(R2.id.tv_wechat_hint)
    TextView mTvWechatHint;
    @BindView(R2.id.rl_wechat)
    RelativeLayout rlWechat;

    /**
     * Both extras are read back in initData under the same keys; time may be null, in which case
     * only the server response fills the time view.
     */
    public static void goHere(Activity context, int RequestCode, boolean isFromCuccRenew, String time) {
        Intent intent = new Intent(context, AllSimpleVipOpenSuccessActivity.class);
        intent.putExtra("isFromCuccRenew", isFromCuccRenew);
        intent.putExtra("time", time);
        context.startActivityForResult(intent, RequestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_simple_vip_open_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("VIP开通成功");
        // The avatar is loaded centre-cropped into a circle, with user_default_icon passed as the
        // fallback drawable.
        String imgHead = UserInstance.getInstance().getProfile().getAllHead();
        ImageLoaderUtil.getInstance().loadCentercropCircleImage(imgHead, R.drawable.user_default_icon, mIvHead);
        mTvName.setText(UserUtils.getNickname2(this));

        // 这些渠道不显示微信相关内容
        if (ChannelCheck.isCucc() || ChannelCheck.isMjBaokao()) {
            rlWechat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Extras are optional; without them the title stays as initViews set it and the time view
        // is filled only by the server.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean isFromCuccRenew = bundle.getBoolean("isFromCuccRenew", false);
            if (isFromCuccRenew) {
                mTvTitle.setText("VIP续费成功");
            }
            String time = bundle.getString("time");
            if (time != null) {
                // The passed time string is parsed and reformatted with the pattern yyyy-MM-dd
                // HH:mm:ss before display.
                mTvTime.setText(DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", TimeUtil.parseTime(time)));
            }
        }

        // The refresh is started with a null second argument, and its outcome is not used on this
        // screen.
        HttpApi.refreshUserInfo(this, null);
        HttpApi.fetchVipOpenHint(this, new HttpCallback<BaseBean<VipOpenSuccessHintBean>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<VipOpenSuccessHintBean>> response) {
                // On success the server's btime overwrites whatever the intent time showed, and
                // explain fills the WeChat hint.
                VipOpenSuccessHintBean model = response.body().getExtraData();
                mTvTime.setText(model.getBtime());
                mTvWechatHint.setText(model.getExplain());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<VipOpenSuccessHintBean>> response) {
                super.showErrorDialog(response);
                Throwable e = response.getException();
                // Only a BaseException supplies an error message for the toast; other failures get
                // just the base error dialog.
                if (e instanceof BaseException) {
                    AllSimpleVipOpenSuccessActivity.this.toast(((BaseException) e).getErrorMessage());
                }

            }
        });
    }

    /**
     * Both buttons go through onBackPressed, so the profile update and the result are applied the
     * same way whichever one is tapped.
     */
    @OnClick({R2.id.tvBack, R2.id.tv_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            onBackPressed();
        } else if (id == R.id.tv_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Sets the VIP flag locally so code that reads the cached profile sees the new status
        // without another fetch; the Cucc channel uses the wjvip field and other channels the vip
        // field.
        UserProfile profile = UserInstance.getInstance().getProfile();
        if (ChannelCheck.isCucc()) {
            profile.setWjvip("1");
        } else {
            profile.setVip("1");
        }
        UserInstance.getInstance().setProfile(profile);

        // RESULT_OK is set before finishing, so the caller receives it under the request code
        // passed to goHere.
        this.setResult(RESULT_OK);
        this.finish();
        super.onBackPressed();

    }
}
