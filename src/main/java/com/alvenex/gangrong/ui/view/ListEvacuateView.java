/*
 * List result: a success carries a ListEvacuateBean, a failure an int code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListEvacuateBean;

public interface ListEvacuateView {

    void onListEvacuateSuccess(ListEvacuateBean listEvacuateBean);
    void onListEvacuateFail(int code, String errorMsg);
}
