/*
 * A dialog that inflates a caller-given layout and shows a message in its tips_loading_msg view.
 * The layout must contain that id, or findViewById returns null and setText throws.
 */
package com.alvenex.gangrong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class LoadingDialog extends Dialog {

    private int layoutResId;
    private String message = null;
    private TextView tips_loading_msg;

    /**
     * The layout id and message are only stored here; both are read once, in onCreate.
     */
    public LoadingDialog(Context context, int layoutResId, String msg) {
        super(context, R.style.dialog_with_alpha);
        this.layoutResId = layoutResId;
        this.message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);

        // A null message shows as empty text, since TextView treats a null CharSequence as "".
        tips_loading_msg.setText(message);
    }
}
