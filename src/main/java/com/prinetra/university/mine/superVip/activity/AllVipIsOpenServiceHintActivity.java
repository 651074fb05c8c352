/*
 * Shows the VIP service terms, choosing which terms to fetch from the way the screen was opened
 * and from the user's state. initViews reads an optional is_from_cucc_not_open flag, sets the
 * title and hint, and may replace serviceType. initData then sends serviceType to getServiceNote,
 * which puts the returned text into the intro view. serviceType's initializer runs when the object
 * is constructed, before initViews, so the default "1" stays unless a branch replaces it.
 */
package com.prinetra.university.mine.superVip.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.model.Response;

/**
 * 开通Vip服务提示界面
 */
public class AllVipIsOpenServiceHintActivity extends MySimpleActivity {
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
    @BindView(R2.id.titleBar)
    AppBarLayout mTitleBar;
    @BindView(R2.id.tv_hint)
    TextView mTvHint;
    @BindView(R2.id.tv_service_intro)
    TextView mTvServiceIntro;

    /**
     * Stays false when the extras are missing or lack the key.
     */
    private boolean isFromCuccNotOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_vip_service_hint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromCuccNotOpen = bundle.getBoolean("is_from_cucc_not_open", false);
        }
        // Picks the service note type: "4" for this case, otherwise "3" on the Cucc channel, "2"
        // for an active super VIP, else the default "1". The Cucc check wins over
        // the super VIP check.
        if (isFromCuccNotOpen) {
            mTvTitle.setText(R.string.cucc_vip_service_hint);
            mTvHint.setText(R.string.order_hint);
            serviceType = "4";
        } else {
            mTvTitle.setText(R.string.vip_service_title);
            mTvHint.setText(R.string.service_hint);
            if (ChannelCheck.isCucc()) {
                serviceType = "3";
            } else if (UserUtils.isSvipActive(this)) {
                serviceType = "2";
            }
        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * Read by initData, so initData must run after initViews for the branch chosen there to take
     * effect.
     */
    private String serviceType = "1";

    @Override
    public void initData() {
        getServiceNote(this, serviceType);
    }

    @OnClick(R2.id.tvBack)
    public void onViewClicked() {
        finishPost();
    }

    /**
     * 获得开通Vip的服务条款
     */
    public void getServiceNote(Context context, String type) {
        // On success the string payload is shown as the intro text.
        HttpApi.getServiceNote(context, type, new HttpCallback<BaseBean<String>>(context) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                super.handleSuccess(response);
                mTvServiceIntro.setText(response.body().getExtraData());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<String>> response) {
                // A failure shows only the base error dialog; the intro view keeps whatever text
                // it already had.
                super.showErrorDialog(response);
            }
        });
    }
}
