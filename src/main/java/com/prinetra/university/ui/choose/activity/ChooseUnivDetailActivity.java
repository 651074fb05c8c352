/*
 * Uses a bare ListView as its content and titles the screen with the name of the Univ passed as
 * "univ". It then asks the major URL for that university's cid together with the "kq" and "year"
 * extras. The list stays empty until the reply arrives. On success each string of the reply's
 * extra data becomes one row.
 */
package com.prinetra.university.ui.choose.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.List;

/**
 * A university's majors with the subjects each requires, for the exam region and year chosen.
 */
public class ChooseUnivDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        // Without a "univ" extra, univ is null and the next line throws, so every caller must pass
        // one.
        Univ univ = (Univ) getIntent().getSerializableExtra("univ");
        setTitle(univ.getName());
        // kq and year are sent exactly as the caller gave them; nothing here checks them.
        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.XGK_GET_MAJOR_URL)
                .tag(this)
                .params("cid", univ.getCid())
                .params("kq", getIntent().getStringExtra("kq"))
                .params("year", getIntent().getStringExtra("year"))
                .execute(new HttpCallback<BaseBean<List<String>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<String>>> response) {
                        // HttpCallback's own success handling runs before the rows are set.
                        super.handleSuccess(response);
                        // The rows are built from the list returned by getExtraData, in the order
                        // the server sent them.
                        list.setAdapter(new ArrayAdapter<>(ChooseUnivDetailActivity.this,
                                android.R.layout.simple_list_item_1, response.body().getExtraData()));
                    }
                });
    }
}
