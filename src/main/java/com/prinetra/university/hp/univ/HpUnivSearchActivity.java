/*
 * Searches universities by keyword over HTTP, shows the matches, and keeps a search history in
 * preferences. myInit binds the views, loads the comma-joined history under one of two keys chosen
 * by the is_gzgz extra, and wires the listeners. Typing runs a live search shown through
 * UnivSearchAdapter, while the keyboard search action, the search button or a history tap run a
 * submitted search shown through UnivAdapter. Both adapters read the same univs vector, which
 * search empties at once and refills when its background task answers. Tapping a result adds its
 * name to history and opens the university page, through UnivActivity or a component call.
 */
package com.prinetra.university.hp.univ;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.adapter.UnivSearchAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.EditTextWithDel;
import com.prinetra.university.view.pulltorefresh.PullToRefreshListView;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class HpUnivSearchActivity extends MyActivity {
    private static final String TAG = "HpUnivSearchActivity";
    @BindView(R2.id.majorSearchEt)
    EditTextWithDel univSearchEt;
    @BindView(R2.id.majorSearchTv)
    TextView univSearchTv;
    @BindView(R2.id.majorHistoryLayout)
    LinearLayout univHistoryLayout;
    @BindView(R2.id.majorHistoryList)
    ListView univHistoryList;
    @BindView(R2.id.majorHistoryClearTv)
    TextView univHistoryClearTv;
    @BindView(R2.id.majorResultList)
    PullToRefreshListView univResultList;
    @BindView(R2.id.refresh_view)
    HTSmartRefreshLayout mLayout;
    @BindView(R2.id.tipBar)
    View tipBar;

    /**
     * Shared backing list for both result adapters; it is assigned once and only its contents
     * change, so both adapters stay attached to it.
     */
    private Vector<Univ> univs;
    private ArrayAdapter<String> historyAdapter;
    /**
     * In-memory history, newest first, and also the backing list of historyAdapter; its order
     * matches the comma-joined preference string.
     */
    private List<String> searchHistory;
    private UnivSearchAdapter univSearchAdapter;
    private UnivAdapter univAdapter;

    /**
     * Picks the adapter the current search shows: true for live typing (UnivSearchAdapter), false
     * after an explicit submit (UnivAdapter); the error-tip retry reuses it.
     */
    private boolean useSearchAdapter = true;
    /**
     * Raised while the history-tap handler sets the edit text, so afterTextChanged does not start
     * a live search for that text.
     */
    private boolean ignoreTextChange = false;

    private boolean isGzgz;
    /**
     * Preference key for the history; the is_gzgz variant keeps its own separate list.
     */
    private String historyKey;
    /** The latest search; an earlier one that answers later shows nothing. */
    private ProgressTaskExecutor searchTask;

    @Override
    public int getLayoutResID() {
        return R.layout.hp_major_search;
    }

    @Override
    public void myInit() {
        initViews();
        initListeners();
    }

    private void initViews() {
        ButterKnife.bind(this);
        isGzgz = getIntent().getBooleanExtra("is_gzgz", false);
        historyKey = isGzgz ? "search_history_univ_gzgz" : "search_history_univ";

        searchHistory = new ArrayList<>();
        // History is one comma-joined string, e.g. "b,a" loads as [b, a]; an empty stored value
        // leaves the list empty.
        String history = PreferenceUtils.getInstance(this).getString(historyKey, "");
        if (EmptyUtils.isNotEmpty(history)) {
            String[] values = history.split(",");
            for (String value : values) {
                searchHistory.add(value);
            }
        }

        univHistoryClearTv.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
        // The adapter wraps searchHistory itself, so later edits to the list only need
        // notifyDataSetChanged to show.
        historyAdapter = new ArrayAdapter<>(this, R.layout.hp_major_list_item, R.id.majorSearchHistoryTv, searchHistory);
        univHistoryList.setAdapter(historyAdapter);
        univs = new Vector<>();
        univSearchAdapter = new UnivSearchAdapter(this, univs);
        univAdapter = new UnivAdapter(this, univs);
        univResultList.setCanPullUp(false);
        // The initial adapter follows useSearchAdapter, which starts as true (live mode).
        if (useSearchAdapter) {
            univResultList.setAdapter(univSearchAdapter);
        } else {
            univResultList.setAdapter(univAdapter);
        }

    }

    /**
     * Clears the shown results right away, then fetches matches for search on a
     * ProgressTaskExecutor; useSearch false marks a submitted search, which drops the edit text's
     * focus when it succeeds.
     */
    private void search(final String search, final boolean useSearch) {
        univs.clear();
        univSearchAdapter.notifyDataSetChanged();
        univAdapter.notifyDataSetChanged();
        ProgressTaskExecutor task = new ProgressTaskExecutor(this) {
            // Filled in the background and read by showResult: the parsed matches, and a flag for
            // an answer of "[]".
            private Vector<Univ> vector;
            private boolean empty;

            @Override
            public void onSuccess(Object result) {
                showResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return loadUnivs();
            }

            // Builds the query from the URL-encoded keyword, the stored kq value (default "15")
            // and the user's WL value, picking the endpoint by isGzgz. Returns true for code "200"
            // and false for any other code; the server message is logged for every code except
            // "9001".
            public Boolean loadUnivs() throws Exception {
                String url = isGzgz ? "http://www.service.example/Yd/App_v4gzgz/keyword" : "http://www.service.example/yd/v3college/gjz";
                url += "?kw=" + URLEncoder.encode(search, "UTF-8") + "&kq=" + PreferenceUtils.getInstance(getContext()).getString("kq", "15") + "&wl=" + UserInstance.getInstance().getWL();
                DialogUtils.log(TAG, "url:" + url);
                String str = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "str:" + str);
                //去bom头
                if (str != null && str.startsWith("\ufeff")) {
                    str = str.substring(1);
                }
                JSONObject jo = new JSONObject(str);
                String code = jo.getString("code");
                if ("200".equals(code)) {
                    String extraData = jo.getString("extraData");
                    // An empty array counts as success with no items; vector stays null and
                    // showResult shows tipBar in place of the list.
                    if ("[]".equals(extraData)) {
                        empty = true;
                        return true;
                    }
                    // Gson needs this array TypeToken to build Univ[] from the extraData JSON
                    // text.
                    Type collectionType = new TypeToken<Univ[]>() {
                    }.getType();
                    Gson gson = new Gson();
                    Univ[] univs = gson.fromJson(extraData, collectionType);
                    vector = new Vector<>(Arrays.asList(univs));
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, jo.getString("message"));
                    return false;
                }
            }

            public void showResult(Boolean success) {
                // Each changed text starts its own task, so the answer of any task that is no
                // longer the latest is dropped here instead of being mixed into univs.
                if (this != searchTask) {
                    return;
                }
                // On failure the list is emptied and the layout shows its error tip; clicking that
                // tip retries the search.
                if (!success) {
                    univs.clear();
                    univSearchAdapter.notifyDataSetChanged();
                    univAdapter.notifyDataSetChanged();
                    mLayout.finishWithError(true);
                } else {
                    if (!useSearch) {
                        univSearchEt.clearFocus();
                    }
                    if (vector != null) {
                        univs.addAll(vector);
                    }
                    if (empty) {
                        tipBar.setVisibility(View.VISIBLE);
                        univResultList.setVisibility(View.GONE);
                    } else {
                        univResultList.setVisibility(View.VISIBLE);
                        tipBar.setVisibility(View.GONE);
                    }
                    ignoreTextChange = false;
                    DialogUtils.log(TAG, "univ succeed");
                    univSearchAdapter.notifyDataSetChanged();
                    univAdapter.notifyDataSetChanged();
                    // The empty flag tells the layout whether to show its no-data tip, whose icon
                    // and texts are set in initListeners.
                    mLayout.finishLoad(true, empty);
                }


            }

            @Override
            public void handleError(Exception e) {
                mLayout.finishWithError(true);
                super.handleError(e);
            }
        };
        // Recorded as the latest search; showResult compares its own task against this field.
        searchTask = task;
        task.start();

    }

    private void initListeners() {
        // Refresh and load-more are turned off, so the layout is used only to show loading, error
        // and no-data states.
        mLayout.setEnableRefresh(false);
        mLayout.setEnableLoadmore(false);
        mLayout.setLoad_nodata_icon(R.drawable.tip_search);
        mLayout.setLoad_nodata(getString(R.string.tip_empty_16));
        mLayout.setLoad_nodata_detail(getString(R.string.tip_empty_17));

        univSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the history panel and hides the results. Non-empty text shows
                // the results and the delete icon, then starts a live search unless a history tap
                // set the text.
                univSearchTv.setVisibility(View.VISIBLE);
                Drawable drawableRight = ContextCompat.getDrawable(getBaseContext(), R.drawable.delete_text);
                if (EmptyUtils.isEmpty(s)) {
                    univSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    univHistoryLayout.setVisibility(View.VISIBLE);
                    mLayout.setVisibility(View.GONE);
                } else {
                    univSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    univHistoryLayout.setVisibility(View.GONE);
                    mLayout.setVisibility(View.VISIBLE);

                    if (!ignoreTextChange) {
                        useSearchAdapter = true;
                        // Text with emoji or special characters only shows a message and starts no
                        // search, so the earlier results stay on screen.
                        if (DisplayUtils.containsEmoji(s.toString())) {
                            DialogUtils.showMessage(HpUnivSearchActivity.this, getString(R.string.search_emoji_error));
                            return;
                        }
                        if (DisplayUtils.containsSpecialChars(s.toString())) {
                            DialogUtils.showMessage(HpUnivSearchActivity.this, getString(R.string.search_teshu_error));
                            return;
                        }

                        univResultList.setAdapter(univSearchAdapter);
                        search(s.toString(), useSearchAdapter);
                        ignoreTextChange = false;
                    }
                }
            }
        });
        univSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Regaining focus with text in the box reruns a live search, switching back to
                // UnivSearchAdapter even if a submitted search was showing.
                univSearchEt.handleFocusChange(hasFocus);
                if (hasFocus) {
                    univSearchTv.setVisibility(View.VISIBLE);
                    DialogUtils.log(TAG, "onFocused");

                    if (EmptyUtils.isNotEmpty(univSearchEt.getText())) {
                        useSearchAdapter = true;
                        univResultList.setAdapter(univSearchAdapter);
                        search(univSearchEt.getText().toString(), useSearchAdapter);
                    }
                }
            }
        });
        univSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Submitted search: hides the keyboard and the search button, shows UnivAdapter
                // and records the text in history. Returning false leaves the action unconsumed,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    univSearchTv.setVisibility(View.GONE);
                    DisplayUtils.hideSoftInput(HpUnivSearchActivity.this, v);
                    useSearchAdapter = false;
                    univResultList.setAdapter(univAdapter);
                    search(univSearchEt.getText().toString(), useSearchAdapter);
                    recordSearchText();
                }
                return false;
            }
        });
        univHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DisplayUtils.hideSoftInput(HpUnivSearchActivity.this, view);
                // setText fires afterTextChanged during the call, so the flag is raised around it;
                // without the flag a live search would start and then be replaced by the submitted
                // search below.
                ignoreTextChange = true;
                univSearchEt.setText(searchHistory.get(position));
                univSearchEt.setSelection(searchHistory.get(position).length());
                ignoreTextChange = false;
                univSearchTv.setVisibility(View.GONE);
                useSearchAdapter = false;
                univResultList.setAdapter(univAdapter);
                search(univSearchEt.getText().toString(), useSearchAdapter);
            }
        });

        univResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped university's name rather than the typed text, so history can
                // hold names the user never typed.
                addHistory(univs.get(position).getName());
                final Bundle bundle = new Bundle();
                bundle.putSerializable("univ", univs.get(position));
                bundle.putBoolean("is_gzgz", isGzgz);

                // For the is_gzgz search, or when the app is not in component mode, PC data is
                // loaded first and UnivActivity is opened in its callback. Otherwise the bundle
                // goes to "component_univ", and only a failed call is reported, as a toast.
                if (isGzgz || !DisplayUtils.isComponentMode(HpUnivSearchActivity.this)) {
                    HttpApi.loadPcData(HpUnivSearchActivity.this, PreferenceUtils.getInstance(HpUnivSearchActivity.this).getString("kq", "15"), UserInstance.getInstance().getKF(), UserInstance.getInstance().getWL(), new ClickCallback() {
                        @Override
                        public void onClick(Object o) {
                            // The callback value is cast to a Pair: its first item becomes the
                            // PC_LIST_PRO extra and its second the PC_PRO extra.
                            openUnivPage((Pair<ArrayList<IdAndName>, String>) o);
                        }

                        public void openUnivPage(Pair<ArrayList<IdAndName>, String> result) {
                            Intent intent = new Intent(HpUnivSearchActivity.this, UnivActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("PC_PRO", result.second);
                            intent.putExtra("PC_LIST_PRO", result.first);
                            startActivity(intent);
                        }
                    });
                } else {
                    CC.obtainBuilder("component_univ")
                            .addParam("data", bundle)
                            .build()
                            .callAsyncCallbackOnMainThread(new IComponentCallback() {
                                @Override
                                public void onResult(CC cc, CCResult result) {
                                    if (!result.isSuccess()) {
                                        ToastUtils.showShortToast(result.toString());
                                    }
                                }
                            });
                }
            }
        });
        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current text and the mode of the last search, so the same
                // adapter stays in use.
                search(univSearchEt.getText().toString(), useSearchAdapter);
            }
        });
    }

    @OnClick({R2.id.backTv, R2.id.majorSearchTv, R2.id.majorHistoryClearTv})
    public void onClick(View view) {
        // Back hides the keyboard before finishing. The search button submits like the keyboard
        // action, but only when the trimmed text is non-blank; otherwise a toast asks for input.
        int i = view.getId();
        if (i == R.id.backTv) {
            DisplayUtils.hideSoftInput(this, view);
            finish();

        } else if (i == R.id.majorSearchTv) {
            if (EmptyUtils.isNotEmpty(univSearchEt.getText().toString().trim())) {
                univSearchTv.setVisibility(View.GONE);
                DisplayUtils.hideSoftInput(HpUnivSearchActivity.this, univSearchEt);
                useSearchAdapter = false;
                univResultList.setAdapter(univAdapter);
                search(univSearchEt.getText().toString(), useSearchAdapter);
                recordSearchText();
            } else
                ToastUtils.showShortToast(R.string.empty_search_hint);

        } else if (i == R.id.majorHistoryClearTv) {
            clearHistory();
        }
    }

    /**
     * Empties the list and stores an empty string, which initViews later reads as no history.
     */
    private void clearHistory() {
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();
        univHistoryClearTv.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();

        map.put(historyKey, "");
        PreferenceUtils.getInstance(this).putAll(map);
    }

    /**
     * Adds the edit text to the front of the history if it is non-empty and not already listed.
     * The stored string grows at the front, e.g. stored "b,a" with text "c" gives "c,b,a",
     * matching the list [c, b, a].
     */
    private void recordSearchText() {
        String text = univSearchEt.getText().toString();
        String oldText = PreferenceUtils.getInstance(this).getString(historyKey, ",");
        DialogUtils.log(TAG, "text:" + text + "\noldText:" + oldText);
        if (EmptyUtils.isNotEmpty(text) && !searchHistory.contains(text)) {
            searchHistory.add(0, text);
            historyAdapter.notifyDataSetChanged();
            univHistoryClearTv.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put(historyKey, text + "," + oldText);
            PreferenceUtils.getInstance(this).putAll(map);
        }
    }

    /**
     * Same bookkeeping as recordSearchText but for a given name, used when a result is tapped;
     * duplicates are checked only against the in-memory list.
     */
    private void addHistory(String text) {
        String oldText = PreferenceUtils.getInstance(this).getString(historyKey, ",");
        DialogUtils.log(TAG, "text:" + text + "\noldText:" + oldText);
        if (EmptyUtils.isNotEmpty(text) && !searchHistory.contains(text)) {
            searchHistory.add(0, text);
            historyAdapter.notifyDataSetChanged();
            univHistoryClearTv.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put(historyKey, text + "," + oldText);
            PreferenceUtils.getInstance(this).putAll(map);
        }
    }
}
