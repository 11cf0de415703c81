/*
 * Stand-in for FlowLayout by hongyang (flowlayout-lib 1.1.x, not served by any registry): the
 * adapter that makes the tag views of a TagFlowLayout and is told when a tag is (un)selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tags of the TagFlowLayout this adapter is set on. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /** The view of the tag at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag's view becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag's view stops being selected. */
    public void unSelected(int position, View view) {
    }
}
