/*
 * Binds each ship list entry to a single line of text giving ship name, voyage and start and end
 * ports, hides the divider, and registers itemMain as a child click target for the adapter's click
 * listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ShipInfoDataBean;

import java.util.List;

public class LogisticsItemAdapter extends BaseQuickAdapter<ShipInfoDataBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * These fields hold only the views of the row most recently bound, and updataUI reads them, so
     * convert must assign them first.
     */
    private RelativeLayout itemMain;
    private Context mContext;
    private TextView tvContent;
    private View vLine;


    public LogisticsItemAdapter(int layoutResId, List<ShipInfoDataBean.DataBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipInfoDataBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.itemMain);
        itemMain = helper.getView(R.id.itemMain);
        tvContent = helper.getView(R.id.tvContent);
        vLine = helper.getView(R.id.vLine);
        updataUI(item);
    }

    private void updataUI(ShipInfoDataBean.DataBean.ListBean item) {
        //船名/航次号码（起始港--终点港）
        String shipName = item.getShipName();//船名；
        item.getLineNo();
        String startPortName = item.getStartPortName();//起始港；
        String endPortName = item.getEndPortName();//终点港。

        // The divider is hidden on every row, not only the last.
        vLine.setVisibility(View.GONE);
        // An empty or null voyage shows as "— —"; ship "A", voyage "" and ports "X" and "Y" give
        // "A/— —  (X--Y)". A null ship or port name prints as "null" through string concatenation.
        tvContent.setText(shipName + "/" +
                (TextUtils.isEmpty(item.getVoyage()) ? "— —" : item.getVoyage()) + "  " +
                "(" + startPortName + "--" + endPortName + ")");
    }
}
