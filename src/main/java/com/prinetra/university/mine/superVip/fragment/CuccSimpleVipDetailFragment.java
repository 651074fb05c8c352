/*
 * Shows a VIP detail page for the Cucc channel, where the user can contact support, open a service
 * hint or start opening VIP. initFragmentData requests the detail of type "3" from
 * VipDetailPresenter, which reports the service introduction back through
 * onGetServiceIntroSuccess. Tapping open-now starts the open flow with request code 1008. When
 * that screen returns RESULT_OK, onActivityResult checks whether VIP is now active; if it is, the
 * user is sent to the VIP center and the host activity finishes.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.mine.superVip.activity.AllVipIsOpenServiceHintActivity;
import com.prinetra.university.mine.superVip.presenter.VipDetailPresenter;
import com.prinetra.university.mine.superVip.view.VipDetailView;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.valid.ValidCallback;

/**
 * 渠道专属的Vip详情页
 */

public class CuccSimpleVipDetailFragment extends BaseMvpFragment<VipDetailPresenter> implements VipDetailView {

    private static final String TAG = "SimpleVipDetailFragment";


    @BindView(R.id.iv_title)
    ImageView mIvTitle;

    @BindView(R.id.tv_true_price)
    TextView mTvTruePrice;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;

    @BindView(R.id.ll_ncee_grade_up)
    LinearLayout mLlNceeGradeUp;
    @BindView(R.id.ll_enroll_probability)
    LinearLayout mLlEnrollProbability;
    @BindView(R.id.ll_interact)
    LinearLayout mLlInteract;
    @BindView(R.id.ll_form)
    LinearLayout mLlForm;


    @BindView(R.id.rl_service_hint)
    RelativeLayout mRlServiceHint;
    @BindView(R.id.tv_service_intro)
    TextView mTvServiceIntro;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_customer_online)
    TextView mTvCustomerOnline;
    @BindView(R.id.tv_open_now)
    TextView mTvOpenNow;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;


    /**
     * Detail type sent to the presenter. It is fixed at "3" here, while SimpleVipDetailFragment
     * sends "1".
     */
    private String type = "3";

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public VipDetailPresenter createPresenter() {
        return new VipDetailPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On the Cucc channel every child of the interaction row is removed, so that section shows
        // no content. On other channels the layout is left as inflated.
        if (ChannelCheck.isCucc()) {
            mLlInteract.removeAllViews();
        }


    }

    @Override
    protected void initFragmentData() {
        presenter.getVipDetail(mActivity, type);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_cucc_simple_vip_detail;
    }




    /**
     * One handler serves three bound views and branches on the clicked view's id; any other id
     * falls through with no action.
     */
    @OnClick({R.id.tv_customer_online, R.id.tv_open_now,R.id.rl_service_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_customer_online:
                DisplayUtils.openQqChat(mActivity, getString(R.string.service_qq));
                break;
            case R.id.rl_service_hint:
                // The flag is_from_cucc_not_open is passed as true to
                // AllVipIsOpenServiceHintActivity. The cast requires the host activity to be a
                // BaseAcitvity; otherwise it throws ClassCastException.
                Bundle params = new Bundle();
                params.putBoolean("is_from_cucc_not_open",true);
                ((BaseAcitvity) mActivity).gotoActivity(AllVipIsOpenServiceHintActivity.class,false,params);
                break;
            case R.id.tv_open_now:
                // The open-VIP action is registered with SingleCall together with a
                // LoginValidator, and then doCall is invoked. The request code 1008 must match the
                // case in onActivityResult, or the result goes unhandled.
                SingleCall.getInstance()
                        .addAction(new ValidCallback() {
                            @Override
                            public void call() {
                                LoginNavigator.startOpenVip(mActivity, null, 1008);
                            }
                        })
                        .addValid(new LoginValidator(mActivity))
                        .doCall();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the page stays open when the user backs out
        // of the open flow.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1008:
                finishIfVipActive();
                break;

        }
    }
    /**
     * If UserUtils does not report VIP as active, nothing happens and the user stays on this page.
     */
    private void finishIfVipActive() {
        if (UserUtils.isVipActive(mActivity)) {
            LoginNavigator.toVipCenter(mActivity, null, -1);
            mActivity.finish();
        }
    }

    @Override
    public void onGetServiceIntroSuccess(String intro) {
        mTvServiceIntro.setText(intro);
    }

    @Override
    public void onGetServiceIntroError() {

    }
}
