/*
 * Each cell shows a subject's name. Whether it counts as chosen depends on its membership in
 * selectedItems, which is checked afresh on each getView. Callers change that list directly and
 * then redraw the grid.
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of subjects to choose from; the chosen ones (kept in {@link #getSelectedItems()}, which
 * callers change in place) stand out.
 */
public class SubjectAdapter extends BaseAdapter {
    private Context context;
    private List<IdAndName> items;
    /**
     * Starts empty. This same list object is handed out, so changes callers make to it are what
     * getView sees.
     */
    private List<IdAndName> selectedItems = new ArrayList<>();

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
        // A reused view keeps its old text, state and colour, so each step below sets all three
        // again.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.scroll_text_grid_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        IdAndName item = items.get(position);
        // contains compares with IdAndName's equals, so a chosen item must be equal to this list's
        // item under whatever equals that class defines.
        boolean selected = selectedItems.contains(item);
        textView.setText(item.getName());
        // The selected state lets any state-dependent drawable on the text follow the choice,
        // alongside the colour change on the next line.
        textView.setSelected(selected);
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.tc_5ba8ff : R.color.tc_333333));
        return view;
    }
}
