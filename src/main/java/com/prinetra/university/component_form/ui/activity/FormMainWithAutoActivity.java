/*
 * Builds the form guide's main screen for the variant offering both self selection and automatic
 * recommendation. It uses the same layout as the self-selection screen and shows a grade chooser
 * fragment, a FormSwitchFragment and a VIP upsell area. Everything is set up in initViews, and
 * initData is empty. The VIP tip and layout are hidden only when the user is VIP and has a
 * recorded end time; otherwise both are shown.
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
import com.prinetra.university.component_form.ui.fragment.FormSwitchFragment;
import com.prinetra.university.component_form.ui.presenter.FormMainWithAutoPresenter;
import com.prinetra.university.component_form.ui.view.FormMainWithAutoView;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

/**
 * 填报引导-用户自已选/智能推荐-主页
 */
public class FormMainWithAutoActivity extends BaseMvpActivity<FormMainWithAutoView, FormMainWithAutoPresenter> implements FormMainWithAutoView {

    private static final String TAG = "FormMainZJActivity";

    /**
     * Set in setContentViewByBinding before initViews runs. initViews uses it without a null
     * check.
     */
    private FormActivityFormMainBinding binding;

    @Override
    public FormMainWithAutoPresenter initPresenter() {
        return new FormMainWithAutoPresenter();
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
        // Back goes through onBackPressed, and the toolbar is built with selected(true).
        binding.setData(
                new ToolbarViewModel.Builder()
                        .title(getString(R.string.hp_form))
                        .clickHandler(
                                new ClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onBackPressed();
                                    }
                                }
                        ).selected(true)
                        .build()
        );
        // The layout-level listener opens SimpleVipActivity every time it fires.
        binding.setListener(
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(FormMainWithAutoActivity.this, SimpleVipActivity.class));
                    }
                }
        );
        // CHECK_VIP set to true is passed to GradeChooserFragment as its argument bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("CHECK_VIP", true);
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.layout_fragment,
                GradeChooserFragment.class,
                bundle,
                GradeChooserFragment.class.toString()
        );
        // The second container gets FormSwitchFragment with no arguments.
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.findFragmentLayout,
                FormSwitchFragment.class,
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
