/*
 * Builds its whole view in code, a ScrollView around one padded TextView, and fills the text from
 * a GET request keyed by the "cid" argument; the request carries the fragment as its tag so that
 * onDestroyView can cancel it.
 */
package com.prinetra.university.hp.univ.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

/**
 * The introduction of a university ("cid") on its detail screen.
 */
public class UnivIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        final TextView intro = new TextView(inflater.getContext());
        // 15 dp in pixels, truncated by the cast: at density 2.75 this gives 41.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        intro.setPadding(padding, padding, padding, padding);
        scroll.addView(intro);
        // The fragment must be created with an arguments Bundle, or getArguments() is null here.
        OkGo.<BaseBean<String>>get(ApiUrlConstants.GZGZ_GET_INFO_URL)
                .tag(this)
                .params("cid", getArguments().getString("cid"))
                .execute(new HttpCallback<BaseBean<String>>(getContext()) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> response) {
                        super.handleSuccess(response);
                        intro.setText(response.body().getExtraData());
                    }
                });
        return scroll;
    }

    @Override
    public void onDestroyView() {
        // The callback holds the TextView of this view, so requests still running are cancelled
        // before the view goes.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
