package com.alvenex.gangrong.ui.view;

import android.content.Context;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.widget.LoadingDialog;

/**
 * 加载中弹框: widget.LoadingDialog with its usual layout (view_tips_loading) and the given text.
 */
public class LoadProgressDialog extends LoadingDialog {

    public LoadProgressDialog(Context context, String msg) {
        super(context, R.layout.view_tips_loading, msg);
    }
}
