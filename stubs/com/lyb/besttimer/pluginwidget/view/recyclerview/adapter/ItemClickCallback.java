// Stand-in for pluginwidget's view.recyclerview.adapter.ItemClickCallback (com.lyb.besttimer.pluginwidget): a callback with one value.
package com.lyb.besttimer.pluginwidget.view.recyclerview.adapter;

public interface ItemClickCallback<T> extends ClickCallback<T> {
}
