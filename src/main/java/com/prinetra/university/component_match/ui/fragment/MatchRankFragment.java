/*
 * Shows a rank chooser and a batch chooser as child fragments. On click, it sends a route request
 * built from the batch chooser's value and list through ComponentLauncher. Before that, it
 * requires UserInstance to hold a rank; then it checks for an empty batch value, and it picks the
 * request type from isXgk and the stored "kq" preference. A one-time guide is posted on the first
 * open, and loading goes through the presenter in initFragmentData. setDataBinding must store the
 * binding before initViews or showTip run.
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
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest.MatchRankListRequest;
import com.prinetra.university.common_work.route.RouteRequest.UnivActionListRequest;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.ui.chooser.GradeChooserFragment;
import com.prinetra.university.common_work.ui.chooser.RankBatchChooserFragment;
import com.prinetra.university.common_work.ui.chooser.RankChooserFragment;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.MatchRankZJBinding;
import com.prinetra.university.component_match.ui.presenter.MatchRankPresenter;
import com.prinetra.university.component_match.ui.view.MatchRankView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import java.util.ArrayList;

public class MatchRankFragment extends BaseMvpFragment implements MatchRankView {
    private static final String TAG = "MatchRankZJFragment";
    private MatchRankZJBinding binding;

    /**
     * initFragmentData casts the presenter returned here to MatchRankPresenter, so createPresenter
     * must keep returning that type.
     */
    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public MatchRankPresenter createPresenter() {
        return new MatchRankPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The handler ignores the view id, so every bound click view runs the same checks and
        // request.
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Found by the class-string tag that showFragment gives it below for
                // layout_fragment_batch. A mismatched tag leaves fragment null.
                RankBatchChooserFragment fragment = (RankBatchChooserFragment) FragmentHelper.findFragment(getChildFragmentManager(),
                        R.id.layout_fragment_batch, RankBatchChooserFragment
                                .class.toString());
                // The rank check comes first. With no rank it shows the match_rank_add_new message
                // and returns, even when the batch value is also empty.
                if (TextUtils.isEmpty(UserInstance.getInstance().getRANK(false))) {
                    DialogUtils.showMessage(getActivity(), R.string.match_rank_add_new);
                    return;
                }
                // Only a non-empty batch value leads to a request; an empty one shows
                // hp_grade_error_pc.
                if (!TextUtils.isEmpty(fragment.getValueText())) {
                    // isXgk sends UnivActionListRequest with true. Otherwise a "kq" of "11" sends
                    // it with false, and any other value sends MatchRankListRequest with the value
                    // twice and a copy of the list. For example, a user who is not isXgk and has
                    // kq unset reads "15" and gets MatchRankListRequest.
                    if (DisplayUtils.isXgk(mActivity)) {
                        ComponentLauncher.send(new UnivActionListRequest(true, fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList()),
                                Constants.OriginType.ORIGIN_RANK, null));
                    } else {
                        if (TextUtils.equals(PreferenceUtils.getInstance(getContext()).getString("kq", "15"), "11")) {
                            ComponentLauncher.send(new UnivActionListRequest(false, fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList()),
                                    Constants.OriginType.ORIGIN_RANK, null));
                        } else {
                            ComponentLauncher.send(new MatchRankListRequest(fragment.getValueText(), fragment.getValueText(), new ArrayList(fragment.getList())));
                        }
                    }
                } else {
                    DialogUtils.showMessage(getActivity(), R.string.hp_grade_error_pc);
                }
            }

        });
        FragmentHelper.showFragment(getChildFragmentManager(), R.id.layout_fragment, RankChooserFragment.class, null,
                GradeChooserFragment.class.toString());
        // The batch chooser's tag is its own class string, the same tag the click handler searches
        // for.
        FragmentHelper.showFragment(getChildFragmentManager(), R.id.layout_fragment_batch, RankBatchChooserFragment.class,
                null, RankBatchChooserFragment.class.toString());
        // Uses its own "keep" flag, separate from the grade screen's, so each guide appears once
        // per install of the flag. The flag is cleared before the posted guide runs.
        if (SPUtils.getInstance("keep").getBoolean("is_first_open_rank", true)) {
            runOnPreDraw(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showGuide(mActivity, binding.getRoot(), R.drawable.guide_rank, SizeUtils.dp2px(25));
                }
            });
            SPUtils.getInstance("keep").put("is_first_open_rank", false);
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
        ((MatchRankPresenter) presenter).loadData(getContext());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.match_fragment_match_rank_zj;
    }

    @Override
    protected void setDataBinding(View root) {
        binding = (MatchRankZJBinding) getContentViewByBinding(root);
    }

    /**
     * A null or empty tip is ignored and tvTip keeps its current state, so a tip once shown is
     * never hidden here.
     */
    @Override
    public void showTip(String tip) {
        if (EmptyUtils.isNotEmpty(tip)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(tip);
        }
    }
}
