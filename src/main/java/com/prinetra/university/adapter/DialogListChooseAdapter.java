package com.prinetra.university.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.R;

import java.util.List;

/**
 * The choices of a list dialog: each shows its text, in its own colour where it has one.
 */
public class DialogListChooseAdapter extends BaseAdapter {

    /** Which set of actions a post's "more" button offers. */
    public enum MOREOPERATETYPE {
        RECOMMEND
    }

    /** A choice: the id handed back when it is picked, its text and, optionally, a colour resource. */
    public static class ChooseItem {
        private final int id;
        private final String text;
        private final int colorRes;

        public ChooseItem(int id, String text) {
            this(id, text, R.color.tc_333333);
        }

        public ChooseItem(int id, String text, int colorRes) {
            this.id = id;
            this.text = text;
            this.colorRes = colorRes;
        }

        public int getId() {
            return id;
        }
    }

    private Context context;
    private List<ChooseItem> items;

    public DialogListChooseAdapter(Context context, List<ChooseItem> items) {
        this.context = context;
        this.items = items;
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
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.simple_spinner_list_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        ChooseItem item = items.get(position);
        textView.setText(item.text);
        textView.setTextColor(ContextCompat.getColor(context, item.colorRes));
        return view;
    }
}
