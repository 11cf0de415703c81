package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface UpdatePwdPresenter {
    /**
     * The phone and the old and new passwords are all Strings. They must be passed in this order,
     * or the values swap without any compile error.
     */
    void requestUpdatePwd(String phone, String oldPassword, String newPassword, Context context, String token, String userId);

}
