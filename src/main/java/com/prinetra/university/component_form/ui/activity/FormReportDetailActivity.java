/*
 * Shows one saved form. goHere passes the chosen ReportBean in the intent; onCreate shows its
 * name, then asks FormApi for the form's detail using the stored "kq" setting along with the
 * form's grade, wl and id. On success, the returned universities are given their majors from the
 * reply's map and put into a FormCommonDetailAdapter on the list, with the reply's year as the
 * low-score label.
 */
package com.prinetra.university.component_form.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.bean.FormInfo;
import com.prinetra.university.component_form.ui.adapter.FormCommonDetailAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;
import com.lzy.okgo.model.Response;

import java.util.Vector;

/**
 * A saved form of the list (outside Zhejiang): its name and the universities it holds.
 */
public class FormReportDetailActivity extends AppCompatActivity {

    public static void goHere(Context context, ReportBean form) {
        Intent intent = new Intent(context, FormReportDetailActivity.class);
        // Stored under the "form" key, which onCreate reads back with getSerializableExtra.
        intent.putExtra("form", form);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_activity_report_detail);
        final ReportBean form = (ReportBean) getIntent().getSerializableExtra("form");
        ((TextView) findViewById(R.id.tv_report_title)).setText(form.getName());
        final ListView listView = findViewById(R.id.lv_report_univs);
        // "kq" comes from preferences, or "15" when nothing is stored; the list stays empty until
        // the request succeeds.
        FormApi.getZyDetail(this, PreferenceUtils.getInstance(this).getString("kq", "15"), form.getGrade(), form.getWl(), form.getId(),
                new HttpCallback<BaseBean<FormInfo>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<FormInfo>> response) {
                        super.handleSuccess(response);
                        Vector<Univ> univs = new Vector<>();
                        // If the payload or its university list is absent, an adapter is still
                        // set, but with no rows.
                        FormInfo info = response.body().getExtraData();
                        if (info != null && info.getInfo() != null) {
                            for (Univ univ : info.getInfo()) {
                                // Example: given universities A and B and a major map keyed only
                                // by A's id, A gets its majors, B keeps what it had, and both are
                                // added in the reply's order.
                                if (info.getMajor() != null && info.getMajor().containsKey(univ.getId())) {
                                    univ.setMajor(info.getMajor().get(univ.getId()));
                                }
                                univs.add(univ);
                            }
                        }
                        // The saved form goes to the adapter too, along with the built list.
                        FormCommonDetailAdapter adapter = new FormCommonDetailAdapter(FormReportDetailActivity.this, univs, form);
                        // the year of the lowest scores that the rows show
                        adapter.setLowScoreLabel(info == null ? null : info.getYear());
                        listView.setAdapter(adapter);
                    }
                });
    }
}
