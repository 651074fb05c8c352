// Stand-in for pluginwidget's view.recyclerview.adapter.BaseHolder (com.lyb.besttimer.pluginwidget): a RecyclerView holder.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
