package com.alvenex.gangrong.ui.view;

/**
 * Both callbacks identify the deleted temporary order by its id.
 */
public interface DeleteOrderBackView {
    void onDeleteSuccess(String tempOrderId);
    void onDeleteFail(int type,String tempOrderId);
}
