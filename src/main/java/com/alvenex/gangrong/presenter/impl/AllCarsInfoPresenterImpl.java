/*
 * Sends car and cargo list queries to the selectCarToCargo.do endpoint and reports the outcome to
 * an AllCarsInfoView. The five-argument overload splits an optional suffix off the type string,
 * parses the reply into FindCarsMsgBean and checks its response code. The search overload passes
 * the raw reply string to the view unchecked. Both overloads first call addRequestHeader to set
 * the JSON content type and the token header, then post through the application-wide http helper.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.ui.view.AllCarsInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.xutils.http.RequestParams;

/**
 * Describe   全辆列表请求类
 */
public class AllCarsInfoPresenterImpl implements com.alvenex.gangrong.presenter.AllGoodsInfoPresenter {

    private static final String TAG = "AllCarsInfoPresenterIm";
    private AllCarsInfoView mView;

    public AllCarsInfoPresenterImpl(AllCarsInfoView mView) {
        this.mView = mView;
    }

    /*
    * <功能详细描述>  找车找货
    */
    @Override
    public void requestFindCarFindGoods(String start, String length, Context mContext, String accessToken, String type) {
        // Stays empty when type has no dash, so gqmsgData then receives an empty fourth argument.
        String substring = "";

        // A combined type such as "2-15" becomes type "2" and substring "15". With "a-b-c" only
        // "a" and "b" are used and the rest is dropped.
        if (type.contains("-")) {
            String[] split = type.split("-");
            type = split[0];
            substring = split[1];
        }

        RequestParams requestParams = ParamsUtil.getInstances().gqmsgData(start, length, type, substring);
        // The value received as accessToken is what goes into the Authorization header.
        addRequestHeader(requestParams, accessToken);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {

                //处理成javabean
                Logger.e("AllGoodsInfoFragment", result);
                FindCarsMsgBean bean = Constant.getPerson(result, FindCarsMsgBean.class);
                // The constant is compared first, so a null rspCod falls into the failure branch
                // instead of throwing.
                if ("0000".equals(bean.getRspCod())) {
                    Logger.e(TAG, "onSucess: bean====" + bean.getContent().size());
                    mView.onSendSuccess(bean);
                } else {
                    // Every non-"0000" code reaches the view as -1 with a fixed message, so the
                    // server's own code is not passed on.
                    mView.onSendFail(-1, "请求失败");
                }

            }

            @Override
            public void onFailure(int error, String msg) {
                mView.onSendFail(error, msg);
            }
        });

    }

    @Override
    public void requestFindCarFindGoods(String currentPage, String pageSize, Context mContext, String accessToken, String type, String beginTime, String endTime, String shipmentPortId, String receivePortId, String cargoPlanTypeId) {
        // Any exception thrown while building or posting the request is only printed, and in that
        // case the view gets no callback.
        try {
            RequestParams requestParams = ParamsUtil.getInstances().findCarAndGoodsSearch(currentPage, pageSize, beginTime, endTime, shipmentPortId, receivePortId, cargoPlanTypeId, type);
            addRequestHeader(requestParams, accessToken);
            BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    // No rspCod check is made here; the view receives the unparsed JSON and must
                    // interpret it.
                    mView.onSendSuccess(result);
                }

                @Override
                public void onFailure(int error, String msg) {
                    mView.onSendFail(error, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called before every post in this class, so each request carries the caller's token in the
     * Authorization header and declares a UTF-8 JSON body.
     */
    private void addRequestHeader(RequestParams requestParams, String accessToken) {
        requestParams.setHeader("Content-Type", "application/json;charset=UTF-8");
        requestParams.setHeader("Authorization", accessToken);
    }

}
