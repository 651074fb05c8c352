/*
 * Shows the user's point balance above a list of daily tasks, with each row marking whether its
 * task is done. myInit finds the two views and then starts both requests. Their callbacks fill the
 * views independently, in whichever order the responses arrive. The points field is the shared
 * state that subclasses read, and loadPoints and loadList are the hooks they reuse or override.
 */
package com.prinetra.university.mine.point.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.bean.PointWinBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways to earn points: the user's points (JIFEN_SHOW_URL) and today's tasks (JIFEN_DAILY_URL).
 */
public class PointWinActivity extends TextPageActivity {

    TextView mContentTv;
    /**
     * Package-visible, so a subclass's loadList can set its own adapter and click handling on this
     * list.
     */
    ListView resultList;
    /** The user's points as last loaded. */
    protected int points;

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.mine_win_point);
    }

    @Override
    public void myInit() {
        super.myInit();
        // The views must be found before the loads start, since both callbacks write to them.
        mContentTv = findViewById(R.id.contentTv);
        resultList = findViewById(R.id.resultList);
        // Neither request waits for the other; the list may appear before the balance.
        loadPoints();
        loadList();
    }

    protected void loadPoints() {
        OkGo.<BaseBean<PointWinBean>>get(ApiUrlConstants.JIFEN_SHOW_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<PointWinBean>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<PointWinBean>> response) {
                        // The server sends the balance as a string; it is parsed once here and
                        // kept as an int for subclasses to compare against.
                        points = DataUtils.str2Int(response.body().getExtraData().getJifen());
                        // Shows the parsed value, so the text matches what any comparison uses.
                        mContentTv.setText(getString(R.string.point_mine, String.valueOf(points)));
                    }
                });
    }

    protected void loadList() {
        OkGo.<BaseBean<List<PointWinBean>>>get(ApiUrlConstants.JIFEN_DAILY_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<PointWinBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<PointWinBean>>> response) {
                        List<String> rows = new ArrayList<>();
                        for (PointWinBean task : response.body().getExtraData()) {
                            // Status "1" appends the done label; any other status, including null,
                            // appends an empty string.
                            rows.add(getString(R.string.point_task, task.getTitle(), task.getJifen(),
                                    "1".equals(task.getStatus()) ? getString(R.string.point_task_done) : ""));
                        }
                        // A new adapter is set on each load, replacing whatever the list held.
                        resultList.setAdapter(new ArrayAdapter<>(PointWinActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
