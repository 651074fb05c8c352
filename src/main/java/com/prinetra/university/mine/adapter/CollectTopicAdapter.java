/*
 * Adapts a list of Topic objects to ListView rows in the platform two-line layout: title above,
 * and below it a collected label shown only in collect mode, otherwise an empty string.
 */
package com.prinetra.university.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.find.bean.Topic;

import java.util.List;

/**
 * Rows of topics: the title, marked as collected in collect mode.
 */
public class CollectTopicAdapter extends BaseAdapter {
    private final Context context;
    private final List<Topic> items;
    /** In the collections list the rows stand for collected entries. */
    private boolean collectMode;

    /**
     * Does not refresh the list; call notifyDataSetChanged after it.
     */
    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    public CollectTopicAdapter(Context context, List<Topic> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Topic getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both of its lines are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Topic item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(collectMode ? context.getString(com.prinetra.university.common_work.R.string.find_collected) : "");
        return convertView;
    }
}
