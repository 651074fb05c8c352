/*
 * Shows the user's cached grade list, lets the user mark one grade as selected on the server, and
 * opens the add-grade or VIP screens. myInit binds views and builds the adapter before loadGrades,
 * because the gradeCaller callback that fills the list, scroll view and count tip uses both.
 * Tapping a row posts that row's id in the background, then marks the row locally, writes its
 * fields to preferences and posts a GradeEvent. eventbus() reloads the list for every GradeEvent
 * and uses selfGradeEvents to tell self-posted events from outside ones; only outside ones scroll
 * to the bottom.
 */
package com.prinetra.university.component_match.ui.grade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.GradeEvent;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.component_match.R;
import com.prinetra.university.component_match.R2;
import com.prinetra.university.component_match.ui.adapter.GradeManageAdapter;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HpGradeManageActivity extends MyActivity {
    private static final String TAG = "HpGradeManageActivity";
    @BindView(R2.id.tvBack)
    TextView mBackTv;
    @BindView(R2.id.tvTitle)
    TextView mTitleTv;
    @BindView(R2.id.kqTv)
    TextView kqTv;
    @BindView(R2.id.countTv)
    TextView countTv;
    @BindView(R2.id.gradeList)
    ListView gradeList;
    @BindView(R2.id.addTv)
    TextView addTv;
    @BindView(R2.id.addTipTv)
    TextView addTipTv;
    @BindView(R2.id.tipLayout)
    LinearLayout tipLayout;
    @BindView(R2.id.addLayout)
    LinearLayout addLayout;
    @BindView(R2.id.gradeSv)
    ScrollView gradeSv;
    @BindView(R2.id.kqLayout)
    View kqLayout;
    private GradeManageAdapter adapter;

    private boolean dataChanged;
    /**
     * Set by eventbus() for outside events and consumed by the next successful load, which then
     * scrolls to the list's bottom; an error clears it so a later load does not scroll.
     */
    private boolean scrollToBottomPending;
    /**
     * Number of GradeEvents posted by this activity itself that eventbus() has not handled yet.
     */
    private int selfGradeEvents = 0;
    /**
     * Component call id from the launching intent; when present, onBackPressed answers that call
     * with a success result.
     */
    private String callId;

    private UserInstance.MsgCaller<List<GradeRankManage>> gradeCaller = new UserInstance.MsgCaller<List<GradeRankManage>>() {
        // The rows come from UserInstance.gradeManages, copied into a new Vector so the adapter
        // does not hold the cached collection itself.
        private void renderGrades(List<GradeRankManage> grades) {
            final String kq = UserInstance.getInstance().kq;
            adapter.setGradeType(kq);
            kqTv.setText(getString(R.string.hp_grade_kq, DisplayUtils.getProvinceName(kq)));
            kqLayout.setVisibility(View.VISIBLE);
            adapter.setGrades(new Vector<>(UserInstance.getInstance().gradeManages));
            adapter.notifyDataSetChanged();
            if (scrollToBottomPending) {
                // Posted so the scroll runs after the list has laid out its new rows; the flag is
                // cleared at once, so each pending request causes one scroll.
                gradeSv.post(new Runnable() {
                    @Override
                    public void run() {
                        gradeSv.smoothScrollTo(0, gradeList.getBottom());
                    }
                });
                scrollToBottomPending = false;
            }
            refreshCountTip();
        }

        @Override
        public void data(List<GradeRankManage> gradeRankManages) {
            renderGrades(gradeRankManages);
        }

        @Override
        public void error(String errMsg) {
            scrollToBottomPending = false;
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.match_activity_grade_manage;
    }

    @Override
    public void myInit() {
        initViews();
        loadGrades();
        bindListeners();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void initViews() {
        ButterKnife.bind(this);
        callId = getIntent().getStringExtra("callId");
        mTitleTv.setText(R.string.hp_grade_manage);
        // Starts from a copy of the cached grades so rows are shown before the load callback
        // returns.
        adapter = new GradeManageAdapter(this, new Vector<>(UserInstance.getInstance().gradeManages));
        gradeList.setAdapter(adapter);
    }


    private void loadGrades() {
        UserInstance.getInstance().getGradeListByWork(this, gradeCaller);
    }

    private void refreshCountTip() {
        boolean vip = UserUtils.isVip(this) && !UserUtils.isEndTimeEmpty(this);
        // A user counts as VIP only with the VIP flag and an end time. Worked example: a non-VIP
        // user outside a special province gets limit 3; with num 1 the counter reads 2/3, and with
        // num 5 it reads 0/3 because the remainder is floored at 0.
        int limit = vip ? (DisplayUtils.isSpecialProvince(this) ? 15 : 10) : (DisplayUtils.isSpecialProvince(this) ? 5 : 3);
        int num = UserInstance.getInstance().num;
        if (num <= 0) {
            num = 0;
        }
        addTipTv.setText(getString(R.string.hp_grade_add_tip, num));
        // The limit tip is appended only for non-VIP users when num is 0, including negative
        // counts clamped above.
        if (num == 0) {
            if (!vip) {
                addTipTv.append(getString(R.string.xgk_num_tip, limit, "添加成绩"));
            }
        }
        countTv.setText((limit - num > 0 ? limit - num : 0) + "/" + limit);
    }

    private void bindListeners() {
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGrade(position);
            }
        });
    }


    /**
     * position is captured at tap time and indexes the adapter's list both in the background
     * request and in the result handler.
     */
    private void selectGrade(final int position) {
        new ProgressTaskExecutor<Boolean>(this) {
            private Vector<GradeRankManage> grades;

            @Override
            public void onSuccess(Boolean result) {
                onSetGradeResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                // Runs on the executor's background path; onSuccess receives the Boolean returned
                // here.
                return submitGrade();
            }

            public Boolean submitGrade() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("id", adapter.getGrades().get(position).getId());
                DialogUtils.log(TAG, "hp grade me_set url:" + "http://www.grades.example/yd/v3wode/setcj" + "," + "params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.grades.example/yd/v3wode/setcj", params);
                // Strip a leading UTF-8 byte order mark before parsing
                if (result != null && result.startsWith("\ufeff")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "hp grade me_set result:" + result);
                JSONObject object = new JSONObject(result);
                // Code 200 means success; 9001 returns false without logging, and any other code
                // logs the server message first. A body that is not JSON or has no code throws
                // JSONException, which goes to handleError.
                final String code = object.getString("code");
                if ("200".equals(code)) {
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                }
                DialogUtils.log(TAG, object.getString("message"));
                return false;
            }

            public void onSetGradeResult(Boolean result) {
                if (result) {
                    // Order matters: clearSelection resets every row to 0 before the tapped row is
                    // set to 1, so reportSelectedGrade finds exactly that one row.
                    final Vector<GradeRankManage> grades = adapter.getGrades();
                    UserInstance.getInstance().setSelectGrade(grades.get(position));
                    dataChanged = true;
                    clearSelection();
                    grades.get(position).setStatus("1");
                    adapter.notifyDataSetChanged();
                    reportSelectedGrade();
                    // When this activity is registered with the bus, eventbus() also receives
                    // this and reloads the list, without scrolling to the bottom.
                    selfGradeEvents++;
                    EventBus.getDefault().post(new GradeEvent());
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }

        }.start();
    }

    private void clearSelection() {
        for (GradeRankManage grade : adapter.getGrades()) {
            grade.setStatus("0");
        }
    }

    /**
     * Used when entering delete mode: if no row has status 1 and the list is not empty, the first
     * row becomes selected and is reported; an empty list is left unchanged.
     */
    private void ensureSelection() {
        final Vector<GradeRankManage> grades = adapter.getGrades();
        boolean selected = false;
        for (GradeRankManage g : grades) {
            if ("1".equals(g.getStatus())) {
                selected = true;
            }
        }
        if (!selected && !grades.isEmpty()) {
            grades.get(0).setStatus("1");
            adapter.notifyDataSetChanged();
            reportSelectedGrade();
        }
    }

    /**
     * Writes wl, kf, subject_pici and subject of each row with status 1 to preferences; if several
     * rows are marked, the last one's values remain.
     */
    private void reportSelectedGrade() {
        for (GradeRankManage g : adapter.getGrades()) {
            if ("1".equals(g.getStatus())) {
                Map<String, Object> data = new HashMap<>();
                data.put("wl", g.getWl());
                data.put("kf", g.getGrade());
                data.put("subject_pici", g.getPici());
                data.put("subject", DisplayUtils.getSubjectText(g, false));
                PreferenceUtils.getInstance(this).putAll(data);
            }
        }
    }

    @Subscriber
    public void eventbus(GradeEvent gradeEvent) {
        // An event arriving while the counter is 0 came from elsewhere, so the reload that follows
        // scrolls to the bottom.
        dataChanged = true;
        if (selfGradeEvents > 0) {
            selfGradeEvents--;
        } else {
            scrollToBottomPending = true;
        }
        loadGrades();
    }

    @Override
    public void onBackPressed() {
        // Hands the launching intent back with RESULT_OK before the activity finishes.
        setResult(RESULT_OK, getIntent());
        if (EmptyUtils.isNotEmpty(callId)) {
            CC.sendCCResult(callId, CCResult.success());
        }
        super.onBackPressed();
    }

    @OnClick({R2.id.tvBack, R2.id.tvMore, R2.id.addTv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            onBackPressed();
        } else if (id == R.id.tvMore) {
            // tvMore toggles delete mode: entering hides the tip and makes sure a row is selected,
            // while leaving refreshes the count tip and shows it again; either way the adapter
            // redraws.
            if (!adapter.isDeleteMode()) {
                adapter.setDeleteMode(true);
                tipLayout.setVisibility(View.GONE);
                ensureSelection();
            } else {
                adapter.setDeleteMode(false);
                refreshCountTip();
                tipLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.addTv) {
            // Adding is allowed only while num is above 0; otherwise non-VIP users, or VIPs
            // without an end time, go to the VIP screen with request code 1008, and other users
            // get no action.
            if ((UserInstance.getInstance().num) > 0) {
                // The stored kq defaults to "15"; "11" is routed to the user component's add-grade
                // action, and any other value opens XgkGradeAddActivity or HpGradeAddActivity
                // according to DisplayUtils.isXgk, with request code 4001.
                String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
                if (TextUtils.equals(kq, "11")) {
                    ComponentLauncher.send(new RouteRequest(
                            "COMPONENT_USER",
                            "COMPONENT_USER_ACTION_GOTO_ADDGRADE"));
                } else {
                    startActivityForResult(new Intent(this, DisplayUtils.isXgk(kq) ? XgkGradeAddActivity.class : HpGradeAddActivity.class), 4001);
                }
            } else if (!UserUtils.isVip(this) || UserUtils.isEndTimeEmpty(this)) {
                startActivityForResult(new Intent(this, SimpleVipActivity.class), 1008);
            }
        }
    }
}
