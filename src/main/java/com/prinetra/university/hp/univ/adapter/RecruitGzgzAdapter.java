package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.hp.univ.bean.Recruit;

import java.util.List;

/**
 * The enrollment plan of a vocational college, by major.
 */
public class RecruitGzgzAdapter extends BaseAdapter {
    private final Context context;
    private List<Recruit> items;
    private boolean showType;

    public RecruitGzgzAdapter(Context context, List<Recruit> items) {
        this.context = context;
        this.items = items;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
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
        Recruit item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(item.getMajor());
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText((showType ? item.getPici() + " " : "") + "计划 " + item.getNum() + "人  学制 " + item.getXz() + "年  学费 " + item.getFee());
        return convertView;
    }
}
