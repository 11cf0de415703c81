/*
 * Search outcome: a success passes a result string, a failure a code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface PortSearchView {

    void onSearchSuccess(String result);
    void onSearchFail(int code, String errorMsg);

}
