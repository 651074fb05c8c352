/*
 * Lets the user choose between self and auto form filling and then start. Every click is wrapped
 * in a SingleCall action guarded by a login validator and a form validator. The mode buttons flip
 * isAutoMode and redraw the views through updateModeViews. The start button opens FormAutoActivity
 * in auto mode, or HpFormActivity with state "1" in self mode.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormFragmentSwithBinding;
import com.prinetra.university.component_form.ui.activity.FormAutoActivity;
import com.prinetra.university.component_form.ui.activity.HpFormActivity;
import com.prinetra.university.component_form.ui.presenter.FormStubPresenterP;
import com.prinetra.university.component_form.ui.view.FormStubViewP;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.FormValidator;
import com.prinetra.university.valid.validator.LoginValidator;

public class FormSwitchFragment extends BaseMvpFragment implements FormStubViewP {
    private static final String TAG = "FormSwithFragment";
    private FormFragmentSwithBinding binding;
    /**
     * Starts as false, so the fragment opens in self mode. The field is not written to saved
     * instance state.
     */
    private boolean isAutoMode;


    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public FormStubPresenterP createPresenter() {
        return new FormStubPresenterP();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setClickListener(new ClickListener() {
            @Override
            public void onClick(final View view) {
                // the action only runs after all validators have passed
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // The clicked view's id picks the branch inside the deferred action, which
                        // is why the view parameter is final.
                        if (view.getId() == R.id.tv_start) {
                            if (isAutoMode) {
                                Intent intent = new Intent(getActivity(), FormAutoActivity.class);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getActivity(), HpFormActivity.class);
                                intent.putExtra("state", "1");
                                startActivity(intent);
                            }
                        } else if (view.getId() == R.id.ll_self) {
                            // Tapping the mode that is already selected changes nothing and skips
                            // the redraw.
                            if (isAutoMode) {
                                isAutoMode = false;
                                updateModeViews();
                            }
                        } else if (view.getId() == R.id.ll_auto) {
                            if (!isAutoMode) {
                                isAutoMode = true;
                                updateModeViews();
                            }
                        }
                    }
                }).addValid(new LoginValidator(mActivity)).addValid(new FormValidator(mActivity)).doCall();




            }
        });
        // Brings the views in line with the initial self mode before any click.
        updateModeViews();
    }

    /**
     * The self and auto layouts are shown one at a time, and each one's text and icon selected
     * state follow the same flag; the tip text switches between the auto and self strings.
     */
    private void updateModeViews() {
        binding.selfLayout.setVisibility(isAutoMode ? View.GONE :View.VISIBLE);
        binding.tvSelf.setSelected(!isAutoMode);
        binding.ivSelf.setSelected(!isAutoMode);
        binding.autoLayout.setVisibility(!isAutoMode ? View.GONE : View.VISIBLE);
        binding.tvAuto.setSelected(isAutoMode);
        binding.ivAuto.setSelected(isAutoMode);
        binding.tvModeTip.setText(isAutoMode ? R.string.form_auto_tip : R.string.form_self_tip);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_swith;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentSwithBinding) getContentViewByBinding(view);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initFragmentData() {

    }
}
