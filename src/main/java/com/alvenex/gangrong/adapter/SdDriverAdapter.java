/*
 * Binds driver order rows in a BaseQuickAdapter list. For each row, convert looks up the row's
 * views into shared fields, tags five action buttons with the adapter position and routes their
 * clicks to this adapter. It then calls updataUI, which fills the texts and shows or hides the
 * bottom bars, the payment line and the delete button from the item's status code. Each bound
 * status code is stored by position in statusByPosition. onClick reads that map for the centre
 * button and forwards every button click to the registered OnItemClickListener with the position
 * and an action number.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdDriverAdapter extends BaseQuickAdapter<DriverBDListBean.DataBean.ListBean, BaseViewHolder> implements View.OnClickListener {
    private static final String TAG = "SdDriverAdapter";
    private Context mContext;
    private String mOrderType;//车队还是船代类型
    private String mState;//状态
    private SdDriverAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * These view fields are reassigned on every convert call and point at the row currently being
     * bound. They only hold meaning during that call and the updataUI it makes.
     */
    private RelativeLayout doWorkView, deleteView;
    // 货物车辆状态: 0:待办单,1:待补缴堆存费用,2:待海关回执,3:待进场,4:已完成,5:作业中,99:正在核验，11通知缴费结果
    private int dataType = -1;//用于判断状态
    private TextView mLabel, mStatus, eirId, topTime, orderCode, mType, orderNoKey, shipName, shipData, boxId, boxType, carDataId, carId, orderStatus, doWork, leftBtn, rightBtn, toEir, deleteOrder, endTimeType, endTime, paymentPrice;
    private LinearLayout bottomView, bottomView2, paymentView;

    /**
     * Maps an adapter position to the status code last bound there. It is written in updataUI's
     * switch and read by onClick for the centre button. A position whose status is empty or
     * matches no case gets no new entry, so an older entry for that position stays.
     */
    private Map<Integer, Integer> statusByPosition = new HashMap<>();//处理按钮

    /**
     * mState must not be null, since updataUI calls isEmpty on it for every row.
     */
    public SdDriverAdapter(int layoutResId, List<DriverBDListBean.DataBean.ListBean> data, Context context, String orderType, String mState) {
        super(layoutResId, data);
        mContext = context;
        mOrderType = orderType;
        this.mState = mState;
    }

    /**
     * BaseQuickAdapter calls this for every row bind. It looks up views, wires the buttons, then
     * hands the item to updataUI.
     */
    @Override
    protected void convert(BaseViewHolder helper, DriverBDListBean.DataBean.ListBean item) {
        //大标签
        helper.addOnClickListener(R.id.item_main);
        mType = helper.getView(R.id.item_type);
        orderCode = helper.getView(R.id.item_order_code);
        carId = helper.getView(R.id.item_car_id);
        mStatus = helper.getView(R.id.item_type2);

        boxId = helper.getView(R.id.item_case_text2);
        carDataId = helper.getView(R.id.item_car_data_id);
        endTime = helper.getView(R.id.item_end_time);
        shipName = helper.getView(R.id.item_owner_name);
        shipData = helper.getView(R.id.item_owner_data);
        boxType = helper.getView(R.id.item_case_text1);

        orderStatus = helper.getView(R.id.item_type3);
        eirId = helper.getView(R.id.item_eir);
        topTime = helper.getView(R.id.item_time);

        leftBtn = helper.getView(R.id.sd_item_bottom_left);
        rightBtn = helper.getView(R.id.sd_item_bottom_right);
        bottomView = helper.getView(R.id.sd_item_bottom_layout);
        bottomView2 = helper.getView(R.id.sd_item_bottom_view);

        doWork = helper.getView(R.id.sd_item_bottom_center);
        toEir = helper.getView(R.id.to_eir);
        deleteOrder = helper.getView(R.id.sd_item_bottom_delete);
        deleteView = helper.getView(R.id.delete_view);
        doWorkView = helper.getView(R.id.do_work_view);
        endTimeType = helper.getView(R.id.item_end_time_type);
        orderNoKey = helper.getView(R.id.item_status1);
        paymentView = helper.getView(R.id.payment_view);
        paymentPrice = helper.getView(R.id.item_payment);

        // The tags must be set before updataUI runs. updataUI reads doWork's tag as the key for
        // statusByPosition, and onClick reads each button's tag as the row position.
        doWork.setTag(helper.getAdapterPosition());
        leftBtn.setTag(helper.getAdapterPosition());
        rightBtn.setTag(helper.getAdapterPosition());
        toEir.setTag(helper.getAdapterPosition());
        deleteOrder.setTag(helper.getAdapterPosition());
        doWork.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        toEir.setOnClickListener(this);
        deleteOrder.setOnClickListener(this);

        updataUI(item);
    }

    /**
     * The order of steps matters. Field texts and setEndTime come first, then the mState and
     * status-driven visibility, then the isDisplay override, and setVNVoyage runs last.
     */
    private void updataUI(DriverBDListBean.DataBean.ListBean item) {

        String mShipName = item.getShipName();
        String voyage = TextUtils.isEmpty(item.getVoyage()) ? "— —" : item.getVoyage();
        // setVNVoyage, called at the end of this method, sets shipName and orderCode again on
        // every path, so the final text of both comes from there.
        shipName.setText(TextUtils.isEmpty(item.getShipName()) ? "— —" : mShipName + "" + voyage);
        shipData.setText(TextUtils.isEmpty(item.getOwnerName()) ? "— —" : item.getOwnerName());

        eirId.setText(TextUtils.isEmpty(item.getEirId()) ? "— —" : item.getEirId());
        String s = !TextUtils.isEmpty(item.getBusiType()) ? Constant.getbusiType(item.getBusiType()) : "— —";
        mType.setText(TextUtils.isEmpty(item.getBusiType()) ? "— —" : s);

        String mTruckNo = Constant.appendStr("车牌号:", "— —");
        // The emptiness check is on getTruckNo, while the value shown is getTruckLIP. The fallback
        // text puts a plate label in front of the dash.
        carId.setText(TextUtils.isEmpty(item.getTruckNo()) ? mTruckNo : item.getTruckLIP());
        boxId.setText(TextUtils.isEmpty(item.getCntNo()) ? "— —" : item.getCntNo());
        // Size, type and owner are joined only when the size is non-empty. Type and owner are not
        // checked and are concatenated as returned.
        boxType.setText(TextUtils.isEmpty(item.getCntSize()) ? "— —" : item.getCntSize() + item.getCntType() + "   " + item.getCntOwner());

        // With a company name, the carrier string resource is appended through Constant.appendStr.
        // Otherwise only the dash placeholder is used.
        String mTruckCompName = TextUtils.isEmpty(item.getTruckCompName()) ? Constant.appendStr("", "— —") : Constant.appendStr("", item.getTruckCompName(), mContext.getResources().getString(R.string.carrier_txt));
        carDataId.setText(mTruckCompName);

        //时间判断
        setEndTime( item);
        orderCode.setText(item.getBillNo() != null ? item.getBillNo() : "— —");

        // Only trade ids "I" and "O" set a label. Any other value leaves mStatus as it was.
        if (!TextUtils.isEmpty(item.getTradeId()) && item.getTradeId().equals("I")) {
            mStatus.setText("内贸");
        } else if (!TextUtils.isEmpty(item.getTradeId()) && item.getTradeId().equals("O")) {
            mStatus.setText("外贸");
        }
        // The two listed states hide both bottom bars, and any other non-empty state shows the
        // first bar. The status switch below runs afterwards and can change these again.
        if (!mState.isEmpty()) {
            if (mState.equals("可进") || mState.equals("作业")) {
                bottomView.setVisibility(View.GONE);
                bottomView2.setVisibility(View.GONE);
            } else {
                //底部是否显示
                bottomView.setVisibility(View.VISIBLE);
            }
        }

        // A non-numeric status string makes parseInt throw a NumberFormatException. An empty one
        // becomes -1, which matches no case, so the switch changes nothing and the delete view
        // stays hidden.
        if (!TextUtils.isEmpty(item.getDriverTruckStatus())) {
            dataType = Integer.parseInt(item.getDriverTruckStatus());
        } else {
            dataType = -1;
            bottomView.setVisibility(View.GONE);
            bottomView2.setVisibility(View.GONE);
        }

        // Only a waiting order past seven days and a completed one offer deletion.
        deleteView.setVisibility(View.GONE);
        // Each case sets the status text and colour, records the code for this position, and
        // chooses which bars, payment line and buttons show. doWork's text is set only for codes 0
        // and 2.
        switch (dataType) {
            case 0://待办单
                orderStatus.setText("待办单");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                bottomView.setVisibility(View.VISIBLE);
                bottomView2.setVisibility(View.GONE);
                dataType = 0;
                statusByPosition.put((int) doWork.getTag(), dataType);
                paymentView.setVisibility(View.GONE);
                doWork.setText("确认办单");
                doWorkView.setVisibility(View.VISIBLE);
                // getTimeDistance counts calendar days between midnights, so the hour of creation
                // does not matter. For example, an order created late on one day and viewed early
                // seven days later gives 7 and shows delete.
                Date date = Constant.dateToDate(item.getCreateTime());
                int quot = (int) getTimeDistance(date, new Date());
                if (quot >= 7) {//判断创建的时间过了多少天
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
                break;
            case 1://待补缴堆存费用
                orderStatus.setText("待补缴堆存费");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                bottomView.setVisibility(View.GONE);//底部显示
                bottomView2.setVisibility(View.VISIBLE);
                dataType = 1;
                statusByPosition.put((int) doWork.getTag(), dataType);
                // Only this unpaid case colours the payment line red. Codes 2, 3, 4 and 11 show
                // the paid amount in green.
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.VISIBLE);
                    paymentPrice.setText("待补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                break;
            case 2://待海关回执
                orderStatus.setText("待海关回执");
                doWork.setText("查看海关回执");
                doWorkView.setVisibility(View.VISIBLE);
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8400));
                bottomView.setVisibility(View.VISIBLE);
                bottomView2.setVisibility(View.GONE);
                dataType = 2;
                statusByPosition.put((int) doWork.getTag(), dataType);
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.VISIBLE);
                    paymentPrice.setText("已补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                break;
            case 3://待进场
                orderStatus.setText("可进场");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                dataType = 3;
                statusByPosition.put((int) doWork.getTag(), dataType);
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.VISIBLE);
                    paymentPrice.setText("已补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                break;
            case 4://已完成
                orderStatus.setText("已完成");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_3786ff));
                dataType = 4;
                statusByPosition.put((int) doWork.getTag(), dataType);
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.VISIBLE);
                    paymentPrice.setText("已补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                //底部是否显示
                bottomView.setVisibility(View.VISIBLE);//底部显示
                // Completed orders always offer delete and hide the centre action, whatever the
                // amount.
                deleteView.setVisibility(View.VISIBLE);
                doWorkView.setVisibility(View.GONE);

                break;
            case 5://作业中
                orderStatus.setText("作业中");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                //底部是否显示
                bottomView.setVisibility(View.GONE);
                bottomView2.setVisibility(View.GONE);
                dataType = 5;
                statusByPosition.put((int) doWork.getTag(), dataType);
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.GONE);
                    paymentPrice.setText("已补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                break;
            case 99://正在核验
                orderStatus.setText("正在核验缴费");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                //底部是否显示
                bottomView.setVisibility(View.GONE);
                bottomView2.setVisibility(View.GONE);
                dataType = 99;
                statusByPosition.put((int) doWork.getTag(), dataType);
                // Status 99 hides both bars and leaves the payment line untouched.
                break;
            case 11://通知缴费结果
                orderStatus.setText("待通知缴费结果");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                dataType = 11;
                statusByPosition.put((int) doWork.getTag(), dataType);
                if (null != item.getDcfAmount()) {
                    paymentView.setVisibility(View.VISIBLE);
                    paymentPrice.setText("已补缴堆存费" + item.getDcfAmount() + "元");
                    paymentPrice.setTextColor(mContext.getResources().getColor(R.color.color_1da94b));
                } else {
                    paymentView.setVisibility(View.GONE);
                }
                break;
        }

        // This runs after the switch, so an item that is not displayed always ends with the refund
        // text and no bottom bars, whatever its status. statusByPosition still keeps its code.
        if (!item.isDisplay()) {
            orderStatus.setText("退款申请中");
            bottomView.setVisibility(View.GONE);
            bottomView2.setVisibility(View.GONE);
        }
        //bl有则显示订舱号
        setVNVoyage(item);

    }

    /**
     * 判断VN、船名、航次
     *
     * @param item
     */
    private void setVNVoyage(DriverBDListBean.DataBean.ListBean item) {
        String mShipName = item.getShipName();
        String voyage = item.getVoyage();
        mShipName = TextUtils.isEmpty(mShipName) ? "— —" : mShipName;
        voyage = TextUtils.isEmpty(voyage) ? "— —" : voyage;
        //tzfzVesselName调整舱单的船名，tzfzVoyage是航次
        String tzfzVesselName = item.getTzfzVesselName();
        String tzfzVoyage = item.getTzfzVoyage();
        tzfzVesselName = TextUtils.isEmpty(tzfzVesselName) ? "— —" : tzfzVesselName;
        tzfzVoyage = TextUtils.isEmpty(tzfzVoyage) ? "— —" : tzfzVoyage;

        // isShow comes from the busi type through Constant. When it is true, both order-type
        // branches are skipped and the number is chosen from bl or the bill number alone.
        boolean isShow = Constant.getOrderIsShow(item.getBusiType());

        //分为船代和车队
        if (!TextUtils.isEmpty(mOrderType) && mOrderType.equals("SX") && !isShow) {
            orderNoKey.setText("订舱号:");
            orderCode.setText(item.getBl() != null ? item.getBl() : "— —");
            // This branch uses the adjusted vessel name and voyage. topTime is only set in the
            // other branch.
            shipName.setText(Constant.appendStr("船名航次:", Constant.appendStr(tzfzVesselName, "/", tzfzVoyage)));
        } else {
            // "TX".equals tolerates a null order type. This path upper-cases the bill number.
            if ("TX".equals(mOrderType) && !isShow) {
                orderNoKey.setText("提单号:");
                orderCode.setText(item.getBillNo() != null ? item.getBillNo().toUpperCase() : "— —");
            } else {
                //有订舱号则显示订舱号
                String bl = item.getBl();
                // A non-empty bl takes priority. Otherwise the bill number is shown, or the dash
                // when it is null.
                if (bl != null && !TextUtils.isEmpty(bl)) {
                    orderNoKey.setText("订舱号:");
                    orderCode.setText(bl);
                } else {
                    orderNoKey.setText("提单号:");
                    orderCode.setText(item.getBillNo() != null ? item.getBillNo() : "— —");
                }
            }
            // Both parts fall back to the dash above, so an item with neither name nor voyage
            // reads as dash/dash.
            shipName.setText(Constant.appendStr("", Constant.appendStr(mShipName, "/", voyage)));
            topTime.setText(Constant.dateToString(item.getCreateTime()));
        }
    }

    /**
     * 获取结束时间
     */
    private void setEndTime(DriverBDListBean.DataBean.ListBean item) {
        // A zero time counts as unset and shows the dash placeholder. Both texts are formatted,
        // but only one is shown.
        long jxEndTime = item.getJxEndTime();
        long txEndTime = item.getTxEndTime();
        String jxEndTimeText = jxEndTime != 0 ? Constant.dateToString(jxEndTime) : "— —";
        String txEndTimeText = txEndTime != 0 ? Constant.dateToString(txEndTime) : "— —";
        //订单时间类型为0时显示提箱截止日期，否则显示收箱截止日期
        if (Constant.getOrderTypeTime(mOrderType).equals("0")) {
            endTime.setText(txEndTimeText);
            endTimeType.setText("提箱截止日期");
        } else {
            endTime.setText(jxEndTimeText);
            endTimeType.setText("收箱截止日期");
        }
    }

    @Override
    public void onClick(View v) {
        // mOnItemClickListener must be registered before any button is clicked, because it is
        // called without a null check. The third argument names the action: -1 for left, 1 for
        // right, 99 for to_eir, 88 for delete, and for the centre button the status code recorded
        // for the row.
        switch (v.getId()) {
            case R.id.sd_item_bottom_left://左边按钮
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(), -1);
                break;
            case R.id.sd_item_bottom_right://右边按钮
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(), 1);
                break;

            case R.id.to_eir://预约详情
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(), 99);
                break;
            case R.id.sd_item_bottom_center://订单类型
                // The tag is an Integer, so the map lookup finds the code that updataUI stored for
                // the same position. The listener also gets the view, which tells the to_eir type
                // 99 apart from a centre click on a status-99 row.
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(), statusByPosition.get(v.getTag()));
                break;
            case R.id.sd_item_bottom_delete://删除订单、退款
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(), 88);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every button click of a row: the clicked view, the row's adapter position and the
     * action type chosen in onClick.
     */
    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param view
         * @param position
         * @param type
         */
        void ItemClickListener(View view, int position, int type);

    }

    public void setOnItemClickListener(SdDriverAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * 计算两个日期间隔的多少个天数
     *
     * @param beginDate
     * @param endDate
     * @return 传入的两个参数的间隔天数
     */
    public static long getTimeDistance(Date beginDate, Date endDate) {
        //开始时间设为当天零点
        Calendar beginTime = Calendar.getInstance();
        // Both dates are truncated to midnight in the default time zone, so only calendar days
        // count. From 23:00 on one day to 01:00 two days later gives 2, not 1.
        beginTime.setTime(beginDate);
        beginTime.set(Calendar.HOUR_OF_DAY, beginTime.getMinimum(Calendar.HOUR_OF_DAY));
        beginTime.set(Calendar.MINUTE, beginTime.getMinimum(Calendar.MINUTE));
        beginTime.set(Calendar.SECOND, beginTime.getMinimum(Calendar.SECOND));
        beginTime.set(Calendar.MILLISECOND, beginTime.getMinimum(Calendar.MILLISECOND));

        //结束时间设为当天零点
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(endDate);
        endTime.set(Calendar.HOUR_OF_DAY, beginTime.getMinimum(Calendar.HOUR_OF_DAY));
        endTime.set(Calendar.MINUTE, beginTime.getMinimum(Calendar.MINUTE));
        endTime.set(Calendar.SECOND, beginTime.getMinimum(Calendar.SECOND));
        endTime.set(Calendar.MILLISECOND, beginTime.getMinimum(Calendar.MILLISECOND));

        long beginTimeMillisecond = beginTime.getTime().getTime();
        // The difference is divided by 86,400,000 ms, which truncates toward zero, and Math.abs
        // makes the argument order irrelevant. A span that includes a day shortened by a
        // daylight-saving shift can come out one day lower.
        long endTimeMillisecond = endTime.getTime().getTime();
        //两个时间相减得到间隔天数
        return Math.abs((endTimeMillisecond - beginTimeMillisecond) / (1000 * 60 * 60 * 24));
    }

}
