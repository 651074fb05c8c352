/*
 * Shows the message screen in two steps: myInit wires the back button and title and asks
 * HttpRequests for the unread counts, and the callback packs them as strings under pl_count,
 * at_count, fs_count and zan_count into the arguments of a new MsgFragment placed in msgContainer.
 */
package com.prinetra.university.mine.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.bean.MsgCount;

/**
 * The user's messages: fetches the unread counts, then shows MsgFragment with them. The unread
 * icon goes once every tab has been read; the mine tab then gets RESULT_OK.
 */
public class MsgMainActivity extends MyActivity {

    TextView mTitleTv;
    ImageView msgIv;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_msg_main;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        msgIv = findViewById(R.id.msgIv);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgMainActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.mine_message);
        HttpRequests.fetchMsgCount(this, new ResultCallback() {
            @Override
            public void action(Object result) {
                // The bundle stays empty when the code is not "200" or there is no data, and the
                // fragment is still shown, just without counts.
                Bundle bundle = new Bundle();
                ExeResult exeResult = (ExeResult) result;
                if ("200".equals(exeResult.getCode()) && exeResult.getExtraData() != null) {
                    MsgCount count = (MsgCount) exeResult.getExtraData();
                    bundle.putString("pl_count", count.getPl_count());
                    bundle.putString("at_count", count.getAt_count());
                    bundle.putString("fs_count", count.getFs_count());
                    bundle.putString("zan_count", count.getZan_count());
                }
                // Skips the fragment if the activity is closing; commitAllowingStateLoss lets the
                // commit go through even if the reply arrives after the state was saved.
                if (!isFinishing()) {
                    MsgFragment fragment = new MsgFragment();
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.msgContainer, fragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * RESULT_OK is only handed back when the activity finishes, so the caller sees it on return.
     */
    public void hideMsgIv() {
        msgIv.setVisibility(View.GONE);
        setResult(RESULT_OK);
    }

    /**
     * The back button is the only view wired to this, so it just closes.
     */
    public void onClick(View view) {
        finish();
    }
}
