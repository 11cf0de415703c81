package com.alvenex.gangrong.base.inter;

/**
 * Presenter contract: attachView binds a view of type V, and detachView releases it.
 */
public interface AbstractPresenter<V extends BaseView> {

    /**
     * 绑定View
     *
     * @param view view
     */
    void attachView(V view);


    /**
     * 取消绑定
     */
    void detachView();

    
}
