/*
 * Stand-in for Banner 1.4.x by youth5201314 (not served by any registry): the page click listener.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
