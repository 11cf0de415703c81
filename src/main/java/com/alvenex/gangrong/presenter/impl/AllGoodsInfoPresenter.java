package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

/**
 * The impl classes here implement the same-named interface in com.alvenex.gangrong.presenter, not
 * this one.
 */
public interface AllGoodsInfoPresenter {
    /**
     * <功能详细描述> 根据类型进行获取最新信息
     */
    void requestFindCarFindGoods(String currentPage, String pageSize, Context mContext, String accessToken, String type);
}
