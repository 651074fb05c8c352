/*
 * Lists the prizes that points can buy, one text row per prize, and exchanges a tapped prize when
 * the user's points cover its cost. It reuses the parent page's flow. The parent's myInit loads
 * the balance into the inherited points field, then calls loadList, which this class overrides to
 * fetch prizes instead of daily tasks. After a successful exchange, loadPoints runs again so the
 * balance refreshes, and a MineRefreshEvent is posted on the default EventBus for any screen that
 * listens for it.
 */
package com.prinetra.university.mine.point.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.EventBusEvent.MineRefreshEvent;
import com.prinetra.university.bean.PointPrizeBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Prizes to exchange points for (JIFEN_EXCHANGE_URL), below the user's points; a tap on a prize
 * that the points cover exchanges it for its coupon (JIFEN_EXCHANGE_COUPON_URL); the points shown
 * here and on the mine tab load again.
 */
public class PointPrizeActivity extends PointWinActivity {

    @Override
    protected CharSequence getPageTitle() {
        // Replaces the parent's title; myInit still runs the parent's setup and then both loads.
        return getString(R.string.mine_exchange_point);
    }

    @Override
    protected void loadList() {
        // Replaces the parent's daily-task request, so this page shows prizes in the same
        // ListView.
        OkGo.<BaseBean<List<PointPrizeBean>>>get(ApiUrlConstants.JIFEN_EXCHANGE_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<PointPrizeBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<PointPrizeBean>>> response) {
                        // Kept final so the click listener reads the same list the rows were built
                        // from; row n is always prize n.
                        final List<PointPrizeBean> prizes = response.body().getExtraData();
                        List<String> rows = new ArrayList<>();
                        for (PointPrizeBean prize : prizes) {
                            // Each row shows the name, money and point cost through the
                            // point_prize format string.
                            rows.add(getString(R.string.point_prize, prize.getName(), prize.getMoney(), prize.getJifen()));
                        }
                        resultList.setAdapter(new ArrayAdapter<>(PointPrizeActivity.this, android.R.layout.simple_list_item_1, rows));
                        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position maps straight into prizes, because rows were added
                                // in the same order and count.
                                exchange(prizes.get(position));
                            }
                        });
                    }
                });
    }

    private void exchange(PointPrizeBean prize) {
        // Compares against points as last loaded. If the points request has not returned yet,
        // points is still 0, so any prize with a positive cost is refused. Example: points 120 and
        // jifen "150" give a toast and no request.
        if (points < DataUtils.str2Int(prize.getJifen())) {
            ToastUtils.showShortToast(R.string.point_not_enough);
            return;
        }
        // Only the prize id is sent; the server decides the deduction and which coupon is given.
        OkGo.<BaseBean<String>>post(ApiUrlConstants.JIFEN_EXCHANGE_COUPON_URL)
                .tag(this)
                .params("id", prize.getId())
                .execute(new HttpCallback<BaseBean<String>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> response) {
                        // The balance is fetched again rather than reduced locally, so the text
                        // and the next check use the server's figure.
                        loadPoints();
                        // Tells other subscribers that the user's data changed.
                        EventBus.getDefault().post(new MineRefreshEvent());
                    }
                });
    }
}
