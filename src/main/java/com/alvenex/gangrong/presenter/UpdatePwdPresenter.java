package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface UpdatePwdPresenter {
    /**
     * The old, new and confirm passwords are all Strings. They must be passed in this order, or
     * the values swap without any compile error.
     */
    void requestUpdatePwd(String oldPassword, String newPassword, String confirmPassword, Context context, String userId, String token);

}
