/*
 * Base for the package's list adapters. It holds the context and the item list and reports the
 * count and ids to a ListView. In getView it inflates or reuses a univ_item_row view and fills its
 * two TextViews from the subclass's title() and detail(). Subclasses decide only the wording. A
 * subclass that overrides getView, as UnivTypeAdapter does, calls this one first and then adjusts
 * the row.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;

import java.util.List;

/**
 * A list of items shown as two-line rows (univ_item_row): a title and a detail that each
 * subclass words from its item.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Not final, so a subclass can swap the list. It may be null, in which case the adapter
     * reports no rows.
     */
    protected List<T> items;

    protected RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String title(T item);

    protected abstract String detail(T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list getCount is 0, so a ListView asks for no position here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one. Both texts are set again below, so
        // nothing from the row's previous item stays visible.
        if (convertView == null) {
            // Passing parent with false takes its layout params without attaching the row; the
            // ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.univ_item_row, parent, false);
        }
        T item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvRowTitle)).setText(title(item));
        ((TextView) convertView.findViewById(R.id.tvRowDetail)).setText(detail(item));
        return convertView;
    }
}
