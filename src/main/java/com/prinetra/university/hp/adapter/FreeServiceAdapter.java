/*
 * Binds service entries to a RecyclerView grid, one mine_item_service cell per FreeServiceItem,
 * and reports taps through the ItemClickListener given at construction. The list starts empty and
 * is replaced whole by setData, which also redraws. bindExtra is a protected hook that runs on
 * every bind after the shared fields are filled.
 */
package com.prinetra.university.hp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.BaseRecyclerHolder;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.bean.FreeServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The service grid: icon and title per entry, with its count when above zero; a tap hands the
 * entry to the listener.
 */
public class FreeServiceAdapter extends BaseRecyclerAdapter {
    private final ItemClickListener listener;
    /**
     * Starts empty, so the grid shows no cells before setData is called.
     */
    private List<FreeServiceItem> data = new ArrayList<>();

    public FreeServiceAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the list the grid draws from, so changes made through it need a notify call before
     * they appear.
     */
    public List<FreeServiceItem> getData() {
        return data;
    }

    public void setData(List<FreeServiceItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected int getItemLayout() {
        return R.layout.mine_item_service;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder<FreeServiceItem>(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FreeServiceItem item = data.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.serviceIconIv)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.serviceTitleTv)).setText(item.getTitle());
        TextView countTv = view.findViewById(R.id.serviceCountTv);
        // A count of 3 shows the badge with "3"; a count of 0 or less hides it.
        countTv.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        countTv.setText(String.valueOf(item.getCount()));
        bindExtra(view, item);
        // The listener is called without a null check, so one must be given; each cell reports the
        // entry bound to it at this bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    /** The grid shows no points or sign-in state. */
    protected void bindExtra(View view, FreeServiceItem item) {
        // Being protected, this can be overridden by a subclass that wants the point badge shown.
        view.findViewById(R.id.servicePointTv).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
