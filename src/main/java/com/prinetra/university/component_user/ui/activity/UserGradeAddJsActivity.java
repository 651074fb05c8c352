/*
 * Screen for adding a grade. It asks the component router for a form fragment, shows it in
 * layout_fragment, and when finishTv is tapped sends the fragment's choices through
 * GradePresenter. When the is_direct extra is true, back presses are refused with a toast and a
 * tip dialog appears. In that mode the toolbar's right button also logs the user out. A successful
 * save comes back through onAddGradeSuccess, which clears a cached result, closes the screen and
 * posts a GradeEvent.
 */
package com.prinetra.university.component_user.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.EventBusEvent.KQEvent;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.interfaces.ChooserInfo;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_user.R;
import com.prinetra.university.component_user.databinding.UserGradeAddJsBinding;
import com.prinetra.university.component_user.ui.presenter.GradePresenter;
import com.prinetra.university.component_user.ui.view.GradeView;
import com.prinetra.university.mine.user.UserLoginActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

import java.util.Arrays;

import org.simple.eventbus.EventBus;

public class UserGradeAddJsActivity extends BaseMvpActivity<GradeView, GradePresenter> implements GradeView {
    private static final String TAG = "UserGradeAddJsActivity";
    @Override
    public GradePresenter initPresenter() {
        // Each activity instance gets its own presenter; submit reaches it through the inherited
        // presenter field.
        return new GradePresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutResID) {
        // Keeps the typed binding so initViews can reach the toolbar view model and finishTv; the
        // cast assumes the layout from getLayoutId generates UserGradeAddJsBinding.
        binding = (UserGradeAddJsBinding) getContentViewByBinding(layoutResID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_grade_add_js;
    }

    private UserGradeAddJsBinding binding;
    /**
     * Read once in initViews from the is_direct extra, false when absent; it decides back handling
     * and whether the toolbar offers logout.
     */
    private boolean isDirect;
    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // In direct mode going back is refused; the toolbar's back click routes here too, so the
        // screen ends only through logout or a successful save.
        if (isDirect) {
            ToastUtils.showShortToast(R.string.xgk_new_grade_tip);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Stored region code, falling back to "15" when none is saved; it feeds the tip dialog's
        // province name and the route request.
        String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
        isDirect = getIntent().getBooleanExtra("is_direct", false);
        // The view model must be set here, before the isDirect branch below, because that branch
        // reads it back through getViewModel to add the logout button.
        binding.setViewModel(new ToolbarViewModel.Builder()
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .title(SPUtils.getInstance().getString("title", getString(R.string.hp_grade_add_title)))
                .build()
        );
        if (isDirect) {
            binding.getViewModel().setRightText(getString(R.string.user_logout));
            binding.getViewModel().setHandler(new ClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout runs only once HttpApi.loadAndNotify calls action. The session is
                    // then cleared, a KQEvent is posted, this screen finishes with RESULT_OK and
                    // the login screen opens.
                    HttpApi.loadAndNotify(activity, new ResultCallback() {
                        @Override
                        public void action(Object obj) {
                            UserUtils.logout2(activity);
                            EventBus.getDefault().post(new KQEvent());
                            setResult(RESULT_OK);
                            finish();
                            UserLoginActivity.start(activity);
                        }
                    });
                }
            });
            // Tip dialog with the province name of kq formatted into the message; only the confirm
            // button is given a label.
            DialogUtils.showTip(this, "温馨提示",
                    getString(R.string.xgk_new_grade_msg, DisplayUtils.getProvinceName(kq)),
                    "确定", null, null, null);
        }
        // Final because the callback below reuses its extras as the arguments of the shown
        // fragment.
        final RouteRequest request = new RouteRequest.AddGradeRequest(kq, false);
        ComponentLauncher.send(request, new IComponentCallback() {
            @Override
            public void onResult(com.billy.cc.core.component.CC cc, CCResult result) {
                if (result.isSuccess()) {
                    // On success the router returns the fragment class under FRAGMENT, shown in
                    // layout_fragment with the request's extras. On failure only the result text
                    // is toasted and the container stays empty, so submit then does nothing.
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
     * Ignored unless the fragment in layout_fragment implements ChooserInfo and reports itself
     * enabled, so a tap before the routed fragment appears has no effect. kq is read again from
     * preferences, and the list passed on always has two entries: the default item first, then the
     * selected item.
     */
    private void submit() {
        Fragment fragment = com.lyb.besttimer.pluginwidget.utils.FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_fragment, null);
        if (fragment instanceof ChooserInfo) {
            ChooserInfo info = (ChooserInfo) fragment;
            if (info.isEnabled()) {
                String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
                presenter.addGrade(this, kq, info.isRequired(), info.getHint(), Arrays.asList(info.getDefaultItem(), info.getSelectedItem()), info.getValueText(), info.getValue());
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onAddGradeSuccess() {
        // Discards the result UserInstance holds under this endpoint key, then closes the screen
        // and posts GradeEvent; only the logout path sets RESULT_OK.
        UserInstance.getInstance().removeResult("http://www.app.example/yd/v3wode/getgrade");
        finishPost();
        EventBus.getDefault().post(new GradeEvent());
    }
}
