package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface SharedBoxSearchPresenter {
    /**
     * Same shape as HomePresenter.requestHomeListData, a String code plus a Context.
     */
    void requestData(String code,Context context);
}
