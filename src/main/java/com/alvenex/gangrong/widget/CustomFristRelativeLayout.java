/*
 * A compound view that inflates a fixed item layout into itself and exposes chainable setters for
 * four text views and the visibility of a right-side container. Every constructor routes to init,
 * so the child views are found whether the view is built from XML or from code. Each text setter
 * skips a null view and an empty or null string, so passing "" leaves the previous text in place
 * rather than clearing it. Setter names do not line up with the view ids they write, so check each
 * one before use.
 */
package com.alvenex.gangrong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 自定义RelativeLayout样式
 */

public class CustomFristRelativeLayout extends RelativeLayout {
    private TextView tvRightValue;
    private TextView tvLeftValue;
    private TextView tvLeftName;
    private TextView tvRightName;
    private LinearLayout llRight;

    public CustomFristRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomFristRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomFristRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * attrs and defStyle are not read. Inflating with this as the root attaches the layout's views
     * as children, so the lookups below search this view's own subtree.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        View view = View.inflate(getContext(), R.layout.custom_item_layout, this);
        tvRightValue = (TextView) view.findViewById(R.id.tvRightValue);
        tvLeftValue = (TextView) view.findViewById(R.id.tvLeftValue);
        tvLeftName = (TextView) view.findViewById(R.id.tvLeftName);
        tvRightName = (TextView) view.findViewById(R.id.tvRightName);
        llRight = view.findViewById(R.id.llRight);

    }

    /**
     * Returns this for chaining, as in item.setLeftName("a").setRightName("b").
     */
    public CustomFristRelativeLayout setLeftName(String str) {
        if (tvLeftName != null && !TextUtils.isEmpty(str)) {
            tvLeftName.setText(str);
        }
        return this;
    }

    /**
     * Writes tvLeftValue.
     */
    public CustomFristRelativeLayout setRightName(String str) {
        if (tvLeftValue != null && !TextUtils.isEmpty(str)) {
            tvLeftValue.setText(str);
        }
        return this;
    }

    /**
     * Writes tvRightName.
     */
    public CustomFristRelativeLayout setRightNameValue(String message) {
        if (tvRightName != null && !TextUtils.isEmpty(message)) {
            tvRightName.setText(message);
        }
        return this;
    }

    /**
     * Writes tvRightValue.
     */
    public CustomFristRelativeLayout setLeftNameValue(String message) {
        if (tvRightValue != null && !TextUtils.isEmpty(message)) {
            tvRightValue.setText(message);
        }
        return this;
    }
    /**
     * Takes a View visibility constant such as View.GONE. Unlike the text setters, it has no value
     * check.
     */
    public CustomFristRelativeLayout setRightLayoutVisiblity(int visible) {
        if (llRight != null ) {
            llRight.setVisibility(visible);
        }
        return this;
    }
}
