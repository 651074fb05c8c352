/*
 * Shows enrollment rows for one college, identified by the cid argument, filtered by a year and a
 * subject name. lazyLoad fills the year dropdown from a JSON array in preferences and asks the
 * presenter for subject names. showSubjects selects the first subject and starts the first load.
 * After that, every dropdown change reloads with the current selectedId and selectedName, and
 * showZjEnrolls swaps in the rows and toggles the empty state.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.component_univ.bean.ZjEnrollBean;
import com.prinetra.university.component_univ.ui.presenter.ZjEnrollPresent;
import com.prinetra.university.component_univ.ui.view.ZjEnrollView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.UnivItemZjEnrollBinding;
import com.prinetra.university.componet_univ.binding.ZjEnrollBinding;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ZjUnivEnrollFragment extends BaseMvpFragment implements ZjEnrollView {

    private static final String TAG = "ZjUnivEnrollFragment";
    /**
     * cid comes from the arguments, and kqType from the "kq" preference, defaulting to "15".
     * selectedId is the chosen year's id and selectedName the chosen subject's name.
     * loadEnrollData sends all four values.
     */
    private String cid;
    private String kqType;
    private String selectedId;
    private String selectedName;

    private MultiTypeAdapter adapter;

    private ZjEnrollBinding binding;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.univ_fragment_zj_enroll;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (ZjEnrollBinding) getContentViewByBinding(view);
    }

    public ZjEnrollPresent createPresenter() {
        return new ZjEnrollPresent();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        cid = getArguments().getString("cid");
        kqType = PreferenceUtils.getInstance(mActivity).getString("kq", "15");

        adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.univ_item_zj_enroll);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                // An anonymous holder that keeps its item binding from bindView, so bindItem can
                // set the bean and the background on it.
                return new MultiTypeAdapter.ItemHolder() {

                    UnivItemZjEnrollBinding itemBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        itemBinding = (UnivItemZjEnrollBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> adapter, AdapterItem item, int position) {
                        super.bindItem(adapter, item, position);
                        itemBinding.setBean((ZjEnrollBean) item.getData());
                        // Rows alternate backgrounds: even positions use the white shape and odd
                        // positions the light-grey one.
                        itemBinding.setBgRes(position % 2 == 0 ? R.drawable.shape_rectangle_solid_ffffff : R.drawable.shape_rectangle_solid_f5f5f5);
                    }
                };
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
    }

    @Override
    protected void initListener() {
        // A null item is ignored. Otherwise the year's id becomes selectedId and the list reloads
        // with the current subject.
        binding.yearDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }

                DialogUtils.log(TAG, "pcScoreDrop id:" + item.getId() + ",name:" + item.getName());

                selectedId = item.getId();
                loadEnrollData();
            }
        });

        // The subject dropdown keeps the item's name, not its id, because the enrollment query is
        // sent a subject name.
        binding.subjectDrop.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(AdapterView<?> parent, int position) {
                IdAndName item = (IdAndName) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }

                DialogUtils.log(TAG, "pcScoreDrop id:" + item.getId() + ",name:" + item.getName());

                selectedName = item.getName();

                loadEnrollData();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        /* 选課年份 */
        String yearxgkList = PreferenceUtils.getInstance(getActivity()).getString("year_xgk_list", "");
        // Each array entry becomes an IdAndName whose id and name are both that entry, and the
        // first entry is preselected. Malformed JSON is caught and printed, and an empty
        // preference skips this step. In either case selectedId stays unset, but subjects are
        // still requested.
        if (EmptyUtils.isNotEmpty(yearxgkList)) {
            List<IdAndName> pcList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(yearxgkList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String year = jsonArray.optString(i);
                    IdAndName item = new IdAndName(year, year);
                    pcList.add(item);
                }

                if (!pcList.isEmpty()) {
                    selectedId = pcList.get(0).getId();
                    binding.yearDrop.setValueText(selectedId);
                    binding.yearDrop.setData(pcList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((ZjEnrollPresent) presenter).loadSubjectNames(mActivity, kqType);
    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    public void showSubjects(List<String> list) {
        // Assumes at least one subject. The first one becomes the selection and triggers the first
        // enrollment load.
        selectedName = list.get(0);
        binding.subjectDrop.setValueText(selectedName);
        binding.subjectDrop.setStringData(list);
        loadEnrollData();
    }

    private void loadEnrollData(){
        ((ZjEnrollPresent) presenter).loadZjEnrollList(mActivity, cid, selectedId, selectedName, kqType);
    }

    @Override
    public void showZjEnrolls(List<ZjEnrollBean> list, String keyNumName) {
        adapter.setItems(AdapterItem.listOf(list));
        adapter.notifyDataSetChanged();

        if (list.size() == 0) {
            toggleProgress(true, keyNumName);
        } else {
            toggleProgress(false, keyNumName);
        }

    }

    @Override
    public void showBatches(List<String> list) {

    }

    @Override
    public void toggleProgress(boolean isEnpty, String keyNumName) {
        // The empty text is replaced only when keyNumName is non-empty; otherwise the previous
        // text stays. The non-empty branch restores the content and the list and hides the empty
        // text.
        if (isEnpty) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyTv.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(keyNumName)) {
                binding.emptyTv.setText(keyNumName);
            }
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyTv.setVisibility(View.GONE);
        }
    }


}
