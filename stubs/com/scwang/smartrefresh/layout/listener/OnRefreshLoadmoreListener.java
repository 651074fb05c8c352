// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
