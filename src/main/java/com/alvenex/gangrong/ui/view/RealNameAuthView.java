/*
 * Real-name authentication callbacks: success and failure pairs for the authentication request, an
 * icon upload and a certification-message fetch, plus a way to set dialog text.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.PicBean;
import com.alvenex.gangrong.bean.RealAuthMsgBean;

public interface RealNameAuthView {
    void requestRealAuthOnSuccess(String infoStr);
    void requestRealAuthOnFail(int code, String errorMsg);

    void requestUploadIconOnSuccess(PicBean picBean);
    void requestUploadIconOnFainl(int code, String errorMsg);

    void requestCertificationMsgSuccess(RealAuthMsgBean realAuthMsgBean);
    void requestCertificationMsgOnFail(int code, String errorMsg);

    void setDialogTextStr(String  loadingStr);

}
