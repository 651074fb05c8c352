package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.hp.univ.bean.Recruit;
import com.prinetra.university.hp.univ.bean.RecruitWithBatchBean;

import java.util.List;

/**
 * A university's enrollment plan: one row per batch listing its majors.
 */
public class RecruitBatchAdapter extends BaseAdapter {
    private final Context context;
    private List<RecruitWithBatchBean> items;

    public RecruitBatchAdapter(Context context, List<RecruitWithBatchBean> items) {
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
        RecruitWithBatchBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(item.getPici());
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText(majors(item));
        return convertView;
    }

    private static String majors(RecruitWithBatchBean item) {
        StringBuilder sb = new StringBuilder();
        for (Recruit recruit : item.getRecruits()) {
            sb.append(recruit.getMajor()).append("  计划 ").append(recruit.getNum()).append("人\n");
        }
        return sb.toString().trim();
    }
}
