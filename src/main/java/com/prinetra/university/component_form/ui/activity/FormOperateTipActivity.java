/*
 * Shows a static operation tip screen: clicks sent to the binding's listener go back through
 * onBackPressed, and the presenter is created but nothing is loaded.
 */
package com.prinetra.university.component_form.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormActivityFormOperateTipBinding;
import com.prinetra.university.component_form.ui.presenter.FormOperateTipPresenter;
import com.prinetra.university.component_form.ui.view.FormOperateTipView;

public class FormOperateTipActivity extends BaseMvpActivity<FormOperateTipView,FormOperateTipPresenter> implements FormOperateTipView {
    private static final String TAG = "FormOperateTipActivity";

    private FormActivityFormOperateTipBinding binding;

    @Override
    public FormOperateTipPresenter initPresenter() {
        return new FormOperateTipPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (FormActivityFormOperateTipBinding)getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_operate_tip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Any view the layout wires to this listener closes the screen instead of doing its own
        // action.
        binding.setListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Beyond the binding's click handler there are no listeners to set or data to fetch, so both
     * hooks stay empty.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }
}
