/*
 * Shows sixteen string resources joined into one HTML text in alternating colours, in a dialog
 * that outside touches do not close. onCreate sets the layout, finds the views, fills the text and
 * wires the button, in that order because initData writes into the view that initView finds. The
 * close button only notifies the listener set through setCommitmentClickListener; the dialog does
 * not dismiss itself on that click.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class CommitmentDialog extends Dialog {

    private TextView close;

    private TextView content;

    private Context context;

    private OnCommitmentClickListener commitmentClickListener;

    public CommitmentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commitment_layout);
        // Only outside touches are ignored; setCancelable is not called, so the back key keeps its
        // default behaviour.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commitmentClickListener!=null){
                    commitmentClickListener.onCommitment();
                }
            }
        });
    }

    private void initData() {
        int[] rids = {
                R.string.commitment_code_1,
                R.string.commitment_code_2,
                R.string.commitment_code_3,
                R.string.commitment_code_4,
                R.string.commitment_code_5,
                R.string.commitment_code_6,
                R.string.commitment_code_7,
                R.string.commitment_code_8,
                R.string.commitment_code_9,
                R.string.commitment_code_10,
                R.string.commitment_code_11,
                R.string.commitment_code_12,
                R.string.commitment_code_13,
                R.string.commitment_code_14,
                R.string.commitment_code_15,
                R.string.commitment_code_16
        };
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rids.length; i++) {
            // Even indices are dark and odd ones red: commitment_code_1 is #333333,
            // commitment_code_2 is #FF5151, and so on alternately.
            builder.append((i % 2 == 0) ? "<font color='#333333' size='40px'>" : "<font color='#FF5151' size='40px'>");
            builder.append(parseContent(context.getResources().getString(rids[i])));
            builder.append("</font>");
        }
        Log.e("TAG", "拼接后的html内容=》" + builder.toString());
        content.setText(Html.fromHtml(builder.toString()));
    }


    private void initView() {
        close = (TextView) findViewById(R.id.commitment_close);
        content = (TextView) findViewById(R.id.commitment_content);
    }


    private String parseContent(String content){
        // Html.fromHtml treats raw newlines as spaces, so each one becomes two <br> tags; an empty
        // string comes back as is.
        return content.isEmpty()?content: content.replace("\n", "<br><br>");
    }

    public interface OnCommitmentClickListener{
        void onCommitment();
    }

    public void setCommitmentClickListener(OnCommitmentClickListener commitmentClickListener) {
        this.commitmentClickListener = commitmentClickListener;
    }
}
