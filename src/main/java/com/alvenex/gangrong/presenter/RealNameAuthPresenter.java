package com.alvenex.gangrong.presenter;

import android.app.Activity;
import android.content.Context;

public interface RealNameAuthPresenter {

    void dialogShow(Activity activity);

    void requestCertificationMsg(final Context context, String userId);

    void requestUploadIcon(String userId, String url, final Context context, String token);

    /**
     * Seven Strings surround one Context. userBackImg comes before userImg, and swapping the two
     * still compiles.
     */
    void requestRealAuth(String userId, String userName, String code, String phone, String company, final Context context, String userBackImg, String userImg);
}
