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
 * A list of universities: name, place and level; matched lists add the batch, the year and the chance.
 */
public class UnivAdapter extends BaseAdapter {
    private final Context context;
    private List<Univ> items;
    private boolean collectMode, gzgz, rankMode, showDetail;
    private String pici, year;

    public UnivAdapter(Context context, List<Univ> items) {
        this.context = context;
        this.items = items;
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    public void setGzgz(boolean gzgz) {
        this.gzgz = gzgz;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setRankMode(boolean rankMode) {
        this.rankMode = rankMode;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setYear(String year) {
        this.year = year;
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
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText(detail(item));
        return convertView;
    }

    private String detail(Univ item) {
        StringBuilder sb = new StringBuilder(item.getLocation() == null ? "" : item.getLocation());
        sb.append("  ").append(gzgz ? "高职高专" : item.getLevel());
        if (!collectMode && item.getPici() != null) {
            sb.append("  ").append(year == null ? item.getYear() : year).append(" ").append(pici == null ? item.getPici() : pici)
                    .append(rankMode ? "  最低位次 " + item.getScore() : "  最低分 " + item.getDifen());
            if (showDetail) {
                sb.append("  ").append(item.getExplain()).append(" ").append(item.getGl()).append("%");
            }
        }
        return sb.toString();
    }
}
