/*
 * Shows a paged message list with four tabs, mapped to types 1 to 4: comments, @ mentions, fans
 * and likes. A tab click restyles the tabs, swaps the empty-state tip, hides that tab's unread
 * badge, resets page to 1 and calls loadMessages. loadMessages runs a background task. The task
 * posts the type to the qx endpoint, fetches the current page of that type's list, and appends the
 * parsed Msg items to msgList, which the adapter displays. page, currentType and msgList are
 * shared by refresh, load-more, retry and the tab clicks. Once every badge is hidden, the host
 * MsgMainActivity is told to hide its message icon.
 */
package com.prinetra.university.mine.msg;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.mine.adapter.MsgAdapter;
import com.prinetra.university.mine.bean.Msg;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.view.BadgeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class MsgFragment extends BaseFragment {
    private static final String TAG = "MsgFragment";
    /**
     * The inflated view is cached, so a recreated fragment view reuses it and does not bind or
     * load again.
     */
    private View rootView;
    @BindView(R.id.mList)
    ListView mList;
    @BindView(R.id.msHLayout)
    HTSmartRefreshLayout mLayout;
    @BindView(R.id.msgCommentTv)
    TextView msgCommentTv;
    @BindView(R.id.msgCommentLine)
    ImageView msgCommentLine;
    @BindView(R.id.msgAtTv)
    TextView msgAtTv;
    @BindView(R.id.msgAtLine)
    ImageView msgAtLine;
    @BindView(R.id.msgFansTv)
    TextView msgFansTv;
    @BindView(R.id.msgFansLine)
    ImageView msgFansLine;
    @BindView(R.id.msgLikeTv)
    TextView msgLikeTv;
    @BindView(R.id.msgLikeLine)
    ImageView msgLikeLine;
    /**
     * Each badge stays null when its count is not positive, and isBadgeHidden treats null as
     * hidden.
     */
    private BadgeView atBadge;
    private BadgeView fansBadge;
    private BadgeView likeBadge;
    /**
     * This same Vector is handed to the adapter, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private Vector<Msg> msgList;
    private MsgAdapter msgAdapter;
    /**
     * The tab type, from 1 to 4, that refresh, load-more and retry reload.
     */
    private int currentType;
    /**
     * The next page to request. A value of 1 makes loadMessages clear the list before fetching.
     */
    private int page = 1;
    @BindView(R.id.tipBar)
    View tipBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds, builds the badges and starts the first load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mine_msg_fragment, container, false);
            initData();
            initListeners();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initListeners() {
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1, so loadMessages empties the list before
                // it fetches.
                page = 1;
                loadMessages(currentType);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps page as is, because onResult has already moved it to the next
                // page after the last success.
                loadMessages(currentType);

            }
        });
        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error tip also restarts at the first page of the current tab.
                page = 1;
                loadMessages(currentType);
            }
        });
    }

    private void initData() {
        // Binding must come first, because every view field used below is null until then.
        ButterKnife.bind(this, rootView);
        // 初始化Tab标签
        Bundle bundle = getArguments();
        if (bundle != null) {
            String pl = bundle.getString("pl_count");
            String at = bundle.getString("at_count");
            String fans = bundle.getString("fs_count");
            String like = bundle.getString("zan_count");
            // A badge is built only for a positive count. For example, "3" shows a badge reading
            // "3", while "0" leaves atBadge null.
            if (DataUtils.str2Int(at) > 0) {
                atBadge = new BadgeView(getActivity(), msgAtTv);
                atBadge.setBackgroundResource(R.drawable.shape_oval_solid_fb4242_size_16dp);
                atBadge.setText(at);
                atBadge.show();
            }
            if (DataUtils.str2Int(fans) > 0) {
                fansBadge = new BadgeView(getActivity(), msgFansTv);
                fansBadge.setBackgroundResource(R.drawable.shape_oval_solid_fb4242_size_16dp);
                fansBadge.setText(fans);
                fansBadge.show();
            }
            if (DataUtils.str2Int(like) > 0) {
                likeBadge = new BadgeView(getActivity(), msgLikeTv);
                likeBadge.setBackgroundResource(R.drawable.shape_oval_solid_fb4242_size_16dp);
                likeBadge.setText(like);
                likeBadge.show();
            }
        }
        this.msgList = new Vector<>();
        // The adapter receives msgList itself rather than a copy of its items.
        msgAdapter = new MsgAdapter(getActivity(), msgList);
        mList.setAdapter(msgAdapter);
        // The comment tab is styled as the selected tab, matching the type 1 load that follows.
        resetTabStyles();
        msgCommentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_5ba8ff));
        msgCommentLine.setVisibility(View.VISIBLE);
        // page is still 1 from its initializer, so this first load clears the list and requests
        // page 1.
        loadMessages(1);
    }

    @OnClick({R.id.msgCommentLayout, R.id.msgAtLayout, R.id.msgFansLayout, R.id.msgLikeLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.msgCommentLayout) {
            resetTabStyles();
            // The empty-state icon and texts are swapped for each tab before loading, so an empty
            // result shows the tip for the selected tab.
            mLayout.setLoad_nodata_icon(R.drawable.tip_unmessage);
            mLayout.setLoad_nodata("暂时没有圈友评论互动哦");
            mLayout.setLoad_nodata_detail("赶紧去高考圈参与互动吧");
            msgCommentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_5ba8ff));
            msgCommentLine.setVisibility(View.VISIBLE);

            // Resetting page before loadMessages makes it clear the previous tab's rows instead of
            // appending to them.
            page = 1;
            loadMessages(1);
        } else if (id == R.id.msgAtLayout) {
            resetTabStyles();
            mLayout.setLoad_nodata_icon(R.drawable.tip_at);
            mLayout.setLoad_nodata("暂时没有圈友@你哦");
            mLayout.setLoad_nodata_detail("赶紧去高考圈参与互动吧");
            // The comment tab has no badge. The other three tabs hide theirs only if it is
            // currently showing.
            if (atBadge != null && atBadge.isShown()) {
                atBadge.hide();
            }
            msgAtTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_5ba8ff));
            msgAtLine.setVisibility(View.VISIBLE);
            page = 1;
            loadMessages(2);
        } else if (id == R.id.msgFansLayout) {
            resetTabStyles();
            mLayout.setLoad_nodata_icon(R.drawable.tip_fans);
            mLayout.setLoad_nodata("暂时没有圈友成为你的粉丝哦");
            mLayout.setLoad_nodata_detail("赶紧去高考圈参与互动吧");
            if (fansBadge != null && fansBadge.isShown()) {
                fansBadge.hide();
            }
            msgFansTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_5ba8ff));
            msgFansLine.setVisibility(View.VISIBLE);
            page = 1;
            loadMessages(3);
        } else if (id == R.id.msgLikeLayout) {
            resetTabStyles();
            mLayout.setLoad_nodata_icon(R.drawable.tip_like);
            mLayout.setLoad_nodata("暂时没有收到圈友的点赞哦");
            mLayout.setLoad_nodata_detail("赶紧去高考圈参与互动吧");
            if (likeBadge != null && likeBadge.isShown()) {
                likeBadge.hide();
            }
            msgLikeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_5ba8ff));
            msgLikeLine.setVisibility(View.VISIBLE);
            page = 1;
            loadMessages(4);
        }

        // 所有角标都已隐藏时隐藏消息图标
        hideMsgIconIfRead();
    }

    private void hideMsgIconIfRead() {
        // The host is cast to MsgMainActivity, so this fragment throws ClassCastException inside
        // any other activity.
        if (isBadgeHidden(likeBadge)
                && isBadgeHidden(atBadge)
                && isBadgeHidden(fansBadge)) {
            ((MsgMainActivity) getActivity()).hideMsgIv();
        }
    }

    private boolean isBadgeHidden(BadgeView badgeView) {
        // A null badge counts as hidden because it was never created for a zero count.
        return badgeView == null || !badgeView.isShown();
    }

    /**
     * This puts all four tabs into the unselected look. Callers then highlight exactly one tab.
     */
    private void resetTabStyles() {
        msgCommentLine.setVisibility(View.INVISIBLE);
        msgAtLine.setVisibility(View.INVISIBLE);
        msgFansLine.setVisibility(View.INVISIBLE);
        msgLikeLine.setVisibility(View.INVISIBLE);

        msgCommentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_999999));
        msgAtTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_999999));
        msgFansTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_999999));
        msgLikeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tc_999999));
    }

    private void loadMessages(int type) {
        // The type is stored so that later refresh and load-more calls repeat the same tab. The
        // adapter learns the type before any rows arrive.
        this.currentType = type;
        this.msgAdapter.setType(currentType);
        ProgressTaskExecutor<Boolean> task = new ProgressTaskExecutor<Boolean>(getActivity()) {
            // These task fields carry the parsed results from doInBackground over to onResult.
            private Vector<Msg> messages;
            private String nickname;
            private int len;

            @Override
            public void onSuccess(Boolean result) {
                onResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                String path = "";
                // An unknown type leaves path empty, and the request then goes to the bare message
                // base path.
                switch (type) {
                    case 1:
                        path = "wdpl_new";
                        break;
                    case 2:
                        path = "at_new";
                        break;
                    case 3:
                        path = "fans_new";
                        break;
                    case 4:
                        path = "zan_new";
                        break;
                    default:
                        break;
                }
                Map<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(type));
                DialogUtils.log(TAG, "url2:http://www.service.example/yd/v3message/qx,params:" + params);
                // The qx reply is only logged. The list request follows whatever that reply is.
                String qxResult = HttpClientProvider.getHttpClient(getContext()).post("http://www.service.example/yd/v3message/qx", params);
                DialogUtils.log(TAG, "qx:" + qxResult);
                // page is read when the request is built. For example, type 3 on page 2 requests
                // .../fans_new?page=2.
                String url = "http://www.service.example/yd/v3message/" + path + "?page=" + page;
                DialogUtils.log(TAG, "url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                DialogUtils.log(TAG, "result:" + result);
                // A leading byte-order mark would make JSONObject fail to parse, so it is removed
                // first.
                if (result != null && result.startsWith("\ufeff")) {
                    result = result.substring(1);
                }
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                // Code "200" parses the list. Code "9001" fails quietly. Any other code logs the
                // server message and fails.
                if ("200".equals(code)) {
                    JSONObject extraData = jsonObject.getJSONObject("extraData");
                    if (extraData.has("nickname")) {
                        nickname = extraData.getString("nickname");
                    }
                    if (extraData.has("len")) {
                        // len arrives as a string in extraData and is converted to an int. It
                        // stays 0 when the key is absent.
                        len = DataUtils.str2Int(extraData.getString("len"));
                    }
                    String info = extraData.get("info").toString();
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic Vector<Msg> type for Gson. The info value is
                    // turned back into JSON text first.
                    messages = gson.fromJson(info, new TypeToken<Vector<Msg>>() {
                    }.getType());
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, jsonObject.getString("message"));
                    return false;
                }
            }

            public void onResult(Boolean success) {
                if (success) {
                    if (EmptyUtils.isNotEmpty(nickname)) {
                        msgAdapter.setNickname(nickname);
                    }

                    if (messages != null) {
                        // Items are appended here, and clearing happens only in loadMessages when
                        // page is 1.
                        msgList.addAll(messages);

                        // Load-more is turned off when len is larger than the batch size. For
                        // example, len 20 with 10 items received disables it.
                        if (len > messages.size()) {
                            mLayout.setEnableLoadmore(false);
                        }
                    }
                    DialogUtils.log(TAG, "len:" + len + ",type:" + type + ", size:" + msgList.size());
                    // The first flag says this batch brought nothing, and the second says the list
                    // as a whole is empty.
                    mLayout.finishLoad((messages == null || messages.isEmpty()), msgAdapter.isEmpty());
                    // An empty first page shows the tip bar and leaves page at 1. Any other
                    // success shows the list and advances page, for example from 1 to 2 after ten
                    // items, even when a later page comes back empty.
                    if (page == 1 && (messages == null || messages.size() == 0)) {
                        DialogUtils.log(TAG, "show");
                        tipBar.setVisibility(View.VISIBLE);
                        mList.setVisibility(View.GONE);
                    } else {
                        DialogUtils.log(TAG, "hide");
                        mList.setVisibility(View.VISIBLE);
                        tipBar.setVisibility(View.GONE);
                        page++;
                    }
                } else {
                    // On a failed code the page number stays put, so the next load-more asks for
                    // the same page again.
                    mLayout.finishLoad(true, msgAdapter.isEmpty());
                }
                msgAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(Exception e) {
                // The layout is told about the error before the base class handles the exception.
                mLayout.finishWithError(msgAdapter.isEmpty());
                super.handleError(e);
            }
        };
        // 首次加载时刷新
        if (page == 1) {
            // Clearing and notifying before the request starts removes the previous tab's rows at
            // once. Load-more is re-enabled here because onResult may have turned it off.
            if (msgList != null) {
                msgList.clear();
            }
            msgAdapter.notifyDataSetChanged();
            mLayout.setEnableLoadmore(true);
        }

        // The task starts only after the list reset, so its results are appended to the cleared
        // list.
        task.start();
    }
}
