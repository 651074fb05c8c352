/*
 * List of saved entries of collect type "3", shown as Update items in an UpdateAdapter with
 * collect mode on and the follow control hidden. Any activity result that reaches this fragment
 * reloads the list from page 1, and the host activity also reloads it for request 2005.
 */
package com.prinetra.university.mine.collect;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.adapter.UpdateAdapter;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.util.DialogUtils;

import java.util.Vector;

public class MineCollectUpdateFragment extends MineCollectAbstractFragment<Update,UpdateAdapter> {

    private static final String TAG = "MineCollectUpdateFragment";

    @Override
    public UpdateAdapter createAdapter(Vector<Update> items) {
        return createUpdateAdapter(items);
    }

    /**
     * Both settings are made before the adapter is returned, so they apply from the first render.
     */
    public UpdateAdapter createUpdateAdapter(Vector<Update> items) {
        UpdateAdapter adapter = new UpdateAdapter(getContext(),items);
        adapter.setCollectMode(true);
        adapter.setFollowVisible(false);
        return adapter;
    }

    @Override
    public void openItem(Vector<Update> items, int position) {

    }

    @Override
    public Vector<Update> parseList(String info) {
        Gson gson = new Gson();
        return  gson.fromJson(info, new TypeToken<Vector<Update>>() {
        }.getType());
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.tip_collection_dynamic;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.tip_empty_6, getString(R.string.find_update));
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
        return "3";
    }
}
