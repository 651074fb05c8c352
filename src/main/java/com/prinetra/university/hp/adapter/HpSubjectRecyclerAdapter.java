/*
 * Renders the home tab's subject entries as univ_item_row rows showing each title, and passes the
 * tapped subject to an optional ItemClickListener set after construction.
 */
package com.prinetra.university.hp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.university.R;
import com.prinetra.university.hp.bean.HomeAdsAndNoticeBean;

import java.util.List;

/**
 * The home tab's subjects (special topics); a tap hands the subject to the click listener.
 */
public class HpSubjectRecyclerAdapter extends RecyclerView.Adapter<HpSubjectRecyclerAdapter.Holder> {
    private final Context context;
    /**
     * Kept as the reference passed in; the caller must notify the adapter after changing it.
     */
    private final List<HomeAdsAndNoticeBean.ZtBean> subjects;
    private ItemClickListener itemClickListener;

    public HpSubjectRecyclerAdapter(Context context, List<HomeAdsAndNoticeBean.ZtBean> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.univ_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomeAdsAndNoticeBean.ZtBean subject = subjects.get(position);
        holder.title.setText(subject.getTitle());
        // A new click listener is set on every bind, so a recycled row reports the subject it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a tap before setItemClickListener, or with it set to
                // null, does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(subject);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Finds the title view once per row, so binding does not search the row's views again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvRowTitle);
        }
    }
}
