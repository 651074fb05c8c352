/*
 * Lets the user arrange the majors chosen for one university within a batch, as a fixed number of
 * numbered slots that can be filled, reordered or cleared. initViews reads the batch, university
 * and report from the intent extras and builds two lists: subject-requirement icons and the major
 * slots. Row clicks change the adapter's list, then syncMajorsFromAdapter copies it back into univ
 * so univ always mirrors what is shown. When zyId parses to 0, each change is also sent through
 * the presenter. onBackPressed returns the updated univ to the caller.
 */
package com.prinetra.university.component_form.ui.activity;

import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.view.holder.MajorIconHolder;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.binding.FormEditByMajorOfUnivBinding;
import com.prinetra.university.component_form.binding.FormItemMajorBinding;
import com.prinetra.university.component_form.bean.Batch;
import com.prinetra.university.component_form.ui.presenter.MajorDeletePresent;
import com.prinetra.university.component_form.ui.view.MajorDeleteView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class FormEditByMajorOfUnivActivity extends BaseMvpActivity<MajorDeleteView, MajorDeletePresent> implements MajorDeleteView {
	private final static String logTag = "FormEditByMajorOfUnivActivity";

	/**
	 * When this parses to 0, slot changes and the tj choice are also sent through the presenter;
	 * otherwise they stay local to univ.
	 */
	String zyId;
	Univ univ;
	/**
	 * Flipped by the toolbar's right button and passed to every row through setSelected on the
	 * next rebind.
	 */
	boolean editing;

	private Batch batch;
	private FormEditByMajorOfUnivBinding binding;
	private ReportBean report;
	/**
	 * Kept so the same bundle can be reused, with univ replaced, to launch the major list screen.
	 */
	Bundle extras;

	@Override
	public MajorDeletePresent initPresenter() {
		return new MajorDeletePresent();
	}

	@Override
	protected void setContentViewByBinding(int layoutId) {
		binding = (FormEditByMajorOfUnivBinding) getContentViewByBinding(layoutId);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.form_activity_form_edit_by_major_of_univ;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Assumes the launching intent carries extras; "batch" and "form" may be absent, and both
		// are null-checked later.
		extras = getIntent().getExtras();
		batch = (Batch) extras.getSerializable("batch");
		univ = (Univ) extras.getSerializable("univ");
		report = (ReportBean) extras.getSerializable("form");
		zyId = extras.getString("zyid");
		binding.setUniv(univ);

		binding.setToolbar(new ToolbarViewModel.Builder()
				.title(getString(R.string.form_select_major))
				.clickHandler(new ClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				})
				.rightText(getString(R.string.modify))
				.handler(new ClickListener() {
					@Override
					public void onClick(View v) {
						// Toggling alone does not change rows, so the list is rebound so each row
						// picks up the new editing flag.
						editing = !editing;
						binding.getToolbar().setRightText(getString(editing ? R.string.finish : R.string.modify));
						binding.getToolbar().setTextColor(editing ? R.color.colorPrimary : R.color.tc_333333);
						binding.majorList.getAdapter().notifyDataSetChanged();
					}
				})
				.build());


		MultiTypeAdapter iconAdapter = new MultiTypeAdapter();
		iconAdapter.setLayout(com.prinetra.university.common_work.R.layout.common_item_major_icon);
		iconAdapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MajorIconHolder();
			}
		});

		// Builds one icon per subject requirement, marked true when the user's selected subjects
		// contain it; the special value checked below yields one unmarked icon.
		String major_mark = univ.getMajor_mark();
		List<Pair<String, Boolean>> iconLists = new ArrayList<>();
		if (!TextUtils.isEmpty(major_mark)) {
			if (TextUtils.equals(major_mark, "不限")) {
				iconLists.add(new Pair<>("不限", false));
			} else {
				String selectedSubjects;
				if (report != null) {
					// Selected subjects come from the report when one was passed in, otherwise
					// from the stored preference, with a fallback text.
					selectedSubjects = DisplayUtils.getSubjectText(report, false);
				} else {
					selectedSubjects = PreferenceUtils.getInstance(binding.getRoot().getContext()).getString("subject", "未选科");
				}

				// Tokens split on single spaces; the match is a substring test on
				// selectedSubjects, so "A B" gives two icons, each marked by its own contains
				// check.
				List<String> range = Arrays.asList(univ.getMajor_mark().split(" "));
				for (int i = 0; i < range.size(); i++) {
					String string = range.get(i);
					iconLists.add(new Pair<>(string, selectedSubjects.contains(string)));
				}
			}
		}

		iconAdapter.setItems(AdapterItem.listOf(iconLists));
		if (iconLists.size() > 0) {
			// The span equals the icon count so every icon fits in one row; with no icons the grid
			// is skipped, since a span of 0 is not allowed.
			binding.iconList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), iconLists.size()));
		}

		binding.iconList.addItemDecoration(new SpaceItemDecoration(SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, new DecorationConfig(0)));
		binding.iconList.setAdapter(iconAdapter);


		final MultiTypeAdapter majorAdapter = new MultiTypeAdapter();
		majorAdapter.setLayout(R.layout.form_item_major);
		majorAdapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {

					private FormItemMajorBinding itemBinding;

					@Override
					public void bindView(ViewDataBinding binding) {
						itemBinding = (FormItemMajorBinding) binding;
					}

					@Override
					public void bindItem(final List<AdapterItem> list, AdapterItem item, final int position) {
						super.bindItem(list, item, position);
						final Major major = (Major) item.getData();

						itemBinding.setListener(new ClickListener() {
							@Override
							public void onClick(View view) {
								// Both the add and modify areas open the major list screen with
								// univ first synced from the adapter, so it sees the current slot
								// order.
								if (view.getId() == R.id.formAddMajorLayout || view.getId() == R.id.formModifyLayout) {
									syncMajorsFromAdapter();
									extras.putSerializable("univ", univ);
									gotoActivityForResult(FormEditByMajorListOfUnivActivity.class, 4004, extras);
								} else if (view.getId() == R.id.formUpLayout) {
									// The first slot cannot move up. Otherwise the two rows swap
									// and get 1-based sorts matching their new places: position 2
									// moving up gives major sort "2" and the other "3".
									if (position == 0) {
										DialogUtils.showMessage(activity, R.string.form_up_failed);
									} else {
										Major other = (Major) list.get(position - 1).getData();

										major.setSort(position + "");
										other.setSort((position + 1) + "");

										list.set(position - 1, AdapterItem.of(major));
										list.set(position, AdapterItem.of(other));

										majorAdapter.notifyDataSetChanged();
										syncMajorsFromAdapter();

										if (DataUtils.str2Int(zyId) == 0) {
											// The id and sort strings list both rows when the
											// neighbour has an id, e.g. "majorId,otherId" with
											// "2,3"; an empty neighbour leaves only the moved
											// major and its sort.
											String id = major.getId() + (EmptyUtils.isEmpty(other.getId()) ? "" : ("," + other.getId()));
											String sort = EmptyUtils.isEmpty(other.getId()) ? (position + "") : position + "," + (position + 1);
											presenter.deleteEntries(activity, id, sort, "2");
										}
									}
								} else if (view.getId() == R.id.formDownLayout) {
									// The last slot cannot move down. Position 1 moving down gives
									// the major sort "3" and the neighbour sort "2", and the ids
									// are listed neighbour first.
									if (position == list.size() - 1) {
										DialogUtils.showMessage(activity, R.string.form_down_failed);
									} else {
										Major other = (Major) list.get(position + 1).getData();

										major.setSort((position + 2) + "");
										other.setSort((position + 1) + "");

										list.set(position + 1, AdapterItem.of(major));
										list.set(position, AdapterItem.of(other));

										majorAdapter.notifyDataSetChanged();
										syncMajorsFromAdapter();

										if (DataUtils.str2Int(zyId) == 0) {
											String id = (EmptyUtils.isEmpty(other.getId()) ? "" : (other.getId() + ",")) + major.getId();
											String sort = EmptyUtils.isEmpty(other.getId()) ? (position + 2 + "") : (position + 1) + "," + (position + 2);
											presenter.deleteEntries(activity, id, sort, "2");
										}
									}
								} else if (view.getId() == R.id.formDeleteLayout) {
									// Deleting keeps the slot but replaces it with an empty Major,
									// so the slot count stays fixed; initData then recounts filled
									// and empty slots.
									list.set(position, AdapterItem.of(new Major()));
									majorAdapter.notifyDataSetChanged();
									syncMajorsFromAdapter();
									FormEditByMajorOfUnivActivity.this.initData();

									if (DataUtils.str2Int(zyId) == 0) {
										presenter.deleteEntry(activity, major.getId(), "2");
									}
								}
							}
						});

						// The row label uses the 1-based slot number, independent of the stored
						// sort.
						itemBinding.indexText.setText("专业" + (position + 1));
						itemBinding.setMajor(major);
						itemBinding.setSelected(editing);
					}
				};
			}
		});

		// Pre-fills one empty Major per slot from the batch's major count, or none without a
		// batch.
		Vector<Major> itemLists = new Vector<>();
		for (int i = 0; batch != null && i < DataUtils.str2Int(batch.getMajNum()); i++) {
			itemLists.add(new Major());
		}

		// Each major whose sort parses above zero is placed at index sort minus 1, e.g. sort "3"
		// lands in the third slot; the others are not shown.
		for (Major major : univ.getMajor()) {
			if (DataUtils.str2Int(major.getSort()) > 0) {
				itemLists.set(DataUtils.str2Int(major.getSort()) - 1, major);
			}
		}
		// univ now holds the slot list, empties included, which initData counts.
		univ.setMajor(itemLists);

		majorAdapter.setItems(AdapterItem.listOf(itemLists));

		binding.majorList.setLayoutManager(new LinearLayoutManager(this));
		binding.majorList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.sizeOfPixel(R.dimen.spacing_14), new DecorationConfig(0)));
		binding.majorList.setAdapter(majorAdapter);
	}

	@Override
	public void initData() {
		int selected = 0;
		int leftOver = 0;
		for (Major major : univ.getMajor()) {
			if (EmptyUtils.isEmpty(major.getMajor())) {
				leftOver++;
			} else {
				selected++;
			}
		}

		Spanned summaryText = Html.fromHtml("<font color=" + "#999999" + ">已填报：</font><font color=" + "#333333" + ">专业</font><font color=" + getString(R.string.color_theme) + ">" + selected + "个</font><font color=" + "#333333" + ">，还剩</font><font color=" + getString(R.string.color_theme) + ">" + leftOver + "个</font><font color=" + "#333333" + ">可填</font>");
		binding.summaryText.setText(summaryText);
	}

	@Override
	protected void initListener() {
		// The two check boxes mirror each other: checking one unchecks the other and unchecking
		// one checks the other, so exactly one stays checked.
		binding.checkTjYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				binding.checkTjNo.setChecked(!isChecked);
			}
		});
		binding.checkTjNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				binding.checkTjYes.setChecked(!isChecked);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The tj choice is saved before univ goes into the result so the caller gets the updated
		// value.
		saveTjState();

		Intent intent = new Intent();
		intent.putExtra("univ", univ);
		setResult(RESULT_OK, intent);
		finishPost();
	}

	/**
	 * Rebuilds univ's major list from the adapter's items in display order, so reorders, clears
	 * and replacements reach univ.
	 */
	final void syncMajorsFromAdapter() {
		MultiTypeAdapter adapter = (MultiTypeAdapter) binding.majorList.getAdapter();
		Vector<Major> majors = new Vector<>();

		for (int i = 0; i < adapter.getItems().size(); i++) {
			majors.add((Major) ((AdapterItem) adapter.getItems().get(i)).getData());
		}

		univ.setMajor(majors);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result carrying a non-empty "major" list replaces all rows, whatever the request
		// code, then univ and the summary are refreshed.
		if (resultCode == RESULT_OK && data != null) {
			ArrayList<Major> selectedMajors = (ArrayList<Major>) data.getSerializableExtra("major");
			if (EmptyUtils.isNotEmpty(selectedMajors)) {
				MultiTypeAdapter adapter = (MultiTypeAdapter) binding.majorList.getAdapter();

				adapter.setItems(AdapterItem.listOf(selectedMajors));
				adapter.notifyDataSetChanged();

				syncMajorsFromAdapter();
				initData();
			}
		}
	}

	private void saveTjState() {
		// Returns early when univ's current value already matches the boxes: "0" with Yes checked,
		// or "1" with No checked.
		if (("0".equals(univ.getIsTj()) && binding.checkTjYes.isChecked())
				|| ("1".equals(univ.getIsTj()) && binding.checkTjNo.isChecked())) {
			//相同的,不存储
			return;
		}

		// Flips the stored value between "0" and "1": (0 + 1) % 2 gives "1" and (1 + 1) % 2 gives
		// "0".
		univ.setIstj((DataUtils.str2Int(univ.getIsTj()) + 1) % 2 + "");
		if (DataUtils.str2Int(zyId) == 0) {
			//调用接口
			presenter.deleteBatch(this, univ.getId(), binding.checkTjNo.isChecked() ? "1" : "0");
		}
	}

	@Override
	public void onDeleteSuccess(List<Major> majors) {

	}
}
