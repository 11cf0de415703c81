/*
 * Stand-in for Banner 1.4.x by youth5201314 (not served by any registry): the style constants the
 * app uses with Banner.setBannerStyle.
 */
package com.youth.banner;

public class BannerConfig {
    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots under the images, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
