/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the pull-up (load more)
 * listener, with 1.0.x's lower-case "m".
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    /** Called when loading more starts; the app ends it with finishLoadmore(). */
    void onLoadmore(RefreshLayout refreshlayout);
}
