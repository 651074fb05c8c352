/*
 * Shows a paged list of Update items loaded from a remote endpoint, either a user's own feed or a
 * recommended feed depending on the launching Intent. myInit binds the views, reads uid, nickname
 * and is_recommend from the Intent, then runs the first load; pull-to-refresh, load-more and the
 * error tip all call initData again after adjusting page. Each initData builds a new
 * ProgressTaskExecutor that fetches one page, parses the JSON with Gson and appends the items to
 * the list the adapter shows. An UpdateEvent posted on the event bus replaces a shown item that
 * has the same id.
 */
package com.prinetra.university.find.update;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.UpdateEvent;
import com.prinetra.university.find.adapter.UpdateAdapter;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FindUpdateActivity extends MyActivity {
	private static final String TAG = "FindUpdateActivity";

	@BindView(R.id.resultList)
	ListView mList;
	@BindView(R.id.refresh_view)
	HTSmartRefreshLayout mLayout;
	@BindView(R.id.tvTitle)
	TextView mTitleTv;
	@BindView(R.id.tipBar)
	View tipBar;

	/**
	 * The same list instance is handed to the adapter, so adding, replacing or clearing items here
	 * changes what the ListView shows once notifyDataSetChanged is called.
	 */
	private List<Update> updates;
	private UpdateAdapter adapter;
	/**
	 * One-based index of the next page to request; refresh and the error tip reset it to 1, and it
	 * only advances after a successful response.
	 */
	private int page = 1;
	private String uid;
	private boolean isRecommend;
	private String nickname;

	@Subscriber(mode = ThreadMode.MAIN)
	public void eventbus(UpdateEvent event) {
		Update update = event.getUpdate();
		if (update != null) {
			for (Update single : updates) {
				if (TextUtils.equals(single.getId(), update.getId())) {
					updates.set(updates.indexOf(single), update);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.simple_title_list_layout;
	}
	
	@Override
	public void myInit() {
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		ButterKnife.bind(this);
		// Sets the icon and texts the refresh layout uses for its empty-data state.
		mLayout.setLoad_nodata_icon(R.drawable.tip_dynamic);
		mLayout.setLoad_nodata(getString(R.string.tip_empty_2));
		mLayout.setLoad_nodata_detail(getString(R.string.tip_empty_3));
		updates = new ArrayList<>();
		adapter = new UpdateAdapter(this, updates);
		mList.setAdapter(adapter);

		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		nickname = intent.getStringExtra("nickname");
		isRecommend = intent.getBooleanExtra("is_recommend", false);
		// The recommend flag picks both the title format and the endpoint in initData; in the
		// non-recommend case a fixed string fills the title and the adapter's follow control is
		// hidden.
		if (isRecommend) {
			mTitleTv.setText(getString(R.string.find_recommend_update_name, nickname));
		} else {
			mTitleTv.setText(getString(R.string.find_all_update_name, "我"));
			adapter.setFollowVisible(false);
		}
	}

	public void initData() {
		// A new executor is built on every call, so results and totalCount always start fresh and
		// never carry over from a previous page.
		ProgressTaskExecutor<Boolean> executor = new ProgressTaskExecutor<Boolean>(this) {
			private Vector<Update> results;
			// Stays -1 when the response's extraData has no len key.
			private int totalCount = -1;

			@Override
			public Boolean doInBackground() throws Exception {
				String url;
				if (isRecommend) {
					url = "http://www.exam-guide.example" + "/yd/v3wode/tjdt_newvip";
				} else {
					url = "http://www.exam-guide.example" + "/yd/v3wode/sydt_new";
				}
				// The query combines the current page and the uid from the Intent, e.g. page 2
				// gives ?page=2&uid= followed by that uid.
				url += "?page=" + page;
				url += "&uid=" + uid;
				DialogUtils.log(TAG, "url:" + url);
				String dataStr = HttpClientProvider.getHttpClient(getContext()).get(url);
				DialogUtils.log(TAG, "result:" + dataStr);
				// strip a leading byte order mark
				if (dataStr != null && dataStr.startsWith("\ufeff")) {
					dataStr = dataStr.substring(1);
				}
				JSONObject root = new JSONObject(dataStr);
				String status = root.getString("code");
				// Only code 200 yields true with parsed results; code 9001 returns false without
				// logging, and any other code logs the server's message and returns false.
				if ("200".equals(status)) {
					JSONObject extraData = root.getJSONObject("extraData");
					if (extraData.has("len")) {
						totalCount = DataUtils.str2Int(extraData.getString("len"));
					}
					String jsonArr = extraData.get("info").toString();
					// The TypeToken keeps the generic element type so Gson builds a Vector of
					// Update objects rather than untyped maps.
					Type listType = new TypeToken<Vector<Update>>() {}.getType();
					results = new Gson().fromJson(jsonArr, listType);
					return true;
				} else if ("9001".equals(status)) {
					return false;
				} else {
					String msg = root.getString("message");
					DialogUtils.log(TAG, msg);
				}
				return false;
			}

			@Override
			public void onSuccess(Boolean result) {
				if (result) {
					if (results != null && results.size() != 0) {
						updates.addAll(results);
						if (totalCount > results.size()) {
							mLayout.setEnableLoadmore(false);
						}
					}
					// An empty first page means there is nothing to show, so the tip bar replaces
					// the list and load-more is turned off; on later pages an empty result keeps
					// the list visible.
					if ((results == null || results.size() == 0) && page == 1) {
						mLayout.setEnableLoadmore(false);
						tipBar.setVisibility(View.VISIBLE);
						mList.setVisibility(View.GONE);
					} else {
						mList.setVisibility(View.VISIBLE);
						tipBar.setVisibility(View.GONE);
					}
					// The page advances even when this page came back empty, so the next load-more
					// asks for the following page.
					page ++;
					// Passes whether this page brought no items and whether the adapter holds
					// nothing, letting the layout end its refresh or load-more animation in the
					// matching state.
					mLayout.finishLoad((results == null || results.isEmpty()), adapter.isEmpty());
				} else {
					// A false result, such as code 9001, ends loading as if no more data came and
					// leaves page unchanged, so a retry asks for the same page.
					if (results != null) {
						results.clear();
					}
					mLayout.finishLoad(true, adapter.isEmpty());
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void handleError(Exception e) {
				// Marks the layout as failed, passing whether the list is empty, before the base
				// error handling runs.
				mLayout.finishWithError(adapter.isEmpty());
				super.handleError(e);
			}
		};
		// Clearing only for page 1 means a refresh replaces the list, while load-more appends to
		// what is already shown.
		if(page == 1) {
			updates.clear();
			adapter.notifyDataSetChanged();
		}
		executor.start();
	}

	private void bindListeners() {
		mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Re-enables load-more, which an earlier empty first page may have turned off,
				// before reloading from page 1.
				mLayout.setEnableLoadmore(true);
				page = 1;
				initData();
			}

			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				initData();
			}
		});
		mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The error tip retries from the first page, clearing the list before the new
				// request starts.
				page = 1;
				initData();
			}
		});
	}
	
	@OnClick(R.id.tvBack)
	public void onClick(View v) {
		// The binding attaches this handler only to tvBack, and the id check keeps any other
		// caller from closing the screen.
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}

	@Override
	protected boolean isSlidingEnabled() {
		return true;
	}
}
