// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (com.scwang.smartrefresh): the layout handed to listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
