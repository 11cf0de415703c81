/*
 * Goods-list counterpart of the car presenter, posting to the same selectCarToCargo.do endpoint
 * and reporting to an AllGoodsInfoView. The company id given at construction chooses which
 * gqmsgData overload builds the list request. That request's reply is parsed into
 * FindGoodsMsgBean, while the search overload hands the raw string to the view. All failures here
 * go to onFail rather than onSendFail, and every request passes through addRequestHeader before
 * posting.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.FindGoodsMsgBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.ui.view.AllGoodsInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.xutils.http.RequestParams;

/**
 * Describe   全辆列表请求类
 */
public class AllGoodsInfoPresenterImpl implements com.alvenex.gangrong.presenter.AllGoodsInfoPresenter {

    private static final String TAG = "AllGoodsInfoPresenterIm";
    private AllGoodsInfoView mView;
    /**
     * Set only by the constructor. A null or empty value means the list request is built without a
     * company filter.
     */
    private String mCompanyId = null;

    public AllGoodsInfoPresenterImpl(AllGoodsInfoView mView, String mCompanyId) {
        this.mView = mView;
        this.mCompanyId = mCompanyId;
    }

    /*
    * <功能详细描述>  找车找货
    */
    @Override
    public void requestFindCarFindGoods(String start, String length, Context mContext, String accessToken, String type) {
        RequestParams requestParams;
        // TextUtils.isEmpty is true for both null and "", so either value selects the
        // three-argument overload.
        if (!TextUtils.isEmpty(mCompanyId)) {
            requestParams = ParamsUtil.getInstances().gqmsgData(start, length, type, mCompanyId);
        } else {
            requestParams = ParamsUtil.getInstances().gqmsgData(start, length, type);
        }


        addRequestHeader(requestParams, accessToken);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {

                //处理成javabean
                Logger.e("AllGoodsInfoFragment", result);
                FindGoodsMsgBean fgmBean = Constant.getPerson(result, FindGoodsMsgBean.class);
                // Only rspCod "0000" counts as success, as in the car list presenter. Any other
                // code reaches the view as -1 with a fixed message.
                if ("0000".equals(fgmBean.getRspCod())) {
                    Logger.e(TAG, "onSucess: bean====" + fgmBean.getContent().size());
                    mView.onSendSuccess(fgmBean);
                } else {
                    mView.onFail(-1, "请求失败");
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Network-level failures keep the helper's own error code and message, unlike the
                // -1 used for a bad rspCod.
                mView.onFail(error, msg);
            }
        });

    }

    @Override
    public void requestFindCarFindGoods(String currentPage, String pageSize, Context mContext, String accessToken, String type, String beginTime, String endTime, String shipmentPortId, String receivePortId, String cargoPlanTypeId) {
        // Exceptions during parameter building or posting are printed and swallowed, leaving the
        // view without a callback.
        try {
            RequestParams requestParams = ParamsUtil.getInstances().findCarAndGoodsSearch(currentPage, pageSize, beginTime, endTime, shipmentPortId, receivePortId, cargoPlanTypeId, type);
            addRequestHeader(requestParams, accessToken);
            BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The reply is forwarded as unparsed JSON, with no response-code check.
                    mView.onSendSuccess(result);
                }

                @Override
                public void onFailure(int error, String msg) {
                    mView.onFail(error, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addRequestHeader(RequestParams requestParams, String accessToken) {
        requestParams.setHeader("Content-Type", "application/json;charset=UTF-8");
        requestParams.setHeader("Authorization", accessToken);
    }

}
