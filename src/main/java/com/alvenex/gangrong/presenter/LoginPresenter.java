/*
 * Declares a single login call that takes a phone, a password and a Context.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface LoginPresenter {
    void setRequestLogin(String phone,String password,final Context context);
}
