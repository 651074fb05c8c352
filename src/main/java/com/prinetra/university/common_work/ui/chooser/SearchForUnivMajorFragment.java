/*
 * Builds a RecyclerView showing a fixed list of nine rows of five kinds: two text-row styles,
 * university rows, keyword rows and a blank spacer. initViews registers a layout and a holder
 * factory for each type key, adds the rows in a fixed order and then attaches the adapter. Each
 * holder only casts and stores its binding and calls the base bindItem. No row sets any data on
 * its binding or handles clicks, and every item carries an empty string as its payload. The other
 * lifecycle hooks have empty bodies.
 */
package com.prinetra.university.common_work.ui.chooser;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.BlankItemBinding;
import com.prinetra.university.common_work.binding.ItemUnivGeneralBinding;
import com.prinetra.university.common_work.binding.RecordSearchBinding;
import com.prinetra.university.common_work.binding.SearchForUnivMajorListBinding;
import com.prinetra.university.common_work.binding.TextItem2Binding;
import com.prinetra.university.common_work.binding.TextItem3Binding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.ui.presenter.RecommendPresenter;
import com.prinetra.university.common_work.ui.view.ProbabilityView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.List;

public class SearchForUnivMajorFragment extends BaseMvpFragment implements ProbabilityView {
	/**
	 * Type keys 1 to 5 link each layout, each holder factory and each AdapterItem; every key used
	 * in an item must be registered with both addLayout and addHolderFactory.
	 */
	private final int typeText2 = 1;
	private final int typeUnivGeneral = 2;
	private final int typeRecordSearch = 3;
	private final int typeText3 = 4;
	private final int typeBlank = 5;

	@Override
	public BasePresent initPresenter() {
		return createPresenter();
	}

	public RecommendPresenter createPresenter() {
		return new RecommendPresenter();
	}

	private static final String TAG = "";
	/**
	 * Assigned in setDataBinding and read in initViews to reach the RecyclerView.
	 */
	private SearchForUnivMajorListBinding binding;

	@Override
	protected void initFragmentData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// A fresh adapter is built on each initViews call, so rows are not kept from an earlier
		// view.
		MultiTypeAdapter adapter = new MultiTypeAdapter();

		// Binds each type key to its item layout; this must match the holder factory registered
		// for the same key below.
		adapter.addLayout(typeText2, R.layout.common_item_text_2);
		adapter.addLayout(typeUnivGeneral, R.layout.item_univ_general);
		adapter.addLayout(typeRecordSearch, R.layout.common_item_record_search);
		adapter.addLayout(typeText3, R.layout.common_item_text_3);
		adapter.addLayout(typeBlank, R.layout.common_item_blank);

		// The first text-row style, which heads each of the two sections.
		adapter.addHolderFactory(typeText2, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private TextItem2Binding text2Binding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						text2Binding = (TextItem2Binding) itemBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});

		// University rows: the binding is stored, but nothing is bound to it beyond the base step.
		adapter.addHolderFactory(typeUnivGeneral, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private ItemUnivGeneralBinding univGeneralBinding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						univGeneralBinding = (ItemUnivGeneralBinding) itemBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});

		// Uses the same layout as the keyword rows elsewhere, but sets no ClickListener here, so
		// tapping these rows does nothing.
		adapter.addHolderFactory(typeRecordSearch, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private RecordSearchBinding recordSearchBinding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						recordSearchBinding = (RecordSearchBinding) itemBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});

		// The second text-row style, which closes each section.
		adapter.addHolderFactory(typeText3, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private TextItem3Binding text3Binding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						text3Binding = (TextItem3Binding) itemBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});

		// Spacer row that separates the first section from the second.
		adapter.addHolderFactory(typeBlank, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private BlankItemBinding blankBinding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						blankBinding = (BlankItemBinding) itemBinding;
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});

		// The list order is the on-screen order: a text-2 row, two university rows, a text-3 row,
		// then the blank spacer.
		adapter.getItems().add(AdapterItem.create(typeText2, ""));
		adapter.getItems().add(AdapterItem.create(typeUnivGeneral, ""));
		adapter.getItems().add(AdapterItem.create(typeUnivGeneral, ""));
		adapter.getItems().add(AdapterItem.create(typeText3, ""));
		adapter.getItems().add(AdapterItem.create(typeBlank, ""));
		// Second section: a text-2 row, two keyword rows, then a text-3 row, making nine rows in
		// total.
		adapter.getItems().add(AdapterItem.create(typeText2, ""));
		adapter.getItems().add(AdapterItem.create(typeRecordSearch, ""));
		adapter.getItems().add(AdapterItem.create(typeRecordSearch, ""));
		adapter.getItems().add(AdapterItem.create(typeText3, ""));

		RecyclerView recyclerView = binding.recyclerView;
		// Uses a vertical linear list, with a decoration coloured from R.color.bg_dddddd between
		// rows.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new SpaceItemDecoration(0, 1, 0, 0,new DecorationConfig(ContextCompat.getColor(getContext(),R.color.bg_dddddd))));
		// All nine items are added before the adapter is attached, so the first layout shows them
		// without any notify call.
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.common_fragment_search_for_univ_major_list;
	}

	@Override
	protected void setDataBinding(View contentView) {
		// The cast assumes that the layout from getCreateViewLayoutId produces this binding class.
		binding = (SearchForUnivMajorListBinding) getContentViewByBinding(contentView);
	}
}
