/*
 * List result: a success carries a ListLoadingBean, a failure an int code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListLoadingBean;

public interface ListLoadingView {

    void onListLoadingSuccess(ListLoadingBean listLoadingBean);
    void onListLoadingFail(int code, String errorMsg);
}
