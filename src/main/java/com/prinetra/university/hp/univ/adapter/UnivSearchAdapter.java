package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

/**
 * Universities found by name, as suggestions while typing.
 */
public class UnivSearchAdapter extends BaseAdapter {
    private final Context context;
    private List<Univ> items;

    public UnivSearchAdapter(Context context, List<Univ> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.univ_item_row, parent, false);
        }
        Univ item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText(item.getLocation());
        return convertView;
    }
}
