/*
 * List result: a success carries a ListAssemblBean, a failure an int code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListAssemblBean;

public interface ListAssemblView {

    void onListAssemblSuccess(ListAssemblBean listAssemblBean);
    void onListAssemblFail(int code, String errorMsg);
}
