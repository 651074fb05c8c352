package com.prinetra.university.mine.collect;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.subject.HpSubjectDetailActivity;
import com.prinetra.university.hp.subject.bean.Subject;
import com.prinetra.university.mine.adapter.CollectSubjectAdapter;
import com.prinetra.university.util.DialogUtils;

import java.util.Vector;

/**
 * List of saved entries of collect type "5", shown as Subject items in a CollectSubjectAdapter in
 * collect mode. A tap opens HpSubjectDetailActivity with just the item's id, and any activity
 * result reloads the list from page 1.
 */
public class MineCollectSubjectFragment extends MineCollectAbstractFragment<Subject,CollectSubjectAdapter> {

    private static final String TAG = "MineCollectSubjectFragment";

    @Override
    public CollectSubjectAdapter createAdapter(Vector<Subject> items) {
        return createSubjectAdapter(items);
    }

    /**
     * Collect mode is set before the adapter is returned, so it applies from the first render.
     */
    public CollectSubjectAdapter createSubjectAdapter(Vector<Subject> items) {
        CollectSubjectAdapter adapter = new CollectSubjectAdapter(getContext(),items);
        adapter.setCollectMode(true);
        return adapter;
    }

    @Override
    public void openItem(Vector<Subject> items, int position) {
        Intent intent = new Intent(getContext(), HpSubjectDetailActivity.class);
        // Only the id is passed, not the whole Subject.
        intent.putExtra("id", items.get(position).getId());
        startActivityForResult(intent, 5001);
    }

    @Override
    public Vector<Subject> parseList(String info) {
        Gson gson = new Gson();
        return  gson.fromJson(info, new TypeToken<Vector<Subject>>() {
        }.getType());
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.tip_collection_special;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.tip_empty_6, getString(R.string.user_subject));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code, including the 5001 sent by openItem.
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        reload();
    }

    @Override
    public String getCollectType() {
        return "5";
    }
}
