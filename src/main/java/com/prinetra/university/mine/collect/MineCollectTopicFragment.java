package com.prinetra.university.mine.collect;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.bean.Topic;
import com.prinetra.university.mine.adapter.CollectTopicAdapter;
import com.prinetra.university.util.DialogUtils;

import java.util.Vector;

/**
 * List of saved entries of collect type "4", shown as Topic items in a CollectTopicAdapter in
 * collect mode. Any activity result that reaches this fragment reloads the list from page 1, and
 * the host activity also reloads it for request 2006.
 */
public class MineCollectTopicFragment extends MineCollectAbstractFragment<Topic,CollectTopicAdapter> {

    private static final String TAG = "MineCollectTopicFragment";

    @Override
    public CollectTopicAdapter createAdapter(Vector<Topic> items) {
        return createTopicAdapter(items);
    }

    /**
     * Collect mode is turned on before the adapter is returned, so it applies from the first
     * render.
     */
    public CollectTopicAdapter createTopicAdapter(Vector<Topic> items) {
        CollectTopicAdapter adapter = new CollectTopicAdapter(getContext(),items);
        adapter.setCollectMode(true);
        return adapter;
    }

    @Override
    public void openItem(Vector<Topic> items, int position) {

    }

    @Override
    public Vector<Topic> parseList(String info) {
        Gson gson = new Gson();
        return  gson.fromJson(info, new TypeToken<Vector<Topic>>() {
        }.getType());
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.tip_collection_topic;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.tip_empty_6, getString(R.string.find_topic));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads regardless of the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        reload();
    }

    @Override
    public String getCollectType() {
        return "4";
    }
}
