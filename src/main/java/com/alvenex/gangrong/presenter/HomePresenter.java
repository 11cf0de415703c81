/*
 * Declares two requests, each taking a String key and a Context: a banner code or a user id.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface HomePresenter {

    void requestNewHomeBanner(String homeBannerCode,Context context);

    void requestHomeListData(String userId, Context context);
}
