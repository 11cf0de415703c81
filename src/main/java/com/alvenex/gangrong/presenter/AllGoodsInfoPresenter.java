package com.alvenex.gangrong.presenter;

import android.content.Context;

/**
 * page and pageSize are passed as strings.
 */
public interface AllGoodsInfoPresenter {
    void requestFindCarFindGoods(String resource,String categories_id, final Context context, String page, String pageSize);
    /**
     * Overload adding sort field and order, a price range and a location filter.
     */
    void requestFindCarFindGoods(String resource,String categories_id, final Context context, String page, String pageSize,String field,String order,String min_price,String max_price,String location);
}
