/*
 * Turns each ship-unloading detail into one line of text. The line holds the formatted valid date,
 * ship name, planned tonnage, contract number and tonnage unloaded so far. Tapping a row's icon
 * stores the unloaded tonnage, sets Constant.LOGISTICS_TYPE to 2 and stores the ship name. Only
 * then does it post a sticky LogisticsMsg(1002, contractNo) on EventBus, so a subscriber that
 * reads those statics on delivery finds them already set.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListEvacuateBean;
import com.alvenex.gangrong.eventbus.LogisticsMsg;
import com.alvenex.gangrong.utils.Constant;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能： 卸船列表adapter
 */
public class ListEvacuateAdapter extends BaseQuickAdapter<ListEvacuateBean.DataBean.EvacuateDetailVOListBean, BaseViewHolder> {

    /**
     * These fields are overwritten on each bind. setLink depends on tvContent being the current
     * row's view.
     */
    private RelativeLayout itemMain;
    private Context mContext;
    private TextView tvContent;
    private TextView ivIcon;

    public ListEvacuateAdapter(int layoutResId, List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> data, Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListEvacuateBean.DataBean.EvacuateDetailVOListBean item) {
        helper.addOnClickListener(R.id.itemMain);
        itemMain=helper.getView(R.id.itemMain);
        tvContent=helper.getView(R.id.tvContent);
        ivIcon=helper.getView(R.id.ivIcon);

        updataUI(item);
    }

    private void updataUI(final ListEvacuateBean.DataBean.EvacuateDetailVOListBean item) {
        //合同编号
        String contractNo=item.getContractNo();
        //预卸吨数
        String planWgt=item.getPlanWgt();
        //船名
        final String shipper=item.getShipper();
        //单位
        String unit=item.getUnit();
        //已经完成卸船
        final String unloadedWgt=item.getUnloadedWgt();

        String validDate=item.getValidDate();

        // validDate is converted by Constant.getFormatData and reformatted as "yyyy-MM-dd HH:mm",
        // the same pattern the loading and booking lists use.
        String date= Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(validDate));


        // An empty shipper is dropped, and an empty planWgt drops its unit too, leaving only the
        // double-space separators. contractNo and unloadedWgt are not guarded, so a null one prints
        // "null".
        String content=date+"  "+
                (TextUtils.isEmpty(shipper)?"":shipper)+"  "+
                (TextUtils.isEmpty(planWgt)?"":(planWgt+unit))+"  "+
                "合同编号:"+contractNo+"  "+
                "已卸船"+unloadedWgt+unit;


        // The link text appended here is "  卸船进度", in contrast with "装船进度" in the loading adapter.
        setLink(content);
        tvContent.setText(content);
        // The listener keeps a reference to the final item itself. The contract number sent in the
        // message is therefore read from the bean when the icon is tapped, not when the row is
        // bound.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the unloaded tonnage and LOGISTICS_TYPE = 2 are written before the event is
                // posted, so any reader of Constant sees the unloading context.
                Constant.卸船吨数=unloadedWgt;
                Constant.LOGISTICS_TYPE=2;
                Constant.船名=TextUtils.isEmpty(shipper)?"":shipper;

                EventBus.getDefault().postSticky(new LogisticsMsg(1002,item.getContractNo()));
            }
        });

    }

    /**
     * 设置点击效果和跳转
     */
    private SpannableString setLink(String string){

        // The spans start at string length plus 2 and last four characters. For a 20-character
        // input, the range is 22 to 26 in a 26-character string, which covers exactly 卸船进度.
        SpannableString spannableString=new SpannableString(string+"  卸船进度");
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(tvContent.getResources().getColor(R.color.color_1a74ff));
        spannableString.setSpan(foregroundColorSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan=new URLSpan("卸船进度");
        spannableString.setSpan(urlSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
