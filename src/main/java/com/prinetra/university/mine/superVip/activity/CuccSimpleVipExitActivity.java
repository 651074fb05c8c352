/*
 * Lets a user on this channel cancel the membership. initViews fills the title, avatar and
 * nickname, and initData asks the presenter for the current cancel info. onInfoSuccess stores that
 * bean. If its state is "1", it opens the success screen and closes this one; otherwise it shows
 * the phone number and two dates. The exit button works only after the info has arrived, asks for
 * confirmation and sends cancelVip. onCancelSuccess then opens the success screen with the cancel
 * time and closes.
 */
package com.prinetra.university.mine.superVip.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.TimeUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.bean.vip.VipPayCancelBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.mine.superVip.presenter.CuccSimpleVipExitPresenter;
import com.prinetra.university.mine.superVip.view.CuccSimpleVipExitView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.UserUtils;

public class CuccSimpleVipExitActivity extends BaseMvpActivity<CuccSimpleVipExitView, CuccSimpleVipExitPresenter>
        implements CuccSimpleVipExitView {
    private static final String TAG = "CuccSimpleVipExitActivity";

    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivMenu)
    ImageView mIvMenu;
    @BindView(R.id.tvMore)
    TextView mTvMore;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_when_exit)
    TextView mTvTimeWhenExit;
    @BindView(R.id.tv_vip_exit)
    TextView mTvVipExit;

    /**
     * Null until onInfoSuccess runs, and both the exit button and onCancelSuccess check it before
     * use.
     */
    private VipPayCancelBean payCancelInfo;

    @Override
    public CuccSimpleVipExitPresenter initPresenter() {
        return new CuccSimpleVipExitPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cucc_vip_exit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.vip_exit);
        String head = UserInstance.getInstance().getProfile().getAllHead();
        ImageLoaderUtil.getInstance().loadCentercropCircleImage(head, R.drawable.user_default_icon, mIvHead);
        tv_user_name.setText(UserUtils.getNickname2(this));
    }

    @Override
    public void initData() {
        presenter.loadInfo(this);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.tv_vip_exit})
    public void onViewClicked(View view) {
        // A single handler serves both bound ids, so it branches on the clicked view's id.
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.tv_vip_exit) {
            // Tapping exit before the info has loaded does nothing, because phone, num and wjetime
            // come from this bean.
            if (payCancelInfo != null) {
                DialogUtils.showConfirmDialog(this, "提示", "确定退订？", "取消", "确定", new ConfirmCallback() {
                    @Override
                    public boolean onConfirm() {
                        // Sends the fields exactly as the info call returned them; the
                        // seconds-to-milliseconds conversion happens only when dates are shown.
                        presenter.cancelVip(CuccSimpleVipExitActivity.this,
                                payCancelInfo.getPhone(),
                                payCancelInfo.getNum(),
                                payCancelInfo.getWjetime());
                        // Returns true from onConfirm once the cancel request has been sent.
                        return true;
                    }
                }, null);
            }
        }
    }

    @Override
    public void onInfoSuccess(VipPayCancelBean bean) {
        payCancelInfo = bean;
        // With state "1" the form is skipped. goHere(true) stores false in the extra, so the
        // success screen hides its back button and shows exit_vip_success_hint2.
        if (TextUtils.equals(bean.getState(), "1")) {
            CuccSimpleVipExitSuccessActivity.goHere(this, true,
                    DataUtils.str2Long(bean.getTdtime()) * 1000, DataUtils.str2Long(bean.getWjetime()) * 1000);
            finish();
        } else {
            mTvPhone.setText(bean.getPhone());
            // Both dates use TIME_FORMAT_3 after the same ×1000 conversion.
            mTvTime.setText(TimeUtils.millis2String(DataUtils.str2Long(bean.getTime()) * 1000, TimeUtils.TIME_FORMAT_3));
            mTvTimeWhenExit.setText(TimeUtils.millis2String(DataUtils.str2Long(bean.getWjetime()) * 1000, TimeUtils.TIME_FORMAT_3));
        }
    }

    @Override
    public void onInfoFailure() {

    }

    @Override
    public void onCancelSuccess(Long cancelTime) {
        // Without the loaded info there is no wjetime to pass, so the success screen is skipped,
        // but the activity still finishes.
        if (payCancelInfo != null) {
            // Passing false stores true in the extra, so the success screen shows its back button
            // and exit_vip_success_hint.
            CuccSimpleVipExitSuccessActivity.goHere(this, false,
                    cancelTime * 1000, DataUtils.str2Long(payCancelInfo.getWjetime()) * 1000);
        }
        finish();
    }

    @Override
    public void onCancelFailure() {

    }
}
