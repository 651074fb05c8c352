/*
 * Shows a numbered list of majors in a grid, one TextView per entry, with open slots shown as a
 * placeholder in a lighter color. getView inflates the cell layout or reuses a recycled cell and
 * its cached holder. It then writes the 1-based number and the major name into the cell.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.component_form.R;
import com.prinetra.university.hp.univ.bean.Major;

import java.util.Locale;
import java.util.Vector;

/**
 * 专业Adapter
 */
public class MajorGridAdapter extends BaseAdapter {
    private Context context;
    private Vector<Major> majors;
    /**
     * Cell layout; any layout passed to the second constructor must contain a TextView with id
     * textView.
     */
    private int layoutRes = R.layout.scroll_text_grid_item;

    public MajorGridAdapter(Context context, Vector<Major> majors) {
        this.context = context;
        this.majors = majors;
    }

    public MajorGridAdapter(Context context, Vector<Major> majors, int layoutRes) {
        this.context = context;
        this.majors = majors;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return majors.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GridItemHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new GridItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GridItemHolder) convertView.getTag();
        }
        if (position > majors.size()) {
            return null;
        } else {
            Major major = majors.get(position);

            // Text size in sp, reset on every bind.
            holder.textView.setTextSize(13);
            // Formats as number, dot, name, e.g. the third entry "Law" becomes "3. Law". An empty
            // name shows "待选择" instead, colored tc_aaaaaa rather than tc_333333.
            holder.textView.setText(String.format(Locale.CHINESE, "%d. %s", (position + 1), EmptyUtils.isEmpty(major.getMajor()) ? "待选择" : major.getMajor()));
            holder.textView.setTextColor(EmptyUtils.isEmpty(major.getMajor())
                    ? ContextCompat.getColor(context, R.color.tc_aaaaaa)
                    : ContextCompat.getColor(context, R.color.tc_333333));
        }
        return view;
    }

    private class GridItemHolder {
        /**
         * Looked up once per inflated cell, then reused through the view tag.
         */
        private TextView textView;

        public GridItemHolder(View view) {
            textView = (TextView) view.findViewById(R.id.textView);
        }
    }
}
