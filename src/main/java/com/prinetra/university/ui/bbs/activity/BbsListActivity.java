/*
 * Shows a list of questions, opens one in a dialog with its answers, and posts a new question
 * typed into contentEt. Each of these uses its own OkGo request tagged with the activity. The
 * questions list and the adapter rows are kept in step by index, so a tap at position n opens
 * questions.get(n). After a question is accepted, initData reloads page 1 so the new question
 * appears.
 */
package com.prinetra.university.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.bean.bbs.BbsDetailBean;
import com.prinetra.university.bean.bbs.BbsListBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.find.bean.Comment;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions and answers list, opened from the mine tab: the questions (WENDA_LY_LIST_URL),
 * one opened with its answers (WENDA_LY_DETAIL_URL), and a question of the user's own
 * (WENDA_SUBMIT_LY_URL).
 */
public class BbsListActivity extends MySimpleActivity {

    /**
     * Starts the screen without waiting for a result and puts the isQa flag on the Intent as the
     * is_qa extra.
     */
    public static void goHere(Activity activity, boolean isQa) {
        Intent intent = new Intent(activity, BbsListActivity.class);
        intent.putExtra("is_qa", isQa);
        activity.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private EditText contentEt;
    /**
     * Holds the questions in the same order as the adapter's rows; loadBoard clears and refills
     * both together.
     */
    private final List<BbsDetailBean> questions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.bbs_list_title);
        contentEt = findViewById(R.id.contentEt);
        // The adapter holds only display strings; the ids behind them stay in questions.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.resultList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes questions directly because rows are added in the same loop
                // order.
                openQuestion(questions.get(position).getId());
            }
        });
        findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ask();
            }
        });
    }

    @Override
    public void initData() {
        // Only page 1 is loaded, and each load replaces what was shown before.
        loadBoard(this, questions, adapter);
    }

    /** Loads the board's questions (WENDA_LY_LIST_URL) into the list and, as "who: question", into the rows. */
    static void loadBoard(Activity activity, final List<BbsDetailBean> questions, final ArrayAdapter<String> rows) {
        // Being static, it touches no activity fields; the activity serves only as the request tag
        // and the callback's context.
        OkGo.<BaseBean<BbsListBean>>get(ApiUrlConstants.WENDA_LY_LIST_URL)
                .tag(activity)
                .params("page", 1)
                .execute(new HttpCallback<BaseBean<BbsListBean>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<BbsListBean>> response) {
                        // Clearing first keeps a reload from doubling the list, and the rows are
                        // rebuilt from the refilled list.
                        questions.clear();
                        questions.addAll(response.body().getExtraData().getInfo());
                        rows.clear();
                        for (BbsDetailBean question : questions) {
                            // The separator is a full-width colon, so nickname "user1" with title
                            // "How?" gives the row "user1：How?".
                            rows.add(question.getNickname() + "：" + question.getTitle());
                        }
                    }
                });
    }

    private void openQuestion(String id) {
        OkGo.<BaseBean<BbsDetailBean>>get(ApiUrlConstants.WENDA_LY_DETAIL_URL)
                .tag(this)
                .params("id", id)
                .execute(new HttpCallback<BaseBean<BbsDetailBean>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<BbsDetailBean>> response) {
                        BbsDetailBean question = response.body().getExtraData();
                        StringBuilder answers = new StringBuilder();
                        // Each answer becomes one line of the form nickname：content followed by a
                        // newline.
                        for (Comment answer : question.getHd()) {
                            answers.append(answer.getNickname()).append("：").append(answer.getContent()).append('\n');
                        }
                        // When no answers are found the builder stays empty and the bbs_no_answer
                        // text shows; otherwise trim drops the last newline.
                        new AlertDialog.Builder(BbsListActivity.this)
                                .setTitle(question.getTitle())
                                .setMessage(answers.length() == 0 ? getString(R.string.bbs_no_answer) : answers.toString().trim())
                                .setPositiveButton(R.string.confirm, null)
                                .show();
                    }
                });
    }

    private void ask() {
        // Input made only of whitespace trims to empty and is refused with a toast before any
        // request is sent.
        String title = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(R.string.bbs_question_empty);
            return;
        }
        OkGo.<BaseBean<String>>post(ApiUrlConstants.WENDA_SUBMIT_LY_URL)
                .tag(this)
                .params("title", title)
                .execute(new HttpCallback<BaseBean<String>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<String>> response) {
                        // The field is cleared only in handleSuccess, so a failed post leaves the
                        // typed text for another try.
                        contentEt.setText("");
                        // Reloads the board through loadBoard so the newly posted question shows
                        // up in the list.
                        initData();
                    }
                });
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
