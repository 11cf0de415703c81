/*
 * Declares one call that sends a name, a head picture and a token with a Context.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ModifyUserNamePresenter {


    void requestUpdatePersonInfo(String name,String headPic,final Context context,String token);
}
