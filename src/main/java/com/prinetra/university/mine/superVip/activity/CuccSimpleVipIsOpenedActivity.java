/*
 * Shows a member's active simple VIP state: avatar, nickname, expiry time, links to member
 * features, and a renewal picker. Every click lands in onViewClicked, which either opens another
 * screen or updates payMonths and payType. Confirming the pay dialog calls submitPay, which hands
 * those two fields to the presenter. The presenter answers through onPaySuccess, which opens the
 * success screen with request code 1008, or onPayError, which shows a toast. When that screen
 * returns RESULT_OK for 1008, updateTime redraws the expiry line.
 */
package com.prinetra.university.mine.superVip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.MyRadioGroup;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.bean.vip.CuccGetVerifyBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.pro.HpVipProActivity;
import com.prinetra.university.mine.superVip.presenter.VipIsOpenedPresenter;
import com.prinetra.university.mine.superVip.view.SuperVipIsOpenedView;
import com.prinetra.university.mine.superVip.view.VipChooseMonthDialog;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.ui.bbs.activity.InteractActivity;
import com.prinetra.university.ui.exam.activity.ScoreRaiseActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.ActivityValidator;
import com.prinetra.university.callback.ConfirmCallback;

public class CuccSimpleVipIsOpenedActivity extends BaseMvpActivity<SuperVipIsOpenedView, VipIsOpenedPresenter> implements SuperVipIsOpenedView {
    private static final String tag = "SimpleVipIsOpenedActivity";

    @BindView(R.id.iv_head)
    ImageView mIvHead;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.rl_service_hint)
    RelativeLayout mRlServiceHint;

    @BindView(R.id.rl_common_question)
    RelativeLayout mRlCommonQuestion;

    @BindView(R.id.rl_custom_center)
    RelativeLayout mRlCustomCenter;

    @BindView(R.id.tvBack)
    TextView mTvBack;

    @BindView(R.id.ivMenu)
    ImageView mIvMenu;

    @BindView(R.id.tvMore)
    TextView mTvMore;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.rl_vip_exit)
    RelativeLayout mRlVipExit;

    @BindView(R.id.ll_ncee_grade_up)
    LinearLayout mLlNceeGradeUp;

    @BindView(R.id.ll_enroll_probability)
    LinearLayout mLlEnrollProbability;

    @BindView(R.id.ll_form)
    LinearLayout mLlForm;

    @BindView(R.id.ll_interact)
    LinearLayout mLlInteract;

    @BindView(R.id.ll_interact_hint)
    LinearLayout mLlInteractHint;

    @BindView(R.id.tv_vip_time)
    TextView mTvVipTime;

    @BindView(R.id.pay_group)
    MyRadioGroup mPayGroup;

    @BindView(R.id.rb_1)
    RadioButton mRb1;

    @BindView(R.id.rb_2)
    RadioButton mRb2;

    @BindView(R.id.rb_3)
    RadioButton mRb3;

    @BindView(R.id.rb_4)
    RadioButton mRb4;

    @BindView(R.id.rl_0)
    RelativeLayout mRl0;

    @BindView(R.id.rl_1_2)
    RelativeLayout mRl12;

    @BindView(R.id.rl_3)
    RelativeLayout mRl3;

    @BindView(R.id.rl_6)
    RelativeLayout mRl6;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_price2)
    TextView mTvPrice2;

    @BindView(R.id.tv_price3)
    TextView mTvPrice3;

    @BindView(R.id.tv_card_pay_sure)
    TextView mTvCardPaySure;

    @BindView(R.id.tv_price5)
    TextView mTvPrice5;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    /**
     * Renewal state starts as the one-month choice (payType "2"), matching the rb_1 branch, so
     * paying without touching the picker renews one month.
     */
    private int payMonths = 1;
    /**
     * Used only for the custom-month price label: for example 5 chosen months times 10 shows
     * "¥50".
     */
    private int monthPrice = 10;
    private String payType = "2";


    @Override
    public VipIsOpenedPresenter initPresenter() {
        return new VipIsOpenedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cucc_simple_vip_is_opened;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.my_vip);
        String allHead = UserInstance.getInstance().getProfile().getAllHead();
        ImageLoaderUtil.getInstance().loadImage(allHead, R.drawable.user_default_icon, mIvHead);
        mTvName.setText(UserUtils.getNickname2(this));
        // Called here and again after a successful renewal returns, so the expiry line always
        // comes from the stored end time.
        updateTime();
    }

    public void updateTime() {
        // If no end time is stored, the label keeps its layout text. Otherwise the stored value
        // must be numeric text, since it is parsed with Long.valueOf before formatting.
        if (EmptyUtils.isNotEmpty(UserUtils.getEndTime(this))) {
            String str = getString(R.string.simple_vip_effect_time_hint);
            str += DisplayUtils.formatTime(Long.valueOf(UserUtils.getEndTime(this)).longValue());
            mTvVipTime.setText(str);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.rl_vip_exit, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.tv_card_pay_sure,
            R.id.ll_ncee_grade_up, R.id.ll_enroll_probability, R.id.ll_form, R.id.ll_interact, R.id.rl_service_hint, R.id.rl_common_question, R.id.rl_custom_center})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finishPost();
        } else if (id == R.id.ll_ncee_grade_up) {
            gotoActivity(ScoreRaiseActivity.class);
        } else if (id == R.id.ll_enroll_probability) {
            // Opening HpVipProActivity is queued on SingleCall behind an ActivityValidator, so
            // doCall decides from that validator whether the navigation runs.
            SingleCall.getInstance()
                    .addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            gotoActivity(HpVipProActivity.class);
                        }
                    })
                    .addValid(new ActivityValidator(activity))
                    .doCall();
        } else if (id == R.id.ll_form) {
            // Opens the form editor through a CC component call by name, with the result delivered
            // on the main thread. Only a failed result produces feedback: its text is shown as a
            // toast.
            CC.obtainBuilder("COMPONENT_FORM").setActionName("COMPONENT_FORM_ACTION_GOTO_EDIT").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    if (!result.isSuccess()) {
                        ToastUtils.showShortToast(result.toString());
                    }
                }
            });
        } else if (id == R.id.ll_interact) {
            gotoActivity(InteractActivity.class);
        } else if (id == R.id.rl_service_hint) {
            gotoActivity(AllVipIsOpenServiceHintActivity.class);
        } else if (id == R.id.rl_common_question) {
            gotoActivity(AllVipQuestionActivity.class);
        } else if (id == R.id.rl_vip_exit) {
            gotoActivity(CuccSimpleVipExitActivity.class);
        } else if (id == R.id.rl_custom_center) {
            DisplayUtils.openQqChat(this, getString(R.string.service_vip_qq));
        } else if (id == R.id.rb_4) {
            mTvPrice5.setText("");
            payMonths = 12;
            payType = "1";
        } else if (id == R.id.rb_3) {
            mTvPrice5.setText("");
            payMonths = 6;
            payType = "1";
        } else if (id == R.id.rb_2) {
            mTvPrice5.setText("");
            payMonths = 3;
            payType = "1";
        } else if (id == R.id.rb_1) {
            mTvPrice5.setText("");
            payMonths = 1;
            payType = "2";
        } else if (id == R.id.rb_5) {
            mTvPrice5.setText("");
            // For rb_5 the month count comes from the dialog, and payMonths and payType change
            // only when the dialog reports a choice.
            VipChooseMonthDialog dialog = new VipChooseMonthDialog(this, R.style.my_dialog_anim_appcompat);
            dialog.setMonthChooseListener(new VipChooseMonthDialog.MonthChooseListener() {
                @Override
                public void onMonthChosen(int months) {
                    payMonths = months;
                    payType = "1";
                    // The shown price is months times monthPrice; for example, picking 4 shows
                    // "¥40".
                    mTvPrice5.setText("¥" + (payMonths * monthPrice));
                }
            });
            dialog.show();
        } else if (id == R.id.tv_card_pay_sure) {
            // Payment starts only from the callback that calls submitPay; the other callback just
            // returns true and leaves the state unchanged.
            DialogUtils.showConfirmDialog(this, "操作提示", "您确定续费服务吗？", "取消", "确定", new ConfirmCallback() {
                @Override
                public boolean onConfirm() {
                    submitPay();
                    return true;
                }
            }, new ConfirmCallback() {
                @Override
                public boolean onConfirm() {
                    return true;
                }
            });
        }
    }

    private void submitPay() {
        // Sends whatever months and type the last picker click set, including a custom count from
        // the dialog.
        presenter.pay(this, payType, payMonths);
    }

    @Override
    public void onPaySuccess(CuccGetVerifyBean bean) {
        // Request code 1008 must match the case in onActivityResult, or the expiry line is not
        // refreshed after renewal.
        AllSimpleVipOpenSuccessActivity.goHere(this, 1008, true, bean.getTime());
    }

    @Override
    public void onPayError(BaseException exception) {
        toast(exception.getErrorMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, and any request code other than 1008, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1008:
                    updateTime();
                    break;
            }
        }
    }
}
