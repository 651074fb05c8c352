/*
 * Lets a user add a grade: a score from 1 to 750 plus three subjects picked from a grid. initViews
 * hides the tab strip, sets the texts and quota tip and installs the confirm handler. initData
 * fills the subject grid, and initListener toggles selections, capped at three. The confirm
 * handler checks for empty input, then the range, then the subject count, and only then calls the
 * presenter, which reports back through onAddSucceed or onAddFailed. On success the score is
 * saved, the cached grade list is dropped, the screen closes and a GradeEvent is posted.
 */
package com.prinetra.university.component_match.ui.grade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.adapter.SubjectAdapter;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.databinding.XgkGradeAddBinding;
import com.prinetra.university.component_match.ui.presenter.XgkRankAddPresenter;
import com.prinetra.university.component_match.ui.view.XgkRankAddView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Adds a grade of the new-gaokao regions: the total score and three chosen subjects.
 */
public class XgkGradeAddActivity extends BaseMvpActivity<XgkRankAddView, XgkRankAddPresenter> implements XgkRankAddView {
    /**
     * Assigned in setContentViewByBinding; initViews, initData and initListener all dereference
     * it.
     */
    private XgkGradeAddBinding binding;
    /**
     * Created in initData; its selected-item list is the state that the grid listener edits and
     * the confirm handler submits.
     */
    private SubjectAdapter subjectAdapter;
    /**
     * Set by each confirm tap; onAddSucceed saves whatever value it holds at that time.
     */
    private String inputGrade;
    /**
     * Accepted scores run from 1 to this value inclusive.
     */
    private int maxGrade = 750;

    @Override
    public XgkRankAddPresenter initPresenter() {
        return new XgkRankAddPresenter();
    }

    @Override
    protected void setContentViewByBinding(int layoutId) {
        binding = (XgkGradeAddBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_activity_xgk_grade_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setToolbar(new ToolbarViewModel.Builder().title(getString(R.string.hp_grade_add_title)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).build());
        binding.rankEt.setHint(R.string.match_grade_hint);
        binding.manageTv.setText(R.string.hp_grade_manage);
        binding.errorTipTv.setText(R.string.match_grade_error_tip);
        // This screen has no arts/science choice, so the tab strip is hidden and the subject grid
        // takes its place.
        binding.tabLayout.setVisibility(View.GONE);
        // the manager's quota: 15 for a VIP (10 outside Jiangsu), 5 otherwise (3 outside Jiangsu)
        boolean special = DisplayUtils.isSpecialProvince(this);
        if (UserUtils.isVipActive(this)) {
            binding.countTipTv.setText(getString(R.string.xgk_grade_num_vip_tip, special ? 15 : 10));
        } else {
            binding.countTipTv.setText(getString(R.string.xgk_grade_num_tip, special ? 5 : 3, special ? 15 : 10));
        }
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces becomes the empty string before the
                // check.
                inputGrade = binding.rankEt.getText().toString().trim();
                if (EmptyUtils.isEmpty(inputGrade)) {
                    DialogUtils.showMessage(XgkGradeAddActivity.this, R.string.match_grade_empty_tip);
                    return;
                }
                // For example, 0 or 751 shows the error tip and does not submit.
                if (DataUtils.str2Int(inputGrade) < 1 || DataUtils.str2Int(inputGrade) > maxGrade) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    return;
                }
                binding.errorTipTv.setVisibility(View.GONE);
                // Runs after the range check, so the error tip is already hidden when this toast
                // shows. Because the grid listener caps the list at three, passing here means
                // exactly three subjects.
                if (subjectAdapter.getSelectedItems().size() < 3) {
                    ToastUtils.showShortToast(R.string.match_xgk_subject_less_tip);
                    return;
                }
                // Passes null for wl, which only the arts/science screens use, and sends the
                // adapter's selected subjects in place of an empty list.
                presenter.add(XgkGradeAddActivity.this, ApiUrlConstants.NEW_GRADE_URL, "grade", inputGrade, null, null, subjectAdapter.getSelectedItems());
            }
        });
    }

    @Override
    public void initData() {
        // Each Constants.XGK_SUBJECTS row gives IdAndName its first element, then its second.
        List<IdAndName> subjectList = new ArrayList<IdAndName>();
        for (String[] subject : Constants.XGK_SUBJECTS) {
            subjectList.add(new IdAndName(subject[0], subject[1]));
        }
        subjectAdapter = new SubjectAdapter(this, subjectList);
        binding.subjectGv.setAdapter(subjectAdapter);
        binding.subjectGv.setNumColumns(3);
    }

    @Override
    protected void initListener() {
        binding.subjectGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles within the adapter's own selected list, then redraws: a selected subject
                // is removed, a fourth is refused with a toast, and any other is added. For
                // example, with A, B and C chosen, tapping D shows the full tip, while tapping B
                // leaves A and C. contains relies on IdAndName equality.
                IdAndName subject = subjectAdapter.getItems().get(position);
                if (subjectAdapter.getSelectedItems().contains(subject)) {
                    subjectAdapter.getSelectedItems().remove(subject);
                } else if (subjectAdapter.getSelectedItems().size() == 3) {
                    ToastUtils.showShortToast(R.string.match_xgk_subject_full_tip);
                } else {
                    subjectAdapter.getSelectedItems().add(subject);
                }
                subjectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAddSucceed(String msg) {
        ToastUtils.showShortToast(msg);
        // The keys that HpGradeManageActivity writes for the current grade.
        Map<String, Object> map = new HashMap<String, Object>();
        // Only the score is stored; unlike the arts/science screens, no wl key is written.
        map.put("kf", inputGrade);
        PreferenceUtils.getInstance(this).putAll(map);
        // Drops the cached grade list so the manage screen fetches it again.
        UserInstance.getInstance().removeResult(ApiUrlConstants.GET_GRADE_URL);
        setResult(RESULT_OK);
        // finish does not end this method, so the event is still posted afterwards for other
        // screens to reload.
        finish();
        EventBus.getDefault().post(new GradeEvent());
    }

    @Override
    public void onAddFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
