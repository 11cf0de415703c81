/*
 * Cars query callbacks: failure with code, and success as raw JSON or a parsed FindCarsMsgBean.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.FindCarsMsgBean;

public interface AllCarsInfoView {
    void onSendFail(int code, String message);
    void onSendSuccess(String json);
    void onSendSuccess(FindCarsMsgBean bean);
}
