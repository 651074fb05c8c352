// Stand-in for pluginwidget's view.recyclerview.adapter.ClickCallback (com.lyb.besttimer.pluginwidget): a callback with one value.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

public interface ClickCallback<T> {
    void onClick(T t);
}
