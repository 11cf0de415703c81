package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface MessageDetailPresenter {

    /**
     * messageId is an int and accessToken a String, so swapping them fails to compile.
     */
    void requesMsgDetailData(int messageId,String accessToken,final Context context);
}
