/*
 * Lists user search results in a ListView, inflating the platform's two-line row for each profile
 * and filling it with the nickname over the signature.
 */
package com.prinetra.university.find.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetra.university.mine.bean.Profile;

import java.util.List;

/**
 * Users found by nickname: nickname and signature.
 */
public class UserSearchAdapter extends BaseAdapter {
    private final Context context;
    private final List<Profile> items;

    public UserSearchAdapter(Context context, List<Profile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Profile getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not profile ids, so they stay valid only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused when one is offered, and both text fields are rewritten on
            // every call, so no stale profile shows.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Profile item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getNickname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getSignature());
        return convertView;
    }
}
