/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the pull-down listener.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called when a refresh starts; the app ends it with finishRefresh(). */
    void onRefresh(RefreshLayout refreshlayout);
}
