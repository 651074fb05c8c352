/*
 * Shows one user's follows or fans: myInit sets the title and subtitle and wires the list, then
 * load fetches the first page on a background task and fills two parallel collections, the Ff
 * objects and their nicknames in the adapter. A tap uses the row position to pick the Ff whose uid
 * opens the home page.
 */
package com.prinetra.university.mine.ff;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.find.hp.UserHpActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.mine.bean.Ff;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The follows of the user "uid" ("nickname"), or with "is_follow" false, their fans, from
 * WODE_WDGZ_NEW_URL (type 1 follows, 2 fans). A row opens that user's home page.
 */
public class FindFfActivity extends MyActivity {
    private static final String TAG = "FindFfActivity";

    /**
     * Kept in the same order as the adapter's rows, so a row position indexes the user behind it;
     * onSuccess replaces both together.
     */
    private final List<Ff> ffs = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        // Defaults to true, so an intent without the extra shows follows.
        final boolean follows = getIntent().getBooleanExtra("is_follow", true);
        ((TextView) findViewById(R.id.tvTitle)).setText(follows ? R.string.user_follow : R.string.find_fans);
        ((TextView) findViewById(R.id.contentTv)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ListView list = findViewById(R.id.resultList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FindFfActivity.this, UserHpActivity.class);
                intent.putExtra("uid", ffs.get(position).getUid());
                startActivityForResult(intent, 1007);
            }
        });
        load(getIntent().getStringExtra("uid"), follows ? "1" : "2");
    }

    /**
     * Runs the request in doInBackground and touches the views only in onSuccess; only page 1 is
     * asked for, so later pages never load.
     */
    private void load(final String uid, final String type) {
        new ProgressTaskExecutor<List<Ff>>(this) {
            @Override
            public List<Ff> doInBackground() throws Exception {
                String result = HttpClientProvider.getHttpClient(getContext())
                        .get(ApiUrlConstants.WODE_WDGZ_NEW_URL + "?page=1&uid=" + uid + "&type=" + type);
                DialogUtils.log(TAG, "result:" + result);
                JSONObject root = new JSONObject(result);
                // getString throws JSONException if there is no code key, which doInBackground
                // passes on by its throws clause; any other code gives null.
                if (!"200".equals(root.getString("code"))) {
                    return null;
                }
                // info is turned back into JSON text and parsed by Gson into a list of Ff.
                String info = root.getJSONObject("extraData").get("info").toString();
                return new Gson().fromJson(info, new TypeToken<List<Ff>>() {}.getType());
            }

            @Override
            public void onSuccess(List<Ff> result) {
                // Nothing changes on a failed reply or when the activity is closing.
                if (result == null || isFinishing()) {
                    return;
                }
                // Clearing both before adding keeps ffs and the adapter rows the same length, so a
                // tap never indexes past the list.
                ffs.clear();
                ffs.addAll(result);
                adapter.clear();
                for (Ff ff : result) {
                    adapter.add(ff.getNickname());
                }
            }
        }.start();
    }
}
