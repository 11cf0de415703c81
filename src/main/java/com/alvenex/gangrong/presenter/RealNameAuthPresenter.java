package com.alvenex.gangrong.presenter;

import android.app.Activity;
import android.content.Context;

public interface RealNameAuthPresenter {

    void dialogShow(Activity activity);

    void requestCertificationMsg(final Context context, String token);

    void requestUploadIcon(String sPath, String photo, final Context context, String token);

    /**
     * Seven Strings surround one Context. positiveUrl comes before reverseUrl, and swapping the two
     * still compiles.
     */
    void requestRealAuth(String phone, String positiveUrl, String reverseUrl, String card, String name, final Context context, String token, String frSidEndTime);
}
