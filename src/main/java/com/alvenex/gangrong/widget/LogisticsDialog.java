/*
 * Shows a list of ListSchelduleBean.DataBean rows in a RecyclerView under a title and a tonnage
 * summary, with two controls that both just close it. The constructor only stores the list.
 * onCreate runs when the dialog is first shown: it binds the views, then initData fills the title
 * and summary from static fields of Constant, and initEvent wires the list adapter and the close
 * actions. Those static values are read once, at creation, so callers must set them before the
 * first show().
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.DialogItemAdapter;
import com.alvenex.gangrong.bean.ListSchelduleBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ${进度条Dialog}
 */
public class LogisticsDialog extends Dialog {

    private Activity mActivity;

    private TextView tvTitle;
    private TextView tvData;
    private RecyclerView rv;
    private TextView tvComfirm;
    private DialogItemAdapter adapter;
    /**
     * Starts as an empty list so the adapter never receives null; it is replaced only by a
     * caller's list that has at least one element.
     */
    private List<ListSchelduleBean.DataBean> data = new ArrayList<>();
    private ImageView ivClose;
    private TextView tvContent;

    public LogisticsDialog(Activity context, List<ListSchelduleBean.DataBean> data) {
        super(context, R.style.dialog_with_alpha);
        mActivity = context;
        // A null or empty argument keeps the default empty list. Otherwise the caller's list
        // object itself is stored, not a copy.
        if (null != data && data.size() != 0) {
            this.data = data;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_dialog);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvData = (TextView) findViewById(R.id.tvData);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvComfirm = (TextView) findViewById(R.id.tvComfirm);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        tvTitle.setText(Constant.船名);

        // Both calls use the views found above; initEvent also uses data, which the constructor
        // has already settled.
        initData();
        initEvent();
    }

    /**
     * 参数初始化
     */
    private void initData() {
        // LOGISTICS_TYPE picks the summary: 1 shows the 装船吨数 total, 2 shows the 卸船吨数 total, and
        // any other value shows a fixed caption. For example, with type 2 and a total of 300 the
        // text reads 累计完船300吨.
        if (Constant.LOGISTICS_TYPE == 1) {
            tvData.setText("累计完船" + Constant.装船吨数 + "吨");

        } else if (Constant.LOGISTICS_TYPE == 2) {
            tvData.setText("累计完船" + Constant.卸船吨数 + "吨");

        } else {
            tvData.setText("装卸船进度");
        }
    }

    private void initEvent() {

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the same list object held in data, so it shows whichever list the
        // constructor kept.
        adapter = new DialogItemAdapter(R.layout.item_logistics_dialog, data, mActivity);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();

        // The confirm text and the close icon behave the same: each dismisses without notifying
        // the caller.
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
