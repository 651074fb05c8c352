/*
 * Keeps the rows itself as an ArrayAdapter. loadComments replaces the whole list with a fetched
 * page and forgets every expansion, while showReplies inserts a comment's replies right after it
 * in that same list. shownReplies, keyed by comment id, is the state the two share, so a comment
 * is not expanded twice within one page. Both requests are tagged with the activity.
 */
package com.prinetra.university.find.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.find.bean.Comment;
import com.prinetra.university.find.bean.CommentPage;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Comments from a comments URL as one-line rows ("nickname：content", with the count of replies); a tap on a comment
 * that has replies lists them below it from the replies URL, each as "nickname 回复 nickname：content".
 */
public class CommentAdapter extends ArrayAdapter<Comment> {
    private final Activity activity;
    private final String repliesUrl;
    /**
     * Ids of comments whose replies have been requested; emptied on each new page.
     */
    private final Set<String> shownReplies = new HashSet<>();

    public CommentAdapter(Activity activity, String repliesUrl) {
        // This row layout is a single TextView, which getView relies on when it casts.
        super(activity, android.R.layout.simple_list_item_1);
        this.activity = activity;
        this.repliesUrl = repliesUrl;
    }

    /** Loads the first page of comments on the item of that id; the page (with its item) goes to onPage. */
    public void loadComments(String url, String id, final ResultCallback onPage) {
        OkGo.<BaseBean<CommentPage>>get(url)
                .tag(activity)
                .params("id", id)
                .execute(new HttpCallback<BaseBean<CommentPage>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<CommentPage>> response) {
                        CommentPage page = response.body().getExtraData();
                        // Clearing rows and expansions together keeps shownReplies from naming
                        // comments no longer listed.
                        clear();
                        shownReplies.clear();
                        addAll(page.getInfo());
                        onPage.action(page);
                    }
                });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Comment comment = getItem(position);
        // With nickname A, tonickname B, content hi and hf 2, the row reads "A 回复 B：hi（2条回复）";
        // with tonickname empty it starts "A：hi".
        String who = TextUtils.isEmpty(comment.getTonickname()) ? comment.getNickname()
                : comment.getNickname() + " 回复 " + comment.getTonickname();
        String text = who + "：" + comment.getContent();
        // Only a count above zero adds the reply suffix.
        if (DataUtils.str2Int(comment.getHf()) > 0) {
            text += "（" + comment.getHf() + "条回复）";
        }
        view.setText(text);
        return view;
    }

    /** Lists the replies of the comment at position below it, once. */
    public void showReplies(final int position) {
        final Comment comment = getItem(position);
        // add returns false for an id already present, so a second tap returns before any request.
        // The id is added before the request is sent, so taps while it loads are ignored too.
        if (DataUtils.str2Int(comment.getHf()) == 0 || !shownReplies.add(comment.getId())) {
            return;
        }
        OkGo.<BaseBean<CommentPage>>get(repliesUrl)
                .tag(activity)
                .params("id", comment.getId())
                .execute(new HttpCallback<BaseBean<CommentPage>>(activity) {
                    @Override
                    public void handleSuccess(Response<BaseBean<CommentPage>> response) {
                        List<Comment> replies = response.body().getExtraData().getInfo();
                        // The position is looked up again when the answer arrives, because rows
                        // may have moved since the tap. If a new page removed the comment,
                        // getPosition gives -1 and nothing is inserted. A comment at 3 with two
                        // replies gets them at 4 and 5.
                        int at = getPosition(comment);
                        for (int i = 0; at >= 0 && i < replies.size(); i++) {
                            insert(replies.get(i), at + 1 + i);
                        }
                    }
                });
    }
}
