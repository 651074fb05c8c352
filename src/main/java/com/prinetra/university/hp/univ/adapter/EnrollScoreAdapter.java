package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.hp.univ.bean.Score;

import java.util.List;

/**
 * The admission scores of a university by year; the columns shown follow the exam region.
 */
public class EnrollScoreAdapter extends BaseAdapter {
    private final Context context;
    private List<Score> items;
    private boolean gzgz, showBatch = true, showDiff, showSelect, showGzgzType;

    public EnrollScoreAdapter(Context context, List<Score> items) {
        this.context = context;
        this.items = items;
    }

    /** Back to the default columns: year and batch with the scores. */
    public void reset() {
        showBatch = true;
        showDiff = false;
        showSelect = false;
        showGzgzType = false;
    }

    public void setGzgz(boolean gzgz) {
        this.gzgz = gzgz;
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }

    public void setShowDiff(boolean showDiff) {
        this.showDiff = showDiff;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setShowGzgzType(boolean showGzgzType) {
        this.showGzgzType = showGzgzType;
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
        Score item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(item.getYear() + (showBatch || gzgz && showGzgzType ? " " + item.getPici() : ""));
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText("最低分 " + item.getMin() + "  最高分 " + item.getMax() + "  平均分 " + item.getAvg() + (showDiff || showSelect ? "  最低位次 " + item.getRank() : ""));
        return convertView;
    }
}
