/*
 * Shows a grade chooser and a batch chooser as child fragments. On click, it reads the batch
 * chooser's value and list and sends a route request through ComponentLauncher. The request type
 * depends on isXgk and on the stored "kq" preference, and an empty batch value shows an error
 * instead. A one-time guide image is posted the first time the screen opens, and loading starts
 * through the presenter in initFragmentData. setDataBinding must store the binding before
 * initViews or showTip read it.
 */
package com.prinetra.university.component_match.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest.MatchGradeListRequest;
import com.prinetra.university.common_work.route.RouteRequest.UnivActionListRequest;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.ui.chooser.GradeBatchChooserFragment;
import com.prinetra.university.common_work.ui.chooser.GradeChooserFragment;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.MatchGradeZJBinding;
import com.prinetra.university.component_match.ui.presenter.MatchGradePresenter;
import com.prinetra.university.component_match.ui.view.MatchGradeView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import java.util.ArrayList;

public class MatchGradeFragment extends BaseMvpFragment implements MatchGradeView {
    private static final String TAG = "MatchGradeZJFragment";
    private MatchGradeZJBinding binding;

    /**
     * initFragmentData casts the presenter returned here to MatchGradePresenter, so
     * createPresenter must keep returning that type.
     */
    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public MatchGradePresenter createPresenter() {
        return new MatchGradePresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The handler does not check the view id, so every bound click view triggers the same
        // action.
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup uses the class-string tag that showFragment gives the batch chooser
                // below. If the tags differ, fragment is null and the next call throws.
                GradeBatchChooserFragment fragment = (GradeBatchChooserFragment) FragmentHelper.findFragment(getChildFragmentManager(), R.id
                                .layout_fragment_batch,
                        GradeBatchChooserFragment.class.toString());
                // The chooser's value text fills two argument slots of each request, and its list
                // is copied into a new ArrayList.
                if (!TextUtils.isEmpty(fragment.getValueText())) {
                    // There are three outcomes. isXgk sends UnivActionListRequest with true.
                    // Otherwise a "kq" of "11" sends it with false, and any other kq sends
                    // MatchGradeListRequest with nulls and -1 in the other slots. For example,
                    // when not isXgk and kq is unset, the default "15" applies and
                    // MatchGradeListRequest is sent.
                    if (DisplayUtils.isXgk(mActivity)) {
                        ComponentLauncher.send(new UnivActionListRequest(true, fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList()),
                                Constants.OriginType.ORIGIN_SCORE, null));
                    } else {
                        if (TextUtils.equals(PreferenceUtils.getInstance(getContext()).getString("kq", "15"), "11")) {
                            ComponentLauncher.send(new UnivActionListRequest(false, fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList()),
                                    Constants.OriginType.ORIGIN_SCORE, null));
                        } else {
                            ComponentLauncher.send(new MatchGradeListRequest(null, -1, null, fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList()),
                                    null, null, null, null,
                                    null, null));
                        }
                    }
                } else {
                    DialogUtils.showMessage(getActivity(), R.string.hp_grade_error_pc);
                }
            }
        });
        // Both choosers are tagged with their own class string, which is the tag the click handler
        // looks up for the batch chooser.
        FragmentHelper.showFragment(getChildFragmentManager(), R.id.layout_fragment, GradeChooserFragment.class, null, GradeChooserFragment.class.toString());
        FragmentHelper.showFragment(getChildFragmentManager(), R.id.layout_fragment_batch, GradeBatchChooserFragment.class, null, GradeBatchChooserFragment.class.toString());
        // The "keep" flag defaults to true, so the guide appears only on the first open. The flag
        // is cleared at once, before the posted guide runs.
        if (SPUtils.getInstance("keep").getBoolean("is_first_open_grade", true)) {
            runOnPreDraw(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showGuide(mActivity, binding.getRoot(), R.drawable.guide_grade, SizeUtils.dp2px(25));
                }
            });
            SPUtils.getInstance("keep").put("is_first_open_grade", false);
        }
    }

    @Override
    protected void initListener() {
    }


    /**
     * Hands loading to the presenter, cast from the object that initPresenter returned.
     */
    @Override
    protected void initFragmentData() {
        ((MatchGradePresenter) presenter).loadData(getContext());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.match_fragment_match_grade_zj;
    }

    @Override
    protected void setDataBinding(View root) {
        binding = (MatchGradeZJBinding) getContentViewByBinding(root);
    }

    /**
     * A null or empty tip is ignored and leaves tvTip unchanged, so a tip shown once stays
     * visible.
     */
    @Override
    public void showTip(String tip) {
        if (EmptyUtils.isNotEmpty(tip)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(tip);
        }
    }
}
