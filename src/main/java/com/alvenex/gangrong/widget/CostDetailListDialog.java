/*
 * Displays a fee breakdown from a CostDetailListBean: a list of fee order detail rows plus three
 * summary lines for the payable, on-account and actually paid amounts. onCreate sizes and centers
 * the window, then runs initView, initData and initEvent in that order, because initData writes
 * into the views that initView looks up and initEvent attaches handlers to them. Confirm calls the
 * listener and dismisses, while cancel only dismisses. Touching outside never cancels, because
 * setCanceledOnTouchOutside is overridden to always pass false.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.CostDetailListAdapter;
import com.alvenex.gangrong.bean.CostDetailListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细dialog
 */
public class CostDetailListDialog extends Dialog {

    private TextView txt_cancle;
    private TextView txt_confirm;
    private ListView listView;
    private TextView amount_payable;
    private TextView account_amount;
    private TextView actual_payment;
    private Activity mActivity;
    private OnClickconfirmListener listener;
    private TextView serialNumber;
    /**
     * Bean passed at construction and not read until onCreate; when it is null, the list stays
     * empty and the summary texts stay as the layout defines them.
     */
    private CostDetailListBean mBean;
    private String info;
    /**
     * Rows backing the list adapter, rebuilt as a new list each time initData runs.
     */
    List<CostDetailListBean.DataBean.FeeOrderDetailListBean> data;


    public interface OnClickconfirmListener {
        void confirm();
    }

    public CostDetailListDialog(Activity context, CostDetailListBean costDetailListBean, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        mActivity = context;
        mBean = costDetailListBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cost_detail_list);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = dm.widthPixels - 200;
        Window window = getWindow();
        window.setAttributes(param);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        // The override at the end of the class turns this call into false.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        serialNumber = findViewById(R.id.serial_number);
        txt_cancle = (TextView) findViewById(R.id.txt_cancle);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        listView = (ListView) findViewById(R.id.lv);
        amount_payable = (TextView) findViewById(R.id.amount_payable);
        account_amount = (TextView) findViewById(R.id.account_amount);
        actual_payment = (TextView) findViewById(R.id.actual_payment);
    }

    /**
     * Copies each detail row into data, writes the three amounts, then always installs an adapter.
     * The amounts are formatted with String.valueOf on a double, so 12.5 shows as "12.5" and 10
     * shows as "10.0", each passed with its label to Constant.appendStr.
     */
    private void initData() {
        data = new ArrayList<>();
        // A null bean or null data skips both the row copy and the summary texts.
        if (mBean != null && mBean.getData() != null ) {
            CostDetailListBean.DataBean dataBean = mBean.getData();
            // A null or empty detail list leaves data empty, but the amounts below are still
            // written.
            if (mBean.getData().getFeeOrderDetailList() != null && mBean.getData().getFeeOrderDetailList().size() > 0) {
                List<CostDetailListBean.DataBean.FeeOrderDetailListBean> feeOrderDetailList = dataBean.getFeeOrderDetailList();
                for (int i = 0; i < feeOrderDetailList.size(); i++) {
                    data.add(feeOrderDetailList.get(i));
                }
            }
            // payTotalMoney feeds the payable line, mBalanceTotalMoney feeds the on-account line
            // and totalMoney feeds the actual-payment line.
            double payTotalMoney = dataBean.getPayTotalMoney();
            double totalMoney = dataBean.getTotalMoney();
            double mBalanceTotalMoney = dataBean.getMBalanceTotalMoney();
            amount_payable.setText(Constant.appendStr("应支付总金额:", String.valueOf(payTotalMoney)));
            account_amount.setText(Constant.appendStr("挂账金额:", String.valueOf(mBalanceTotalMoney)));
            actual_payment.setText(Constant.appendStr("实际支付金额:", String.valueOf(totalMoney)));
        }
        // The adapter is set even when data is empty, so the list always has an adapter.
        CostDetailListAdapter costDetailListAdapter = new CostDetailListAdapter(mActivity, data);
        listView.setAdapter(costDetailListAdapter);
    }

    private void initEvent() {
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is not null-checked.
                listener.confirm();
                dismiss();
            }
        });
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Ignores the argument and always passes false, so a tap outside the dialog never closes it.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }
}
