/*
 * Shows a filterable, paged list of universities. Four drop-down multi-selects set the filter
 * lists, and each confirm, pull-to-refresh or error-tip tap restarts from page 1, while load-more
 * fetches the next page. loadUnivs turns the filters and stored preferences into query parameters,
 * and its loader fetches and parses one JSON page. showResult then appends the rows to the univs
 * vector shown by UnivAdapter and decides whether more pages remain. The page field is shared
 * across these calls: initData resets it and showResult advances it. Tapping a row opens the
 * university detail, either through a CC component call or through UnivActivity after loading
 * extra data.
 */
package com.prinetra.university.hp.univ;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.callback.DataInitializer;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.DropDownMultiBtn;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONObject;

public class HpUnivActivity extends MyActivity implements View.OnClickListener, DataInitializer {
    private static final String TAG_HP_UNIV = "HpUnivActivity";
    @BindView(R2.id.provinceDropMultiBtn)
    DropDownMultiBtn provinceDropMultiBtn;
    @BindView(R2.id.schLxDropMultiBtn)
    DropDownMultiBtn schLxDropMultiBtn;
    @BindView(R2.id.schTypeDropMultiBtn)
    DropDownMultiBtn schTypeDropMultiBtn;
    @BindView(R2.id.bzDropMultiBtn)
    DropDownMultiBtn bzDropMultiBtn;
    @BindView(R2.id.refresh_view)
    HTSmartRefreshLayout mLayout;
    @BindView(R2.id.resultList)
    ListView lvDx;
    /**
     * Reads univs, the same vector the loader appends to, so every change to univs is followed by
     * notifyDataSetChanged.
     */
    private UnivAdapter adapter;
    private Vector<Univ> univs;
    private List<String> provinceFilter;
    private List<String> schLxFilter;
    private List<String> schTypeFilter;
    private List<String> batchFilter;
    /**
     * Holds the list footer's bar, which is shown only after a short page marks the last page and
     * is hidden again by initData.
     */
    private PtrBottomViewHolder bottomHolder;
    /**
     * Read from the is_gzgz intent extra. It selects the search endpoint, hides the school-type
     * filter and is passed on to the search and detail screens.
     */
    private boolean isGzgz;
    /**
     * Next page number to request: initData sets it to 1 and showResult increments it after a full
     * page, and load-more requests whatever value it holds.
     */
    private int page;

    @Override
    public int getLayoutResID() {
        return R.layout.hp_univ;
    }

    /**
     * Order matters here. initViews binds the views and creates the lists and footer that initData
     * and loadUnivs use, so it must run first, and the listeners are attached after the first load
     * has started.
     */
    @Override
    public void myInit() {
        initViews();
        initData(true);
        setListeners();
    }

    private void initViews() {
        // Binds the @BindView fields through HpUnivActivity_ViewBinding, so every view field below
        // is null until this runs.
        ButterKnife.bind(this);
        isGzgz = getIntent().getBooleanExtra("is_gzgz", false);
        batchFilter = new ArrayList<>();
        schTypeFilter = new ArrayList<>();
        provinceFilter = new ArrayList<>();
        schLxFilter = new ArrayList<>();
        univs = new Vector<>();
        // univs is handed to the adapter, so rows added to it later appear after
        // notifyDataSetChanged.
        adapter = new UnivAdapter(this, univs);
        View view = LayoutInflater.from(this).inflate(R.layout.ptr_bottom_tip, null);
        bottomHolder = new PtrBottomViewHolder(view);
        // The footer is added before setAdapter, which older ListView versions require. The footer
        // is also why item positions can run past the adapter's count.
        lvDx.addFooterView(view);
        lvDx.setAdapter(adapter);
        provinceDropMultiBtn.setName(getString(R.string.major_sch_loc_2));
        provinceDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> result) {
                DialogUtils.log(TAG_HP_UNIV, "pro:" + result);
                // Replaces the whole province selection and reloads from page 1 with all four
                // filters applied.
                provinceFilter = result;
                initData(true);
            }

            @Override
            public void onCancel() {
            }
        });
        provinceDropMultiBtn.setData(Constants.PROVINCES);

        schLxDropMultiBtn.setName(getString(R.string.sch_type));
        schLxDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> result) {
                DialogUtils.log(TAG_HP_UNIV, "sch lx:" + result);
                schLxFilter = result;
                initData(true);
            }

            @Override
            public void onCancel() {
            }
        });
        schLxDropMultiBtn.setData(Constants.SCHOOL_NATURES);
        // In this mode no listener is set on the school-type button, so schTypeFilter stays empty
        // and the zd parameter is never sent.
        if (isGzgz) {
            schTypeDropMultiBtn.setVisibility(View.GONE);
        } else {
            schTypeDropMultiBtn.setVisibility(View.VISIBLE);
            schTypeDropMultiBtn.setName(getString(R.string.univ_sch_type_2));
            schTypeDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
                @Override
                public void onConfirm(List<String> result) {
                    DialogUtils.log(TAG_HP_UNIV, "sch type:" + result);
                    schTypeFilter = result;
                    initData(true);
                }

                @Override
                public void onCancel() {
                }
            });
            schTypeDropMultiBtn.setData(Constants.SCHOOL_TYPES);
            schTypeDropMultiBtn.setSpecial(true);
        }
        bzDropMultiBtn.setName(getString(R.string.batch));
        bzDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> result) {
                DialogUtils.log(TAG_HP_UNIV, "bz:" + result);
                batchFilter = result;
                initData(true);
            }

            @Override
            public void onCancel() {
            }
        });
        bzDropMultiBtn.setData(Constants.BATCHES);
        bzDropMultiBtn.setSpecial(true);
    }

    @Override
    public void initData(boolean refresh) {
        // Load-more is turned back on here because showResult turns it off once the last page
        // arrives.
        mLayout.setEnableLoadmore(true);
        if (bottomHolder.ptrBottomBar.getVisibility() == View.VISIBLE)
            bottomHolder.ptrBottomBar.setVisibility(View.GONE);
        // Every restart goes through page 1, which also makes loadUnivs clear the shown rows
        // before requesting.
        page = 1;
        loadUnivs();
    }

    /**
     * Builds the query parameters and starts one page request for the current page value.
     * Load-more calls this directly, without resetting page.
     */
    private void loadUnivs() {
        final Map<String, String> params = new HashMap<>();
        // kq comes from preferences with a fallback of 15 and wl from the user instance, and both
        // are sent on every request.
        params.put("kq", PreferenceUtils.getInstance(this).getString("kq", "15"));
        params.put("wl", UserInstance.getInstance().getWL());
        // Each filter list is joined with commas: [A, B] builds ",A,B", and substring(1) drops the
        // leading comma to give "A,B". An empty list leaves tempType empty, and the key is put
        // only when EmptyUtils.isNotEmpty accepts it.
        String tempType = "";
        for (String dq : provinceFilter) {
            tempType += "," + dq;
        }
        if (EmptyUtils.isNotEmpty(tempType))
            params.put("dq", tempType.substring(1));

        tempType = "";
        for (String type : schLxFilter) {
            tempType += "," + type;
        }
        if (EmptyUtils.isNotEmpty(tempType))
            params.put("fw", tempType.substring(1));

        tempType = "";
        for (String bz : batchFilter) {
            tempType += "," + bz;
        }
        if (EmptyUtils.isNotEmpty(tempType))
            params.put("bz", tempType.substring(1));

        // zd comes from the school-type dropdown, which is wired up only when isGzgz is false.
        tempType = "";
        for (String zd : schTypeFilter) {
            tempType += "," + zd;
        }
        if (EmptyUtils.isNotEmpty(tempType))
            params.put("zd", tempType.substring(1));

        // pageUnivs and total live on this loader instance, so each request starts with total 0
        // and no parsed page. doInBackground fills them and showResult reads them.
        final ProgressTaskExecutor<Boolean> loader = new ProgressTaskExecutor<Boolean>(this) {
            private Vector<Univ> pageUnivs;
            private int total;

            @Override
            public void onSuccess(Boolean result) {
                // Passes the Boolean on to showResult, which updates the list and the refresh
                // layout.
                showResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                String baseUrl;
                // isGzgz picks one of two search endpoints, and the same parameters go to either
                // one.
                if (isGzgz)
                    baseUrl = "http://univ.example/yd/Bkdx_v4gzgz/search";
                else
                    baseUrl = "http://univ.example/yd/v3college/searchnew";
                String url = baseUrl;
                Set<Map.Entry<String, String>> entries = params.entrySet();
                // page goes first and the other params follow in HashMap iteration order, so their
                // order in the query is not fixed.
                url = url + "?page=" + page;
                for (Map.Entry<String, String> entry : entries) {
                    url = url + "&" + entry.getKey() + "=" + entry.getValue();
                }
                DialogUtils.log(TAG_HP_UNIV, "univ list url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                // A leading byte order mark is dropped, because JSONObject cannot parse text that
                // starts with it.
                if (result != null && result.startsWith("\ufeff")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG_HP_UNIV, "univ list result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                // The code is compared as a string. true means info was parsed into pageUnivs, and
                // false means there is nothing to add.
                if ("200".equals(code)) {
                    JSONObject extraData = jsonObject.getJSONObject("extraData");
                    // total is only set when extraData has "len". Otherwise it stays 0, so every
                    // non-null page advances page.
                    if (extraData.has("len"))
                        total = DataUtils.str2Int(extraData.getString("len"));
                    String info = extraData.getString("info");
                    // An empty info array counts as no result only on page 1. On a later page it
                    // parses to an empty vector and returns true, and showResult then treats that
                    // as a short page whenever total is above 0.
                    if ("[]".equals(info) && page == 1) {
                        return false;
                    } else {
                        Type type = new TypeToken<Vector<Univ>>() {
                        }.getType();
                        pageUnivs = new Gson().fromJson(info, type);
                        return true;
                    }
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    String message = jsonObject.getString("message");
                    DialogUtils.log(TAG_HP_UNIV, message);
                    return false;
                }
            }

            // false clears the list only when page 1 was asked for. That covers an empty first
            // page, code 9001 and any other non-200 code. On later pages the loaded rows stay.
            public void showResult(Boolean result) {
                if (!result) {
                    if (page == 1) {
                        univs.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // mLayout is set to null by the view binding's unbind, and this check keeps a
                    // late result from using it.
                    if (mLayout != null) {
                        mLayout.finishLoad(true, adapter.isEmpty());
                    }
                } else {
                    DialogUtils.log(TAG_HP_UNIV, "len:" + total + ",page：" + page);
                    // A page shorter than len is taken as the last one. With len 20, a 20-row page
                    // advances page from 1 to 2, while a 7-row page turns off load-more and shows
                    // the footer bar.
                    if (pageUnivs != null) {
                        univs.addAll(pageUnivs);
                        if (pageUnivs.size() < total) {
                            DialogUtils.log(TAG_HP_UNIV, "last page");
                            if (mLayout != null) {
                                mLayout.setEnableLoadmore(false);
                            }
                            lvDx.setFooterDividersEnabled(false);
                            bottomHolder.ptrBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            page++;
                        }
                    }
                    DialogUtils.log(TAG_HP_UNIV, "univ succeed");
                    adapter.notifyDataSetChanged();
                    if (mLayout != null) {
                        // b is true when this request added no rows. It is passed to finishLoad
                        // together with whether the list is empty.
                        boolean b = pageUnivs == null || pageUnivs.isEmpty();
                        mLayout.finishLoad(b, adapter.isEmpty());
                    }
                }
            }

            @Override
            public void handleError(Exception e) {
                // After the base handling, the refresh layout is told that the load failed, along
                // with whether the list is empty.
                super.handleError(e);
                if (mLayout != null) {
                    mLayout.finishWithError(adapter.isEmpty());
                }
            }
        };
        // This check runs before the page-1 clear below. A refresh of a filled list therefore
        // passes false, and only a load into an empty list passes true.
        if (univs.isEmpty()) {
            loader.setStyledDialog(true);
        } else {
            loader.setStyledDialog(false);
        }
        // A page-1 load empties the list before the request, so showResult appends the new first
        // page onto an empty vector and not onto stale rows.
        if (page == 1) {
            univs.removeAllElements();
            adapter.notifyDataSetChanged();
        }
        loader.start();
    }

    /**
     * Load-more continues from the current page, while refresh and the error tip restart from page
     * 1 through initData.
     */
    private void setListeners() {
        mLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadUnivs();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true);
            }
        });
        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);
            }
        });
        lvDx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions past the adapter's items belong to the footer view
                if (position < adapter.getCount()) {
                    Univ univ = (Univ) adapter.getItem(position);
                    if (univ != null) {
                        DialogUtils.log(TAG_HP_UNIV,
                                "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
                        // extras is final so the callbacks below can use it. It carries the mode
                        // flag and the tapped Univ to either destination.
                        final Bundle extras = new Bundle();
                        extras.putBoolean("is_gzgz", isGzgz);
                        extras.putSerializable("univ", univ);
                        // Component mode is used only outside isGzgz, and a failed component
                        // result is shown as a toast.
                        if (!isGzgz && DisplayUtils.isComponentMode(HpUnivActivity.this)) {
                            CC.obtainBuilder("component_univ")
                                    .addParam("data", extras)
                                    .build()
                                    .callAsyncCallbackOnMainThread(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, com.billy.cc.core.component.CCResult result) {
                                            if (!result.isSuccess()) {
                                                ToastUtils.showShortToast(result.toString());
                                            }
                                        }
                                    });
                        } else {
                            // Otherwise the extra data is loaded first, and UnivActivity starts
                            // only when the callback fires.
                            HttpApi.loadPcData(HpUnivActivity.this,
                                    PreferenceUtils.getInstance(HpUnivActivity.this).getString("kq", "15"),
                                    UserInstance.getInstance().getKF(), UserInstance.getInstance().getWL(), new ClickCallback() {
                                        @Override
                                        public void onClick(Object o) {
                                            // The object must be a Pair of an IdAndName list and a
                                            // String, because the cast is unchecked.
                                            startUnivActivity((Pair<ArrayList<IdAndName>, String>) o);
                                        }

                                        public void startUnivActivity(Pair<ArrayList<IdAndName>, String> result) {
                                            Intent intent = new Intent(HpUnivActivity.this, UnivActivity.class);
                                            intent.putExtras(extras);
                                            // second goes under PC_PRO and first under
                                            // PC_LIST_PRO, added on top of the shared extras.
                                            intent.putExtra("PC_PRO", result.second);
                                            intent.putExtra("PC_LIST_PRO", result.first);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R2.id.backTv, R2.id.univSearchLayout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backTv) {
            finish();
        } else if (id == R.id.univSearchLayout) {
            Intent intent = new Intent(this, HpUnivSearchActivity.class);
            // The search screen gets the same is_gzgz flag, so it searches in the same mode.
            intent.putExtra("is_gzgz", isGzgz);
            startActivity(intent);
        }
    }

    /**
     * Wraps the inflated footer so ButterKnife can bind its ptrBottomBar. Binding runs in the
     * constructor, so the field is set as soon as the holder exists.
     */
    static class PtrBottomViewHolder {
        @BindView(R2.id.ptrBottomBar)
        LinearLayout ptrBottomBar;

        PtrBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
