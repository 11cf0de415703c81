package com.alvenex.gangrong.base.inter;

/**
 * View contract that adds login-expired and request-error callbacks to loading-dialog control.
 */
public interface BaseView extends ILoadingDialogView{


    /**
     * 强制下线
     * @param message
     */
    void showLoginInvalid(String message);


    /**
     * 请求错误
     * @param message
     * @param msg
     */
    void showError(String message, String msg);

}
