package com.alvenex.gangrong.presenter;

import android.content.Context;

/**
 * Searches with the same paging and filter parameters as the goods overload.
 */
public interface AllSearchInfoPresenter {
   void requestSearch(String currentPage, String pageSize, Context context, String accessToken, String type, String beginTime, String endTime, String shipmentPortId, String receivePortId, String cargoPlanTypeId);
}
