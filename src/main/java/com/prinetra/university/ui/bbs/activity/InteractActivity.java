package com.prinetra.university.ui.bbs.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.bean.bbs.BbsDetailBean;
import com.prinetra.university.bean.bbs.BbsListBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP members' interaction page, opened from the home tab and the VIP centre: the members'
 * board of questions (WENDA_LY_LIST_URL, as the Q&A list reads it).
 */
public class InteractActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.interact_title);
    }

    @Override
    public void myInit() {
        super.myInit();
        OkGo.<BaseBean<BbsListBean>>post(ApiUrlConstants.WENDA_LY_LIST_URL)
                .tag(this)
                .params("page", 1)
                .execute(new HttpCallback<BaseBean<BbsListBean>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<BbsListBean>> response) {
                        List<String> rows = new ArrayList<>();
                        for (BbsDetailBean question : response.body().getExtraData().getInfo()) {
                            rows.add(question.getNickname() + "：" + question.getTitle());
                        }
                        ((ListView) findViewById(R.id.resultList)).setAdapter(
                                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
