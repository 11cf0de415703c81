/*
 * Binds a list of past appointment records to the rows of a list view, filling each row's text for
 * business type, deadline, truck and container numbers, booking or bill number, vessel and voyage,
 * carrier, container owner and update time. Each row has a modify button, and for one business and
 * order type pair an edit-notification button; both open another screen with the row's record and
 * the adapter's order type. The void button opens a confirmation dialog, then posts a delete
 * request that carries the stored user token. On a success code it reports the row position to the
 * listener set through setAddkListener. setData replaces the list and order type and redraws the
 * rows.
 */
package com.alvenex.gangrong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.ItemHistoryAssignBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.ui.activity.HistoryAppointModifyActivity;
import com.alvenex.gangrong.ui.activity.SubscribeEditActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.CommonHintDialog;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class ItemHistoryAssignAdapter extends BaseAdapter {
    private static final String TAG = "ItemHistoryAssignAdapter";
    private Context mContext;
    private ArrayList<ItemHistoryAssignBean.DataBean.ListBean> mData;
    protected NewUserEntity userEntry;
    private String mOrderType;
    private Activity mActivity;
    private OnAddCListener onAddCListener;

    public ItemHistoryAssignAdapter(Context context, ArrayList<ItemHistoryAssignBean.DataBean.ListBean> data, String orderType) {
        mContext = context;
        // The cast requires the context to be an Activity, otherwise construction throws
        // ClassCastException; the Activity is needed to host the confirmation dialog.
        mActivity = (Activity) mContext;
        mData = data;
        mOrderType = orderType;
        // Read once here from the saved config under "USER"; its token becomes the Authorization
        // header of every delete request, so it must be present before a row is voided.
        userEntry = (NewUserEntity) AppConfig.readObject(context, "USER");
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ItemHistoryAssignBean.DataBean.ListBean getItem(int position) {
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are removed and are not stable across
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses recycled row views and their cached holder, so updateUi must reset every field
        // and visibility it touches for the current record.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        updateUi(viewHolder, position);
        return convertView;
    }

    /**
     * Fills one row from the record at position and rebinds its button listeners, so recycled rows
     * never keep a previous record's handlers.
     */
    private void updateUi(ViewHolder holder, final int position) {
        final ItemHistoryAssignBean.DataBean.ListBean listBean = mData.get(position);
        String busiType = listBean.getBusiType();
        String orderType = listBean.getOrderType();
        String busiTypeStr = Constant.getbusiType(busiType);
        holder.order_type.setText(busiTypeStr);
        // 设置截止时间
        long jxEndTime = listBean.getJxEndTime();
        long txEndTime = listBean.getTxEndTime();
        String jxt = "";
        String txt = "";
        // A timestamp of zero means unset and is shown as a dash instead of a formatted date.
        if (jxEndTime != 0) {
            jxt = Constant.dateToString(jxEndTime);
        } else {
            jxt = "— —";
        }
        if (txEndTime != 0) {
            txt = Constant.dateToString(txEndTime);
        } else {
            txt = "— —";
        }
        // Picks which deadline to show by order type: when getOrderTypeTime returns "0" the
        // txEndTime text is used, otherwise the jxEndTime text, so a zero value in the chosen
        // field still shows a dash.
        if (Constant.getOrderTypeTime(orderType).equals("0")) {
            holder.deadline.setText(Constant.appendStr("截止时间: ", txt));
        } else {
            holder.deadline.setText(Constant.appendStr("截止时间: ", jxt));
        }
        String truckLIP = listBean.getTruckLIP();
        String cntNo = listBean.getCntNo();
        holder.truck_no.setText(TextUtils.isEmpty(truckLIP) ? "" : truckLIP);
        holder.box_no.setText(cntNo == null ? "" : cntNo);
        Boolean isShow = Constant.getOrderIsShow(busiType);
        // The row's own orderType and the isShow flag for its business type pick the number label.
        // For "SX" with isShow false, it shows the booking number and the vessel and voyage from
        // the TZFZ fields. For "TX" with isShow false, it shows the bill number. In every other
        // case the booking number is shown if present, else the bill number, with vessel and
        // voyage from shipName and voyage.
        if (orderType.equals("SX") && !isShow) {
            // SX
            holder.order_no_key.setText("订舱号:");
            holder.order_no.setText(listBean.getBl() == null ? "— —" : listBean.getBl());
            holder.ship_name.setText(Constant.appendStr("船名航次:", listBean.getTzfzVesselName(), "/", listBean.getTzfzVoyage()));
        } else {
            if (orderType.equals("TX") && !isShow) {
                // TX
                holder.order_no_key.setText("提单号:");
                holder.order_no.setText(listBean.getBillNo() == null ? "— —" : listBean.getBillNo());
            } else {
                String bl = listBean.getBl();
                if (!TextUtils.isEmpty(bl)) {
                    holder.order_no_key.setText("订舱号:");
                    holder.order_no.setText(bl);
                } else {
                    holder.order_no_key.setText("提单号:");
                    holder.order_no.setText(listBean.getBillNo() == null ? "— —" : listBean.getBillNo());
                }
            }
            holder.ship_name.setText(Constant.appendStr("船名航次:", listBean.getShipName(), "/", listBean.getVoyage()));
        }
        holder.ship_company.setText(listBean.getOwnerName());
        String cntOwner = listBean.getCntOwner();

        // Appending an empty string turns the owner into display text through the same helper used
        // for the other labels.
        holder.box_owner.setText(Constant.appendStr(cntOwner, ""));
        long updateTime = listBean.getUpdateTime();
        holder.update_time.setText(Constant.dateToString(updateTime));
        // Captures this bind's record and position, so a confirmed void deletes the record shown
        // at the moment the row was bound.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  删除
                showCancelDialog(listBean, position);
            }
        });
        holder.ll_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter-level order type, not the row's orderType, along with the
                // whole record as the "bean" extra.
                Intent intent = new Intent(mContext, HistoryAppointModifyActivity.class);
                intent.putExtra("orderType", mOrderType);
                intent.putExtra("bean", listBean);
                mContext.startActivity(intent);
            }
        });
        // 展示编辑通知按钮条件判断
        if ("TZFK".equals(busiType) && "TX".equals(orderType)) {
            holder.ll_subscribe_edit.setVisibility(View.VISIBLE);
        } else {
            holder.ll_subscribe_edit.setVisibility(View.GONE);
        }
        //编辑通知
        holder.ll_subscribe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubscribeEditActivity.class);
                intent.putExtra("orderType", mOrderType);
                intent.putExtra("bean", listBean);
                mContext.startActivity(intent);
            }
        });

        // An empty truck company shows a dash; otherwise the name is followed by the carrier_txt
        // string resource. Container size works the same way, with the type appended after the
        // size.
        holder.truckUnit.setText(TextUtils.isEmpty(listBean.getTruckCompName()) ? Constant.appendStr("拖车行:","— —") : Constant.appendStr("拖车行:",listBean.getTruckCompName(),mContext.getResources().getString(R.string.carrier_txt)));
        holder.cntRule.setText(TextUtils.isEmpty(listBean.getCntSize()) ? Constant.appendStr("箱型尺寸:","— —") : Constant.appendStr("箱型尺寸:",listBean.getCntSize(),listBean.getCntType()));
    }

    private void showCancelDialog(final ItemHistoryAssignBean.DataBean.ListBean listBean, final int position) {

        // Only confirm triggers the server request; cancel just closes the dialog and leaves the
        // row unchanged.
        new CommonHintDialog(mActivity, "确认作废", new CommonHintDialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                requestServiceDeleteData(listBean, position);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void requestServiceDeleteData(ItemHistoryAssignBean.DataBean.ListBean listBean, final int position) {
        // The delete request is keyed by the order number, EIR id and app number of the record
        // together with the adapter's order type, all built into JSON params.
        String orderNo = listBean.getOrderNo();
        String eirId = listBean.getEirId();
        String appNo = listBean.getAppNo();
        RequestParams requestParams = ParamsUtil.getInstances().getOrderDelete(orderNo, eirId, appNo, mOrderType);
        // Headers go on before posting so the request is sent as UTF-8 JSON with the user's token.
        addRequestHeader(requestParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderDelete", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "onSucess requestServiceDeleteData: " + result);
                final NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                // On a success code, the position is passed to the registered listener so its
                // owner can drop the row and refresh. The adapter never changes mData itself here.
                // Any other code shows the server message as a toast.
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    onAddCListener.onClick(position);
                } else {
                    ToastUtil.show(mContext, newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Transport or HTTP failures only show the error text; the list stays as it was.
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    public void setData(ArrayList<ItemHistoryAssignBean.DataBean.ListBean> data, String orderType) {
        mData = data;
        mOrderType = orderType;
        // Redraws every visible row, because the list reference and the order type passed to
        // launched screens both change together.
        notifyDataSetChanged();
    }

    /**
     * Builds the headers from userEntry, so it depends on the user object loaded in the
     * constructor.
     */
    protected void addRequestHeader(RequestParams params) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", userEntry.getToken());
    }

    public void setAddkListener(OnAddCListener addkListener) {
        this.onAddCListener = addkListener;
    }

    /**
     * Callback raised after the server confirms a void, carrying the list position of the deleted
     * record.
     */
    public interface OnAddCListener {
        void onClick(int position);
    }

    /**
     * Caches the row's child views once per inflated row so binding avoids repeated findViewById
     * calls; cntRule is bound to the box_rule id and truckUnit to truck__unit.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView order_no;
        public TextView order_type;
        public TextView cntRule;
        public TextView box_no;
        public TextView box_owner;
        public TextView deadline;
        public TextView ship_company;
        public TextView ship_name;
        public ImageView item_modify_icon;
        public TextView tv_modify;
        public ImageView item_void_icon;
        public TextView tv_delete;
        public RelativeLayout ll_delete;
        public LinearLayout ll_modify;
        public TextView truck_no;
        private LinearLayout order_no_ll;
        private TextView order_no_key;
        private TextView update_time;
        private RelativeLayout ll_subscribe_edit;
        private TextView tv_subscribe_edit;
        private TextView truckUnit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.order_no = (TextView) rootView.findViewById(R.id.order_no);
            this.order_type = (TextView) rootView.findViewById(R.id.order_type);
            this.cntRule = (TextView) rootView.findViewById(R.id.box_rule);
            this.box_no = (TextView) rootView.findViewById(R.id.box_no);
            this.box_owner = (TextView) rootView.findViewById(R.id.box_owner);
            this.deadline = (TextView) rootView.findViewById(R.id.deadline);
            this.ship_company = (TextView) rootView.findViewById(R.id.ship_company);
            this.ship_name = (TextView) rootView.findViewById(R.id.ship_name);
            this.item_modify_icon = (ImageView) rootView.findViewById(R.id.item_modify_icon);
            this.tv_modify = (TextView) rootView.findViewById(R.id.tv_modify);
            this.item_void_icon = (ImageView) rootView.findViewById(R.id.item_void_icon);
            this.tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
            this.ll_delete = (RelativeLayout) rootView.findViewById(R.id.ll_delete);
            this.ll_modify = (LinearLayout) rootView.findViewById(R.id.ll_modify);
            this.truck_no = (TextView) rootView.findViewById(R.id.truck_no);
            this.order_no_ll = (LinearLayout) rootView.findViewById(R.id.order_no_ll);
            this.order_no_key = (TextView) rootView.findViewById(R.id.order_no_key);
            this.update_time = (TextView) rootView.findViewById(R.id.update_time);
            this.ll_subscribe_edit = (RelativeLayout) rootView.findViewById(R.id.ll_subscribe_edit);
            this.tv_subscribe_edit = (TextView) rootView.findViewById(R.id.tv_subscribe_edit);
            this.truckUnit = (TextView) rootView.findViewById(R.id.truck__unit);
        }
    }
}
