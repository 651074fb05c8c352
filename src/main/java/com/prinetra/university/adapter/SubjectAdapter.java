package com.prinetra.university.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.bean.IdAndName;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of subjects; the screen adds and removes the tapped ones in getSelectedItems() and
 * refreshes, and selected subjects show highlighted.
 */
public class SubjectAdapter extends BaseAdapter {
    private final Context context;
    private final List<IdAndName> items;
    private final List<IdAndName> selectedItems = new ArrayList<>();

    public SubjectAdapter(Context context, List<IdAndName> items) {
        this.context = context;
        this.items = items;
    }

    public List<IdAndName> getItems() {
        return items;
    }

    public List<IdAndName> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView;
        IdAndName subject = items.get(position);
        boolean selected = selectedItems.contains(subject);
        textView.setText(subject.getName());
        textView.setSelected(selected);
        textView.setTextColor(selected ? Color.WHITE : context.getResources().getColor(R.color.tc_5ba8ff));
        textView.setBackgroundColor(selected ? context.getResources().getColor(R.color.tc_5ba8ff) : Color.TRANSPARENT);
        return textView;
    }
}
