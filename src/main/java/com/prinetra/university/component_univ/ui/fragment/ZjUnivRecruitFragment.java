/*
 * Recruit-plan tab: a year drop-down and a list of CommonRecruitBean rows for the university given
 * as "cid". When lazyLoad runs, it parses the year list from the "year_xgk_list" preference as a
 * JSON array and selects the first year. Each load or year change calls
 * RecruitPresent.loadRecruitList with the university, year and "kq" province. Results come back
 * through showRecruits, which fills the adapter and switches between the list and the empty
 * message via toggleProgress.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.component_univ.bean.CommonRecruitBean;
import com.prinetra.university.component_univ.ui.presenter.RecruitPresent;
import com.prinetra.university.component_univ.ui.view.RecruitPlanView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.RecruitBinding;
import com.prinetra.university.componet_univ.binding.RecruitItemBinding;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ZjUnivRecruitFragment extends BaseMvpFragment implements RecruitPlanView {

	private static final String TAG = "ZjUnivRecruitFragment";
	private RecruitBinding binding;
	private MultiTypeAdapter adapter;
	/**
	 * The "cid" argument, set in initViews and reused for every load.
	 */
	private String universityId;
	/**
	 * Stays null until a year list parses with at least one entry. If that never happens, loads
	 * are requested with a null year.
	 */
	private String selectedYear;
	/**
	 * The "kq" preference, defaulting to "15", read once when the view is created.
	 */
	private String provinceId;

	@Override
	public BasePresent initPresenter() {
		// createPresenter builds a RecruitPresent. loadRecruitData casts presenter back to that
		// type, so the two must agree.
		return createPresenter();
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.univ_fragment_zj_recruit;
	}

	@Override
	protected void setDataBinding(View rootView) {
		binding = (RecruitBinding) getContentViewByBinding(rootView);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		universityId = getArguments().getString("cid");
		provinceId = PreferenceUtils.getInstance(mActivity).getString("kq", "15");
		adapter = new MultiTypeAdapter();
		adapter.setLayout(R.layout.univ_item_zj_recruit);
		adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private RecruitItemBinding itemBinding;

					@Override
					public void bindView(ViewDataBinding viewDataBinding) {
						itemBinding = (RecruitItemBinding) viewDataBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> mItems, AdapterItem adapterItem, int position) {
						super.bindItem(mItems, adapterItem, position);
						itemBinding.setBean((CommonRecruitBean) adapterItem.getData());
						// alternate row background
						itemBinding.setBgRes(position % 2 == 0 ? R.drawable.shape_rectangle_solid_ffffff :
								R.drawable.shape_rectangle_solid_f5f5f5);
					}
				};
			}
		});
		binding.rvRecruit.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		binding.rvRecruit.setAdapter(adapter);
		
	}

	@Override
	protected void initFragmentData() {

	}

	@Override
	protected void lazyLoad() {
		// An empty preference skips parsing, but the load below still runs.
		String yearListJson = PreferenceUtils.getInstance(getActivity()).getString("year_xgk_list", "");
		if (EmptyUtils.isNotEmpty(yearListJson)){
			List<IdAndName> yearList = new ArrayList<>();
			try {
				JSONArray array = new JSONArray(yearListJson);
				for (int i = 0; i < array.length(); i++){
					String year = array.optString(i);
					// Each array entry becomes an IdAndName that uses the same text as both id and
					// name.
					yearList.add(new IdAndName(year, year));
				}
				// With at least one entry, the first year becomes the default selection,
				// the title and the drop-down value.
				if (!yearList.isEmpty()) {
					selectedYear = yearList.get(0).getId();
					binding.tvYearTitle.setText(selectedYear + getString(R.string.univ_recruit));
					binding.dropYear.setValueText(selectedYear);
					binding.dropYear.setData(yearList);
				}
			} catch (JSONException e) {
				// Malformed JSON leaves the selection unchanged, and the data is still requested.
				e.printStackTrace();
			}
		}
		loadRecruitData();
	}

	@Override
	protected void initListener() {
		binding.dropYear.setOnSelectedListener(new OnSelectedListener() {
			@Override
			public void onSelected(AdapterView<?> parent, int position) {
				IdAndName item = (IdAndName) parent.getItemAtPosition(position);
				// A null item is ignored, so the selection and list stay as they were.
				if (item == null) return;
				DialogUtils.log(TAG, "yearScoreDrop id:" + item.getId() + ",name:" + item.getName());
				selectedYear = item.getId();
				binding.tvYearTitle.setText(selectedYear + getString(R.string.univ_recruit));
				// Every year change triggers a fresh request, and its result replaces the list in
				// showRecruits.
				loadRecruitData();
			}
		});
	}

	private void loadRecruitData(){
		((RecruitPresent) presenter).loadRecruitList(mActivity, universityId, selectedYear, provinceId);
	}

	@Override
	public void showRecruits(List<CommonRecruitBean> beans, String err) {
		// The items are replaced before branching, so an empty result also clears the old rows.
		adapter.setItems(AdapterItem.listOf(beans));
		adapter.notifyDataSetChanged();
		if (beans.size() == 0){
			toggleProgress(true, err);
			binding.tvCollegeCode.setVisibility(View.GONE);
		} else {
			binding.tvCollegeCode.setVisibility(View.VISIBLE);
			// The college code comes from the first bean only.
			binding.tvCollegeCode.setText(getString(R.string.univ_recruit_code_value, beans.get(0).getCollege_code()));
			toggleProgress(false, err);
		}
	}

	@Override
	public void toggleProgress(boolean isError, String err) {
		if (isError){
			binding.layoutHeader.setVisibility(View.GONE);
			binding.rvRecruit.setVisibility(View.GONE);
			binding.tvEmpty.setVisibility(View.VISIBLE);
			// The error text is replaced only when err is non-empty; otherwise tvEmpty keeps its
			// previous text.
			if (EmptyUtils.isNotEmpty(err)){
				binding.tvEmpty.setText(err);
			}
		} else {
			binding.layoutHeader.setVisibility(View.VISIBLE);
			binding.rvRecruit.setVisibility(View.VISIBLE);
			binding.tvEmpty.setVisibility(View.GONE);
		}
	}

	public RecruitPresent createPresenter() {
		return new RecruitPresent();
	}
}
