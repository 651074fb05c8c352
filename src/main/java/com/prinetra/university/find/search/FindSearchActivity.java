/*
 * Runs a keyword search over three result sections (updates, topics and users) and keeps a
 * comma-joined search history in preferences. Text edits, focus, the keyboard search action, the
 * search button and the filter tabs all go through doSearch, which hands the current text to
 * searchAll. searchAll starts one background loader per section that filterType selects. Each
 * loader appends to its own Vector-backed adapter and advances its own page counter. All three
 * loaders share mLayout for refresh, load-more and empty or error state, so in "all" mode each
 * loader also checks the other two adapters before reporting that the screen is empty.
 */
package com.prinetra.university.find.search;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.find.bean.Topic;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.find.search.adapter.TopicSearchAdapter;
import com.prinetra.university.find.search.adapter.UpdateSearchAdapter;
import com.prinetra.university.find.search.adapter.UserSearchAdapter;
import com.prinetra.university.mine.bean.Profile;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.view.EditTextWithDel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 发现界面的搜索页面
 *
 */

public class FindSearchActivity extends MyActivity {

    private static final String TAG = "FindSearchActivity";
    @BindView(R2.id.backTv)
    TextView backTv;

    @BindView(R2.id.findSearchEt)
    EditTextWithDel findSearchEt;
    @BindView(R2.id.findSearchTv)
    TextView findSearchTv;

    @BindView(R2.id.findHistoryClearTv)
    TextView findHistoryClearTv;

    @BindView(R2.id.findHistoryLayout)
    LinearLayout findHistoryLayout;
    @BindView(R2.id.findHistoryList)
    ListView findHistoryList;

    /**
     * Search history held in memory with the newest entry first. This same list object is handed
     * to historyAdapter, so every change must be followed by notifyDataSetChanged to show up.
     */
    private List<String> historyList;

    @BindView(R2.id.findSearchResultSv)
    ScrollView findSearchResultSv;

    @BindView(R2.id.findFilterLayout)
    LinearLayout findFilterLayout;


    @BindView(R2.id.findUpdateLayout)
    LinearLayout findUpdateLayout;
    @BindView(R2.id.findTopicLayout)
    LinearLayout findTopicLayout;
    @BindView(R2.id.findUserLayout)
    LinearLayout findUserLayout;
    @BindView(R2.id.findAllLayout)
    LinearLayout findAllLayout;

    @BindView(R2.id.findUpdateResultLayout)
    LinearLayout findUpdateResultLayout;
    @BindView(R2.id.findTopicResultLayout)
    LinearLayout findTopicResultLayout;
    @BindView(R2.id.findUserResultLayout)
    LinearLayout findUserResultLayout;

    @BindView(R2.id.findUpdateLine)
    ImageView findUpdateLine;
    @BindView(R2.id.findTopicLine)
    ImageView findTopicLine;
    @BindView(R2.id.findUserLine)
    ImageView findUserLine;
    @BindView(R2.id.findAllLine)
    ImageView findAllLine;

    @BindView(R2.id.findUpdateTv)
    TextView findUpdateTv;
    @BindView(R2.id.findTopicTv)
    TextView findTopicTv;
    @BindView(R2.id.findUserTv)
    TextView findUserTv;
    @BindView(R2.id.findAllTv)
    TextView findAllTv;

    @BindView(R2.id.findUpdateResultList)
    ListView findUpdateResultList;
    @BindView(R2.id.findTopicResultList)
    ListView findTopicResultList;
    @BindView(R2.id.findUserResultList)
    ListView findUserResultList;

    @BindView(R2.id.findUpdateMoreTv)
    TextView findUpdateMoreTv;
    @BindView(R2.id.findTopicMoreTv)
    TextView findTopicMoreTv;
    @BindView(R2.id.findUserMoreTv)
    TextView findUserMoreTv;


    /**
     * Empty-state containers for the three result lists. Each one holds its own tipTv and tipIv
     * children, and the loaders fill these in when page 1 comes back with no rows.
     */
    private View userEmptyView;
    private View topicEmptyView;
    private View updateEmptyView;

    private TextView userTipTv;
    private TextView topicTipTv;
    private TextView updateTipTv;
    private ImageView userTipIv;
    private ImageView topicTipIv;
    private ImageView updateTipIv;

    @BindView(R2.id.mLayout)
    HTSmartRefreshLayout mLayout;

    /**
     * Each section has a Vector of rows and an adapter built on that same Vector. The loaders add
     * rows and clear the Vector in place, then notify the adapter.
     */
    private Vector<Profile> userList;
    private UserSearchAdapter userAdapter;

    private Vector<Topic> topicList;
    private TopicSearchAdapter topicAdapter;

    private Vector<Update> updateList;
    private UpdateSearchAdapter updateAdapter;

    private ArrayAdapter<String> historyAdapter;

    // 30 = all, 2 = updates, 3 = topics, 5 = users; divisibility picks the searches to run
    private int filterType = 30;
    /**
     * The next page each section will request. doSearch(true) resets all three to 1, and each
     * loader increments only its own counter after a response that succeeds.
     */
    private int userPage = 1;
    private int updatePage = 1;
    private int topicPage = 1;


    @Override
    public int getLayoutResID() {
        return R.layout.find_search;
    }


    @Override
    public void myInit() {
        // initViews must run first, because it binds the views that every listener set up in
        // initListeners refers to.
        initViews();
        initListeners();
    }

    private void initViews() {
        // Binding must come before any use of the annotated fields below. Until it runs, they are
        // all null.
        ButterKnife.bind(this);
        historyList = new ArrayList<>();

        // Reads the saved history string and splits it on commas. For example, "c,b,a" gives [c,
        // b, a]. Java's split drops trailing empty pieces, so a stored "c,," gives only [c].
        String oldText = PreferenceUtils.getInstance(this).getString("search_history_find", "");
        DialogUtils.log(TAG, "oldText:" + oldText);

        if (EmptyUtils.isNotEmpty(oldText)) {
            for (String str : oldText.split(",")) {
                historyList.add(str);
            }
        }

        // The clear button appears only when at least one history entry was loaded.
        findHistoryClearTv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);

        // The adapter is built directly on historyList, so the list changes in saveHistory and
        // clearHistory reach the screen through notifyDataSetChanged.
        historyAdapter = new ArrayAdapter<String>(this, R.layout.hp_major_list_item, R.id.majorSearchHistoryTv, historyList);
        findHistoryList.setAdapter(historyAdapter);


        userEmptyView = findViewById(R.id.findUserEmptyView);
        topicEmptyView = findViewById(R.id.findTopicEmptyView);
        updateEmptyView = findViewById(R.id.findUpdateEmptyView);


        // All three empty views use the same child ids, tipTv and tipIv. Each lookup is scoped to
        // its own container, so each field gets a different view.
        userTipTv = (TextView) userEmptyView.findViewById(R.id.tipTv);
        topicTipTv = (TextView) topicEmptyView.findViewById(R.id.tipTv);
        updateTipTv = (TextView) updateEmptyView.findViewById(R.id.tipTv);
        userTipIv = (ImageView) userEmptyView.findViewById(R.id.tipIv);
        topicTipIv = (ImageView) topicEmptyView.findViewById(R.id.tipIv);
        updateTipIv = (ImageView) updateEmptyView.findViewById(R.id.tipIv);

        userList = new Vector<>();
        userAdapter = new UserSearchAdapter(this, userList);
        findUserResultList.setAdapter(userAdapter);
        // Once the adapter is empty, the ListView shows the given empty view in place of the list.
        findUserResultList.setEmptyView(userEmptyView);

        topicList = new Vector<>();
        topicAdapter = new TopicSearchAdapter(this, topicList);
        findTopicResultList.setAdapter(topicAdapter);
        findTopicResultList.setEmptyView(topicEmptyView);

        updateList = new Vector<>();
        updateAdapter = new UpdateSearchAdapter(this, updateList);
        findUpdateResultList.setAdapter(updateAdapter);
        findUpdateResultList.setEmptyView(updateEmptyView);

        // Sets up the same tab state as the findAllLayout click branch in onClick, which matches
        // the starting filterType of 30.
        resetTabs();
        //默认第一个过滤器选中
        findAllTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
        findAllLine.setVisibility(View.VISIBLE);

        findUpdateResultLayout.setVisibility(View.VISIBLE);
        findTopicResultLayout.setVisibility(View.VISIBLE);
        findUserResultLayout.setVisibility(View.VISIBLE);

        findUpdateMoreTv.setVisibility(View.VISIBLE);
        findTopicMoreTv.setVisibility(View.VISIBLE);
        findUserMoreTv.setVisibility(View.VISIBLE);

        // Gives mLayout the icon and the two strings for its no-data state. The loaders ask for
        // that state through finishLoad.
        mLayout.setLoad_nodata_icon(R.drawable.tip_search);
        mLayout.setLoad_nodata(getString(R.string.tip_empty_16));
        mLayout.setLoad_nodata_detail(getString(R.string.tip_empty_17));
    }


    private void initListeners() {
        // Pull-to-refresh starts over from page 1 by calling doSearch(true). Load-more calls
        // doSearch(false), which keeps the page counters so each section asks for its next page.
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doSearch(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doSearch(false);
            }
        });
        // Tapping the error tip retries the search from page 1.
        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });
        findSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                findSearchTv.setVisibility(View.VISIBLE);

                Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.delete_text);
                // With empty text the delete icon is removed. With any text it is set on the
                // right-hand side.
                if (EmptyUtils.isEmpty(s)) {
                    findSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    findHistoryLayout.setVisibility(View.VISIBLE);
                    findFilterLayout.setVisibility(View.GONE);
                    findSearchResultSv.setVisibility(View.GONE);
                } else {
                    findSearchEt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    findHistoryLayout.setVisibility(View.GONE);
                    findFilterLayout.setVisibility(View.VISIBLE);
                    findSearchResultSv.setVisibility(View.VISIBLE);

                    // When the text contains an emoji, a message is shown and no request is sent.
                    if (DisplayUtils.containsEmoji(s.toString())) {
                        DialogUtils.showMessage(FindSearchActivity.this, getString(R.string.search_emoji_error));
                        return;
                    }

                    doSearch(true);
                }
            }
        });
        findSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The custom edit text gets the focus change first. After that, gaining focus with
                // non-empty text runs the search again from page 1.
                findSearchEt.handleFocusChange(hasFocus);

                if (hasFocus) {
                    findSearchTv.setVisibility(View.VISIBLE);
                    DialogUtils.log(TAG, "onFocused");

                    if (EmptyUtils.isNotEmpty(findSearchEt.getText())) {
                        doSearch(true);
                    }
                }
            }
        });
        findSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action falls straight
                // through to the final return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findSearchTv.setVisibility(View.GONE);

                    DisplayUtils.hideSoftInput(FindSearchActivity.this, v);
                    if (DisplayUtils.containsEmoji(v.getText().toString())) {
                        DialogUtils.showMessage(FindSearchActivity.this, getString(R.string.search_emoji_error));
                        // Returning false leaves the action unconsumed, so the platform's default
                        // editor handling still runs.
                        return false;
                    }

                    doSearch(true);

                    // History is saved only when the trimmed text is non-blank. saveHistory itself
                    // stores the text untrimmed.
                    if (EmptyUtils.isNotEmpty(findSearchEt.getText().toString().trim())) {
                        saveHistory();
                    }
                }
                return false;
            }
        });

        findHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DisplayUtils.hideSoftInput(FindSearchActivity.this, view);

                // setText fires the TextWatcher's afterTextChanged, and that runs doSearch(true),
                // so picking a history entry needs no explicit search call here. The cursor is
                // then moved to the end of the text.
                findSearchEt.setText(historyList.get(position));
                findSearchEt.setSelection(historyList.get(position).length());
                findSearchTv.setVisibility(View.GONE);

            }
        });


    }


    /**
     * Uses divisibility to choose which loaders to start. For 30, the checks 30 % 2, 30 % 3 and 30
     * % 5 are all 0, so all three loaders run. For 3, only loadTopics runs.
     */
    private void searchAll(String keyword) {
        if (filterType % 2 == 0) {
            loadUpdates(keyword);
        }

        if (filterType % 3 == 0) {
            loadTopics(keyword);
        }

        if (filterType % 5 == 0) {
            loadUsers(keyword);
        }
    }

    /**
     * Asks for page updatePage of update results for the keyword. A first-page request clears the
     * section before the task starts, and onSuccess then appends the rows and updates mLayout.
     */
    private void loadUpdates(final String keyword) {

        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(this) {
            // items and total are written by doInBackground and read by onSuccess. items stays
            // null when the server returns an empty array.
            private Vector<Update> items;
            private int total;


            @Override
            public Boolean doInBackground() throws Exception {
                // The keyword is percent-encoded as UTF-8 before it goes into the query, so a
                // keyword with spaces or non-ASCII characters is sent as a valid query value.
                String url = "http://www.search-demo.example/yd/v3find/ssdt_new?page=" + updatePage + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
                DialogUtils.log(TAG, "url:" + url);

                String back = HttpClientProvider.getHttpClient(getContext()).get(url);

                // Strips a leading byte-order mark so that the JSONObject parser sees '{' as the
                // first character.
                if (back != null && back.startsWith("\uFEFF")) {
                    back = back.substring(1);
                }
                DialogUtils.log(TAG, "str:" + back);

                JSONObject json = new JSONObject(back);
                String code = json.getString("code");
                String message = null;

                // Three outcomes. "200" is success. "9001" fails without reading a message. Any
                // other code logs "message" and fails. A missing key throws JSONException, which
                // ends in handleError instead of onSuccess.
                if ("200".equals(code)) {
                    // "info" holds the result array as a JSON string. The literal "[]" returns
                    // success with items left null, and any other value is parsed by Gson.
                    JSONObject extraData = json.getJSONObject("extraData");
                    String info = extraData.getString("info");
                    total = DataUtils.str2Int(extraData.getString("len"));
                    // 没有查询到数据
                    if ("[]".equals(info)) {
                        return true;
                    } else {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type Vector<Update>,
                        // so Gson builds Update objects and not generic maps.
                        items = gson.fromJson(info, new TypeToken<Vector<Update>>() {
                        }.getType());
                    }

                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    message = json.getString("message");
                    DialogUtils.log(TAG, message);
                    return false;
                }

                return true;
            }

            @Override
            public void onSuccess(Boolean b) {
                if (b) {

                    if (items != null) {
                        // In "all" mode a section shows at most three rows. For example, 10
                        // results add items 0, 1 and 2. Single-section modes add the whole page.
                        if (filterType == 30 &&
                                items.size() > 3) {
                            updateList.addAll(items.subList(0, 3));
                        } else {
                            updateList.addAll(items);
                        }
                    }
                    updateAdapter.notifyDataSetChanged();

                    // In "all" mode, and whenever items is null, load-more is switched off once
                    // this response is handled. Only the page-1 setup before the task starts
                    // switches it back on.
                    if (items != null) {
                        if (filterType != 30 && total > items.size()) {
                            mLayout.setEnableLoadmore(false);
                        }
                        if (filterType == 30) {
                            mLayout.setEnableLoadmore(false);
                        }
                    } else {
                        mLayout.setEnableLoadmore(false);
                    }

                    //没有找到对应信息
                    if (items == null || items.size() == 0) {
                        if (updatePage == 1) {
                            String prefix = getString(R.string.empty_search, keyword, getString(R.string.find_update));

                            SpannableString spankString = new SpannableString(prefix);
                            // Colors the characters from index 5 up to 5 plus the keyword length.
                            // For example, the keyword "abc" colors indices 5, 6 and 7 of the
                            // formatted string.
                            spankString.setSpan(
                                    new ForegroundColorSpan(
                                            ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)), 5
                                    , keyword.length() + 5
                                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            updateTipTv.setText(spankString);
                            // In "all" mode the empty section collapses to its content height and
                            // hides the tip image. In single mode it fills the parent and shows
                            // the image.
                            if (filterType == 30) {
                                updateTipIv.setVisibility(View.GONE);
                                findUpdateResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            } else {
                                updateTipIv.setVisibility(View.VISIBLE);
                                findUpdateResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }
                        }

                    }

                    // The page advances even when the page came back empty, so the next load-more
                    // asks for the page after it.
                    updatePage++;

                    mLayout.setVisibility(View.VISIBLE);
                    // The first argument tells whether this page was empty. The second is
                    // evaluated as updates empty AND (single mode OR (topics empty AND users
                    // empty)). For example, in "all" mode with no updates but two topics, the
                    // second argument is false.
                    mLayout.finishLoad(items == null || items.isEmpty(), updateAdapter.isEmpty() && (filterType != 30 || topicAdapter.isEmpty() && userAdapter.isEmpty()));

                } else {
                    // A non-200 response clears the section, and mLayout gets an empty flag that
                    // looks only at this adapter.
                    updateList.clear();
                    updateAdapter.notifyDataSetChanged();

                    mLayout.finishLoad(false, updateAdapter.isEmpty());
                }
            }

            @Override
            public void handleError(Exception e) {
                // The error state is reported as empty only when this section has no rows left,
                // and then the base class's error handling runs.
                mLayout.finishWithError(updateAdapter.getCount() == 0);
                super.handleError(e);
            }

        };
        // A first-page search empties the old results before the request starts. mLayout stays
        // INVISIBLE until onSuccess sets it visible.
        if (updatePage == 1) {
            updateList.clear();
            updateAdapter.notifyDataSetChanged();

            mLayout.setEnableLoadmore(true);
            mLayout.setVisibility(View.INVISIBLE);
        }
        // The task starts only after the page-1 setup above, so a fresh search never appends to
        // old rows.
        task.start();
    }

    /**
     * Works the same way as loadUpdates, but for topics. It uses topicPage, topicList and
     * topicAdapter, and the empty tip uses the topic label.
     */
    private void loadTopics(final String keyword) {

        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(this) {
            private Vector<Topic> items;
            private int total;


            @Override
            public Boolean doInBackground() throws Exception {
                String url = "http://www.search-demo.example/yd/v3find/ssht_new?page=" + topicPage + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
                DialogUtils.log(TAG, "url:" + url);

                String back = HttpClientProvider.getHttpClient(getContext()).get(url);

                if (back != null && back.startsWith("\uFEFF")) {
                    back = back.substring(1);
                }
                DialogUtils.log(TAG, "str:" + back);

                JSONObject json = new JSONObject(back);
                String code = json.getString("code");
                String message = null;

                if ("200".equals(code)) {
                    JSONObject extraData = json.getJSONObject("extraData");
                    String info = extraData.getString("info");
                    total = DataUtils.str2Int(extraData.getString("len"));
                    // 没有查询到数据
                    if ("[]".equals(info)) {
                        return true;
                    } else {
                        Gson gson = new Gson();
                        items = gson.fromJson(info, new TypeToken<Vector<Topic>>() {
                        }.getType());
                    }

                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    message = json.getString("message");
                    DialogUtils.log(TAG, message);
                    return false;
                }

                return true;
            }

            @Override
            public void onSuccess(Boolean b) {
                if (b) {

                    if (items != null) {
                        if (filterType == 30
                                && items.size() > 3) {
                            topicList.addAll(items.subList(0, 3));
                        } else {
                            topicList.addAll(items);
                        }
                    }
                    topicAdapter.notifyDataSetChanged();

                    if (items != null) {
                        if (filterType != 30 && total > items.size()) {
                            mLayout.setEnableLoadmore(false);
                        }
                        if (filterType == 30) {
                            mLayout.setEnableLoadmore(false);
                        }
                    } else {
                        mLayout.setEnableLoadmore(false);
                    }


                    //没有找到对应信息
                    if ((items == null || items.size() == 0)) {
                        if (topicPage == 1) {
                            String prefix = getString(R.string.empty_search, keyword, getString(R.string.find_topic));

                            SpannableString spankString = new SpannableString(prefix);
                            spankString.setSpan(
                                    new ForegroundColorSpan(
                                            ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)), 5
                                    , keyword.length() + 5
                                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            topicTipTv.setText(spankString);
                            if (filterType == 30) {
                                topicTipIv.setVisibility(View.GONE);
                                findTopicResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            } else {
                                topicTipIv.setVisibility(View.VISIBLE);
                                findTopicResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }
                        }

                    }

                    topicPage++;

                    mLayout.setVisibility(View.VISIBLE);
                    // In "all" mode the no-data flag is true only if updates and users are also
                    // empty, which matches the check made by the other two loaders.
                    mLayout.finishLoad(items == null || items.isEmpty(), topicAdapter.isEmpty() && (filterType != 30 || updateAdapter.isEmpty() && userAdapter.isEmpty()));

                } else {
                    topicList.clear();
                    topicAdapter.notifyDataSetChanged();

                    mLayout.finishLoad(false, topicAdapter.isEmpty());
                }
            }

            @Override
            public void handleError(Exception e) {
                mLayout.finishWithError(topicAdapter.getCount() == 0);
                super.handleError(e);
            }

        };
        if (topicPage == 1) {
            topicList.clear();
            topicAdapter.notifyDataSetChanged();

            mLayout.setEnableLoadmore(true);
            mLayout.setVisibility(View.INVISIBLE);
        }
        task.start();
    }

    /**
     * Works the same way as loadUpdates, but for users. Its empty branch changes only the tip
     * image visibility and leaves the section's layout params alone. Its failure path passes true
     * as the first argument to finishLoad.
     */
    private void loadUsers(final String keyword) {

        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(this) {

            private Vector<Profile> items;
            private int total;


            @Override
            public Boolean doInBackground() throws Exception {
                String url = "http://www.search-demo.example/yd/v3find/ssyh_new?page=" + userPage + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
                DialogUtils.log(TAG, "url:" + url);

                String back = HttpClientProvider.getHttpClient(getContext()).get(url);
                if (back != null && back.startsWith("\uFEFF")) {
                    back = back.substring(1);
                }
                DialogUtils.log(TAG, "str:" + back);

                JSONObject json = new JSONObject(back);
                String code = json.getString("code");
                String message = null;

                if ("200".equals(code)) {
                    JSONObject extraData = json.getJSONObject("extraData");
                    String info = extraData.getString("info");
                    total = DataUtils.str2Int(extraData.getString("len"));
                    // 没有查询到数据
                    if ("[]".equals(info)) {
                        return true;
                    } else {
                        Gson gson = new Gson();
                        items = gson.fromJson(info, new TypeToken<Vector<Profile>>() {
                        }.getType());
                    }

                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    message = json.getString("message");
                    DialogUtils.log(TAG, message);
                    return false;
                }

                return true;
            }

            @Override
            public void onSuccess(Boolean b) {

                if (b) {

                    if (items != null) {
                        if (filterType == 30
                                && items.size() > 3) {
                            userList.addAll(items.subList(0, 3));
                        } else {
                            userList.addAll(items);
                        }
                    }
                    userAdapter.notifyDataSetChanged();

                    if (items != null) {
                        if (filterType != 30 && total > items.size()) {
                            mLayout.setEnableLoadmore(false);
                        }
                        if (filterType == 30) {
                            mLayout.setEnableLoadmore(false);
                        }
                    } else {
                        mLayout.setEnableLoadmore(false);
                    }


                    //没有找到对应信息
                    if ((items == null || items.size() == 0)) {
                        if (userPage == 1) {
                            String prefix = getString(R.string.empty_search, keyword, getString(R.string.find_user));

                            SpannableString spankString = new SpannableString(prefix);
                            spankString.setSpan(
                                    new ForegroundColorSpan(
                                            ContextCompat.getColor(getContext(), R.color.tc_5ba8ff)), 5
                                    , keyword.length() + 5
                                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            userTipTv.setText(spankString);
                            if (filterType == 30) {
                                userTipIv.setVisibility(View.GONE);
                            } else {
                                userTipIv.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    userPage++;

                    mLayout.setVisibility(View.VISIBLE);
                    // The same combined empty check, with users as the section that owns this
                    // call.
                    mLayout.finishLoad(items == null || items.isEmpty(), userAdapter.isEmpty() && (filterType != 30 || updateAdapter.isEmpty() && topicAdapter.isEmpty()));

                } else {
                    userList.clear();
                    userAdapter.notifyDataSetChanged();

                    mLayout.finishLoad(true, userAdapter.isEmpty());
                }
            }

            @Override
            public void handleError(Exception e) {
                mLayout.finishWithError(userAdapter.getCount() == 0);
                super.handleError(e);
            }

        };
        if (userPage == 1) {
            userList.clear();
            userAdapter.notifyDataSetChanged();

            mLayout.setEnableLoadmore(true);
            mLayout.setVisibility(View.INVISIBLE);
        }
        task.start();
    }

    /**
     * Empties the history on screen and overwrites the stored string with "". Later reads then get
     * "" and not the getString default.
     */
    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();

        findHistoryClearTv.setVisibility(View.GONE);

        Map<String, Object> data = new HashMap<>();
        data.put("search_history_find", "");
        PreferenceUtils.getInstance(this).putAll(data);
    }

    /**
     * Puts the current text at the front of the history and at the front of the stored string. For
     * example, stored "b,a" plus the text "c" becomes "c,b,a". If the key has never been written,
     * the default "," gives "c,,", which still loads back as [c].
     */
    private void saveHistory() {
        String text = findSearchEt.getText().toString();
        String oldText = PreferenceUtils.getInstance(this).getString("search_history_find", ",");
        DialogUtils.log(TAG, "text:" + text + "\noldText:" + oldText);
        // An entry that is already in the list is not added again, and the stored string is also
        // left unchanged in that case.
        if (EmptyUtils.isNotEmpty(text) && !historyList.contains(text)) {
            historyList.add(0, text);
            historyAdapter.notifyDataSetChanged();

            findHistoryClearTv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);

            Map<String, Object> data = new HashMap<>();
            data.put("search_history_find", text + "," + oldText);
            PreferenceUtils.getInstance(this).putAll(data);
        }


    }

    /**
     * Greys out every tab, hides every underline and hides all three result sections. Callers then
     * turn on the tab and sections they want.
     */
    private void resetTabs() {
        findAllLine.setVisibility(View.INVISIBLE);
        findUpdateLine.setVisibility(View.INVISIBLE);
        findTopicLine.setVisibility(View.INVISIBLE);
        findUserLine.setVisibility(View.INVISIBLE);

        findAllTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        findUpdateTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        findTopicTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        findUserTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));

        findUpdateResultLayout.setVisibility(View.GONE);
        findTopicResultLayout.setVisibility(View.GONE);
        findUserResultLayout.setVisibility(View.GONE);

    }

    /**
     * ButterKnife routes clicks on all the listed views here, and the branches below compare
     * v.getId() against the matching R ids.
     */
    @OnClick({R2.id.backTv, R2.id.findSearchTv, R2.id.findHistoryClearTv,
            R2.id.findAllLayout, R2.id.findUpdateLayout, R2.id.findTopicLayout,
            R2.id.findUserLayout, R2.id.findUpdateMoreTv, R2.id.findTopicMoreTv,
            R2.id.findUserMoreTv})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.backTv) {
            finish();

        } else if (i == R.id.findSearchTv) {
            findSearchTv.setVisibility(View.GONE);

            DisplayUtils.hideSoftInput(FindSearchActivity.this, findSearchEt);

            if (DisplayUtils.containsEmoji(findSearchEt.getText().toString())) {
                DialogUtils.showMessage(FindSearchActivity.this, getString(R.string.search_emoji_error));
                return;
            }

            // This passes true, so the page counters are reset and each section is requested
            // from page 1.
            doSearch(true);

            if (EmptyUtils.isNotEmpty(findSearchEt.getText().toString().trim())) {
                saveHistory();
            }

        } else if (i == R.id.findHistoryClearTv) {
            clearHistory();

        } else if (i == R.id.findAllLayout) {
            // The "all" tab shows all three sections and their "more" links, then searches from
            // page 1 with every loader.
            filterType = 30;

            resetTabs();
            findAllTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            findAllLine.setVisibility(View.VISIBLE);

            findUpdateResultLayout.setVisibility(View.VISIBLE);
            findTopicResultLayout.setVisibility(View.VISIBLE);
            findUserResultLayout.setVisibility(View.VISIBLE);

            findUpdateMoreTv.setVisibility(View.VISIBLE);
            findTopicMoreTv.setVisibility(View.VISIBLE);
            findUserMoreTv.setVisibility(View.VISIBLE);

            doSearch(true);


        } else if (i == R.id.findUpdateLayout || i == R.id.findUpdateMoreTv) {
            // A section's "more" link shares the branch with its tab, so tapping it switches to
            // single-section mode for that section and hides the link.
            filterType = 2;

            resetTabs();
            findUpdateTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            findUpdateLine.setVisibility(View.VISIBLE);

            findUpdateResultLayout.setVisibility(View.VISIBLE);

            findUpdateMoreTv.setVisibility(View.GONE);

            doSearch(true);


        } else if (i == R.id.findTopicLayout || i == R.id.findTopicMoreTv) {
            filterType = 3;

            resetTabs();
            findTopicTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            findTopicLine.setVisibility(View.VISIBLE);

            findTopicResultLayout.setVisibility(View.VISIBLE);

            findTopicMoreTv.setVisibility(View.GONE);

            doSearch(true);

        } else if (i == R.id.findUserLayout || i == R.id.findUserMoreTv) {
            filterType = 5;

            resetTabs();
            findUserTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            findUserLine.setVisibility(View.VISIBLE);

            findUserResultLayout.setVisibility(View.VISIBLE);

            findUserMoreTv.setVisibility(View.GONE);

            doSearch(true);

        }
    }


    /**
     * Reads the text as it stands, without trimming, so spaces are sent as part of the keyword.
     * Passing true starts over at page 1, and passing false continues from the stored page
     * counters.
     */
    private void doSearch(boolean init) {
        if (init) {
            // The chained assignment sets all three counters to 1 before searchAll reads them.
            userPage = updatePage = topicPage = 1;
        }

        searchAll(findSearchEt.getText().toString());
    }
}
