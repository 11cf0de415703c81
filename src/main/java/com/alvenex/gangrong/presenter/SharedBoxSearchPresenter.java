package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface SharedBoxSearchPresenter {
    /**
     * Same shape as HomePresenter.requestHomeListData, a String boxName plus a Context.
     */
    void requestData(String boxName,Context context);
}
