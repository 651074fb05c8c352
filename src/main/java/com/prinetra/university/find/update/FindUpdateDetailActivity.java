/*
 * Shows one post above its comment list and lets the user comment on the post or reply to a chosen
 * comment. myInit wires the views and starts loadData, which has CommentAdapter fetch the comments
 * and return a CommentPage whose post refills the one-entry update list. sendComment picks its
 * endpoint and target id from replyTo, and a successful send resets the input, marks the post
 * changed and reloads. finish reports that change to the caller only if shouldUpdate was set,
 * either here or through setShouldUpdate.
 */
package com.prinetra.university.find.update;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.find.adapter.CommentAdapter;
import com.prinetra.university.find.adapter.UpdateAdapter;
import com.prinetra.university.find.bean.Comment;
import com.prinetra.university.find.bean.CommentPage;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One post by the "id" extra with its comments (DONGTAI_DTPL_FIRST_URL; a comment's replies from
 * DONGTAI_DTPL_SECOND_URL). The user comments on the post (DONGTAI_DTPL_URL) or, after a tap on a
 * comment, replies to it (DONGTAI_DTPL_REPLY_URL). When the post changed here (liked, collected,
 * commented, deleted), the list that opened it gets RESULT_OK with the row's "position", so that
 * it refreshes that row.
 */
public class FindUpdateDetailActivity extends MyActivity {

    TextView mTitleTv;
    ImageView mMenuIv;
    EditText contentEt;
    /**
     * Set once anything on this screen changed the post; it is read only in finish, to decide
     * whether to return RESULT_OK.
     */
    private boolean shouldUpdate;
    /**
     * Holds at most the one post shown, because loadData clears it before adding.
     */
    private final List<Update> updates = new ArrayList<>();
    private UpdateAdapter updateAdapter;
    private CommentAdapter commentAdapter;
    /**
     * The comment a reply is aimed at; null means the next send comments on the post itself.
     */
    private Comment replyTo;

    @Override
    public int getLayoutResID() {
        return R.layout.find_update_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        mMenuIv = findViewById(R.id.ivMenu);
        contentEt = findViewById(R.id.contentEt);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindUpdateDetailActivity.this.onClick(view);
            }
        };
        // Only the back and send views get this listener, and onClick treats every view other than
        // tvMore as back.
        for (int id : new int[]{R.id.tvBack, R.id.tvMore}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.find_update);
        updateAdapter = new UpdateAdapter(this, updates);
        updateAdapter.setDetailMode(true);
        updateAdapter.setCommentClickable(false);
        ((ListView) findViewById(R.id.updateList)).setAdapter(updateAdapter);
        commentAdapter = new CommentAdapter(this, ApiUrlConstants.DONGTAI_DTPL_SECOND_URL);
        ListView commentList = findViewById(R.id.resultList);
        commentList.setAdapter(commentAdapter);
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a comment makes it the reply target and puts its author's nickname in
                // the input hint until a send succeeds.
                replyTo = commentAdapter.getItem(position);
                contentEt.setHint(getString(R.string.find_reply_to, replyTo.getNickname()));
                commentAdapter.showReplies(position);
            }
        });
        // Opening with "is_comment" set puts the cursor straight into the comment box.
        if (getIntent().getBooleanExtra("is_comment", false)) {
            contentEt.requestFocus();
        }
        loadData();
    }

    private void loadData() {
        commentAdapter.loadComments(ApiUrlConstants.DONGTAI_DTPL_FIRST_URL, getIntent().getStringExtra("id"), new ResultCallback() {
            @Override
            public void action(Object result) {
                Update update = ((CommentPage) result).getDt();
                updates.clear();
                updates.add(update);
                updateAdapter.notifyDataSetChanged();
                // "1".equals also copes with a null collect flag and leaves the icon unselected.
                mMenuIv.setSelected("1".equals(update.getIssc()));
            }
        });
    }

    private void sendComment() {
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(R.string.find_comment_empty);
            return;
        }
        // With replyTo null, the content goes to DONGTAI_DTPL_URL with the post's id; after a tap
        // on a comment, it goes to DONGTAI_DTPL_REPLY_URL with that comment's id.
        OkGo.<BaseBean<String>>post(replyTo == null ? ApiUrlConstants.DONGTAI_DTPL_URL : ApiUrlConstants.DONGTAI_DTPL_REPLY_URL)
                .tag(this)
                .params("id", replyTo == null ? getIntent().getStringExtra("id") : replyTo.getId())
                .params("content", content)
                .execute(new HttpCallback<BaseBean<String>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> response) {
                        contentEt.setText("");
                        contentEt.setHint("");
                        // Clearing replyTo sends the next comment to the post again, and the full
                        // reload shows the new comment.
                        replyTo = null;
                        setShouldUpdate(true);
                        loadData();
                    }
                });
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    /** The menu icon tells the post's collect state; each change of it flips the icon. */
    public void changeMenuIv() {
        mMenuIv.setSelected(!mMenuIv.isSelected());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvMore) {
            sendComment();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (shouldUpdate) {
            Intent data = new Intent();
            // The caller's row index is sent back, or -1 when this screen was opened without one.
            data.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
