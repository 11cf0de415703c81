/*
 * Goods query callbacks: failure with code, and success as raw JSON or a parsed FindGoodsMsgBean.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.FindGoodsMsgBean;

public interface AllGoodsInfoView {
    void onFail(int code, String message);
    void onSendSuccess(String json);
    void onSendSuccess(FindGoodsMsgBean bean);
}
