/*
 * Renders one weighing record per row. convert looks up the twelve text views of the row and then
 * calls updateUI. updateUI reads the record's string fields and puts each one into its view,
 * writing "--" when a value is null or empty. No click targets are registered, so rows here only
 * display data.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;

import java.util.List;

public class LBListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    private TextView tvTruckNo;
    private TextView operation_time;
    private TextView goodsOwner;
    private TextView tvTicketNo;
    private TextView tvEmptyTruck;
    private TextView tvCurrentStatus;
    private TextView yard;
    private TextView tvProductNum;
    private TextView tvGoodsWeight;
    private TextView tvHeavyTruck;
    private TextView tvGoodsMsg;
    private TextView tvWorkNo;

    public LBListAdapter(int layoutResId, List<ContentBean> data) {
        super(layoutResId,  data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        // Each lookup must come before updateUI, because updateUI writes through these fields
        // rather than through the helper.
        tvTruckNo = helper.getView(R.id.tvTruckNumber);
        operation_time = helper.getView(R.id.operation_time);
        goodsOwner = helper.getView(R.id.goodsOwner);
        tvTicketNo = helper.getView(R.id.tvTicketNo);
        tvEmptyTruck = helper.getView(R.id.tvEmptyTruck);
        tvCurrentStatus = helper.getView(R.id.tvCurrentStatus);
        yard = helper.getView(R.id.yard);
        tvProductNum = helper.getView(R.id.tvProductNum);
        tvGoodsWeight = helper.getView(R.id.tvGoodsWeight);
        tvHeavyTruck = helper.getView(R.id.tvHeavyTruck);
        tvGoodsMsg = helper.getView(R.id.tvGoodsMsg);
        tvWorkNo = helper.getView(R.id.tvWorkNo);

        updateUI(item);

    }

    /**
     * Each getter value is copied into a local variable first. This keeps each setText call below
     * to a short null-or-empty test and the value itself.
     */
    private void updateUI(ContentBean item) {
        String trkTrkno= item.getTrkTrkno();//车号
        String updateTime=item.getUpdateTime();//操作时间
        String rowId=item.getRowId();//单证号
        String consignNam=item.getConsignNam();//货主
        String cargoNam=item.getCargoNam();//货名
        String empcarPactWeight=item.getEmpcarPactWeight();//空车吨位
        String pullcarFactWeigt=item.getPullcarFactWeigt();//提空称重
        item.getStatusStr();//当前状态
        String workPlace=item.getWorkPlace();//库场
        String piecesNum=item.getPiecesNum();//件数
        String cargoWgt=item.getCargoWgt();//重量
        // actNam and etCheckNo have no inline label. They feed the current-status view and the
        // work-number view below.
        String actNam=item.getActNam();
        String etCheckNo=item.getEtCheckNo();

        // TextUtils.isEmpty is true for both null and "", so either one shows "--". A value made
        // only of spaces is not empty and is shown as it is.
        tvTruckNo.setText(TextUtils.isEmpty(trkTrkno)?"--":trkTrkno);

        operation_time.setText(TextUtils.isEmpty(updateTime)?"--":updateTime);
        goodsOwner.setText(TextUtils.isEmpty(consignNam)?"--":consignNam);
        tvTicketNo.setText(TextUtils.isEmpty(rowId)?"--":rowId);
        tvEmptyTruck.setText(TextUtils.isEmpty(empcarPactWeight)?"--":empcarPactWeight);
        // The status view takes its text from actNam.
        tvCurrentStatus.setText(TextUtils.isEmpty(actNam)?"--":actNam);



        yard.setText(TextUtils.isEmpty(workPlace)?"--":workPlace);

        tvProductNum.setText(TextUtils.isEmpty(piecesNum)?"--":piecesNum);
        tvGoodsWeight.setText(TextUtils.isEmpty(cargoWgt)?"--":cargoWgt);
        // The heavy-truck view shows pullcarFactWeigt, the weight read when the loaded truck is
        // pulled out, not the cargo weight.
        tvHeavyTruck.setText(TextUtils.isEmpty(pullcarFactWeigt)?"--":pullcarFactWeigt);
        tvGoodsMsg.setText(TextUtils.isEmpty(cargoNam)?"--":cargoNam);
        tvWorkNo.setText(TextUtils.isEmpty(etCheckNo)?"--":etCheckNo);


    }
}
