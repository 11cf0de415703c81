/*
 * Declares registration by phone, code and password, plus a verification-code request whose two
 * ints can be swapped unnoticed.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface RegisterPresenter {
    void requestRegister(String phone,String verifyCode,String password,final Context context);

    void requestVerifyCode(String phone,int type,int send,final Context context);
}
