/*
 * Lists the home payload's subjects and opens the detail page for a tapped row. The success
 * callback fills items and the adapter together, in the same order, so a row's position is also
 * its index in items. The click handler relies on this to find the id. Until the reply arrives the
 * list is empty.
 */
package com.prinetra.university.hp.subject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.hp.bean.HomeAdsAndNoticeBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of subjects (专题), the home page's "zt" (HOME_SHOW_URL); a row opens
 * HpSubjectDetailActivity with its id.
 */
public class HpSubjectActivity extends MyActivity {

    TextView mTitleTv;
    ListView resultList;
    /**
     * Keeps the subjects behind the rows, since the adapter holds only their titles.
     */
    private final List<HomeAdsAndNoticeBean.ZtBean> items = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        resultList = findViewById(R.id.resultList);
        // One listener serves every id in the array below, and each tap ends in onClick, which
        // closes the screen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HpSubjectActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.user_subject);
        // Starts from an empty, growable list so titles can be added when the reply arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HpSubjectActivity.this, HpSubjectDetailActivity.class);
                // position indexes items directly, which holds because rows are added only from
                // items, in order.
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        });
        OkGo.<BaseBean<HomeAdsAndNoticeBean>>get(ApiUrlConstants.HOME_SHOW_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<HomeAdsAndNoticeBean>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<HomeAdsAndNoticeBean>> response) {
                        // items is filled before titles are added, so any visible row already has
                        // its subject.
                        items.addAll(response.body().getExtraData().getZt());
                        for (HomeAdsAndNoticeBean.ZtBean subject : items) {
                            adapter.add(subject.getTitle());
                        }
                    }
                });
    }

    /**
     * Closes the screen whatever view was tapped; only the back text is wired to it.
     */
    public void onClick(View view) {
        finish();
    }
}
