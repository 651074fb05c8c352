/*
 * Shows one subject's comments under its title, taking the subject id from the "id" intent extra.
 * The adapter is built with the replies URL and loads the first level of comments itself. Its
 * callback then writes the subject's title into contentTv.
 */
package com.prinetra.university.hp.subject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.find.adapter.CommentAdapter;
import com.prinetra.university.find.bean.CommentPage;

/**
 * A subject (专题) by the "id" extra: its title and its comments (ZHUANTI_ZTPL_FIRST_URL); a tap
 * on a comment lists its replies (ZHUANTI_ZTPL_SECOND_URL).
 */
public class HpSubjectDetailActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.user_subject);
    }

    @Override
    public void myInit() {
        super.myInit();
        // The replies URL is given at construction; the comments URL goes to loadComments below.
        final CommentAdapter adapter = new CommentAdapter(this, ApiUrlConstants.ZHUANTI_ZTPL_SECOND_URL);
        ListView list = findViewById(R.id.resultList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap passes only the row position, and the adapter works out which comment that
                // is.
                adapter.showReplies(position);
            }
        });
        // If the extra is missing, the id passed is null; the callback casts its result to
        // CommentPage.
        adapter.loadComments(ApiUrlConstants.ZHUANTI_ZTPL_FIRST_URL, getIntent().getStringExtra("id"), new ResultCallback() {
            @Override
            public void action(Object result) {
                ((TextView) findViewById(R.id.contentTv)).setText(((CommentPage) result).getZt().getTitle());
            }
        });
    }
}
