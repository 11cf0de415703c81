/*
 * Lists payment records; each row shows the bill number, container number, a negated amount and a
 * time. The adapter is its own click listener. convert stores the layout position in the row's
 * tag, and onClick forwards it with number 0 to the listener from setOnItemClickListener, which
 * must be set before any row is tapped.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.PaymentRecordsBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class PaymentRecordsAdapter extends BaseQuickAdapter<PaymentRecordsBean.data.ListData, BaseViewHolder> implements View.OnClickListener {
    private RelativeLayout itemView;
    private PaymentRecordsAdapter.OnItemClickListener mOnItemClickListener;
    private TextView orderCode, paymentNum, timeDate, priceNum;
    private Context context;
    /**
     * Compared with the first ten characters of each record's formatted time to decide whether to
     * show the today label.
     */
    private String dateTime;

    public PaymentRecordsAdapter(int layoutResId, List<PaymentRecordsBean.data.ListData> data, Context context, String dateTime) {
        super(layoutResId, data);
        this.context = context;
        this.dateTime = dateTime;
    }

    /**
     * 点击事件对应的接口回调
     */
    public interface OnItemClickListener {
        void ItemClickListener(View view, int position, int number);//第一个参数为点击的view，第二个为position，第三个为number

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_records_view:
                // The position comes from the tag set during convert, and the third argument is
                // always 0 here.
                mOnItemClickListener.ItemClickListener(view, (Integer) view.getTag(), 0);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentRecordsBean.data.ListData item) {

        itemView = helper.getView(R.id.payment_records_view);
        orderCode = helper.getView(R.id.item_order_code);
        paymentNum = helper.getView(R.id.item_text1);
        timeDate = helper.getView(R.id.item_time);
        priceNum = helper.getView(R.id.item_price);
        // Fields are reassigned on every bind, so updateUI writes into the row currently being
        // bound.
        itemView.setTag(helper.getLayoutPosition());//点击事件
        itemView.setOnClickListener(this);
        updateUI(item, helper.getLayoutPosition());


    }

    private void updateUI(PaymentRecordsBean.data.ListData item, int position) {
        orderCode.setText(item.getBillNo());
        paymentNum.setText(item.getCntNo());
        // The amount is shown with a leading minus sign.
        priceNum.setText("-" + item.getDcfAmount());
        // updateTime is parsed with Long.parseLong, so a non-numeric value throws, and the
        // formatted text needs at least ten characters for the substring.
        String dataTime = Constant.dateToString(Long.parseLong(item.getUpdateTime()));
        String itemDate = dataTime.substring(0, 10);
        // An equal prefix shows 今天 in place of the full time.
        if (dateTime.equals(itemDate)) {
            timeDate.setText("今天");
        } else {
            timeDate.setText(dataTime);
        }
    }


    /**
     * 给列表项注册点击监听器
     */
    public void setOnItemClickListener(PaymentRecordsAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;

    }


}
