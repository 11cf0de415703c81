/*
 * Shows ship unloading entries as single lines of text, built from the bean's date, status and
 * ship name. Dates pass through Constant's parse and format helpers into "yyyy-MM-dd HH:mm". Only
 * the last row adds the planned arrival and departure times.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListUnLoadingBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.Date;
import java.util.List;

public class UnLoadingItemAdapter extends BaseQuickAdapter<ListUnLoadingBean.DataBean, BaseViewHolder> {

    private List<ListUnLoadingBean.DataBean> data;
    private TextView tvContent;

    private Context mContext;

    public UnLoadingItemAdapter(int layoutResId, List<ListUnLoadingBean.DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListUnLoadingBean.DataBean item) {
        // Kept in a field so updataUI can write to the row that convert is binding; it is replaced
        // on every bind.
        tvContent = helper.getView(R.id.tvContent);

        updataUI(item, helper.getAdapterPosition());



    }

    private void updataUI(ListUnLoadingBean.DataBean bean, int position) {
        String dateText = bean.getDate();
        String arrive = bean.getPreArrivalTime(); //计划抵港时间
        String shipName = bean.getShipName();
        String status = bean.getShipStatus();

        // Each time string is parsed and then reformatted to minutes, so the output pattern here
        // decides what every row shows.
        Date date = Constant.getFormatData(dateText);
        dateText = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", date);

        Date date2 = Constant.getFormatData(arrive);
        String arriveTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", date2);

        String leave = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(bean.getPreDepartureTime()));

        // The last row is found by comparing the adapter position with the size of the list passed
        // to the constructor.
        if (position == (data.size()-1)) {  //最后一条显示所有
            // Times are added only when at least one of them is present; if just one is empty,
            // both labels are still printed.
            if (TextUtils.isEmpty(arrive) && TextUtils.isEmpty(bean.getPreDepartureTime())) {
                tvContent.setText(dateText + "  " + status + "  船名:"  + shipName);
            } else {
                tvContent.setText(dateText + "  " + status + "  船名:"  + shipName +
                        "  计划抵港时间:" + arriveTime + ",计划离港时间:" + leave);
            }
        } else {
            tvContent.setText(dateText + "  " + status + "  船名:"  + shipName);
        }
    }
}
