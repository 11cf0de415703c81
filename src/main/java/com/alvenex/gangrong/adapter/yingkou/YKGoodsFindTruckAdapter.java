/*
 * Shows each ship line item as one text row, "shipName/voyage  (startPort--endPort)". Taps on the
 * row's itemMain view go to BaseQuickAdapter's child-click handling. A dash placeholder replaces
 * an empty voyage.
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

public class YKGoodsFindTruckAdapter extends BaseQuickAdapter<ShipInfoDataBean.DataBean.ListBean, BaseViewHolder> {

    private TextView tvContent;
    private View vLine;
    private RelativeLayout itemMain;

    private Context mContext;

    public YKGoodsFindTruckAdapter(int layoutResId, List<ShipInfoDataBean.DataBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipInfoDataBean.DataBean.ListBean item) {
        // Registering the child click makes taps on itemMain reach the adapter's child click
        // listener with the row position.
        helper.addOnClickListener(R.id.itemMain);

        itemMain = helper.getView(R.id.itemMain);
        tvContent = helper.getView(R.id.tvContent);
        vLine = helper.getView(R.id.vLine);

        updataUI(item);
    }

    private void updataUI(ShipInfoDataBean.DataBean.ListBean bean) {
        String shipName = bean.getShipName();
        String shipNo = bean.getLineNo();
        String startPort = bean.getStartPortName();
        String endPort = bean.getEndPortName();
        // The divider is hidden for every row, whatever the data.
        vLine.setVisibility(View.GONE);

        // Null and empty voyages both get the placeholder; the other values are joined as they
        // are, so a null ship or port name appears as "null".
        String voyage = TextUtils.isEmpty(bean.getVoyage()) ? "— —": bean.getVoyage();

        tvContent.setText(shipName + "/" + voyage + "  " + "(" + startPort + "--" + endPort + ")");
    }
}
