/*
 * Contract for views that show and dismiss a text loading indicator.
 */
package com.alvenex.gangrong.base.inter;

public interface ILoadingDialogView {

    void showHUD(String text);

    void dismissHUD();
}
