package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ModifyPresonInfoPresenter {
    void initImagePicker(int type);

    void requestUploadIcon(String userId, String url, String name, final Context context, String token);

    void requestUpdatePersonInfo(String user_id,String name,final Context context,String head_img);

    /**
     * Unlike the other methods here, url comes first and user_id second. Both are Strings, so a
     * swap compiles.
     */
    void savaImg(final String url, String user_id, String name, Context context, String head_img);
}
