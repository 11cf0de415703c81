/*
 * Login outcome: a success passes a LoginBean, a failure an int code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.LoginBean;

public interface LoginView {
    void onLoginSuccess(LoginBean loginBeans);
    void onLoginFail(int code, String errorMsg);
}
