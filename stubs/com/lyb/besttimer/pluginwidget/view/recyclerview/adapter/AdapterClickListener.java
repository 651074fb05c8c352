// Stand-in for pluginwidget's view.recyclerview.adapter.AdapterClickListener (com.lyb.besttimer.pluginwidget): a callback with one value.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

public interface AdapterClickListener<T> {
    void onClick(T t);
}
