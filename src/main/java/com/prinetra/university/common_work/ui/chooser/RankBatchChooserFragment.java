/*
 * Fragment that shows a batch chooser for rank-based matching, the same as the grade version but
 * driven by RankBatchPresenter and RankEvent. initFragmentData asks the presenter to load batches.
 * onPiciLoaded, reached through the CollectView interface, fills the chooser from piciList. Its
 * tip highlights the batchList names, or asks the user to add a rank when there are none and no
 * rank is stored. A RankEvent reruns the load, and other screens read the choice through
 * getValueText and getList.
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
import com.prinetra.university.common_work.binding.RankBatchChooserBinding;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.ui.presenter.RankBatchPresenter;
import com.prinetra.university.common_work.ui.view.CollectView;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RankBatchChooserFragment extends BaseMvpFragment<RankBatchPresenter> implements CollectView {
    private static final String TAG = "RankBatchChooserFragment";
    private RankBatchChooserBinding binding;

    @Override
    public RankBatchPresenter initPresenter() {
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
     * 收到【刷新排名信息】消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(RankEvent event) {
        initFragmentData();
    }

    public RankBatchPresenter createPresenter() {
        return new RankBatchPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The listener only logs the picked item; the chosen text is read later through
        // getValueText.
        this.binding.chooser.setOnSelectedListener((parent, position) -> {
            IdAndName idAndName = (IdAndName) parent.getItemAtPosition(position);
            DialogUtils.log(TAG, "pc id:" + idAndName.getId() + ",name:" + idAndName.getName());
        });
        // When batches are hidden the whole view is gone, though the tip is still set; otherwise
        // isSecondBatchTip picks between the two remaining tip strings.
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
        // Runs for the first load and again for every RankEvent; onPiciLoaded then uses the lists
        // the presenter filled.
        presenter.loadPici(getContext());
    }

    @Override
    protected boolean haveBus() {
        return true;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.common_fragment_rank_batch_chooser;
    }

    @Override
    protected void setDataBinding(View contentView) {
        binding = (RankBatchChooserBinding) getContentViewByBinding(contentView);
    }

    /**
     * Highlights the joined batch names in the tip, or asks for a rank when none is set,
     * and preselects the first matching batch.
     */
    @Override
    public void onPiciLoaded() {
        if (!presenter.batchList.isEmpty()) {
            // Each name is appended after a separator and the first character is dropped: names A
            // and B give "、A、B", then "A、B".
            String batchs = "";
            for (String batch : presenter.batchList) {
                batchs += "、" + batch;
            }
            if (batchs.length() > 0) {
                batchs = batchs.substring(1);
            }
            SpannableString msp = new SpannableString(getString(R.string.hp_rank_pc_tip, batchs));
            // The highlight always starts at character 9 of the formatted hp_rank_pc_tip and
            // covers batchs.length() characters, so for "A、B" it spans 9 to 12.
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)), 9, 9 + batchs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvBatchTip.setText(msp);
            binding.tvBatchTip.setVisibility(View.VISIBLE);
        } else {
            // The stored rank is consulted only when batchList is empty; a null or empty rank
            // shows the add-rank prompt, and any other value hides the tip.
            String rank = UserInstance.getInstance().getRANK(false);
            if (TextUtils.isEmpty(rank)) {
                binding.tvBatchTip.setVisibility(View.VISIBLE);
                binding.tvBatchTip.setText(R.string.match_xgk_rank_add_new);
            } else {
                binding.tvBatchTip.setVisibility(View.GONE);
            }

        }
        // The first piciList entry is the default selection, replaced by the first entry whose
        // name equals batchList's first name: for piciList [X, Y] and batchList [Y] the chooser
        // shows Y.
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
