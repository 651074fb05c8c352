/*
 * Screen for adding a rank. It asks the component router for a form fragment, shows it in
 * layout_fragment, and when finishTv is tapped passes the fragment's choices to RankPresenter.
 * RankPresenter calls onAddRankSuccess once the request succeeds. That method clears a cached
 * result, returns RESULT_OK, closes the screen and posts a RankEvent.
 */
package com.prinetra.university.component_user.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.interfaces.ChooserInfo;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_user.R;
import com.prinetra.university.component_user.databinding.UserRankAddJsBinding;
import com.prinetra.university.component_user.ui.presenter.RankPresenter;
import com.prinetra.university.component_user.ui.view.RankView;
import com.prinetra.university.util.PreferenceUtils;

import java.util.Arrays;

import org.simple.eventbus.EventBus;

public class UserRankAddJsActivity extends BaseMvpActivity<RankView, RankPresenter> implements RankView {
    private static final String TAG = "UserRankAddJsActivity";
    @Override
    public RankPresenter initPresenter() {
        return new RankPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutResID) {
        binding = (UserRankAddJsBinding) getContentViewByBinding(layoutResID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_rank_add_js;
    }

    private UserRankAddJsBinding binding;

    @Override
    public void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The toolbar's back click delegates to onBackPressed, so it behaves like the system back
        // key.
        binding.setViewModel(new ToolbarViewModel.Builder()
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .title(getString(R.string.hp_rank_add))
                .build()
        );
        // Takes no arguments; final so the callback can pass its extras to the shown fragment.
        final RouteRequest request = new RouteRequest.AddRankRequest();
        ComponentLauncher.send(request, new IComponentCallback() {
            @Override
            public void onResult(com.billy.cc.core.component.CC cc, CCResult result) {
                if (result.isSuccess()) {
                    // The router returns the fragment class under FRAGMENT; on failure only a
                    // toast with the result text appears and no fragment is added.
                    Class fragment = (Class) result.getDataItem("FRAGMENT");
                    com.lyb.besttimer.pluginwidget.utils.FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_fragment, fragment, request.getExtras(), null);
                } else {
                    ToastUtils.showShortToast(result.toString());
                }
            }
        });

        binding.finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Ignored unless the fragment in layout_fragment implements ChooserInfo and is enabled. The
     * region code is read from preferences with "15" as fallback, and the two-entry list holds the
     * default item first, then the selected item.
     */
    private void submit() {
        Fragment fragment = com.lyb.besttimer.pluginwidget.utils.FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_fragment, null);
        if (fragment instanceof ChooserInfo) {
            ChooserInfo info = (ChooserInfo) fragment;
            if (info.isEnabled()) {
                String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
                presenter.addRank(this, kq, info.isRequired(), info.getHint(), Arrays.asList(info.getDefaultItem(), info.getSelectedItem()), info.getValueText(), info.getValue());
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onAddRankSuccess() {
        // Drops the result UserInstance keeps under this endpoint key and sets RESULT_OK for the
        // caller, then finishes and posts RankEvent.
        UserInstance.getInstance().removeResult("http://www.app.example/yd/App_V4paiming/getranking");
        setResult(RESULT_OK);
        finishPost();
        EventBus.getDefault().post(new RankEvent());
    }
}
