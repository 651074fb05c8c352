/*
 * Shows the standard VIP detail page with a struck-through old price, a service introduction, an
 * online-support entry and an open-now button. initFragmentData requests detail type "1" from
 * VipDetailPresenter, which fills in the introduction through onGetServiceIntroSuccess. Open-now
 * starts the open flow with request code 1008. When that flow returns RESULT_OK and VIP is active,
 * the user is sent to CuccSimpleVipIsOpenedActivity and the host activity finishes.
 */
package com.prinetra.university.mine.superVip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.R;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.mine.superVip.activity.CuccSimpleVipIsOpenedActivity;
import com.prinetra.university.mine.superVip.presenter.VipDetailPresenter;
import com.prinetra.university.mine.superVip.view.VipDetailView;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.validator.LoginValidator;
import com.prinetra.university.valid.ValidCallback;

public class SimpleVipDetailFragment extends BaseMvpFragment<VipDetailPresenter> implements VipDetailView {

    private static final String TAG = "SimpleVipDetailFragment";


    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;

    @BindView(R.id.tv_true_price)
    TextView mTvTruePrice;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;

    @BindView(R.id.ll_ncee_grade_up)
    LinearLayout mLlNceeGradeUp;
    @BindView(R.id.ll_enroll_probability)
    LinearLayout mLlEnrollProbability;
    @BindView(R.id.ll_form)
    LinearLayout mLlForm;
    @BindView(R.id.ll_interact)
    LinearLayout mLlInteract;

    @BindView(R.id.tv_service_intro)
    TextView mTvServiceIntro;

    @BindView(R.id.tv_customer_online)
    TextView mTvCustomerOnline;
    @BindView(R.id.tv_open_now)
    TextView mTvOpenNow;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    /**
     * Detail type passed to the presenter; CuccSimpleVipDetailFragment sends "3" instead.
     */
    private String type = "1";

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public VipDetailPresenter createPresenter(){
        return new VipDetailPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Strike-through is added to the flags already set on this
        // paint.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initFragmentData() {
        presenter.getVipDetail(mActivity, type);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_simple_vip_detail;
    }




    /**
     * Only the online-support and open-now views are routed here; any other id does nothing.
     */
    @OnClick({ R.id.tv_customer_online, R.id.tv_open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_customer_online:
                // Opens a chat using the service_qq string resource as the target.
                DisplayUtils.openQqChat(mActivity, getString(R.string.service_qq));
                break;


            case R.id.tv_open_now:
                // The open-VIP navigation is handed to SingleCall with a LoginValidator before
                // doCall. Its request code 1008 is the one onActivityResult looks for.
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
        // Any result other than RESULT_OK, such as the user backing out, leaves the page as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 1008 is handled; results for other codes are ignored.
        switch (requestCode) {
            case 1008:
                finishIfVipActive();
                break;

        }
    }
    /**
     * RESULT_OK alone does not change the page; it changes only if UserUtils reports VIP as
     * active. In that case it opens the opened-VIP page and finishes the host, and the cast
     * requires the host to be a BaseAcitvity.
     */
    private void finishIfVipActive() {
        if (UserUtils.isVipActive(mActivity)) {
            ((BaseAcitvity) mActivity).gotoActivity(CuccSimpleVipIsOpenedActivity.class);
            mActivity.finish();
        }
    }

    @Override
    public void onGetServiceIntroSuccess(String intro) {
        // The presenter calls this with the introduction text. The view must still be bound at
        // that point, because unbind sets mTvServiceIntro to null.
        mTvServiceIntro.setText(intro);
    }

    @Override
    public void onGetServiceIntroError() {

    }
}
