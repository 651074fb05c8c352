/*
 * Shows the majors that one university offers in a batch, as plain strings. The query combines the
 * cid of the "univ" argument, the stored region "kq" (default "15") and the "pici" argument, and
 * the returned list feeds the adapter directly. Requests are tagged with the fragment, and
 * onDestroyView cancels them by that tag, so no response reaches a list whose view is gone.
 */
package com.prinetra.university.component_univ.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.PreferenceUtils;

import java.util.List;

/**
 * The majors that one university ("univ") offers in the batch ("pici"), for UnivMajorListZJActivity.
 */
public class UnivMajorListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final so the anonymous callback can set the list's adapter.
        final ListView list = new ListView(inflater.getContext());
        // The "univ" argument must hold a Univ; if it is absent, univ is null and the getCid call
        // throws.
        Univ univ = (Univ) getArguments().getSerializable("univ");
        OkGo.<BaseBean<List<String>>>get(ApiUrlConstants.XGK_GET_MAJOR_URL)
                .tag(this)
                .params("cid", univ.getCid())
                .params("kq", PreferenceUtils.getInstance(getContext()).getString("kq", "15"))
                .params("pici", getArguments().getString("pici"))
                .execute(new HttpCallback<BaseBean<List<String>>>(getContext()) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<String>>> response) {
                        super.handleSuccess(response);
                        // Each response builds a new adapter over the returned list.
                        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                                response.body().getExtraData()));
                    }
                });
        return list;
    }

    @Override
    public void onDestroyView() {
        // The cancel uses the same tag that the request was given, which is the fragment itself.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
