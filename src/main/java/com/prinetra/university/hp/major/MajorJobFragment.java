/*
 * Builds a padded, scrolling text view in code and fills it with the careers text of the major
 * named by the "major_code" argument. The request is tagged with the fragment, and onDestroyView
 * cancels that tag, so a late reply is dropped instead of writing into a view that is gone.
 */
package com.prinetra.university.hp.major;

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
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.Map;

/**
 * The careers a major ("major_code") leads to, from the major's description.
 */
public class MajorJobFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        final TextView job = new TextView(inflater.getContext());
        // Converts 15 dp to pixels: at density 2 this gives 30 px on each side, and the cast drops
        // any fraction.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        job.setPadding(padding, padding, padding, padding);
        scroll.addView(job);
        // Arguments must be set and must carry "major_code"; with no arguments at all this chain
        // throws a NullPointerException.
        OkGo.<BaseBean<Map<String, String>>>get("http://www.app.example/yd/v3major/zyjs")
                .tag(this)
                .params("code", getArguments().getString("major_code"))
                .execute(new HttpCallback<BaseBean<Map<String, String>>>(getContext()) {
                    @Override
                    public void handleSuccess(Response<BaseBean<Map<String, String>>> response) {
                        super.handleSuccess(response);
                        // The careers text sits under "major_goal" in the extra data map; a
                        // missing key leaves the view empty.
                        job.setText(response.body().getExtraData().get("major_goal"));
                    }
                });
        return scroll;
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
