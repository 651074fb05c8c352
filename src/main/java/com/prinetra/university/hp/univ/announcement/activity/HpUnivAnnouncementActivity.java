/*
 * Shows a plain ListView of announcement texts fetched once in onCreate. The request sends the
 * stored "kq" preference, or "15" when none is stored, together with 1. The success handler
 * collects each announcement's content and installs a simple_list_item_1 ArrayAdapter with them.
 * Until that handler runs, the list has no adapter and the screen shows no rows. Nothing here
 * builds rows on any other outcome.
 */
package com.prinetra.university.hp.univ.announcement.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.hp.univ.bean.AnnouncementListBean;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The universities' announcements for the user's exam region, opened from the home tab's notices.
 */
public class HpUnivAnnouncementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, without a layout file. It is final so the anonymous callback can set its
        // adapter when the response arrives.
        final ListView list = new ListView(this);
        setContentView(list);
        HttpApi.fetchAnnouncements(this, PreferenceUtils.getInstance(this).getString("kq", "15"), 1,
                new HttpCallback<BaseBean<List<AnnouncementListBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<AnnouncementListBean>>> response) {
                        // Lets HttpCallback's own success handling run before the rows are built.
                        super.handleSuccess(response);
                        List<String> contents = new ArrayList<>();
                        // One row per announcement, in the order the response lists them.
                        for (AnnouncementListBean item : response.body().getExtraData()) {
                            contents.add(item.getContent());
                        }
                        list.setAdapter(new ArrayAdapter<>(HpUnivAnnouncementActivity.this,
                                android.R.layout.simple_list_item_1, contents));
                    }
                });
    }
}
