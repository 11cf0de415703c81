/*
 * Stand-in for FlowLayout by hongyang (flowlayout-lib 1.1.x, not served by any registry): a
 * FlowLayout of tags made by a TagAdapter. A click selects/unselects the tag (at most
 * maxSelectCount at a time; with 1 a new click moves the selection), tells the adapter through
 * onSelected/unSelected and then calls the OnTagClickListener. Written from the app's call sites.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** How many tags may be selected at once; -1 means no limit, 0 turns selection off. */
    public void setMaxSelectCount(int count) {
        if (mSelectedPositions.size() > count && count >= 0) {
            mSelectedPositions.clear();
        }
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedPositions.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedPositions.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        final TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View view, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (mSelectedPositions.contains(position)) {
            mSelectedPositions.remove(position);
            setChildChecked(position, view, false);
            return;
        }
        if (mSelectedMax == 1 && mSelectedPositions.size() == 1) {
            Integer previous = mSelectedPositions.iterator().next();
            mSelectedPositions.remove(previous);
            setChildChecked(previous, getChildAt(previous), false);
        } else if (mSelectedMax > 0 && mSelectedPositions.size() >= mSelectedMax) {
            return;
        }
        mSelectedPositions.add(position);
        setChildChecked(position, view, true);
    }

    private void setChildChecked(int position, View view, boolean checked) {
        view.setSelected(checked);
        if (checked) {
            mTagAdapter.onSelected(position, view);
        } else {
            mTagAdapter.unSelected(position, view);
        }
    }
}
