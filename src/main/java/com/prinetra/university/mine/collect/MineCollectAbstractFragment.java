/*
 * Shows a paged, pull-to-refresh list of the user's saved entries, while each subclass supplies
 * the adapter, the JSON parsing, the click action, the empty-state icon and text, and the type
 * value sent to the server. initViews ties the refresh layout and the ListView to one shared
 * Vector, which the adapter reads and loadData fills. reload sets page to 1 and calls loadData,
 * which clears the list for page 1 and starts a background task. The task fetches and parses one
 * page, then in onSuccess appends the rows, advances page and reports to the refresh layout.
 * initViews must run before reload or loadData, because both use items, adapter and refresh_view.
 */
package com.prinetra.university.mine.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Vector;

import org.json.JSONObject;

/**
 * DATA is the element type of one saved entry, and ADAPTER renders the shared Vector of DATA.
 */
public abstract class MineCollectAbstractFragment<DATA, ADAPTER extends BaseAdapter> extends BaseFragment {

    private static final String TAG = "MineCollectAbstractFragment";
    private ADAPTER adapter;
    /**
     * Created once in initViews and then only cleared or appended to, never replaced, so the
     * adapter keeps the same reference throughout.
     */
    private Vector<DATA> items;
    /**
     * Holds the 1-based number of the next page to request; it goes up only after a successful
     * page whose list is not null.
     */
    private int page = 1;

    @BindView(R.id.refresh_view)
    HTSmartRefreshLayout refresh_view;
    @BindView(R.id.resultList)
    ListView resultList;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refresh_view.setLoad_nodata_icon(getEmptyIconRes());
        refresh_view.setLoad_nodata(getEmptyText());
        // Load-more keeps the current page, so it fetches the next one, while refresh resets page
        // to 1 so that loadData clears the list first.
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Tapping the error tip restarts from page 1.
        refresh_view.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // The Vector must exist before createAdapter so the adapter holds this same instance.
        items = new Vector<>();
        adapter = createAdapter(items);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the shared Vector that the adapter displays.
                openItem(items, position);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragmentData() {
        reload();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.simple_list_layout;
    }

    /**
     * Public so that the hosting activity and the subclasses' onActivityResult can restart the
     * list from the first page.
     */
    public void reload(){
        page=1;
        loadData();
    }

    private void loadData() {
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getContext()) {
            // These are set in the background step and read later in onResult; this items is the
            // page just fetched and shadows the fragment's full list.
            private int pageSize;
            private Vector<DATA> items;

            @Override
            public void onSuccess(Boolean aBoolean) {
                onResult(aBoolean);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return fetchPage();
            }

            private Boolean fetchPage() throws Exception {
                // page and the collect type are read when the request runs, so a page change made
                // before the task starts is what gets sent.
                String url = "http://api.service.example/yd/v3wode/wdsc_new?page=" + page + "&type=" + getCollectType();
                DialogUtils.log(TAG, "url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "result:" + result);
                // strip a leading byte order mark
                if (result != null && result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
                // A null or non-JSON response makes this throw, and the exception leaves
                // doInBackground.
                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                String code = jsonObject.getString("code");
                // Code "200" yields rows, "9001" fails without logging, and any other code logs
                // the server's message and fails.
                if ("200".equals(code)) {
                    JSONObject jo = jsonObject.getJSONObject("extraData");
                    // len is the page size, which is later compared with the number of rows
                    // returned to decide whether more pages exist.
                    pageSize = DataUtils.str2Int(jo.getString("len"));
                    String info = jo.get("info").toString();
                    items = parseList(info);
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    String message = jsonObject.getString("message");
                    DialogUtils.log(TAG,message);
                    return false;
                }
            }

            private void onResult(Boolean result) {
                if (result) {
                    if (items != null) {
                        for (DATA o : items) {
                            MineCollectAbstractFragment.this.items.add(o);
                        }
                        adapter.notifyDataSetChanged();
                        // For example, with len 10 a page of 7 rows turns load-more off, while a
                        // page of 10 leaves it on and page moves on to 2.
                        if (items == null || items.size() < pageSize || items.size() == 0) {
                            refresh_view.setEnableLoadmore(false);
                        }
                        page++;
                    }
                    // The first argument is true when this page brought no rows, and the second
                    // tells whether the whole list is now empty.
                    refresh_view.finishLoad(!(items != null && !items.isEmpty()), adapter.isEmpty());
                } else {
                    // A failed response code is reported like a page with no rows.
                    refresh_view.finishLoad(true, adapter.isEmpty());
                }
            }

            @Override
            public void handleError(Exception e) {
                // Reports whether the list is empty before handing the exception to the base
                // handler.
                refresh_view.finishWithError(adapter.isEmpty());
                super.handleError(e);
            }
        };
        // For page 1, load-more is turned back on after a short page may have turned it off, and
        // the old rows are removed and the adapter notified before the fetch starts.
        if (page == 1) {
            refresh_view.setEnableLoadmore(true);
            items.clear();
            adapter.notifyDataSetChanged();
        }
        task.start();
    }

    /**
     * The adapter must read from the given Vector, since onResult changes it in place and only
     * calls notifyDataSetChanged.
     */
    public abstract ADAPTER createAdapter(Vector<DATA> items);
    public abstract Vector<DATA> parseList(String info);
    public abstract void openItem(Vector<DATA> items, int position);
    public abstract int getEmptyIconRes();
    public abstract String getEmptyText();
    /**
     * This value is sent as the type query parameter, so it chooses which kind of saved entry the
     * server returns.
     */
    public abstract String getCollectType();
}
