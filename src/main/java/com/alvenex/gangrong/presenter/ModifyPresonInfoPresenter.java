package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ModifyPresonInfoPresenter {
    void initImagePicker(int maxImgCount);

    void requestUploadIcon(String name, String sPath, String photo, final Context context, String token);

    void requestUpdatePersonInfo(String name,String networkUrl,final Context context,String token);

    /**
     * Unlike the other methods here, url comes first and name second. Both are Strings, so a
     * swap compiles.
     */
    void savaImg(final String url, String name, String photo, Context context, String token);
}
