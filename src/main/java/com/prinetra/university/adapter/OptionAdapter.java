package com.prinetra.university.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.bean.IdAndName;

import java.util.List;

/**
 * The options of a drop-down or a grid: each row shows an option's name (in a layout whose TextView
 * has the id textView) and the chosen ones stand out. One option is chosen by its shown text
 * ({@link #setSelectedValue}), several by their ids ({@link #setSelectedIds}).
 */
public class OptionAdapter extends BaseAdapter {
    private Context context;
    private List<IdAndName> options;
    private int layoutRes = R.layout.scroll_text_grid_item;
    private String selectedValue;
    private List<String> selectedIds;

    public OptionAdapter(Context context, List<IdAndName> options) {
        this.context = context;
        this.options = options;
    }

    public OptionAdapter(Context context, List<IdAndName> options, int layoutRes) {
        this(context, options);
        this.layoutRes = layoutRes;
    }

    public OptionAdapter(Context context, List<IdAndName> options, List<String> selectedIds) {
        this(context, options);
        this.selectedIds = selectedIds;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /** Whether the option at the position is chosen. */
    public boolean isSelected(int position) {
        IdAndName option = options.get(position);
        if (selectedIds != null) {
            return selectedIds.contains(option.getId());
        }
        return selectedValue != null && selectedValue.equals(option.toString());
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutRes, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        boolean selected = isSelected(position);
        textView.setText(options.get(position).toString());
        textView.setSelected(selected);
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.tc_5ba8ff : R.color.tc_333333));
        return view;
    }
}
