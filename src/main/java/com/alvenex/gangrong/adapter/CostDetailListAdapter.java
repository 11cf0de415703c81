/*
 * A plain ListView adapter over fee detail lines. getView inflates item_cost_detail_list only when
 * no view is offered for reuse. It caches the row's four text views in a ViewHolder stored as the
 * view's tag, then fills them from the item at that position. A null list counts as empty.
 */
package com.alvenex.gangrong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.CostDetailListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 费用明细列表: 每行一条费用, 显示费用名称、金额、箱号/箱型尺寸和业务类型.
 */
public class CostDetailListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<CostDetailListBean.DataBean.FeeOrderDetailListBean> mData;

    public CostDetailListAdapter(Activity activity, List<CostDetailListBean.DataBean.FeeOrderDetailListBean> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CostDetailListBean.DataBean.FeeOrderDetailListBean getItem(int position) {
        // Returns null when the list is null; getView reads mData directly, and the list only asks
        // it for positions below getCount.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_cost_detail_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused view still carries the holder set as its tag when it was first inflated, so
            // no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        CostDetailListBean.DataBean.FeeOrderDetailListBean item = mData.get(position);
        // 费用名称为空时按费用类型显示: "1" 为闸口费，其余为服务费
        String feeName = item.getFmName();
        // Worked cases: a name of "" with fee type "1" shows "闸口费"; an empty name with a null fee
        // type shows "服务费", since "1".equals(null) is false.
        if (feeName == null || feeName.isEmpty()) {
            feeName = "1".equals(item.getFeeMoreType()) ? "闸口费" : "服务费";
        }
        holder.feeName.setText(feeName);
        // double 经 String.valueOf 显示, 例如 120 显示为 "120.0元"
        holder.price.setText(Constant.appendStr(String.valueOf(item.getOrderPrice()), "元"));
        // The container number, two spaces, then size and type are passed in that order to
        // appendStr.
        holder.cntNo.setText(Constant.appendStr(Constant.setString(item.getCntNo()), "  ", item.getCntSize(), item.getCntType()));
        holder.busType.setText(Constant.getbusiType(item.getBusType()));
        return convertView;
    }

    private static class ViewHolder {
        TextView feeName;
        TextView price;
        TextView cntNo;
        TextView busType;

        ViewHolder(View rootView) {
            feeName = (TextView) rootView.findViewById(R.id.cost_detail_fee_name);
            price = (TextView) rootView.findViewById(R.id.cost_detail_price);
            cntNo = (TextView) rootView.findViewById(R.id.cost_detail_cnt_no);
            busType = (TextView) rootView.findViewById(R.id.cost_detail_bus_type);
        }
    }
}
