/*
 * Shows a paged, filterable list of ranked universities with a sort popup. myInit builds the
 * views, starts the first load and then attaches listeners. Every filter change, sort choice,
 * pull-to-refresh or retry goes through initData, which resets paging to page 1 and calls
 * loadRankList. loadRankList turns the filter lists and stored user values into query parameters
 * and starts a background task that fetches one page of JSON and parses it into Univ items;
 * onSuccess then appends them to the univs vector that the adapter shows. The page counter,
 * sortType and the filter lists are activity state that each load reads.
 */
package com.prinetra.university.component_match.ui.rank;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.callback.DataInitializer;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.R2;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.view.DropDownMultiBtn;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class HpRankListActivity extends MyActivity implements DataInitializer {
    private static final String TAG = "HpGradeListActivity";

    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.bz_drop_multi_btn)
    DropDownMultiBtn bzDropMultiBtn;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.province_drop_multi_btn)
    DropDownMultiBtn provinceDropMultiBtn;
    @BindView(R2.id.sch_lx_drop_multi_btn)
    DropDownMultiBtn schLxDropMultiBtn;
    @BindView(R2.id.sch_type_drop_multi_btn)
    DropDownMultiBtn schTypeDropMultiBtn;
    @BindView(R2.id.mList)
    ListView mList;
    @BindView(R2.id.tipBar)
    View tipBar;
    @BindView(R2.id.mLayout)
    HTSmartRefreshLayout mLayout;
    @BindView(R2.id.vipBtn)
    LinearLayout vipBtn;

    private UnivAdapter adapter;
    /**
     * Selected filter values, one list per parameter: dqList feeds dq, fwList feeds fw and zdList
     * feeds zd. Each list is joined into a comma list on every load.
     */
    private List<String> zdList, dqList, fwList;
    /**
     * pici comes from the launching intent and is sent as the pici parameter. year is filled from
     * the response's extraData and passed to the adapter.
     */
    private String pici, tbId, listType, year;
    /**
     * page is the 1-based number of the next page to request. It moves forward only after a full
     * page arrives and goes back to 1 in initData.
     */
    private int page, position;
    private boolean isNew;
    /**
     * The adapter is built on this vector. It is emptied for page 1 and appended to for later
     * pages, with notifyDataSetChanged after each change, so it is changed in place and never
     * reassigned.
     */
    private Vector<Univ> univs = new Vector<Univ>();
    private PtrBottomViewHolder ptrBottomViewHolder;
    private PopupWindow popupWindow;
    private ViewHolder vipViewHolder;
    /**
     * Sent as glsort. "2" is the smart order; "1" and "3" are the two VIP-only orders chosen in
     * the popup.
     */
    private String sortType = "2";
    /**
     * Set false when an outside touch that dismisses the popup lands on vipBtn, so the click that
     * follows on that same button does not reopen it.
     */
    private boolean shouldShowPopup = true;

    public HpRankListActivity() {
        this.page = 1;
    }

    @Override
    public void myInit() {
        // initViews must run first because initData uses mLayout, adapter and ptrBottomViewHolder,
        // which are only created there. setListeners needs popupWindow and vipViewHolder from
        // initViews too.
        initViews();
        initData(false);
        setListeners();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.match_activity_grade_list;
    }

    private void initViews() {
        ButterKnife.bind(this);
        tvTitle.setText(R.string.hp_rank_title);
        // This footer holds the end-of-list bar. It is hidden at the start of each load and shown
        // once a short page marks the last one.
        View footerView = LayoutInflater.from(this).inflate(R.layout.ptr_bottom_tip, null);
        ptrBottomViewHolder = new PtrBottomViewHolder(footerView);
        mList.addFooterView(footerView);
        adapter = new UnivAdapter(this, univs);
        pici = this.getIntent().getStringExtra("pc");
        isNew = this.getIntent().getBooleanExtra("is_new", true);
        position = getIntent().getIntExtra("position", -1);
        tbId = getIntent().getStringExtra("tbid");
        listType = getIntent().getStringExtra("type");
        adapter.setPici(pici);
        // Detail is shown only to a logged-in user who is not a trial user.
        adapter.setShowDetail(UserUtils.isLoggedIn(this) && !UserUtils.isTrialUser(this));
        adapter.setRankMode(true);
        mList.setAdapter(adapter);

        zdList = new ArrayList<>();
        dqList = new ArrayList<>();
        fwList = new ArrayList<>();
        /*省份*/
        provinceDropMultiBtn.setName(getString(R.string.major_sch_loc_2));
        // Confirm replaces dqList with the picked values and cancel empties it in place. Either
        // way the list reloads from page 1.
        provinceDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> result) {
                DialogUtils.log(TAG, "pro:" + result);
                dqList = result;
                initData(true);
            }

            @Override
            public void onCancel() {
                dqList.clear();
                initData(true);
            }
        });
        provinceDropMultiBtn.setData(Constants.PROVINCES);
        /*学校类型*/
        schLxDropMultiBtn.setName(getString(R.string.sch_type));
        schLxDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> result) {
                DialogUtils.log(TAG, "sch lx:" + result);
                fwList = result;
                initData(true);
            }

            @Override
            public void onCancel() {
                fwList.clear();
                initData(true);
            }
        });
        schLxDropMultiBtn.setData(Constants.SCHOOL_NATURES);

        nameTv.setText(R.string.vip_sort_smart);
        vipBtn.setVisibility(View.VISIBLE);
        ((TextView) vipBtn.findViewById(R.id.nameTv)).setMaxEms(7);
        schTypeDropMultiBtn.setVisibility(View.GONE);

        // The sort popup spans the screen width. Because it is not focusable and accepts outside
        // touches, a touch elsewhere reaches the interceptor set in setListeners as
        // ACTION_OUTSIDE.
        View contentView = LayoutInflater.from(this).inflate(R.layout.vip_sort_popup, null);
        vipViewHolder = new ViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置popwindow不获取焦点
        popupWindow.setFocusable(false);
        //设置点击外部pop消失
        popupWindow.setOutsideTouchable(true);
        //设置pop背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        bzDropMultiBtn.setVisibility(View.GONE);
    }

    private void loadRankList() {

        // The end-of-list footer stays hidden until this load decides whether it reached the last
        // page.
        ptrBottomViewHolder.ptrBottomBar.setVisibility(View.GONE);
        final Map<String, String> params = new HashMap<String, String>();
        /**区域*/
        String dq = "";
        // Each value gets a leading comma and the first one is cut off: ["A","B"] gives ",A,B",
        // then "A,B". An empty list leaves "", and dq is not sent at all. fw and zd below follow
        // the same steps.
        for (String d : dqList) {
            dq += "," + d;
        }
        if (EmptyUtils.isNotEmpty(dq)) {
            dq = dq.substring(1);
            params.put("dq", dq);
        }
        /**办学类型*/
        String fw = "";
        for (String f : fwList) {
            fw += "," + f;
        }
        if (EmptyUtils.isNotEmpty(fw)) {
            fw = fw.substring(1);
            params.put("fw", fw);
        }
        String zd = "";
        for (String z : zdList) {
            zd += "," + z;
        }
        if (EmptyUtils.isNotEmpty(zd)) {
            zd = zd.substring(1);
            params.put("zd", zd);
        }
        /**考区*/
        String kaoquString = PreferenceUtils.getInstance(HpRankListActivity.this).getString("kq", "15");
        params.put("kq", kaoquString);
        /**文理科*/
        final String wl = UserInstance.getInstance().getWL();
        params.put("wl", wl);
        /**位次*/
        final String rank = UserInstance.getInstance().getRANK(true);
        params.put("pm", rank);
        /**批次*/
        params.put("pici", this.pici);


        // These fields belong to one load. results holds the parsed page, info the raw info string
        // and totalLen the len value; handleResult reads them after fetchRank has filled them in.
        ProgressTaskExecutor<Boolean> rankTask = new ProgressTaskExecutor<Boolean>(this) {
            private Vector<Univ> results;
            String info = "";
            private int totalLen;

            @Override
            public void onSuccess(Boolean result) {
                handleResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return fetchRank();
            }

            public Boolean fetchRank() throws Exception {

                // The query starts with the page number. The other parameters follow in HashMap
                // iteration order, and glsort is added last.
                String strParams = "?page=" + page;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    strParams += "&" + entry.getKey() + "=" + entry.getValue();
                }
                String url = "http://www.university-service.example/yd/App_V4paiming/matchpm" + strParams + "&glsort=" + sortType;

                DialogUtils.log(TAG, "hp rank url:" + url);

                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                // A leading U+FEFF byte order mark is dropped so that JSONObject can parse the
                // text.
                if (result != null && result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "hp rank result:" + result);
                JSONObject json = new JSONObject(result);
                String code = json.getString("code");
                // Only "200" counts as success. "9001" and every other code return false, and only
                // the other-code branch logs the server's message.
                if ("200".equals(code)) {
                    JSONObject extra = json.getJSONObject("extraData");
                    if (extra.has("len")) {
                        // len goes through DataUtils.str2Int. year replaces the activity field
                        // only when present, so an earlier year is kept otherwise.
                        totalLen = DataUtils.str2Int(extra.getString("len"));
                    }
                    if (extra.has("year")) {
                        year = extra.getString("year");
                    }
                    info = extra.getString("info");
                    // An empty first page returns true with results still null, so handleResult
                    // adds nothing and shows the empty tip. On later pages "[]" still goes through
                    // Gson and yields an empty vector.
                    if ("[]".equals(info)) {
                        if (page == 1)
                            return true;
                    }
                    Type type = new TypeToken<Vector<Univ>>() {
                    }.getType();
                    results = new Gson().fromJson(info, type);
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, json.getString("message"));
                    return false;
                }
                return true;
            }

            public void handleResult(Boolean result) {
                if (result) {
                    if (results != null) {
                        univs.addAll(results);
                        // Trace with len 20: a page of 20 items increments page for the next load.
                        // A page of 12 counts as the last one, so load-more is disabled and the
                        // footer bar is shown. An empty later page also lands here when len is
                        // above zero.
                        if (totalLen > results.size()) {
                            DialogUtils.log(TAG, "last page");
                            mLayout.setEnableLoadmore(false);
                            mList.setFooterDividersEnabled(false);
                            ptrBottomViewHolder.ptrBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            page++;
                        }
                    }
                    if (year != null && year.length() != 0)
                        adapter.setYear(year);
                    adapter.notifyDataSetChanged();
                    // Visibility follows the accumulated list, not only this page's results.
                    if (univs.isEmpty()) {
                        mList.setVisibility(View.GONE);
                        tipBar.setVisibility(View.VISIBLE);
                    } else {
                        mList.setVisibility(View.VISIBLE);
                        tipBar.setVisibility(View.GONE);
                    }
                    // The first argument is true when this page brought no items (null or empty
                    // results). The second tells whether the adapter now has nothing to show.
                    mLayout.finishLoad((results == null || results.isEmpty()), adapter.isEmpty());
                } else {
                    // A false result comes from a non-200 code. The whole list is cleared,
                    // whatever page was being loaded.
                    univs.clear();
                    adapter.notifyDataSetChanged();
                    if ("[]".equals(info) && page == 1) {
                        DialogUtils.showTip(getContext(), R.string.empty_data);
                    }
                    if ("[]".equals(info)) {
                        mLayout.finishLoad(true, adapter.isEmpty());
                    } else {
                        mLayout.finishLoad(false, adapter.isEmpty());
                    }
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
                // After the base handling, the layout shows its error state, told whether the list
                // is empty. Its retry click, set in setListeners, calls initData.
                mLayout.finishWithError(adapter.isEmpty());
            }

        };
        // The styled progress dialog is used only when nothing is shown yet. This check runs
        // before the page-1 clear below, so refreshing a filled list uses the plain dialog.
        if (univs.isEmpty()) {
            rankTask.setStyledDialog(true);
        } else {
            rankTask.setStyledDialog(false);
        }
        // Page 1 starts from an empty list so that rows from earlier filters or sorts are not
        // kept. Later pages append to what is there.
        if (page == 1) {
            univs.removeAllElements();
            adapter.notifyDataSetChanged();
        }
        rankTask.start();
    }

    @Override
    public void initData(boolean isRefresh) {
        // Load-more is re-enabled because an earlier short page may have turned it off. page is
        // reset so the request starts over.
        mLayout.setEnableLoadmore(true);
        page = 1;
        loadRankList();
    }

    private void setListeners() {
        // These set the icon and texts the layout shows when a load ends with no data.
        mLayout.setLoad_nodata_icon(R.drawable.tip_search);
        mLayout.setLoad_nodata(getString(R.string.tip_empty_16));
        mLayout.setLoad_nodata_detail(getString(R.string.tip_empty_17));
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more calls loadRankList directly, keeping the current page value so the new
                // page is appended.
                loadRankList();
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
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The footer row added in initViews sits at the position equal to the adapter
                // count. It maps to null here and the click is ignored.
                Univ univ = adapter.getCount()-1 >= position ? (Univ) adapter.getItem(position) : null;
                if (univ != null) {
                    DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
                    Intent intent = new Intent(HpRankListActivity.this, UnivActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("univ", univ);
                    bundle.putBoolean("is_rank", true);
                    bundle.putString("pici", pici);
                    // The two PC_ extras from this activity's own intent are passed through
                    // alongside the bundle.
                    intent.putExtra("PC_PRO", getIntent().getStringExtra("PC_PRO"));
                    intent.putExtra("PC_LIST_PRO", getIntent().getSerializableExtra("PC_LIST_PRO"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //解决popup无法点击外部dismiss，touch外部另一个popup也弹出
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // An outside touch on vipBtn clears shouldShowPopup, and onClick then resets
                    // it and skips reopening, so tapping the button while open just closes the
                    // popup. The event is consumed either way.
                    if (DisplayUtils.isPointInView(vipBtn, (int) event.getRawX(), (int) event.getRawY())) {
                        shouldShowPopup = false;
                    }
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Tapping the shaded area closes the popup without changing the sort.
        vipViewHolder.shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The smart order needs no VIP check. It updates the label, sets sortType and reloads from
        // page 1.
        vipViewHolder.smartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                nameTv.setText(R.string.vip_sort_smart);
                sortType = "2";
                initData(true);
            }
        });
        vipViewHolder.proLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pro orders need VIP. Other users get a confirm dialog whose confirm opens
                // SimpleVipActivity, and the popup and current sort stay as they are.
                if (UserUtils.isVip(HpRankListActivity.this)) {
                    popupWindow.dismiss();
                    nameTv.setText(R.string.vip_sort_pro);
                    sortType = "1";
                    initData(true);
                } else {
                    DialogUtils.showConfirmDialog(HpRankListActivity.this, getString(R.string.vip_sort_tip), new ConfirmCallback() {
                        @Override
                        public boolean onConfirm() {
                            Intent intent = new Intent(HpRankListActivity.this, SimpleVipActivity.class);
                            startActivity(intent);
                            return false;
                        }
                    });
                }
            }
        });
        // Same VIP check as proLayout, selecting order "3" with its own label.
        vipViewHolder.proDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isVip(HpRankListActivity.this)) {
                    popupWindow.dismiss();
                    nameTv.setText(R.string.vip_sort_pro_desc);
                    sortType = "3";
                    initData(true);
                } else {
                    DialogUtils.showConfirmDialog(HpRankListActivity.this, getString(R.string.vip_sort_tip), new ConfirmCallback() {
                        @Override
                        public boolean onConfirm() {
                            Intent intent = new Intent(HpRankListActivity.this, SimpleVipActivity.class);
                            startActivity(intent);
                            return false;
                        }
                    });
                }
            }
        });
        // Restores the white background and down arrow that onClick changed when opening, however
        // the popup was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vipBtn.setBackgroundColor(ContextCompat.getColor(HpRankListActivity.this, R.color.white));
                Drawable drawable = ContextCompat.getDrawable(HpRankListActivity.this, R.drawable.ic_down);
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
    }

    @OnClick({R2.id.tvBack, R2.id.vipBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            this.finish();
        } else if (id == R.id.vipBtn) {
            // shouldShowPopup is false only right after the popup was closed by a touch on this
            // button, and that click is swallowed.
            if (shouldShowPopup) {
                vipBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_e1e6fc));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_up);
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // On API level 24 the popup is placed by hand at x 0, just below the button's
                // bottom edge on screen, instead of through showAsDropDown.
                if (Build.VERSION.SDK_INT != 24) {
                    popupWindow.showAsDropDown(view);
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
                }
            } else {
                shouldShowPopup = true;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Non-OK results return early and never reach super.onActivityResult.
        if (resultCode != RESULT_OK)
            return;

        // 4002 reloads from page 1. 4003 hands the result data back to this activity's caller and
        // closes this activity.
        switch (requestCode) {
            case 4002: {
                initData(true);
                break;
            }
            case 4003: {
                setResult(RESULT_OK,data);
                finish();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed first so its window does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Holds the sort popup's views, bound from the inflated vip_sort_popup layout. smartTv,
     * proLayout, proDescLayout and shadowLayout get click listeners in setListeners.
     */
    static class ViewHolder {
        @BindView(R2.id.line)
        View line;
        @BindView(R2.id.smartTv)
        TextView smartTv;
        @BindView(R2.id.proLayout)
        LinearLayout proLayout;
        @BindView(R2.id.proDescLayout)
        LinearLayout proDescLayout;
        @BindView(R2.id.actionLayout)
        LinearLayout actionLayout;
        @BindView(R2.id.shadowLayout)
        RelativeLayout shadowLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the list footer's end-of-list bar, bound from the inflated ptr_bottom_tip layout.
     */
    static class PtrBottomViewHolder {
        @BindView(R2.id.ptrBottomBar)
        LinearLayout ptrBottomBar;

        PtrBottomViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
