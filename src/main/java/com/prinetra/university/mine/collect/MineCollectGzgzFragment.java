/*
 * List of saved entries of collect type "6", using Univ items in a UnivAdapter with collect mode
 * and setGzgz turned on. A tap opens UnivActivity with the item and is_gzgz set to true, and any
 * result that comes back reloads the list from page 1.
 */
package com.prinetra.university.mine.collect;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.util.DialogUtils;

import java.util.Vector;

public class MineCollectGzgzFragment extends MineCollectAbstractFragment<Univ,UnivAdapter> {

    private static final String TAG = "MineCollectGzgzFragment";

    @Override
    public UnivAdapter createAdapter(Vector<Univ> items) {
        return createUnivAdapter(items);
    }

    /**
     * Both flags are set before the adapter is returned, so they apply from the first render.
     */
    public UnivAdapter createUnivAdapter(Vector<Univ> items) {
        UnivAdapter adapter = new UnivAdapter(getContext(), items);
        adapter.setCollectMode(true);
        adapter.setGzgz(true);
        return adapter;
    }

    @Override
    public void openItem(Vector<Univ> items, int position) {
        // Serializable extras carry the whole Univ to UnivActivity, together with the is_gzgz
        // flag.
        Univ univ = items.get(position);
        DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
        Intent intent = new Intent(getContext(), UnivActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("univ", univ);
        bundle.putBoolean("is_gzgz", true);
        intent.putExtras(bundle);
        // onActivityResult below reloads for any request code or result code, so returning from
        // this screen refreshes the list.
        startActivityForResult(intent, 5001);
    }

    @Override
    public Vector<Univ> parseList(String info) {
        Gson gson = new Gson();
        return  gson.fromJson(info, new TypeToken<Vector<Univ>>() {
        }.getType());
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.tip_collection_school;
    }

    @Override
    public String getEmptyText() {
        // Fills the shared empty-state template with "院校".
        return getString(R.string.tip_empty_6,"院校");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        reload();
    }

    @Override
    public String getCollectType() {
        return "6";
    }
}
