/*
 * Detail screen for one university, with a collect toggle and four tabs: enroll, intro, recruit
 * and images. Startup follows a fixed chain. initData asks the presenter for batch plans,
 * onGetPiciSuccess stores them and asks whether the university is collected, and onCheckCollected
 * updates the toolbar and builds the tabs on its first call. The collected flag is shared state:
 * the toolbar button flips it only after a successful server call, and updateCollectState
 * broadcasts it on EventBus so the tabs stay in step. In Zhejiang, the enroll and recruit tabs use
 * the Zj fragment variants.
 */
package com.prinetra.university.component_univ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prinetra.university.adapter.MyPagerAdapter;
import com.prinetra.university.bean.EventBusEvent.UnivCollectEvent;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_univ.ui.fragment.UnivEnrollFragment;
import com.prinetra.university.component_univ.ui.fragment.UnivRecruitFragment;
import com.prinetra.university.component_univ.ui.fragment.ZjUnivEnrollFragment;
import com.prinetra.university.component_univ.ui.fragment.ZjUnivRecruitFragment;
import com.prinetra.university.component_univ.ui.presenter.ZjBatchPresent;
import com.prinetra.university.component_univ.ui.view.BatchView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.UnivZjBinding;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivImgFragment;
import com.prinetra.university.hp.univ.detail.UnivIntroFragment;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ZjUnivActivity extends BaseMvpActivity<BatchView, ZjBatchPresent>implements BatchView {

	private static final String TAG = "ZjUnivActivity";
	private UnivZjBinding binding;
	/**
	 * Set from the "univ" extra in initViews; its cid keys every request this screen makes.
	 */
	private Univ univ;
	/**
	 * Batch map from the presenter. It stays null until onGetPiciSuccess and is then passed into
	 * every tab's arguments.
	 */
	private HashMap<String, List<String>> piciMap;
	/**
	 * Starts as false and changes only in onCheckCollected or in a successful collect/uncollect
	 * callback.
	 */
	private boolean collected;

	@Override
	public ZjBatchPresent initPresenter() {
		return new ZjBatchPresent();
	}

	@Override
	protected void setContentViewByBinding(int layoutResID) {
		binding = (UnivZjBinding) getContentViewByBinding(layoutResID);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.univ_activity_zj;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		univ = (Univ) getIntent().getSerializableExtra("univ");
		binding.setUniv(univ);
		binding.setViewModel(new ToolbarViewModel.Builder()
				.title(univ.getName())
				.clickHandler(new ClickListener() {
					@Override
					public void onClick(View v) {
						finishPost();
					}
				})
				.textColor(R.color.white)
				.handler(new ClickListener() {
					@Override
					public void onClick(View v) {
						// The flag is flipped only inside onSuccess. If the request does not
						// succeed, the label and the stored state stay as they were.
						if (collected) {
							HttpRequests.unCollectUnivSimple(activity, univ.getCid(), false, new FollowCallback() {
								@Override
								public void onSuccess() {
									collected = false;
									updateCollectState();
								}
							}, v);
						} else {
							HttpRequests.collectUnivSimple(activity, univ.getCid(), false, new FollowCallback() {
								@Override
								public void onSuccess() {
									collected = true;
									updateCollectState();
								}
							}, v);
						}
					}
				})

				.build()
		);
	}

	@Override
	public void initData() {
		// Starts the startup chain. The tabs are not built here because they need piciMap, which
		// arrives later.
		presenter.loadBatchPlans(this, univ.getCid(), PreferenceUtils.getInstance(this).getString("kq", "15"));
	}

	@Override
	public void onGetPiciSuccess(HashMap<String, List<String>> jgmc) {
		this.piciMap = jgmc;
		// The collect check is issued only after the batch plans arrive, so piciMap is already set
		// when initDefaultView reads it.
		presenter.checkCollected(this, univ.getCid());
	}

	@Override
	public void onCheckCollected(boolean isCollected) {
		this.collected = isCollected;
		updateCollectState();
		// Every collect check ends here, including the ones from onActivityResult. Only the first
		// call builds the tabs; later ones reach the fragments through the event.
		if (binding.viewPager.getAdapter() == null) {
			initDefaultView(isCollected);
		}
	}

	public boolean isCollected(){
		return collected;
	}

	private void updateCollectState(){
		// The event carries the new flag, so the tabs learn of the change without being rebuilt.
		EventBus.getDefault().post(new UnivCollectEvent(collected));
		// Label and background change together, grey for collected and blue for not collected.
		binding.getViewModel().setRightText(collected ? "已收藏" : "收藏");
		binding.getViewModel().setRightIcon(collected ?
				R.drawable.shape_rectangle_solid_cccccc_corner_2dp :
				R.drawable.shape_rectangle_solid_5ba8ff_corner_2dp);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void initDefaultView(boolean isCollected) {
		// All four tabs share this one Bundle. It holds cid, name, the collect flag at build time,
		// the batch map, the Intent's single "pici" string under "pici_one", and ORIGIN_TYPE.
		Bundle bundle = new Bundle();
		bundle.putString("cid", univ.getCid());
		bundle.putString("dx_name", univ.getName());
		bundle.putBoolean("collected", isCollected);
		bundle.putSerializable("pici", piciMap);
		bundle.putSerializable("pici_one", getIntent().getStringExtra("pici"));
		bundle.putSerializable("ORIGIN_TYPE", getIntent().getSerializableExtra("ORIGIN_TYPE"));
		List<String> titlesTab = new ArrayList<>();
		ArrayList<Fragment> fragmentsTab = new ArrayList<>();
		// Titles and fragments are added in pairs, so index i of each list describes the same tab.
		// Keep both lists in the same order.
		titlesTab.add(getString(R.string.univ_enroll));
		if (DisplayUtils.isZhejiang(this)){
			ZjUnivEnrollFragment enrollFragment = new ZjUnivEnrollFragment();
			enrollFragment.setArguments(bundle);
			fragmentsTab.add(enrollFragment);
		} else {
			UnivEnrollFragment fragment = new UnivEnrollFragment();
			fragment.setArguments(bundle);
			fragmentsTab.add(fragment);
		}
		titlesTab.add(getString(R.string.univ_intro));
		UnivIntroFragment univIntroFragment = new UnivIntroFragment();
		univIntroFragment.setArguments(bundle);
		fragmentsTab.add(univIntroFragment);
		titlesTab.add(getString(R.string.univ_recruit));
		if (DisplayUtils.isZhejiang(this)){
			ZjUnivRecruitFragment recruitFragment = new ZjUnivRecruitFragment();
			recruitFragment.setArguments(bundle);
			fragmentsTab.add(recruitFragment);
		} else {
			UnivRecruitFragment recruitFragment = new UnivRecruitFragment();
			recruitFragment.setArguments(bundle);
			fragmentsTab.add(recruitFragment);
		}
		titlesTab.add(getString(R.string.univ_img));
		UnivImgFragment univImgFragment = new UnivImgFragment();
		univImgFragment.setArguments(bundle);
		fragmentsTab.add(univImgFragment);

		MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentsTab,
				titlesTab);
		// Once the adapter is set, the null check in onCheckCollected skips any rebuild.
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setViewPager(binding.viewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode != RESULT_OK){
			return;
		}
		switch (requestCode) {
			// An OK result for request codes 3001 to 3005 re-runs the collect check. The answer
			// arrives in onCheckCollected, which updates and broadcasts the state but does not
			// rebuild the tabs.
			case 3001:
			case 3002:
			case 3003:
			case 3004:
			case 3005:
				presenter.checkCollected(this, univ.getCid());
				break;
		}
	}
}
