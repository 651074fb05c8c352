package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import android.support.v4.content.ContextCompat;
import com.prinetra.university.hp.univ.bean.UnivSpecialBean;

import java.util.List;

/**
 * The subject types of a university's scores or plans; the selected one is highlighted.
 */
public class UnivTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<UnivSpecialBean> items;
    private String selectedName;

    public UnivTypeAdapter(Context context, List<UnivSpecialBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<UnivSpecialBean> items) {
        this.items = items;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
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
        UnivSpecialBean item = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tvRowTitle);
        title.setText(item.getName());
        title.setTextColor(ContextCompat.getColor(context, item.getName().equals(selectedName) ? R.color.tc_5ba8ff : R.color.tc_333333));
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText("");
        return convertView;
    }
}
