/*
 * Builds the form guide's main screen for self selection: a toolbar, a grade chooser fragment, a
 * FormSelfFragment and a VIP upsell area. All setup happens in initViews once the binding is
 * inflated, and initData has nothing to do. The VIP tip and its layout are hidden only for a VIP
 * user whose end time is recorded, and are shown in every other case.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.ui.chooser.GradeChooserFragment;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormActivityFormMainBinding;
import com.prinetra.university.component_form.ui.fragment.FormSelfFragment;
import com.prinetra.university.component_form.ui.presenter.FormMainSelfPresenter;
import com.prinetra.university.component_form.ui.view.FormMainSelfView;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

/**
 * 填报引导-用户自已选择-主页
 */
public class FormMainSelfActivity extends BaseMvpActivity<FormMainSelfView, FormMainSelfPresenter> implements FormMainSelfView {

    private static final String TAG = "FormMainSHActivity";

    /**
     * Set in setContentViewByBinding before initViews runs. initViews dereferences it without a
     * null check.
     */
    private FormActivityFormMainBinding binding;

    @Override
    public FormMainSelfPresenter initPresenter() {
        return new FormMainSelfPresenter();
    }

    @Override
    protected void setContentViewByBinding(int id) {
        binding = (FormActivityFormMainBinding) getContentViewByBinding(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The back arrow calls finishPost directly instead of going through onBackPressed.
        binding.setData(
                new ToolbarViewModel.Builder()
                        .title(getString(R.string.hp_form))
                        .clickHandler(
                                new ClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finishPost();
                                    }
                                }
                        ).build()
        );
        // The layout-level listener opens SimpleVipActivity every time it fires, with no extras.
        binding.setListener(
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(FormMainSelfActivity.this, SimpleVipActivity.class));
                    }
                }
        );
        // CHECK_VIP set to true is handed to GradeChooserFragment as its argument bundle. Each
        // fragment is tagged with its class string.
        Bundle bundle = new Bundle();
        bundle.putBoolean("CHECK_VIP", true);
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.layout_fragment,
                GradeChooserFragment.class,
                bundle,
                GradeChooserFragment.class.toString()
        );
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.findFragmentLayout,
                FormSelfFragment.class,
                null,
                FormSelfFragment.class.toString()
        );
        // Both conditions are needed to hide the upsell. A VIP flag with an empty end time still
        // shows the tip and the layout.
        if(UserUtils.isVip(this) && !UserUtils.isEndTimeEmpty(this)) {
            binding.tvVipTip.setVisibility(View.GONE);
            binding.layoutVip.setVisibility(View.GONE);
        }else {
            binding.tvVipTip.setVisibility(View.VISIBLE);
            binding.layoutVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty; all setup happens in initViews.
     */
    @Override
    public void initData() {

    }

}
