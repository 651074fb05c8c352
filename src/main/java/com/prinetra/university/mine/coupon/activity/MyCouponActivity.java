/*
 * Lists the user's coupons in the shared detail layout: myInit wires the back button, sets the
 * title, attaches an empty ArrayAdapter to the result list and starts the GET request whose
 * success callback appends one text row per coupon.
 */
package com.prinetra.university.mine.coupon.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.DiscountBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, from JIFEN_MY_COUPON_URL.
 */
public class MyCouponActivity extends MyActivity {

    TextView mTitleTv;
    TextView mContentTv;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        mContentTv = findViewById(R.id.contentTv);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCouponActivity.this.onClick(view);
            }
        };
        // A loop over a single id; the only view routed to onClick is the back button.
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.mine_coupon);
        // Starts empty; ArrayAdapter.add notifies the list itself, so rows appear as the callback
        // adds them.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.resultList)).setAdapter(adapter);
        OkGo.<BaseBean<List<DiscountBean>>>get(ApiUrlConstants.JIFEN_MY_COUPON_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<DiscountBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<DiscountBean>>> response) {
                        List<DiscountBean> coupons = response.body().getExtraData();
                        // A null list leaves the page empty with no message.
                        if (coupons == null) {
                            return;
                        }
                        for (DiscountBean bean : coupons) {
                            // Each row reads name, then " -¥" and the amount: a coupon named
                            // Welcome with money 5 shows "Welcome -¥5".
                            adapter.add(bean.getName() + " -¥" + bean.getMoney());
                        }
                    }
                });
    }

    /**
     * Only the back button calls this, so any click closes the page.
     */
    public void onClick(View view) {
        finish();
    }
}
