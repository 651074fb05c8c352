/*
 * Serves BatchView with two independent requests: whether a code is already collected, and the
 * batch plans for a code and test area. The collection check uses a typed callback and reduces the
 * server's string to a boolean. The plan request parses raw JSON itself. It gathers every
 * extraData key starting with "batch" into a map of string lists under a renamed key, then passes
 * that map to onGetPiciSuccess.
 */
package com.prinetra.university.component_univ.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_univ.api.I_univ;
import com.prinetra.university.component_univ.ui.activity.ZjUnivActivity;
import com.prinetra.university.component_univ.ui.view.BatchView;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.StringDialogCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浙江批次 present
 */
public class ZjBatchPresent extends BasePresent<BatchView> {

    public void checkCollected(Activity act, String code) {
        I_univ.checkCollected(act, code, new HttpCallback<BaseBean<String>>(act) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                super.handleSuccess(response);
                // Only the exact string "1" counts as collected. Any other value, including null,
                // gives false.
                view.onCheckCollected("1".equals(response.body().getExtraData()));
            }

            @Override
            public void showErrorDialog(Response<BaseBean<String>> response) {
                super.showErrorDialog(response);
                // A failed check still initialises the view, in the not-collected state.
                view.initDefaultView(false);
            }
        });
    }

    public void loadBatchPlans(ZjUnivActivity act, String code, String test_area) {
        I_univ.getBatchPlans(act, code, test_area,new StringDialogCallback(act){
            // Each loadBatchPlans call creates its own callback, so each call builds a fresh map.
            private HashMap<String, List<String>> pici_plans = new HashMap<>();

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jb = new JSONObject(response.body());
                    // Any code other than "200" ends without calling the view. The same happens
                    // when parsing throws, because the exception is only printed.
                    if ("200".equals(jb.getString("code"))){
                        JSONObject jb_extra = jb.getJSONObject("extraData");
                        List<String> pici_res = new ArrayList<>();
                        JSONArray ja_names = jb_extra.names();
                        for (int i = 0; i < ja_names.length(); i++) {
                            String pici = ja_names.getString(i);
                            // Keys without the "batch" prefix are skipped.
                            if (pici.startsWith("batch")){
                                pici_res.add(pici);
                            }
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<String>>(){}.getType();
                        for (String pc : pici_res) {
                            // Each matching value is read as a string and parsed by Gson into a
                            // list of strings.
                            List<String> list = gson.fromJson(jb_extra.getString(pc), type);
                            // the "batch" prefix of each key is replaced by "20"
                            pici_plans.put(pc.replace("batch", "20"), list);
                        }
                        // The view gets the map only after every batch key has parsed; a
                        // JSONException on any key skips this call.
                        view.onGetPiciSuccess(pici_plans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
