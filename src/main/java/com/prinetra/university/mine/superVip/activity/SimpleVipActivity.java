/*
 * Lets the user buy VIP by choosing a package, an optional coupon and a payment method, then
 * confirms the purchase with the server. initData fills the package and coupon radio groups from
 * two requests, and each button carries its bean as a tag. submitOrder reads the checked beans,
 * places a WeChat or Alipay order and hands the server's answer to the pay library. A success
 * report from the library leads to queryOrder, which opens the success screen only if the server
 * says the order is paid. That screen's RESULT_OK is passed back to this activity's caller.
 */
package com.prinetra.university.mine.superVip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.campus.paylibrary.AlipayReq;
import com.prinetra.campus.paylibrary.WechatPayReq;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.bean.DiscountBean;
import com.prinetra.university.bean.vip.NumBean;
import com.prinetra.university.bean.vip.VipPayInfoBean;
import com.prinetra.university.bean.vip.WechatPayBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.List;

/**
 * VIP purchase: the user picks a package (standard or super VIP), a coupon and Alipay or WeChat
 * Pay. The order is placed on the server and handed to the pay library; only when the server then
 * reports the order paid is the success screen shown, and the caller gets RESULT_OK.
 */
public class SimpleVipActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rg_vip_package)
    RadioGroup mRgPackage;
    @BindView(R.id.rg_vip_coupon)
    RadioGroup mRgCoupon;
    /**
     * Only this button is checked. Anything else, including having no payment button checked,
     * takes the Alipay route.
     */
    @BindView(R.id.rb_wechat_pay)
    RadioButton mRbWechatPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.vip_buy_title);
    }

    @Override
    public void initData() {
        // The two requests run independently, and either may finish first.
        OkGo.<BaseBean<List<VipPayInfoBean>>>get(ApiUrlConstants.PAY_PRICE_LIST_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<VipPayInfoBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<VipPayInfoBean>>> response) {
                        List<VipPayInfoBean> packages = response.body().getExtraData();
                        // A null list leaves the group empty. With no package checked, submitOrder
                        // then returns without doing anything.
                        if (packages == null) {
                            return;
                        }
                        for (VipPayInfoBean bean : packages) {
                            // For example, a package named A priced 30 shows "A ¥30"; the bean
                            // itself rides along as the button's tag.
                            addChoice(mRgPackage, bean.getName() + " ¥" + bean.getPrice(), bean);
                        }
                    }
                });
        OkGo.<BaseBean<List<DiscountBean>>>get(ApiUrlConstants.JIFEN_MY_COUPON_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<DiscountBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<DiscountBean>>> response) {
                        List<DiscountBean> coupons = response.body().getExtraData();
                        if (coupons == null) {
                            return;
                        }
                        for (DiscountBean bean : coupons) {
                            // Because addChoice checks the first button it adds, the first coupon
                            // is preselected; a coupon is applied unless the list is empty or
                            // null.
                            addChoice(mRgCoupon, bean.getName() + " -¥" + bean.getMoney(), bean);
                        }
                    }
                });
    }

    /**
     * generateViewId gives each dynamic button a unique id, which the RadioGroup needs to track
     * the checked one. Only the first button added to an empty group gets checked, so the first
     * entry is the default.
     */
    private void addChoice(RadioGroup group, String text, Object bean) {
        RadioButton button = new RadioButton(this);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTag(bean);
        group.addView(button);
        if (group.getCheckedRadioButtonId() == View.NO_ID) {
            group.check(button.getId());
        }
    }

    /**
     * Returns the tag of the checked button, or null when nothing is checked, since no view is
     * found for NO_ID.
     */
    private Object checked(RadioGroup group) {
        View view = group.findViewById(group.getCheckedRadioButtonId());
        return view == null ? null : view.getTag();
    }

    /**
     * The click binding forwards both views here; any other id is ignored.
     */
    @OnClick({R.id.tvBack, R.id.tv_vip_pay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvBack) {
            finish();
        } else if (view.getId() == R.id.tv_vip_pay) {
            submitOrder();
        }
    }

    private void submitOrder() {
        final VipPayInfoBean pack = (VipPayInfoBean) checked(mRgPackage);
        // With no package checked, the tap is ignored silently.
        if (pack == null) {
            return;
        }
        DiscountBean coupon = (DiscountBean) checked(mRgCoupon);
        // An empty string is sent when no coupon is checked.
        String couponId = coupon == null ? "" : coupon.getId();
        if (mRbWechatPay.isChecked()) {
            // The package's id and vipType identify what is bought; the literal and empty-string
            // arguments are passed as they stand.
            HttpApi.submitWechatPayOrder(this, couponId, pack.getId(), "2", pack.getVipType(), "", "", "",
                    new HttpCallback<BaseBean<WechatPayBean>>(this) {
                        @Override
                        public void handleSuccess(Response<BaseBean<WechatPayBean>> response) {
                            // The server's order data is handed to the pay library as it is.
                            HttpApi.payWithWechat(SimpleVipActivity.this, response.body().getExtraData(),
                                    new WechatPayReq.OnWechatPayListener() {
                                        @Override
                                        public void onPaySuccess(int errorCode) {
                                            // The library's success report is only a trigger; the
                                            // server is asked before anything is unlocked.
                                            queryOrder(pack);
                                        }

                                        @Override
                                        public void onPayFailure(int errorCode) {
                                            // A failed or cancelled payment only shows a toast;
                                            // the user stays on the page and can retry.
                                            ToastUtils.showShortToast(R.string.vip_pay_unpaid);
                                        }
                                    });
                        }
                    });
        } else {
            HttpApi.submitPayOrder(this, couponId, pack.getId(), "1", pack.getVipType(), "", "", "",
                    new HttpCallback<BaseBean<String>>(this) {
                        @Override
                        public void handleSuccess(Response<BaseBean<String>> response) {
                            // The string returned by the server is the Alipay order passed to the
                            // library.
                            HttpApi.payWithAlipay(SimpleVipActivity.this, response.body().getExtraData(),
                                    new AlipayReq.OnAliPayListener() {
                                        @Override
                                        public void onPaySuccess(String resultInfo) {
                                            queryOrder(pack);
                                        }

                                        @Override
                                        public void onPayFailure(String resultInfo) {
                                            ToastUtils.showShortToast(R.string.vip_pay_unpaid);
                                        }
                                    });
                        }
                    });
        }
    }

    /** Asks the server whether the order of this package is paid; the pay library's word alone opens nothing. */
    private void queryOrder(VipPayInfoBean pack) {
        // The query is keyed by package id and VIP type, the same pair used to place the order.
        HttpApi.queryPayOrder(this, pack.getId(), pack.getVipType(), new HttpCallback<BaseBean<NumBean>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<NumBean>> response) {
                NumBean bean = response.body().getExtraData();
                // Only num "1" counts as paid. A null bean or any other value shows the unpaid
                // toast.
                if (bean != null && "1".equals(bean.getNum())) {
                    // Request code 1008 must match the check in onActivityResult.
                    AllSimpleVipOpenSuccessActivity.goHere(SimpleVipActivity.this, 1008, false, null);
                } else {
                    ToastUtils.showShortToast(R.string.vip_pay_unpaid);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the success screen forwards the result and closes this page. Any
        // other result leaves the user here.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
