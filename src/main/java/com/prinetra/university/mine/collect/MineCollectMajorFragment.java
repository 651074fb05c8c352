/*
 * List of saved entries of collect type "2", shown as MajorName items in a MajorAdapter. A tap
 * opens MajorDetailActivity with the tapped item, and any activity result reloads the list from
 * page 1.
 */
package com.prinetra.university.mine.collect;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.major.MajorDetailActivity;
import com.prinetra.university.hp.major.bean.MajorName;
import com.prinetra.university.mine.adapter.MajorAdapter;
import com.prinetra.university.util.DialogUtils;

import java.util.Vector;

public class MineCollectMajorFragment extends MineCollectAbstractFragment<MajorName,MajorAdapter> {

    private static final String TAG = "MineCollectMajorFragment";

    @Override
    public MajorAdapter createAdapter(Vector<MajorName> items) {
        return createMajorAdapter(items);
    }

    /**
     * A plain adapter over the shared Vector, with no collect-mode flag set.
     */
    public MajorAdapter createMajorAdapter(Vector<MajorName> items) {
        return new MajorAdapter(getContext(), items);
    }

    @Override
    public void openItem(Vector<MajorName> items, int position) {
        Intent intent = new Intent(getContext(), MajorDetailActivity.class);
        // The whole MajorName item is passed as the "major" extra.
        intent.putExtra("major", items.get(position));
        startActivityForResult(intent, 5001);
    }

    @Override
    public Vector<MajorName> parseList(String info) {
        Gson gson = new Gson();
        return  gson.fromJson(info, new TypeToken<Vector<MajorName>>() {
        }.getType());
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.tip_collection_subject;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.tip_empty_6, getString(R.string.major));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code, so returning from the detail screen refreshes
        // the list.
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        reload();
    }

    @Override
    public String getCollectType() {
        return "2";
    }
}
