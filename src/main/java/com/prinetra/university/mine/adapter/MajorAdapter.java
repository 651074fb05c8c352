/*
 * Adapts a list of MajorName entries to ListView rows in the platform two-line item, with the
 * major's name on the first line and its code on the second.
 */
package com.prinetra.university.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.hp.major.bean.MajorName;

import java.util.List;

/**
 * Rows of collected majors: name and code.
 */
public class MajorAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list itself, not a copy; each getView reads it by position.
     */
    private final List<MajorName> items;

    public MajorAdapter(Context context, List<MajorName> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MajorName getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no row to recycle; both lines are reset for every
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MajorName item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getCode());
        return convertView;
    }
}
