/*
 * List result: a success carries a ListSchelduleBean, a failure an int code and a message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListSchelduleBean;

public interface ListSchelduleView {

    void onListSchelduleSuccess(ListSchelduleBean listSchelduleBean);
    void onListSchelduleFail(int code, String errorMsg);
}
