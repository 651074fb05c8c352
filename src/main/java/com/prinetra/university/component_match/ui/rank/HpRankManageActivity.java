/*
 * Lets the user manage saved ranking records, keep one of them as the selected record and open the
 * flow that adds a new one. The list is loaded through UserInstance into a Vector shared with the
 * adapter, and each load refreshes the exam-region label and the used/total counter. Tapping a row
 * posts the choice to the server in a background task. On success the row is marked "1", its
 * fields are stored in preferences and a RankEvent is posted. Rank events, whether posted here or
 * elsewhere, and a RESULT_OK from the add screen (request code 4001) all reload the list and mark
 * the screen as changed, so going back returns RESULT_OK to the caller.
 */
package com.prinetra.university.component_match.ui.rank;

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

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.bean.eventbus.RankEvent;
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

/**
 * 排名管理, 只能有一个被选中
 *
 * 管理条数: 普通用户3条, 会员10条
 */
public class HpRankManageActivity extends MyActivity {
    private static final String TAG = "HpGradeManageActivity";
    @BindView(R2.id.gradeSv)
    ScrollView gradeSv;
    @BindView(R2.id.tvBack)
    TextView mBackTv;
    @BindView(R2.id.tvTitle)
    TextView mTitleTv;
    @BindView(R2.id.countTv)
    TextView countTv;
    @BindView(R2.id.kqLayout)
    View kqLayout;
    @BindView(R2.id.kqTv)
    TextView kqTv;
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
    private GradeManageAdapter adapter;
    /**
     * This Vector is the adapter's backing list; loads clear and refill it in place rather than
     * replacing it, so the adapter keeps seeing the same instance.
     */
    private Vector<GradeRankManage> rankList;
    /**
     * Set by any selection, rank event or successful add; onBackPressed uses it to decide whether
     * to report RESULT_OK.
     */
    private boolean hasChanged = false;
    /**
     * Asks the next successful list load to scroll to the bottom, where a newly added record is
     * expected; that load or a failed one clears it.
     */
    private boolean needScrollToBottom = false;
    /**
     * Number of RankEvents posted by this activity itself that eventbus() has not handled yet.
     */
    private int selfRankEvents = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.match_activity_grade_manage;
    }

    @Override
    public void myInit() {
        initView();
        requestRankList();
        initListener();
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.hp_rank_manage);
        addTv.setText(R.string.hp_rank_add);
        rankList = new Vector<GradeRankManage>();
        adapter = new GradeManageAdapter(this, rankList);
        gradeList.setAdapter(adapter);
    }

    private void requestRankList() {
        UserInstance.getInstance().getRankListByWork(this, rankListCaller);
    }

    /**
     * The caller's data() forwards to onRankListLoaded and error() only resets the scroll request,
     * so a failed load leaves the current rows and counter as they were.
     */
    private UserInstance.MsgCaller<List<GradeRankManage>> rankListCaller = new UserInstance.MsgCaller<List<GradeRankManage>>() {
        @Override
        public void data(List<GradeRankManage> erviceEntityList) {
            onRankListLoaded(erviceEntityList);
        }

        @Override
        public void error(String msg) {
            // Clearing the flag here keeps a later, unrelated load from scrolling unexpectedly.
            needScrollToBottom = false;
        }

        public void onRankListLoaded(List<GradeRankManage> erviceEntityList) {
            // The exam region comes from the "kq" preference with "15" as the default, the same
            // key and default used in onClick.
            String kq = PreferenceUtils.getInstance(HpRankManageActivity.this).getString("kq", "15");
            adapter.setGradeType(kq);
            kqTv.setText(getString(R.string.hp_grade_kq, DisplayUtils.getProvinceName(kq)));
            kqLayout.setVisibility(View.VISIBLE);

            rankList.clear();
            rankList.addAll(erviceEntityList);
            adapter.notifyDataSetChanged();

            if (needScrollToBottom) {
                // The scroll is posted so it runs after the list has been laid out with the new
                // rows; gradeList.getBottom() is then the bottom of the refilled list.
                gradeSv.post(new Runnable() {
                    @Override
                    public void run() {
                        gradeSv.smoothScrollTo(0, gradeList.getBottom());
                    }
                });
                needScrollToBottom = false;
            }
            refreshCountTip();
        }
    };

    private void refreshCountTip() {
        // The limit depends on two things: normal user or VIP, and whether
        // DisplayUtils.isSpecialProvince is true. The results are 3 or 5 for a normal user and 10
        // or 15 for a VIP.
        int total = 3;
        boolean isVip = UserUtils.isVip(HpRankManageActivity.this);
        // A VIP whose end time is empty is treated as a normal user, both for the limit and for
        // the upgrade hint below.
        boolean isNormalUser = !isVip || UserUtils.isEndTimeEmpty(HpRankManageActivity.this);
        if (isNormalUser) {
            if (DisplayUtils.isSpecialProvince(HpRankManageActivity.this)) {
                total = 5;
            } else {
                total = 3;
            }
        } else {
            if (DisplayUtils.isSpecialProvince(HpRankManageActivity.this)) {
                total = 15;
            } else {
                total = 10;
            }
        }
        // num_rank is the number of records still allowed; negative values are clamped to 0.
        int extra = UserInstance.getInstance().num_rank;
        if (extra < 0) {
            extra = 0;

        }

        addTipTv.setText(getString(R.string.hp_grade_add_tip, extra));
        // The extra hint appears only when no slots remain for a normal user; a VIP at zero sees
        // just the base tip.
        if (extra == 0 && isNormalUser) {
            addTipTv.append(getString(R.string.xgk_num_tip, total, "创建排名"));
        }

        // The counter shows used slots over the limit. For example, a VIP outside the special
        // provinces with num_rank 4 gets total 10 and shows "6/10". If num_rank exceeded the
        // limit, for example 12 against 10, the used part floors at 0 and shows "0/10".
        countTv.setText((total - extra > 0 ? total - extra : 0) + "/" + total);
    }

    private void initListener() {
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                setCurrentRank(position);
            }
        });

    }

    /**
     * 修改选中状态
     */
    private void setCurrentRank(final int position) {
        // doInBackground returns requestSetRank's Boolean, and onSuccess receives that value. The
        // position is captured when the row is tapped and is looked up again in rankList both when
        // sending and when applying.
        new ProgressTaskExecutor(this) {
            @Override
            public Object doInBackground() throws Exception {
                return requestSetRank();
            }

            public Boolean requestSetRank() throws Exception {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", rankList.get(position).getId());
                String url = "http://www.rankapp.example/yd/V4paiming/setpm";
                DialogUtils.log(TAG, "hp rank me_set url:" + url + ",params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post(url, params);
                // A leading byte order mark is removed from the response, because JSONObject would
                // otherwise fail to parse it.
                if (result != null && result.startsWith("\ufeff")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "hp rank me_set result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                // Only code "200" counts as success. Every other code returns false, and a body
                // without valid JSON or a "code" key throws out of doInBackground instead.
                if ("200".equals(code)) {
                    return true;
                } else if ("9001".equals(code)) {
                } else {
                    DialogUtils.log(TAG, jsonObject.getString("message"));
                }
                return false;
            }

            @Override
            public void onSuccess(Object object) {
                applyRankSelection((Boolean) object);
            }

            public void applyRankSelection(Boolean result) {
                if (result) {
                    UserInstance.getInstance().setSelectRank(rankList.get(position));
                    hasChanged = true;
                    // All rows are reset before the chosen one is set to "1", so exactly one row
                    // is marked locally. saveRankParams runs after that, because it reads the
                    // status to pick which row to store.
                    clearStatus();
                    rankList.get(position).setStatus("1");
                    adapter.notifyDataSetChanged();
                    saveRankParams();
                    // The counter is raised before posting so that eventbus() treats this event as
                    // self-posted and reloads without scrolling. For example, the counter goes 0→1
                    // here, and the handler takes it back to 0.
                    selfRankEvents++;
                    EventBus.getDefault().post(new RankEvent());
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    private void clearStatus() {
        for (GradeRankManage gradeRankManage : rankList) {
            gradeRankManage.setStatus("0");
        }
    }

    /**
     * Used when entering delete mode. If no row has status "1", the first row is marked and its
     * fields stored; with an empty list nothing happens.
     */
    private void ensureOneSelected() {
        boolean hasSelected = false;
        for (GradeRankManage gradeRankManage : rankList) {
            if ("1".equals(gradeRankManage.getStatus())) {
                hasSelected = true;
            }
        }

        if (!hasSelected) {
            if (!rankList.isEmpty()) {
                rankList.get(0).setStatus("1");
                adapter.notifyDataSetChanged();
                saveRankParams();
            }
        }
    }

    private void saveRankParams() {
        // The fields of each row whose status is "1" are written to preferences. With several such
        // rows the last one wins, and with none nothing is written.
        for (GradeRankManage rank : rankList) {
            if ("1".equals(rank.getStatus())) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("rank_wl", rank.getWl());
                map.put("ranking", rank.getGrade());
                map.put("subject_rank_pici", rank.getPici());
                map.put("subject_rank", DisplayUtils.getSubjectText(rank, false));
                PreferenceUtils.getInstance(this).putAll(map);
            }
        }
    }

    @Subscriber
    public void eventbus(RankEvent event) {
        hasChanged = true;
        // A positive counter means the event came from applyRankSelection and only consumes one
        // count. Any other RankEvent, such as one from XgkRankAddActivity after an add, also
        // requests the scroll to the bottom.
        if (selfRankEvents > 0) {
            selfRankEvents--;
        } else {
            needScrollToBottom = true;
        }
        requestRankList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Results other than RESULT_OK return before super.onActivityResult is reached, and
        // request 1008 from the VIP screen has no branch here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 4001 is the request code used to open the add screens in onClick. XgkRankAddActivity
        // both returns RESULT_OK and posts a RankEvent, so after an add from it this branch and
        // eventbus() can each request the list.
        if (requestCode == 4001) {
            hasChanged = true;
            needScrollToBottom = true;
            requestRankList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (hasChanged) {
            // The activity's own starting intent is returned as the result data.
            setResult(RESULT_OK, getIntent());
        }
        super.onBackPressed();
    }

    @OnClick({R2.id.tvBack, R2.id.tvMore, R2.id.addTv})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvBack) {
            onBackPressed();

        } else if (i == R.id.tvMore) {
            // Entering delete mode hides the tip bar and makes sure some row is selected. Leaving
            // it recomputes the counter, since records may have been removed while the mode was
            // on.
            if (!adapter.isDeleteMode()) {
                adapter.setDeleteMode(true);
                tipLayout.setVisibility(View.GONE);
                ensureOneSelected();
            } else {
                adapter.setDeleteMode(false);
                refreshCountTip();
                tipLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

        } else if (i == R.id.addTv) {
            // With slots left, kq "11" goes through the component router, and other regions open
            // XgkRankAddActivity or HpRankAddActivity depending on DisplayUtils.isXgk.
            if (UserInstance.getInstance().num_rank > 0) {
                String kq = PreferenceUtils.getInstance(this).getString("kq", "15");
                if (TextUtils.equals(kq, "11")) {
                    ComponentLauncher.send(new RouteRequest("COMPONENT_USER", "COMPONENT_USER_ACTION_GOTO_ADDRANK"));
                } else {
                    startActivityForResult(new Intent(this, DisplayUtils.isXgk(this) ? XgkRankAddActivity.class : HpRankAddActivity.class), 4001);
                }
            } else if (!UserUtils.isVip(HpRankManageActivity.this) || UserUtils.isEndTimeEmpty(HpRankManageActivity.this)) {
                // Reached only when no slots remain and the user counts as a normal user; a VIP
                // with no slots left gets no response from this tap.
                startActivityForResult(new Intent(this, SimpleVipActivity.class), 1008);
            }
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }
}
