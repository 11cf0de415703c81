package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface MessageDetailPresenter {

    /**
     * messageType is an int and messageId a String, so swapping them fails to compile.
     */
    void requesMsgDetailData(int messageType,String messageId,final Context context);
}
