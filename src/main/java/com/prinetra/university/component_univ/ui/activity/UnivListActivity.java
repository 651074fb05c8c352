/*
 * Shows a list of universities. It reads routing extras from the launching Intent, sets up a
 * toolbar view model and embeds UnivListShowFragment, giving it those extras plus a
 * UnivFragmentListRequest. The stored "kq" preference and the ORIGIN_TYPE extra decide two things:
 * whether a search button appears, and what the fragment request's first argument is. For
 * ORIGIN_FORM these two cases are exact opposites. updateTitle sets the toolbar's left text; it
 * runs once here with 0 and is also exposed through TitleView.
 */
package com.prinetra.university.component_univ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.common_work.ui.activity.SearchForUnivMajorActivity;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_univ.ui.fragment.UnivListShowFragment;
import com.prinetra.university.component_univ.ui.presenter.UnivListPresent;
import com.prinetra.university.component_univ.ui.view.TitleView;
import com.prinetra.university.componet_univ.R;
import com.prinetra.university.componet_univ.binding.UnivListBinding;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.Locale;

public class UnivListActivity extends BaseMvpActivity<TitleView, UnivListPresent> implements TitleView {
	
	private static final String TAG = "MatchGradeListZJActivity";
	private UnivListBinding binding;

	@Override
	public UnivListPresent initPresenter() {
		return new UnivListPresent();
	}

	@Override
	protected void setContentViewByBinding(int layoutResID) {
		binding = (UnivListBinding) getContentViewByBinding(layoutResID);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.univ_activity_univ_list;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// When the HIDE_SORT extra is absent, the sort control is hidden by default.
		boolean hideSort = intent.getBooleanExtra("HIDE_SORT", true);
		final String pici = intent.getStringExtra("pici");
		final String pcPro = intent.getStringExtra("PC_PRO");
		final ArrayList<IdAndName> pcList = (ArrayList<IdAndName>) intent.getSerializableExtra("PC_LIST_PRO");
		final Constants.OriginType originType = (Constants.OriginType) intent.getSerializableExtra("ORIGIN_TYPE");
		final ReportBean report = (ReportBean) intent.getSerializableExtra("form");
		// Reads the "kq" preference, falling back to "15". updateTitle reads the same key again.
		String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
		binding.setViewModel(new ToolbarViewModel.Builder()
				.clickHandler(new ClickListener() {
					@Override
					public void onClick(View v) {
						finishPost();
					}
				})
				.setShowLine(true)
				.build());

		// The search icon is added only when the origin is ORIGIN_FORM and isMajorFormProvince(kq)
		// is false. In the opposite form case, the fragment request below gets true instead.
		if (originType == Constants.OriginType.ORIGIN_FORM && !DisplayUtils.isMajorFormProvince(kq)) {
			binding.getViewModel().setRightColor(R.drawable.common_nav_search_icon);
			binding.getViewModel().setHandler(new ClickListener() {
				@Override
				public void onClick(View v) {
					RouteRequest request = new RouteRequest.UnivListRequest(true, pici, pcPro, pcList, originType, report, null);
					// The search screen gets the UnivListRequest extras overlaid with all of this
					// activity's own extras. putAll overwrites matching keys, so the incoming
					// Intent wins on a clash.
					request.getExtras().putAll(getIntent().getExtras());
					gotoActivity(SearchForUnivMajorActivity.class, false, request.getExtras());
				}
			});
		}

		// The title starts with a count of 0 before the fragment has loaded anything.
		updateTitle(0);
		Bundle bundle = new Bundle();
		// Intent extras go in first and the request extras second, so here the request values
		// override the originals for shared keys. This is the reverse of the search branch above.
		bundle.putAll(getIntent().getExtras());
		RouteRequest request = new RouteRequest.UnivFragmentListRequest(
				originType == Constants.OriginType.ORIGIN_FORM && DisplayUtils.isMajorFormProvince(kq), hideSort, null, pici, pcPro, pcList, originType, report, null);
		bundle.putAll(request.getExtras());
		FragmentHelper.showFragment(getSupportFragmentManager(),
				R.id.layout_fragment, UnivListShowFragment.class, bundle, UnivListShowFragment.class.toString());
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void updateTitle(int size) {
		// In Zhejiang, size is shown as a count, for example 12 becomes "12组专业", and the method
		// returns early. Every other path ignores size.
		if (DisplayUtils.isZhejiang(this)){
			binding.getViewModel().leftText.set(String.format(Locale.CHINESE, "%d组专业", size));
			return;
		}
		Intent intent = getIntent();
		Constants.OriginType type = (Constants.OriginType) intent.getSerializableExtra("ORIGIN_TYPE");
		ReportBean report = (ReportBean) intent.getSerializableExtra("form");
		// Origin types other than the three below leave the left text unchanged.
		if (type == Constants.OriginType.ORIGIN_SCORE) {
			binding.getViewModel().leftText.set(getString(R.string.hp_grade));
		} else if (type == Constants.OriginType.ORIGIN_RANK) {
			binding.getViewModel().leftText.set(getString(R.string.hp_rank_title));
		} else if (type == Constants.OriginType.ORIGIN_FORM) {
			// For forms, major-group mode chooses between two fixed labels.
			if (DisplayUtils.isMajorGroupMode(PreferenceUtils.getInstance(this).getString("kq", "15"))){
				binding.getViewModel().leftText.set("添加院校专业组");
			} else {
				binding.getViewModel().leftText.set("添加学校");
			}
		}
	}
}
