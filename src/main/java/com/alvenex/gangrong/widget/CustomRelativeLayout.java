/*
 * A compound view that inflates the costom_relative layout into itself and offers chainable
 * setters for its three text views. All three constructors reach init, so the views are found
 * however the view is created. Each setter ignores empty or null strings, so it cannot be used to
 * clear a field.
 */
package com.alvenex.gangrong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 自定义RelativeLayout样式
 */

public class CustomRelativeLayout extends RelativeLayout {
    private TextView tvRightValue;
    private TextView tvValue;
    private TextView tvName;

    public CustomRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * attrs and defStyle are unused. Inflating with this as the root attaches the layout's
     * children directly to this view.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        View view = View.inflate(getContext(), R.layout.costom_relative, this);
        tvRightValue = (TextView) view.findViewById(R.id.tvRightValue);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvName = (TextView) view.findViewById(R.id.tvName);
    }

    /**
     * Writes tvName and returns this so that calls can be chained.
     */
    public CustomRelativeLayout setLeftName(String str) {
        if (tvName != null && !TextUtils.isEmpty(str)) {
            tvName.setText(str);
        }
        return this;
    }

    /**
     * Writes tvValue.
     */
    public CustomRelativeLayout setRightName(String str) {
        if (tvValue != null && !TextUtils.isEmpty(str)) {
            tvValue.setText(str);
        }
        return this;
    }


    /**
     * Writes tvRightValue, the third text view.
     */
    public CustomRelativeLayout setLeftNameValue(String message) {
        if (tvRightValue != null && !TextUtils.isEmpty(message)) {
            tvRightValue.setText(message);
        }
        return this;
    }
}
