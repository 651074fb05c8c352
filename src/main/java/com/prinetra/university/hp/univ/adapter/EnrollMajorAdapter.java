package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import android.os.Bundle;
import com.prinetra.university.hp.univ.bean.MajorScore;

import java.util.List;

/**
 * The admission scores of a university's majors.
 */
public class EnrollMajorAdapter extends BaseAdapter {
    private final Context context;
    private List<MajorScore> items;
    private String wl;

    public EnrollMajorAdapter(Context context, List<MajorScore> items) {
        this.context = context;
        this.items = items;
    }

    public EnrollMajorAdapter(Context context, Bundle arguments, List<MajorScore> items) {
        this(context, items);
    }

    public void setWl(String wl) {
        this.wl = wl;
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
        MajorScore item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(item.getMajor());
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText(item.getYear() + " " + item.getPici() + "  最低分 " + item.getMin() + "  最高分 " + item.getMax() + "  平均分 " + item.getAvg());
        return convertView;
    }
}
