/*
 * Shows a paged list of universities matched to the user's score and batch, fetched over HTTP and
 * filtered by province and school-nature multi-selects plus a sort choice from a popup. Every
 * filter or sort change, every pull-to-refresh and every error-tip tap goes through initData,
 * which resets to page 1 and calls fetchUnivList; load-more calls fetchUnivList directly with the
 * current page. fetchUnivList builds the query from the filter lists, intent extras and stored
 * preferences, runs the request in a background task, and appends the parsed page to univList,
 * which univAdapter displays. In select mode a tapped row is returned to the caller as the
 * activity result, and also through CC when a callId was given; otherwise the row opens the
 * university detail screen.
 */
package com.prinetra.university.component_match.ui.grade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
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
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.mine.bean.ReportBean;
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

public class HpGradeListActivity extends MyActivity implements DataInitializer {
    private static final String TAG = "HpGradeListActivity";
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.resultList)
    ListView mList;
    @BindView(R2.id.refresh_view)
    HTSmartRefreshLayout mLayout;
    @BindView(R2.id.provinceDropMultiBtn)
    DropDownMultiBtn provinceDropMultiBtn;
    @BindView(R2.id.bzDropMultiBtn)
    DropDownMultiBtn bzDropMultiBtn;
    @BindView(R2.id.schTypeDropMultiBtn)
    DropDownMultiBtn schTypeDropMultiBtn;
    @BindView(R2.id.schLxDropMultiBtn)
    DropDownMultiBtn schLxDropMultiBtn;
    @BindView(R2.id.nameTv)
    TextView nameTv;
    @BindView(R2.id.vipBtn)
    LinearLayout vipBtn;
    @BindView(R2.id.univSearchLayout)
    LinearLayout univSearchLayout;

    /**
     * The adapter was constructed with this list, so changes made here show once
     * notifyDataSetChanged is called.
     */
    private Vector<Univ> univList = new Vector<>();
    private UnivAdapter univAdapter;

    /**
     * Selected filter values; each list is joined with commas into one query parameter, and an
     * empty list leaves its parameter out.
     */
    private List<String> zdList, provinceList, schTypeList;

    private boolean isSelect;
    private boolean markTb;

    /**
     * Next page to request; initData resets it to 1, and it advances only when a page does not
     * mark the end.
     */
    private int page = 1;

    /**
     * wl, kf and pc come from intent extras; year is read from the response and passed on to the
     * adapter.
     */
    private String wl, kf, pc, year;

    // glsort value: "2" smart, "1" pro, "3" pro desc
    private String sortType = "2";
    private String callId;

    private ViewHolder viewHolder;
    private PopupWindow sortPopup;
    /**
     * False only between an outside tap that lands on vipBtn and the click that tap produces, so
     * that click closes the popup instead of reopening it.
     */
    private boolean showPopup = true;

    /**
     * The order matters: initViews creates the adapter, the footer holder and the popup that the
     * first load and the listeners rely on.
     */
    @Override
    public void myInit() {
        initViews();
        initData(false);
        initListeners();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.match_activity_grade_list;
    }

    private void initViews() {
        ButterKnife.bind(this);
        // The footer is inflated with no parent and added before the adapter is set; each fetch
        // hides its bar, which is shown again only when the last page arrives.
        View view = LayoutInflater.from(this).inflate(R.layout.ptr_bottom_tip, null);
        ptrBottomViewHolder = new PtrBottomViewHolder(view);
        mList.addFooterView(view);

        univAdapter = new UnivAdapter(this, univList);
        callId = getIntent().getStringExtra("callId");
        pc = getIntent().getStringExtra("pc");
        // wl and kf fall back to the user's stored values when the intent has none; pc has no
        // fallback.
        wl = getIntent().getExtras().getString("wl", UserInstance.getInstance().getWL());
        kf = getIntent().getExtras().getString("kf", UserInstance.getInstance().getKF());
        isSelect = getIntent().getBooleanExtra("is_select", false);
        // Select mode hides the title and shows the search entry, whose result onActivityResult
        // passes back to this activity's caller.
        if (isSelect) {
            tvTitle.setText("");
            univSearchLayout.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.hp_grade);
            univSearchLayout.setVisibility(View.GONE);
        }
        markTb = getIntent().getBooleanExtra("MARK_TB", false);

        univAdapter.setPici(pc);
        // Details (the chance) show only when VIP is set and an end time is present.
        univAdapter.setShowDetail(UserUtils.isVip(this) && !UserUtils.isEndTimeEmpty(this));
        univAdapter.setRankMode(false);
        mList.setAdapter(univAdapter);

        zdList = new ArrayList();
        provinceList = new ArrayList();
        schTypeList = new ArrayList();

        provinceDropMultiBtn.setName(getString(R.string.major_sch_loc_2));
        provinceDropMultiBtn.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> strings) {
                DialogUtils.log(TAG, "pro:" + strings);
                provinceList = strings;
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
            public void onConfirm(List<String> strings) {
                DialogUtils.log(TAG, "sch lx:" + strings);
                schTypeList = strings;
                initData(true);
            }

            @Override
            public void onCancel() {

            }
        });
        schLxDropMultiBtn.setData(Constants.SCHOOL_NATURES);
        nameTv.setText(R.string.vip_sort_smart);
        vipBtn.setVisibility(View.VISIBLE);
        TextView textView = vipBtn.findViewById(R.id.nameTv);
        textView.setMaxEms(7);
        schTypeDropMultiBtn.setVisibility(View.GONE);

        View popContentView = LayoutInflater.from(this).inflate(R.layout.vip_sort_popup, null);
        viewHolder = new ViewHolder(popContentView);
        // The popup is not focusable but is outside-touchable, so taps outside it reach the touch
        // interceptor set in initListeners as ACTION_OUTSIDE events.
        sortPopup = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setFocusable(false);
        sortPopup.setOutsideTouchable(true);

        sortPopup.setBackgroundDrawable(new ColorDrawable());

        bzDropMultiBtn.setVisibility(View.GONE);
    }

    private PtrBottomViewHolder ptrBottomViewHolder;

    /**
     * Example: provinceList [A, B] builds ",A,B", and substring(1) sends dq=A,B; an empty list
     * leaves str empty, so the key is omitted.
     */
    private void fetchUnivList() {
        ptrBottomViewHolder.ptrBottomBar.setVisibility(View.GONE);
        final Map<String, String> map = new HashMap();
        String str = "";
        for (String s : provinceList) {
            str = str + "," + s;
        }
        if (EmptyUtils.isNotEmpty(str)) {
            map.put("dq", str.substring(1));
        }
        str = "";
        for (String s : schTypeList) {
            str = str + "," + s;
        }
        if (EmptyUtils.isNotEmpty(str)) {
            map.put("fw", str.substring(1));
        }
        str = "";
        for (String s : zdList) {
            str = str + "," + s;
        }
        if (EmptyUtils.isNotEmpty(str)) {
            map.put("zd", str.substring(1));
        }
        // kq comes from preferences and defaults to "15" when unset.
        map.put("kq", PreferenceUtils.getInstance(this).getString("kq", "15"));
        map.put("wl", wl);
        map.put("kf", kf);
        map.put("pici", pc);

        // A ReportBean passed as the form extra takes precedence over the user's stored
        // select_grade1 and select_grade2.
        ReportBean reportBean = (ReportBean) getIntent().getSerializableExtra("form");
        if (reportBean != null) {
            map.put("select_grade1", reportBean.getSelect_grade1());
            map.put("select_grade2", reportBean.getSelect_grade2());
        } else {
            map.put("select_grade1", UserInstance.getInstance().getSelectGrade().getSelect_grade1());
            map.put("select_grade2", UserInstance.getInstance().getSelectGrade().getSelect_grade2());
        }
        // The task's info, len and univs fields carry the parsed response from fetchPage, which
        // runs via doInBackground, to onResult, which runs via onSuccess.
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor(this) {

            public String info = "";
            public int len;
            private Vector<Univ> univs;

            public Boolean fetchPage() throws Exception {
                // The query starts with page and then adds each map entry in HashMap order; the
                // endpoint depends on isSelect, and glsort is appended last.
                String url = "?page=" + page;
                for (Map.Entry<String, String> e : map.entrySet()) {
                    url += "&" + e.getKey() + "=" + e.getValue();
                }
                if (isSelect) {
                    url = "http://api.gradeservice.example/yd/App_V4tianbao/search" + url + "&glsort=" + sortType;
                } else {
                    url = "http://api.gradeservice.example/yd/App_V4kaofen/pipei" + url + "&glsort=" + sortType;
                }
                DialogUtils.log(TAG, "hp grade url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url, true);
                // A leading byte order mark is stripped before the text is parsed as JSON.
                if (result != null && result.startsWith("\uFEFF"))
                    result = result.substring(1);
                DialogUtils.log(TAG, "hp grade result:" + result);
                JSONObject json = new JSONObject(result);
                final String code = json.getString("code");
                // Only code 200 yields true; 9001 and any other code yield false, and for other
                // codes the server message is logged.
                if ("200".equals(code)) {
                    JSONObject extraData = json.getJSONObject("extraData");
                    if (extraData.has("len"))
                        len = DataUtils.str2Int(extraData.getString("len"));
                    if (extraData.has("year"))
                        year = extraData.getString("year");
                    info = extraData.getString("info");
                    // An empty first page returns true with univs still null, so onResult adds no
                    // rows and the layout can show its empty state.
                    if ("[]".equals(info) && page == 1) {
                        return true;
                    }
                    Type type = new TypeToken<Vector<Univ>>() {
                    }.getType();
                    univs = new Gson().fromJson(info, type);
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, json.getString("message"));
                }
                return false;
            }

            public void onResult(Boolean result) {
                // A false result empties the list and ends the load; the first finishLoad argument
                // is true only when info was "[]".
                if (!result) {
                    univList.clear();
                    univAdapter.notifyDataSetChanged();
                    if ("[]".equals(info) && page == 1) {
                        DialogUtils.showMessage(getContext(), R.string.empty_data);
                    }

                    if ("[]".equals(info)) {
                        if (null != mLayout) {
                            mLayout.finishLoad(true, univAdapter.isEmpty());
                        }
                    } else {
                        if (null != mLayout) {
                            mLayout.finishLoad(false, univAdapter.isEmpty());
                        }
                    }
                } else {
                    if (univs != null) {
                        univList.addAll(univs);
                        // Example: len 20 with 15 items returned marks the last page, which
                        // disables load-more and shows the footer bar; 20 items returned lead to
                        // page++, so the next load-more asks for the following page.
                        if (len > univs.size()) {
                            DialogUtils.log(TAG, "last page");
                            if (null != mLayout)
                                mLayout.setEnableLoadmore(false);
                            mList.setFooterDividersEnabled(false);
                            ptrBottomViewHolder.ptrBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            page++;
                        }
                    }
                    if (year != null && year.length() != 0) {
                        univAdapter.setYear(year);
                    }
                    univAdapter.notifyDataSetChanged();
                    if (null != mLayout) {
                        // The first argument is true when this page brought no items.
                        mLayout.finishLoad(univs != null && !univs.isEmpty() ? false : true, univAdapter.isEmpty());
                    }
                }
            }

            @Override
            public void handleError(Exception e) {
                // The refresh layout shows its error state, and tapping its tip calls initData to
                // retry from page 1.
                super.handleError(e);
                if (null != mLayout) {
                    mLayout.finishWithError(univAdapter.isEmpty());
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchPage();
            }

            @Override
            public void onSuccess(Object result) {
                onResult((Boolean) result);
            }
        };
        // The styled progress dialog is used only while the list is empty, so load-more pages load
        // without it.
        if (univList.isEmpty())
            task.setStyledDialog(true);
        else
            task.setStyledDialog(false);
        // On page 1 the old rows are removed before the request starts, so a refresh or filter
        // change replaces the list instead of extending it.
        if (page == 1) {
            univList.removeAllElements();
            univAdapter.notifyDataSetChanged();
        }
        task.start();

    }

    private void initListeners() {
        mLayout.setLoad_nodata_icon(R.drawable.tip_search);
        mLayout.setLoad_nodata(getString(R.string.tip_empty_16));
        mLayout.setLoad_nodata_detail(getString(R.string.tip_empty_17));
        // Load-more keeps the current page; refresh restarts at page 1.
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout layout) {
                fetchUnivList();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Univ univ = null;
                // The guard skips the footer row, whose position equals the adapter's count and
                // holds no Univ.
                if (univAdapter.getCount() - 1 >= position) {
                    univ = (Univ) univAdapter.getItem(position);
                }
                if (univ != null) {
                    if (isSelect) {
                        // The result reuses the launching intent, so its extras go back to the
                        // caller together with univ.
                        Intent intent = getIntent();
                        intent.putExtra("univ", univ);
                        setResult(Activity.RESULT_OK, intent);
                        // The CC result repeats the caller's extras alongside the chosen
                        // university, so the caller can match the choice to its request.
                        if (EmptyUtils.isNotEmpty(callId)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("position", intent.getIntExtra("position", -1));
                            map.put("is_select", isSelect);
                            map.put("is_new", intent.getBooleanExtra("is_new", true));
                            map.put("MARK_TB", markTb);
                            map.put("type", intent.getStringExtra("type"));
                            map.put("pc", pc);
                            map.put("tbid", intent.getStringExtra("tbid"));
                            map.put("UNIV_OLD", intent.getSerializableExtra("UNIV_OLD"));
                            map.put("univ", univ);
                            CC.sendCCResult(callId, CCResult.success(map));
                        }
                        finish();
                    } else {
                        DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName() + ", pc:" + pc);
                        Intent intent = new Intent(HpGradeListActivity.this, UnivActivity.class);
                        intent.putExtra("univ", univ);
                        intent.putExtra("pici", pc);
                        intent.putExtra("PC_PRO", getIntent().getStringExtra("PC_PRO"));
                        intent.putExtra("PC_LIST_PRO", getIntent().getSerializableExtra("PC_LIST_PRO"));
                        startActivity(intent);
                    }
                }
            }
        });
        sortPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every outside touch dismisses the popup; if the touch lands on vipBtn, the click
                // that follows is swallowed by clearing showPopup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (DisplayUtils.isPointInView(vipBtn, (int) event.getRawX(), (int) event.getRawY())) {
                        showPopup = false;
                    }
                    sortPopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        viewHolder.shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
            }
        });
        // Smart sort is open to every user; the two pro sorts below need an active VIP and
        // otherwise offer the VIP screen.
        viewHolder.smartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
                nameTv.setText(R.string.vip_sort_smart);
                sortType = "2";
                initData(true);
            }
        });
        viewHolder.proLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isVipActive(HpGradeListActivity.this)) {
                    sortPopup.dismiss();
                    nameTv.setText(R.string.vip_sort_pro);
                    sortType = "1";
                    initData(true);
                } else {
                    DialogUtils.showConfirmDialog(HpGradeListActivity.this, getString(R.string.vip_sort_tip), new ConfirmCallback() {
                        @Override
                        public boolean onConfirm() {
                            Intent intent = new Intent(HpGradeListActivity.this, SimpleVipActivity.class);
                            startActivity(intent);
                            return false;
                        }
                    });
                }
            }
        });
        viewHolder.proDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isVipActive(HpGradeListActivity.this)) {
                    sortPopup.dismiss();
                    nameTv.setText(R.string.vip_sort_pro_desc);
                    sortType = "3";
                    initData(true);
                } else {
                    DialogUtils.showConfirmDialog(HpGradeListActivity.this, getString(R.string.vip_sort_tip), new ConfirmCallback() {
                        @Override
                        public boolean onConfirm() {
                            Intent intent = new Intent(HpGradeListActivity.this, SimpleVipActivity.class);
                            startActivity(intent);
                            return false;
                        }
                    });
                }
            }
        });
        // Dismissal by any path restores the white background and the down arrow that were changed
        // when the popup opened.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vipBtn.setBackgroundColor(ContextCompat.getColor(HpGradeListActivity.this, R.color.white));
                Drawable drawable = ContextCompat.getDrawable(HpGradeListActivity.this, R.drawable.ic_down);
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
    }

    @OnClick({R2.id.tvBack, R2.id.vipBtn, R2.id.univSearchLayout})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvBack) {
            finish();
        } else if (i == R.id.univSearchLayout) {
            Intent intent = new Intent(this, HpGradeSearchActivity.class);
            intent.putExtras(getIntent());
            // The search screen's result comes back under request code 4003 and is passed straight
            // on to this activity's caller.
            startActivityForResult(intent, 4003);
        } else if (i == R.id.vipBtn) {
            if (showPopup) {
                vipBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_e1e6fc));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_up);
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // On API level 24 the popup is placed with showAtLocation just below the button's
                // screen position; every other level uses showAsDropDown.
                if (Build.VERSION.SDK_INT != 24) {
                    sortPopup.showAsDropDown(view);
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    sortPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
                }
            } else {
                // Reached when the outside-touch handler has just closed the popup through a tap
                // on this button; this re-arms the next click.
                showPopup = true;
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Non-OK results return early, so super.onActivityResult is not called for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 4002 reloads the list from page 1.
            case 4002:
                initData(true);
                break;
            case 4003:
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData(boolean isRefresh) {
        // Load-more is re-enabled here because reaching the last page turns it off.
        mLayout.setEnableLoadmore(true);
        page = 1;
        fetchUnivList();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so its window does not outlive the activity.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Holds the sort popup's views; ButterKnife.bind fills them from the inflated popup through
     * the matching binding class.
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
     * Holds the footer's bottom bar, which is shown once the last page is reached.
     */
    static class PtrBottomViewHolder {
        @BindView(R2.id.ptrBottomBar)
        LinearLayout ptrBottomBar;

        PtrBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
