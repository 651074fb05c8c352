/*
 * Shows the control list for the user's region, a tip naming suggested batches, a title and a
 * batch remark, plus a start button that opens the Zhejiang or Shanghai form editor.
 * initFragmentData asks ControlPresenter to load the controls, and it runs again on each
 * GradeEvent from the event bus. The presenter answers through showControls, which fills the list
 * and stores the bean. The Shanghai start path later reads its year from that bean.
 */
package com.prinetra.university.component_form.ui.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormFragmentSelfBinding;
import com.prinetra.university.component_form.binding.FormItemBatchScoreBinding;
import com.prinetra.university.component_form.bean.ControlListBean;
import com.prinetra.university.component_form.ui.activity.FormEditSHActivity;
import com.prinetra.university.component_form.ui.activity.FormEditZJActivity;
import com.prinetra.university.component_form.ui.presenter.ControlPresenter;
import com.prinetra.university.component_form.ui.view.ControlView;
import com.prinetra.university.hp.control.bean.Control;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FormSelfFragment extends BaseMvpFragment implements ControlView {
    private static final String TAG = "FormSelfFragment";
    private FormFragmentSelfBinding binding;
    /**
     * Last bean received in showControls; null until the first load returns.
     */
    private ControlListBean controlList;


    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    /**
     * Delivered on the main thread, so reloading here can touch views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventbus(GradeEvent event) {
        initFragmentData() ;
    }

    public ControlPresenter createPresenter() {
        return new ControlPresenter();
    }


    /**
     * Marks this fragment as an event bus user, which the GradeEvent subscriber above needs in
     * order to receive events.
     */
    @Override
    protected boolean haveBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        MultiTypeAdapter adapter_zjxx = new MultiTypeAdapter();

        adapter_zjxx.setLayout(R.layout.form_item_batch_score);
        adapter_zjxx.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                // Each row binding gets its adapter position and the Control item, cast from the
                // AdapterItem data.
                return new MultiTypeAdapter.ItemHolder() {
                    FormItemBatchScoreBinding binding;
                    @Override
                    public void bindView(ViewDataBinding binding) {
                        this.binding = (FormItemBatchScoreBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> originItems, AdapterItem originItem, int position) {
                        super.bindItem(originItems, originItem, position);
                        binding.setPosition(position);
                        Control control = (Control) originItem.getData();
                        binding.setControl(control);

                    }
                };
            }
        });
        binding.rvControl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvControl.setAdapter(adapter_zjxx);

        binding.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Only the start button is handled. Zhejiang is checked before Shanghai, and in
                // any other region the click does nothing.
                if (v.getId() == R.id.startTv) {
                    if (DisplayUtils.isZhejiang(getContext())) {
                        // The Zhejiang editor is opened with a request that carries no report.
                        RouteRequest.ReportOnlyRequest request = new RouteRequest.ReportOnlyRequest(null);
                        ((BaseAcitvity) mActivity).gotoActivity(FormEditZJActivity.class,false,request.getExtras());
                    } else if (DisplayUtils.isShanghai(getContext())) {
                        Intent intent = new Intent(getContext(), FormEditSHActivity.class);
                        // controlList is only assigned in showControls, so this uses the year of
                        // the last loaded controls; without them the editor takes its own year.
                        intent.putExtra("year", controlList == null ? null : controlList.getYear());
                        startActivity(intent);
                    }
                }
            }
        });

        // Zhejiang labels the batch column with its own text; every other region uses the
        // hp_control_batch string.
        binding.setBatchLabel(DisplayUtils.isZhejiang(getContext()) ? "分段" : getString(R.string.hp_control_batch));

        // The VIP block shows only for VIP users whose end time is set.
        if (UserUtils.isVip(getContext()) && !UserUtils.isEndTimeEmpty(getContext())) {
            binding.vipLayout.setVisibility(View.VISIBLE);
        } else {
            binding.vipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initFragmentData() {
        ((ControlPresenter)presenter).loadControls(mActivity);
        // Outside Zhejiang the remark shows the stored "subject_pici" batch, with a fallback value
        // when none is stored.
        if (!DisplayUtils.isZhejiang(getContext())) {
            showRemark("批次:  " + PreferenceUtils.getInstance(mActivity).getString("subject_pici", "本科批"));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.form_fragment_form_self;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FormFragmentSelfBinding) getContentViewByBinding(view);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showControls(ControlListBean controls) {
        // Kept for the start button, which reads its year when launching the Shanghai editor.
        controlList = controls;
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.rvControl.getAdapter();
        adapter.setItems(AdapterItem.listOf(controls.getInfo()));
        adapter.notifyDataSetChanged();
        // The tip appears only when the response lists batches and DisplayUtils does not hide
        // batches for this activity.
        if (!controls.getBatch().isEmpty() && !DisplayUtils.isBatchHidden(mActivity)) {
            String tip = "";
            // Joins batch names with a leading separator, then drops the first character; for
            // ["A", "B"] the loop gives "、A、B" and the substring gives "A、B".
            for (String s : controls.getBatch()) {
                tip += "、" + s;
            }

            if (tip.length() > 0) {
                tip = tip.substring(1);
            }
            // The span colors characters 13 to 13 + tip length, so it assumes the formatted string
            // places the tip at index 13; for the tip "A、B" that is 13 up to 16, end exclusive.
            SpannableString spannableString = new SpannableString(getString(R.string.hp_form_suggest_tip,tip));
            // highlight the inserted batch names
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.tc_5ba8ff)),13,13 +tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvSuggestTip.setText(spannableString);
            binding.tvSuggestTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvSuggestTip.setVisibility(View.GONE);
        }

        // With no title from the server, the title is built from the response year, the province
        // name for the "kq" preference, and the subject name for the user's WL value.
        if (EmptyUtils.isEmpty(controls.getTitle())) {
            binding.tvTitle.setText(getString(R.string.hp_form_self_title,controls.getYear(), DisplayUtils.getProvinceName(PreferenceUtils.getInstance(getActivity()).getString("kq", "15"))+ DisplayUtils.getSubjectName(UserInstance.getInstance().getWL())));
        } else {
            binding.tvTitle.setText(controls.getTitle());
        }
    }

    /**
     * Only a non-empty remark changes the views; an empty or null one leaves the remark views as
     * they were.
     */
    @Override
    public void showRemark(String remark) {
        if (EmptyUtils.isNotEmpty(remark)) {
            binding.tvRemark.setVisibility(View.VISIBLE);
            binding.remarkLayout.setVisibility(View.VISIBLE);
            binding.tvRemark.setText(remark);
        }
    }
}
