/*
 * List of saved entries of collect type "1", shown as Univ items in a UnivAdapter in collect mode.
 * A tap takes one of two paths to a detail screen. When DisplayUtils.isZhejiang(activity) is true,
 * the item is sent in a Bundle to the CC component "component_univ" with action
 * "action_zj_univ_main". Otherwise HttpApi.requestPcList is called first, and its callback opens
 * UnivActivity with the item and the returned lists. Any activity result reloads the list from
 * page 1.
 */
package com.prinetra.university.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.hp.univ.adapter.UnivAdapter;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.Vector;

public class MineCollectUnivFragment extends MineCollectAbstractFragment<Univ,UnivAdapter> {

    private static final String TAG = "MineCollectUnivFragment";

    @Override
    public UnivAdapter createAdapter(Vector<Univ> items) {
        return createUnivAdapter(items);
    }

    /**
     * Collect mode is set before the adapter is returned, so it applies from the first render.
     */
    public UnivAdapter createUnivAdapter(Vector<Univ> items) {
        UnivAdapter adapter = new UnivAdapter(getContext(), items);
        adapter.setCollectMode(true);
        return adapter;
    }

    @Override
    public void openItem(Vector<Univ> items, int position) {
        Univ univ = items.get(position);
        DialogUtils.log(TAG, "Go to University cid:" + univ.getCid() + ",name:" + univ.getName());
        // One bundle serves both paths, and the second path captures it in its callback.
        Bundle bundle = new Bundle();
        bundle.putSerializable("univ", univ);
        if (DisplayUtils.isZhejiang(activity)){
            // The call runs asynchronously with its callback on the main thread; only a failed
            // result is acted on, with a toast.
            CC.obtainBuilder("component_univ")
                .setActionName("action_zj_univ_main")
                .addParam("data",bundle)
                .build()
                .callAsyncCallbackOnMainThread(new IComponentCallback() {
                    @Override
                    public void onResult(CC cc, CCResult result) {
                        // When result.isSuccess() is false, the result text is shown as a toast.
                        if (!result.isSuccess()){
                            ToastUtils.showShortToast(result.toString());
                        }
                    }
                });
        }else {
            // Sends the stored "kq" preference ("15" when it is unset) and the user's KF and WL
            // values; the detail screen opens only when the callback fires.
            HttpApi.requestPcList(getContext(), PreferenceUtils.getInstance(getContext()).getString("kq", "15"),
                    UserInstance.getInstance().getKF(), UserInstance.getInstance().getWL(), new ItemClickListener<Pair<ArrayList<IdAndName>, String>>() {
                        @Override
                        public void onClick(Pair<ArrayList<IdAndName>, String> result) {
                            Intent intent = new Intent(activity, UnivActivity.class);
                            intent.putExtras(bundle);
                            // The pair's second value goes into PC_PRO and its first value into
                            // PC_LIST_PRO.
                            intent.putExtra("PC_PRO", result.second);
                            intent.putExtra("PC_LIST_PRO", result.first);
                            // Only this path uses request 5001, which onActivityResult below
                            // answers with a reload.
                            startActivityForResult(intent, 5001);
                        }
                    });
        }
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
        return getString(R.string.tip_empty_6,getString(R.string.univ));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        DialogUtils.log(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);
        reload();
    }

    @Override
    public String getCollectType() {
        return "1";
    }
}
