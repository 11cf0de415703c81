/*
 * Adds a check-success callback to the members inherited from BaseView.
 */
package com.alvenex.gangrong.ui.view;

public interface ModifyPwdView extends BaseView {


    void onCheckSuccess();
}
