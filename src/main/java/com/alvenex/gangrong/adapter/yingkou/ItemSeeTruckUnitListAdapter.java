/*
 * Binds String items to list rows. For each row, convert looks up the member code, operation time,
 * operator, status and company name text views and the stop button. It registers the stop button
 * as a child click target, then calls updateUI.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;

import java.util.List;

public class ItemSeeTruckUnitListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * These view fields are reassigned on every convert call, so they always point at the views of
     * the most recently bound row.
     */
    private TextView mMenber_code;
    private TextView mOperation_time;
    private TextView mOperation_owner;
    private TextView mStatus;
    private TextView mCompany_name;
    private Button mStop_btn;

    public ItemSeeTruckUnitListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter routes taps on this button to the adapter's item child click listener,
        // together with the row position.
        helper.addOnClickListener(R.id.stop_btn);
        mMenber_code = helper.getView(R.id.menber_code);             //会员号
        mOperation_time = helper.getView(R.id.operation_time);       //操作时间
        mOperation_owner = helper.getView(R.id.operation_owner);     //操作人
        mStatus = helper.getView(R.id.status);                       //状态
        mCompany_name = helper.getView(R.id.company_name);           //公司名
        mStop_btn = helper.getView(R.id.stop_btn);                   //禁用按钮



        updateUI();
    }

    private void updateUI() {

    }
}
