/*
 * Binds each pending-number record to one list row: convert looks up the row's views by id into
 * fields, then updateUI writes the record's strings into them and shows "--" for any null or empty
 * value. The row-number button is registered as a child click target, so taps on it go to the
 * adapter's child-click listener and are not handled here. The work-type and operation-time views
 * are hidden on every bind.
 */
package com.alvenex.gangrong.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.PendingNumberBean;

import java.util.List;

public class ItemPendingNumberListAdapter extends BaseQuickAdapter<PendingNumberBean.ContentBean, BaseViewHolder> {

    /**
     * Each view field is reassigned on every convert call, so it points at the row being bound
     * only until the next bind; read outside convert or updateUI, it gives whichever row was bound
     * last.
     */
    private LinearLayout mOrder_no_ll;
    private TextView mOrder_no_key;
    private TextView mBill_no;
    private TextView mOperation_time;
    private TextView mTruck_no;
    private TextView mStatus;
    private TextView mGoods_owner_msg;
    private TextView mSmall_ticket_no;
    private TextView mWork_no;
    private TextView mYard;
    private TextView mWorkType;
    private TextView mWeight_appint_no;
    private TextView mGoodsMsg;
    private Button mRowNumber;

    public ItemPendingNumberListAdapter(int layoutResId, List<PendingNumberBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingNumberBean.ContentBean item) {

        // Registering per bind is how the library sends this button's clicks to the listener set
        // with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.rowNumber);

        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mBill_no = helper.getView(R.id.bill_no);
        mOperation_time = helper.getView(R.id.operation_time);
        mTruck_no = helper.getView(R.id.truck_no);
        mStatus = helper.getView(R.id.status);
        mGoods_owner_msg = helper.getView(R.id.goods_owner_msg);
        mSmall_ticket_no = helper.getView(R.id.small_ticket_no);
        mWork_no = helper.getView(R.id.work_no);
        mYard = helper.getView(R.id.yard);
        mWorkType = helper.getView(R.id.workType);
        mWeight_appint_no = helper.getView(R.id.weight_appint_no);
        mGoodsMsg = helper.getView(R.id.goodsMsg);
        mRowNumber = helper.getView(R.id.rowNumber);

        updateUI(item);

    }

    /**
     * Must run after convert has filled the view fields, because it writes into them directly.
     */
    private void updateUI(PendingNumberBean.ContentBean item) {
        String billNo = item.getBillNo();
        String trkTrkno = item.getTrkTrkno();
        String statusStr = item.getStatusStr();
        item.getStatus();
        String consignNam = item.getConsignNam();
        String cargoNam = item.getCargoNam();
        String etSeq = item.getEtSeq();
        String etCheckNo = item.getEtCheckNo();
        String yardNam = item.getYardNam();
        String checkNo = item.getCheckNo();
        String unloadCod = item.getUnloadCod();

        // Both views are hidden on every bind, so the texts set below for them are not visible.
        mWorkType.setVisibility(View.GONE);
        mOperation_time.setVisibility(View.GONE);

        mBill_no.setText(TextUtils.isEmpty(billNo) ? "--" : billNo);
        mOperation_time.setText(TextUtils.isEmpty(item.getUpdateTime()) ? "--" : item.getUpdateTime());
        mTruck_no.setText(TextUtils.isEmpty(trkTrkno) ? "--" : trkTrkno);
        mStatus.setText(TextUtils.isEmpty(statusStr) ? "--" : statusStr);
        mGoods_owner_msg.setText(TextUtils.isEmpty(consignNam) ? "--" : consignNam);
        mSmall_ticket_no.setText(TextUtils.isEmpty(etSeq) ? "--" : etSeq);
        mWork_no.setText(TextUtils.isEmpty(etCheckNo) ? "--" : etCheckNo);
        mYard.setText(TextUtils.isEmpty(yardNam) ? "--" : yardNam);
        mWeight_appint_no.setText(TextUtils.isEmpty(checkNo) ? "--" : checkNo);
        mGoodsMsg.setText(TextUtils.isEmpty(cargoNam) ? "--" : cargoNam);
        // Only the exact string "-" selects the first label; null, empty or any other value falls
        // through to the else branch.
        if ("-".equals(unloadCod)) {
            mWorkType.setText("市入作业");
        } else {
            mWorkType.setText("市出作业");
        }


    }
}
