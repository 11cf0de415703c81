/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry; the served 2.x renamed the
 * package and the "Loadmore" members): the refresh layout as the listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

/** What the refresh and load-more listeners receive: the layout that started them. */
public interface RefreshLayout {

    /** Ends the refresh that is running; the header closes. */
    void finishRefresh();

    /** Ends the load-more that is running; the footer closes. */
    void finishLoadmore();

    /** Turns pulling up for more on or off. */
    void setEnableLoadmore(boolean enable);

    /** Turns loading more when the content is scrolled to its end on or off. */
    void setEnableAutoLoadmore(boolean enable);

    /** Starts a refresh as if the user had pulled down. */
    void autoRefresh();

    /** Starts a refresh after the given delay in milliseconds. */
    void autoRefresh(int delayed);
}
