/*
 * Shows one "booking succeeded" line per record. Each line holds the formatted date, ship name,
 * and total plus unit plus goods name. The whole itemMain row is registered as a child click
 * target, so taps are handled by the adapter's item child click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListBookingBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 功能：配舱列表适配器
 */
public class ListBookingAdapter extends BaseQuickAdapter<ListBookingBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private TextView tvContent;
    private RelativeLayout itemMain;

    public ListBookingAdapter(int layoutResId, List<ListBookingBean.DataBean> data, Context context) {
        super(layoutResId,  data);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ListBookingBean.DataBean item) {
        // Taps anywhere on the row reach the item child click listener with the row position.
        helper.addOnClickListener(R.id.itemMain);
        itemMain=helper.getView(R.id.itemMain);
        tvContent=helper.getView(R.id.tvContent);

        updataUI(item);
    }

    private void updataUI(ListBookingBean.DataBean item) {
        String date=item.getDate();
        String goodsName=item.getGoodsName();
        String total=item.getTotal();
        String shipper = item.getShipper();

        String unit=item.getUnit();

        String formartDate= Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(date));

        // For example, shipper "A", total "300", unit "吨" and goodsName "煤" give "<time>  A
        // 300吨煤订舱成功". Total, unit and goods name have no separator between them, and a null value
        // prints "null".
        String content=formartDate+"  "+shipper+"  "+total+unit+goodsName+"订舱成功" ;

        tvContent.setText(content);

    }
}
