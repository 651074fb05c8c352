/*
 * Builds the list and its adapter once in onCreateView, over a list the fragment owns. Each load
 * then refills that same list in place, so the adapter is never replaced. loadData fetches through
 * ProgressTaskExecutor, parsing in doInBackground and applying the answer in onSuccess. EventBus
 * registration lasts from onCreate to onDestroy, and in that span a refresh event can start a
 * load.
 */
package com.prinetra.university.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.bean.EventBusEvent.FindRefreshEvent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.adapter.UpdateAdapter;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.find.search.FindSearchActivity;
import com.prinetra.university.find.update.FindPublishActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The find tab: the feed of recommended posts, newest first, on the posts adapter, with the ways
 * to search and to publish. It loads again each time the tab is shown, on a tap on the tab while
 * it shows (FindRefreshEvent) and when a post's detail answers that the post changed there (2005).
 * An answer with no posts (a logged-out user's 9001) leaves the list empty with the tip.
 */
public class FindTabFragment extends BaseFragment {
    /**
     * Tag for the response log written in doInBackground.
     */
    private static final String TAG = "FindTabFragment";

    private ListView mList;
    private TextView tipTv;
    private List<Update> updates;
    private UpdateAdapter adapter;

    /**
     * Delivered on the main thread, where the other callers of loadData also run.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void eventBus(FindRefreshEvent event) {
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_find, container, false);
        mList = rootView.findViewById(R.id.resultList);
        tipTv = rootView.findViewById(R.id.tipTv);
        // Search and publish each open their own screen, and neither asks for a result back.
        rootView.findViewById(R.id.search_layout).setOnClickListener(v -> startActivity(new Intent(getActivity(), FindSearchActivity.class)));
        rootView.findViewById(R.id.tvMore).setOnClickListener(v -> startActivity(new Intent(getActivity(), FindPublishActivity.class)));
        // The adapter keeps this list, and onSuccess clears and refills it before notifying, so
        // the list and the adapter must stay the same objects.
        updates = new ArrayList<>();
        adapter = new UpdateAdapter(getActivity(), updates);
        mList.setAdapter(adapter);
        // First load; onHiddenChanged fires only when the hidden state changes, not for the first
        // showing.
        loadData();
        return rootView;
    }

    private void loadData() {
        new ProgressTaskExecutor<List<Update>>(getActivity()) {
            @Override
            public List<Update> doInBackground() throws Exception {
                // Always page 1, so each refresh replaces the feed with the newest page rather
                // than appending.
                String url = "http://www.exam-guide.example/yd/v3wode/tjdt_newvip?page=1&uid="
                        + UserUtils.getUid2(getContext());
                String dataStr = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "result:" + dataStr);
                JSONObject root = new JSONObject(dataStr);
                // The code is compared as a string. Any other value, such as a logged-out user's
                // 9001, returns an empty list, which onSuccess shows as an empty list with the
                // tip.
                if (!"200".equals(root.getString("code"))) {
                    return new ArrayList<>();
                }
                // The info node is turned back into text so Gson can parse it into a Vector of
                // Update objects.
                String jsonArr = root.getJSONObject("extraData").get("info").toString();
                return new Gson().fromJson(jsonArr, new TypeToken<Vector<Update>>() {}.getType());
            }

            @Override
            public void onSuccess(List<Update> result) {
                // A null result leaves the current posts as they are. A fragment that is no longer
                // added skips the update, since its views and context may be gone.
                if (result == null || !isAdded()) {
                    return;
                }
                updates.clear();
                updates.addAll(result);
                adapter.notifyDataSetChanged();
                // With 0 posts the tip shows; with any posts it hides.
                tipTv.setVisibility(updates.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2005 answered with RESULT_OK reloads; a detail screen that returns any
        // other result leaves the feed as it is.
        if (requestCode == 2005 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the bus stops delivering to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
