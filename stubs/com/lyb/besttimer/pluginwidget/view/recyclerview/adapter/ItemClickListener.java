// Stand-in for pluginwidget's view.recyclerview.adapter.ItemClickListener (com.lyb.besttimer.pluginwidget): item callbacks, override the one needed.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

public abstract class ItemClickListener<T> {
    public void onClick(T t) {
    }

    public void onItemClick(T t, int position) {
    }
}
