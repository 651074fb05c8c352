/*
 * Shows the user's current subject, track name and rank in a data-bound panel, and its click
 * handler starts the "component_match" component's rank-management action. loadRankList asks
 * UserInstance for the rank list with rankCallback, once from initViews and again whenever a
 * RankEvent arrives on the event bus. The callback does not read the list it is given: it fills
 * the labels from stored preferences and UserInstance getters. The binding stays null until
 * setDataBinding runs, and initViews and the callback both use it.
 */
package com.prinetra.university.common_work.ui.chooser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.RankChooserBinding;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
import com.prinetra.university.common_work.ui.presenter.ReportPresenter;
import com.prinetra.university.common_work.ui.view.ScoreView;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RankChooserFragment extends BaseMvpFragment implements ScoreView {

	private static final String TAG = RankChooserFragment.class.getSimpleName();
	/**
	 * Data-bound views of R.layout.common_fragment_rank_chooser, assigned in setDataBinding.
	 */
	private RankChooserBinding binding;

	public RankChooserFragment() {
		// Required empty public constructor
	}

	@Override
	public BasePresent initPresenter() {
		return createPresenter();
	}

	/**
	 * Runs on the main thread, so the refresh that follows can touch views directly.
	 */
	@Subscriber(mode = ThreadMode.MAIN)
	public void eventbus(RankEvent event) {
		loadRankList();
	}

	public ReportPresenter createPresenter() {
		return new ReportPresenter();
	}

	@Override
	protected void initFragmentData() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		binding.setClick(new ClickListener() {
			@Override
			public void onClick(View v) {
				// The call is asynchronous, and its result callback does not update the panel; the
				// labels change only through loadRankList.
				CC.obtainBuilder("component_match").setActionName("COMPONENT_MATCH_ACTION_RANK_MGR")
						.build()
						.callAsyncCallbackOnMainThread(new IComponentCallback() {
							@Override
							public void onResult(CC cc, CCResult result) {
								result.isSuccess();
							}
						});
			}
		});
		// Loads once on setup, so the panel is filled before any RankEvent has been posted.
		loadRankList();
	}

	@Override
	protected void initListener() {

	}

	private void loadRankList() {
		// The same rankCallback instance is reused for every load, so all results flow through
		// data() and then refresh().
		UserInstance.getInstance().getRankListByWork(getContext(), rankCallback);
	}

	private UserInstance.MsgCaller<List<GradeRankManage>> rankCallback = new UserInstance.MsgCaller<List<GradeRankManage>>() {

		@Override
		public void data(List<GradeRankManage> result) {
			refresh(result);
		}

		// Reads the labels' values from shared state instead of from the list argument.
		public void refresh(List<GradeRankManage> result) {
			// Falls back to "15" when no subject is stored.
			String subject = PreferenceUtils.getInstance(getActivity()).getString("", "15");
			String rank = UserInstance.getInstance().getRANK(false);
			// With no rank, only the rank label is cleared; the subject and track labels keep
			// whatever they showed before.
			if (TextUtils.isEmpty(rank)) {
				binding.tvRank.setText("");
			} else {
				// On the isXgk branch, the track comes from the stored "subject_rank" preference,
				// with an empty default; otherwise it is the name mapped from getRANKWL.
				String wl = DisplayUtils.isXgk(getContext()) ?
						PreferenceUtils.getInstance(getActivity()).getString("subject_rank", "") :
						DisplayUtils.getWlName(UserInstance.getInstance().getRANKWL());
				// subject "11" shows the selected rank record instead
				if (TextUtils.equals(subject, "11")) {
					// Both the track and the rank are replaced from the selected record,
					// overriding the values chosen above.
					GradeRankManage rankManage = UserInstance.getInstance().getSelectRank();
					wl = DisplayUtils.getWlName(rankManage.getWl());
					rank = String.format("", rankManage.getGrade(), rankManage.getSelect_grade1(),
							rankManage.getSelect_grade2());
				}
				binding.tvSubject.setText(DisplayUtils.getSubjectName(subject));
				binding.tvWl.setText(wl);
				binding.tvRank.setText(rank);
			}
		}

		// Failures are ignored, and the labels keep their previous text.
		@Override
		public void error(String msg) {

		}
	};

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.common_fragment_rank_chooser;
	}

	@Override
	protected void setDataBinding(View contentView) {
		binding = (RankChooserBinding) getContentViewByBinding(contentView);
	}

	@Override
	protected boolean haveBus() {
		// Opts this fragment into the event bus so that the RankEvent subscriber can receive
		// events.
		return true;
	}

	@Override
	protected void lazyLoad() {

	}
}
