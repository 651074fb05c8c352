/*
 * Lists up to six recent search keywords from SearchRecordHelper, followed by one row that clears
 * the whole history. Tapping a keyword row passes its keyword to the hosting activity's
 * SearchView.toSearch, and tapping that row's delete icon removes the keyword. initViews builds
 * the adapter, registering both item types; initFragmentData rebuilds the items from storage.
 * Every delete or clear calls initFragmentData again, so the list always mirrors what is stored.
 * The host activity must implement SearchView, because the click handler casts getActivity() to
 * it.
 */
package com.prinetra.university.common_work.ui.chooser;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.RecordForUnivMajorBinding;
import com.prinetra.university.common_work.binding.RecordSearchBinding;
import com.prinetra.university.common_work.binding.TextItemBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.greendao.entity.SearchUnivMajorRecord;
import com.prinetra.university.common_work.greendao.helper.SearchRecordHelper;
import com.prinetra.university.common_work.ui.presenter.ScorePresenter;
import com.prinetra.university.common_work.ui.view.RankView;
import com.prinetra.university.common_work.ui.view.SearchView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.List;

public class RecordForUnivMajorFragment extends BaseMvpFragment implements RankView {

	private static final String TAG = RecordForUnivMajorFragment.class.getSimpleName();
	private RecordForUnivMajorBinding binding;
	/**
	 * Item type keys, used by addLayout, addHolderFactory and AdapterItem.create; the two values
	 * must stay distinct.
	 */
	private final int typeSearch = 1;
	private final int typeText = 2;
	/**
	 * The single storage helper shared by the load, delete and clear paths.
	 */
	private SearchRecordHelper historyManager = new SearchRecordHelper();

	public RecordForUnivMajorFragment() {
		// Required empty public constructor
	}

	@Override
	public BasePresent initPresenter() {
		return createPresenter();
	}

	public ScorePresenter createPresenter() {
		return new ScorePresenter();
	}

	@Override
	protected void initFragmentData() {
		// Gets the adapter that initViews attached, so this method must not run before initViews.
		MultiTypeAdapter adapter = (MultiTypeAdapter) binding.recyclerView.getAdapter();
		// Clears the items in place before refilling, so repeated reloads never stack duplicates.
		adapter.getItems().clear();
		// up to 6 recent records, followed by the clear item
		List<SearchUnivMajorRecord> list = historyManager.getRecords(6);
		for (SearchUnivMajorRecord record : list)
			adapter.getItems().add(AdapterItem.create(typeSearch, record.getKeyword()));
		// The clear row is appended even when there are no records, so an empty history still
		// shows a single row.
		adapter.getItems().add(AdapterItem.create(typeText, ""));
		// Uses a full refresh, because the whole item list has been replaced.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		MultiTypeAdapter adapter = new MultiTypeAdapter();
		adapter.addLayout(typeSearch, R.layout.common_item_record_search);
		adapter.addLayout(typeText, R.layout.common_item_text);

		// Keyword rows: show the stored keyword, and route clicks on the row and on its delete
		// icon.
		adapter.addHolderFactory(typeSearch, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {

					private RecordSearchBinding recordBinding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						recordBinding = (RecordSearchBinding) itemBinding;
						recordBinding.setClick(new ClickListener() {
							@Override
							public void onClick(View view) {
								// Reads the holder's current item at click time rather than
								// capturing it when the listener is set, so a recycled holder acts
								// on the keyword it now shows.
								String value = (String) currentItem.getData();
								int i = view.getId();
								// Clicks from views with any other id fall through and do nothing.
								if (i == R.id.layout_search) {
									((SearchView) getActivity()).toSearch(value);
								} else if (i == R.id.iv_delete) {
									// Deletes the keyword from storage, then rebuilds the list so
									// that the row disappears.
									historyManager.deleteRecord(value);
									initFragmentData();
								}

							}
						});
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);
						String value = (String) item.getData();
						// The keyword row's only visible data is the item's String payload.
						recordBinding.setKeyword(value);
					}
				};
			}
		});

		adapter.addHolderFactory(typeText, new MultiTypeAdapter.ItemTypeFactory() {
			@Override
			public MultiTypeAdapter.ItemHolder createHolder() {
				return new MultiTypeAdapter.ItemHolder() {
					private TextItemBinding textBinding;

					@Override
					public void bindView(ViewDataBinding itemBinding) {
						textBinding = (TextItemBinding) itemBinding;
						// A click anywhere on the clear row wipes the history.
						textBinding.setClick(new ClickListener() {
							@Override
							public void onClick(View view) {
								// clears all search records
								historyManager.clearRecords();
								// After the clear, the rebuild leaves only the clear row itself.
								initFragmentData();
							}
						});
					}

					@Override
					public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
						super.bindItem(items, item, position);

					}
				};
			}
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Adds a decoration between rows whose colour comes from R.color.bg_dddddd.
		binding.recyclerView.addItemDecoration(new SpaceItemDecoration(0, 1, 0, 0,new DecorationConfig(ContextCompat.getColor(getContext(),R.color.bg_dddddd))));
		// The adapter is attached last; initFragmentData later reads it back from the
		// RecyclerView.
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.common_fragment_record_for_univ_major;
	}

	@Override
	protected void setDataBinding(View contentView) {
		binding = (RecordForUnivMajorBinding) getContentViewByBinding(contentView);
	}

	@Override
	protected void initListener() {

	}
}
