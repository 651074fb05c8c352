package com.prinetra.university.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.mine.bean.Msg;

import java.util.List;

/**
 * Rows of the user's messages: who, when, what, and the post it answers.
 */
public class MsgAdapter extends BaseAdapter {
    private final Context context;
    private final List<Msg> items;
    /** The reader's own nickname, shown before the post that a message answers. */
    private String nickname = "";

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The tab shown: 1 comments, 2 mentions, 3 fans, 4 likes; a fan row has no post to show. */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    public MsgAdapter(Context context, List<Msg> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Msg getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Msg item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getNickname() + " " + item.getTime());
        String content = item.getContent() == null ? "" : item.getContent();
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(type == 3 || item.getTitle() == null || item.getTitle().isEmpty()
                ? content : content + " // " + nickname + ": " + item.getTitle());
        return convertView;
    }
}
