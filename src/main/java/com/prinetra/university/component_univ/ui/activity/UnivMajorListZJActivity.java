/*
 * Shows the majors offered by one university. It reads the university, batch, origin type, form
 * and major list from the Intent and titles the toolbar with the university's name. It then hosts
 * UnivMajorListFragment with the same values packed as a UnivDetailRequest. The "univ" extra must
 * be present, because its name is read without a null check.
 */
package com.prinetra.university.component_univ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_univ.ui.fragment.UnivMajorListFragment;
import com.prinetra.university.component_univ.ui.presenter.UnivPresent;
import com.prinetra.university.component_univ.ui.view.EmptyView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.UnivMajorListBinding;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

public class UnivMajorListZJActivity extends BaseMvpActivity<EmptyView, UnivPresent>implements EmptyView {
	
	private static final String TAG = "UnivMajorListZJActivity";
	private UnivMajorListBinding binding;
	@Override
	public UnivPresent initPresenter() {
		return new UnivPresent();
	}

	@Override
	protected void setContentViewByBinding(int layoutResID) {
		binding = (UnivMajorListBinding) getContentViewByBinding(layoutResID);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.univ_activity_univ_major_list_zj;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Required: univ.getName() below throws if this extra is missing.
		Univ univ = (Univ) intent.getSerializableExtra("univ");
		String pici = intent.getStringExtra("pici");
		Constants.OriginType originType = (Constants.OriginType) intent.getSerializableExtra("ORIGIN_TYPE");
		ReportBean report = (ReportBean) intent.getSerializableExtra("form");
		MajorListBean majorList = (MajorListBean) intent.getSerializableExtra("MAJOR_LIST");
		binding.setViewModel(new ToolbarViewModel.Builder()
				.clickHandler(new ClickListener() {
					@Override
					public void onClick(View v) {
						// The back arrow goes through onBackPressed, so normal back-navigation
						// handling applies.
						onBackPressed();
					}
				})
				.title(univ.getName())
				.setShowLine(true)
				.build());
		// The fragment receives only the UnivDetailRequest extras, not the whole Intent bundle, so
		// any other caller extra is not passed on.
		FragmentHelper.showFragment(getSupportFragmentManager(),
				R.id.layout_fragment, UnivMajorListFragment.class, new RouteRequest.UnivDetailRequest(univ, pici, originType, report, majorList).getExtras(), UnivMajorListFragment.class.toString());
	}

	@Override
	public void initData() {

	}
}
