package com.alvenex.gangrong.presenter;

import android.content.Context;

/**
 * Paging values are passed as strings.
 */
public interface AllGoodsInfoPresenter {
    void requestFindCarFindGoods(String start,String length, final Context context, String accessToken, String type);
    /**
     * Overload adding a time range, shipment and receive ports and a cargo plan type.
     */
    void requestFindCarFindGoods(String currentPage,String pageSize, final Context context, String accessToken, String type,String beginTime,String endTime,String shipmentPortId,String receivePortId,String cargoPlanTypeId);
}
