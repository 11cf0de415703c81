/*
 * Receives typed HttpRequest results: a parsed bean, or a failure code with message.
 */
package com.alvenex.gangrong.network;

import com.alvenex.gangrong.bean.NewBaseBean;

public interface RequestResultCallBack {
    public void onSucess(NewBaseBean bean);

    public void onFailure(int code, String error_msg);
}
