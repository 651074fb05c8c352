// Stand-in for pluginwidget's view.recyclerview.adapter.BaseRecyclerHolder (com.lyb.besttimer.pluginwidget): a holder for BaseRecyclerAdapter.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

import android.view.View;

public class BaseRecyclerHolder<T> extends BaseHolder<T> {
    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }
}
