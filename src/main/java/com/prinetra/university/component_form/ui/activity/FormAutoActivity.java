/*
 * Hosts a two-tab automatic form screen whose content is a single FormAutoFragment placed in
 * R.id.layout_fragment. initData reads kf and wl from the user singleton and kq from preferences
 * (default "15"), then asks the presenter to judge a batch. Either judge callback shows the
 * fragment and passes the current tab mode in its arguments. Later tab changes go straight into
 * that fragment through updateMode. isMajorFirst is the state shared by the tab listener and the
 * callbacks, so a tab picked before the judge answers still reaches the fragment.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.TabEntity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.ActivityFormAutoBinding;
import com.prinetra.university.component_form.ui.fragment.FormAutoFragment;
import com.prinetra.university.component_form.ui.presenter.JudgeBatchPresenter;
import com.prinetra.university.component_form.ui.view.JudgeView;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.VipCheck;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import java.util.ArrayList;

/**
 * Acts as its own JudgeView, so the presenter built in initPresenter reports back through
 * onJudgeSuccess and onJudgeError.
 */
public class FormAutoActivity extends BaseMvpActivity<JudgeView, JudgeBatchPresenter> implements JudgeView {
    private static final String TAG = "FormAutoActivity";
    private ActivityFormAutoBinding binding;

    @Override
    public JudgeBatchPresenter initPresenter() {
        return new JudgeBatchPresenter();
    }

    @Override
    protected void setContentViewByBinding(int contentView) {
        // initViews and the tab listener both read this binding, so it must be set before they
        // run; the cast holds only while getLayoutId returns the matching layout.
        binding = (ActivityFormAutoBinding) getContentViewByBinding(contentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_activity_form_auto;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar back control ends the screen through finishPost, not onBackPressed.
        binding.setViewModel(new ToolbarViewModel.Builder()
                .title(getString(R.string.hp_form_auto))
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishPost();
                    }
                })
                .build());
        // Tab order gives each tab its meaning: the listener treats index 1 as major-first and
        // anything else as not, so selecting tab 0 here matches isMajorFirst's default of false.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("学校优先", 0, 0));
        list.add(new TabEntity("专业优先", 0, 0));
        binding.layoutTab.setTabData(list);
        binding.layoutTab.setCurrentTab(0);
    }

    @Override
    public void initData() {
        String kf = UserInstance.getInstance().getKF();
        String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
        String wl = UserInstance.getInstance().getWL();
        // The answer comes back later through onJudgeSuccess or onJudgeError, and the fragment
        // container stays empty until then.
        presenter.judgeBatch(this, kf, kq, wl);
    }

    @Override
    protected void initListener() {
        binding.layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The fragment is absent until a judge callback adds it. The lookup tag must
                // stay identical to the one passed to showFragment.
                isMajorFirst = 1 == position;
                FormAutoFragment fragment = (FormAutoFragment) FragmentHelper.findFragment(
                        getSupportFragmentManager(),
                        R.id.layout_fragment,
                        FormAutoFragment.class.toString());
                // When this is null, the chosen mode is still kept, because isMajorFirst was
                // already stored and a judge callback reads it when it builds the fragment
                // arguments.
                if (fragment != null) {
                    fragment.updateMode(isMajorFirst);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onJudgeSuccess(String pici) {
        // Sends the batch value under "pici_key" with the current mode; the tag given to
        // showFragment is the same class-name string the tab listener searches for.
        Bundle extras = new Bundle();
        extras.putString("pici_key", pici);
        extras.putBoolean("major_first", isMajorFirst);
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.layout_fragment,
                FormAutoFragment.class,
                extras,
                FormAutoFragment.class.toString());
    }

    /**
     * False means the first tab; only the tab listener writes it, and both judge callbacks read
     * it.
     */
    private boolean isMajorFirst;

    @Override
    public void onJudgeError(String pici) {
        // The fragment is shown on failure too, but the value goes under the "name" key instead of
        // "pici_key", so the fragment sees the two outcomes through different argument keys.
        Bundle extras = new Bundle();
        extras.putString("name",pici);
        extras.putBoolean("major_first", isMajorFirst);
        FragmentHelper.showFragment(
                getSupportFragmentManager(),
                R.id.layout_fragment,
                FormAutoFragment.class,
                extras,
                FormAutoFragment.class.toString());
    }

    /**
     * Returns true only when doCall yields SUCCESS. The check returns true only for a VIP user
     * whose end time is not empty. doValid shows a confirm dialog whose confirm opens
     * SimpleVipActivity and returns true. The registered action has an empty body, so the boolean
     * is the whole effect for the caller.
     */
    public boolean checkVIPForClick() {
        return SingleCall.getInstance()
                .addAction(new ValidCallback() {
                    @Override
                    public void call() {

                    }
                })
                .addValid(new VipCheck() {
                    @Override
                    public boolean check() {
                        return UserUtils.isVip(FormAutoActivity.this) && !UserUtils.isEndTimeEmpty(FormAutoActivity.this);
                    }

                    @Override
                    public void doValid() {
                        DialogUtils.showConfirmDialog(FormAutoActivity.this, "", "开通VIP后可模拟填报志愿表", new ConfirmCallback() {
                            @Override
                            public boolean onConfirm() {
                                startActivity(new Intent(FormAutoActivity.this, SimpleVipActivity.class));
                                return true;
                            }
                        }, null);
                    }
                })
                .doCall() == SingleCall.CallbackType.SUCCESS;
    }
}
