/*
 * Lists UnivSpecialBean types by name with an empty detail line. It colors the title of the item
 * whose name equals selectedName. setData swaps the list and setSelectedName swaps the selection;
 * both take effect when rows are next drawn.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.university.R;
import android.support.v4.content.ContextCompat;
import com.prinetra.university.hp.univ.bean.UnivSpecialBean;

import java.util.List;

/**
 * The subject types of a university's scores or plans; the selected one is highlighted.
 */
public class UnivTypeAdapter extends RowAdapter<UnivSpecialBean> {
    /**
     * Compared against item names with equals. A null value matches nothing, so every title takes
     * the normal color.
     */
    private String selectedName;

    public UnivTypeAdapter(Context context, List<UnivSpecialBean> items) {
        super(context, items);
    }

    /**
     * Only replaces the list; a ListView shows the new rows after notifyDataSetChanged or a fresh
     * setAdapter.
     */
    public void setData(List<UnivSpecialBean> items) {
        this.items = items;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    protected String title(UnivSpecialBean item) {
        return item.getName();
    }

    @Override
    protected String detail(UnivSpecialBean item) {
        return "";
    }

    /** The selected type's title stands out. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The color is set on every call, not only for the selected row, because a recycled row
        // would otherwise keep the highlight of the item it showed before.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.tvRowTitle)).setTextColor(ContextCompat.getColor(context,
                items.get(position).getName().equals(selectedName) ? R.color.tc_5ba8ff : R.color.tc_333333));
        return row;
    }
}
