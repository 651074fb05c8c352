/*
 * Fragment that shows a batch chooser for grade-based matching and keeps it in step with
 * SubjectBatchPresenter. initFragmentData asks the presenter to load batches. refreshData, reached
 * through the DataRefreshView interface, fills the chooser from piciList and highlights batchList
 * names in a tip. A GradeEvent on the event bus reruns the load, so changed grades refresh the
 * options, and other screens read the chosen value through getValueText and getList.
 */
package com.prinetra.university.common_work.ui.chooser;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.GradeBatchChooserBinding;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.ui.presenter.SubjectBatchPresenter;
import com.prinetra.university.common_work.ui.view.DataRefreshView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GradeBatchChooserFragment extends BaseMvpFragment<SubjectBatchPresenter> implements DataRefreshView {
    private static final String TAG = "GradeBatchChooserFragment";
    private GradeBatchChooserBinding binding;

    @Override
    public SubjectBatchPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initListener() {
    }

    public String getValueText() {
        return binding.chooser.getmValueText();
    }

    public List<IdAndName> getList() {
        return binding.chooser.getmList();
    }

    /**
     * 收到【刷新成绩信息】消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(GradeEvent event) {
        initFragmentData();
    }

    public SubjectBatchPresenter createPresenter() {
        return new SubjectBatchPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The listener only logs the picked item; the chosen text is read later through
        // getValueText.
        this.binding.chooser.setOnSelectedListener((parent, position) -> {
            IdAndName idAndName = (IdAndName) parent.getItemAtPosition(position);
            DialogUtils.log(TAG, "pc id:" + idAndName.getId() + ",name:" + idAndName.getName());
        });
        // When batches are hidden the whole fragment view is set to gone, but the tip text is
        // still set; otherwise isSecondBatchTip decides which of the other two tip strings
        // appears.
        if (DisplayUtils.isBatchHidden(getContext())) {
            binding.getRoot().setVisibility(View.GONE);
            binding.tvTip.setText(Html.fromHtml(getString(R.string.grade_pc_tip_3)));
        } else if (DisplayUtils.isSecondBatchTip(getContext())) {
            binding.tvTip.setText(Html.fromHtml(getString(R.string.grade_pc_tip_2)));
        } else {
            binding.tvTip.setText(Html.fromHtml(getString(R.string.grade_pc_tip)));
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initFragmentData() {
        // presenter comes from initPresenter through the base class; this runs for the first load
        // and again for every GradeEvent.
        presenter.loadPici(getContext());
    }

    @Override
    protected boolean haveBus() {
        // Returning true opts into event bus registration in the base fragment, which the
        // GradeEvent subscriber relies on.
        return true;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.common_fragment_grade_batch_chooser;
    }

    @Override
    protected void setDataBinding(View contentView) {
        binding = (GradeBatchChooserBinding) getContentViewByBinding(contentView);
    }

    /**
     * Highlights the joined batch names in the tip and preselects the first matching batch.
     */
    @Override
    public void refreshData() {
        if (!presenter.batchList.isEmpty()) {
            // Each name is appended after a separator, and the loop then drops the first
            // character: for names A and B it builds "、A、B", and substring(1) gives "A、B".
            String batchs = "";
            for (String batch : presenter.batchList) {
                batchs += "、" + batch;
            }
            if (batchs.length() > 0) {
                batchs = batchs.substring(1);
            }
            SpannableString msp = new SpannableString(getString(R.string.hp_grade_pc_tip, batchs));
            // The highlight always starts at character 9 of the formatted tip and runs for
            // batchs.length() characters, so it covers the names only when the text before the
            // placeholder in hp_grade_pc_tip is 9 characters long; for "A、B" it spans 9 to 12.
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)), 9, 9 + batchs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvBatchTip.setText(msp);
            binding.tvBatchTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvBatchTip.setVisibility(View.GONE);
        }
        // The first entry of piciList is the default selection, replaced by the first piciList
        // entry whose name equals batchList's first name if one exists: for piciList [X, Y] and
        // batchList [Y] the chooser shows Y.
        binding.chooser.setData(presenter.piciList);
        if (presenter.piciList.size() > 0) {
            binding.chooser.setValueText(presenter.piciList.get(0).getName());
        }
        if (presenter.batchList.size() > 0) {
            IdAndName selectIdAndName = null;
            for (IdAndName idAndName : presenter.piciList) {
                if (TextUtils.equals(idAndName.getName(), presenter.batchList.get(0))) {
                    selectIdAndName = idAndName;
                    break;
                }
            }
            if (selectIdAndName != null) {
                binding.chooser.setValueText(selectIdAndName.getName());
            }
        }
    }
}
