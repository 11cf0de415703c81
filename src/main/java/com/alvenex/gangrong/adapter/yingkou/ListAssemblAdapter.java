/*
 * Turns each ship-loading detail into one line of text. The line holds the formatted valid date,
 * ship name, planned tonnage with unit, contract number and tonnage loaded so far. Tapping a row's
 * icon stores the loaded tonnage and ship name in Constant static fields. It then posts a sticky
 * LogisticsMsg(1002, contractNo) on EventBus and sets Constant.LOGISTICS_TYPE to 1. Because the
 * post is sticky, a subscriber that registers after the tap still receives the last message.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListAssemblBean;
import com.alvenex.gangrong.eventbus.LogisticsMsg;
import com.alvenex.gangrong.utils.Constant;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能 装船列表适配器
 */
public class ListAssemblAdapter extends BaseQuickAdapter<ListAssemblBean.DataBean.AssemblDetailListBean,BaseViewHolder> {
    private Context mContext;
    public ListAssemblAdapter(int layoutResId, List<ListAssemblBean.DataBean.AssemblDetailListBean> data, Context context) {
        super(layoutResId,  data);
        mContext=context;
    }

    /**
     * These fields hold the views of the last bound row. setLink reads tvContent, so convert must
     * assign it before updataUI runs.
     */
    private TextView tvContent;
    private TextView ivIcon;

    @Override
    protected void convert(BaseViewHolder helper, ListAssemblBean.DataBean.AssemblDetailListBean bean) {
        helper.addOnClickListener(R.id.itemMain);
        tvContent=helper.getView(R.id.tvContent);
        ivIcon=helper.getView(R.id.ivIcon);

        updataUI(bean);
    }

    private void updataUI(ListAssemblBean.DataBean.AssemblDetailListBean bean) {
        //校验时间
        String validDate=bean.getValidDate();
        //货名
        bean.getGoodsName();
        //船名
        final String shipper=bean.getShipper();
        bean.getLoadedWgt();
        //单位
        String unit=bean.getUnit();
        //预装吨数
        String planWgt=bean.getPlanWgt();
        //合同编号
        final String contractNo=bean.getContractNo();


        //已装吨数
        final String loadedWgt=bean.getLoadedWgt();

        // validDate is first converted by Constant.getFormatData, then printed with the pattern
        // "yyyy-MM-dd HH:mm".
        String sj   = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", Constant.getFormatData(validDate));
        // For example, shipper "A", planWgt "500", unit "吨", contractNo "C1" and loadedWgt "200"
        // give "<time>  A  500吨  合同编号:C1  已装船200吨". Any null field prints as "null" through string
        // concatenation.
        String content =sj+"  "+shipper+"  "+planWgt+unit+"  合同编号:"+contractNo+"  已装船"+loadedWgt+unit;
        setLink(content);
        tvContent.setText(content);


        // A new listener is attached on every bind. It captures this row's final locals, so a
        // recycled icon always acts on the item now bound to it.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已装船吨数
                Constant.装船吨数=loadedWgt;
                // A null or empty ship name is stored as "", never as null.
                Constant.船名= TextUtils.isEmpty(shipper)?"":shipper;

                EventBus.getDefault().postSticky(new LogisticsMsg(1002, contractNo));
                Constant.LOGISTICS_TYPE=1;
            }
        });
    }

    /**
     * 设置点击效果和跳转
     */
    private SpannableString setLink(String string){

        // The text "  装船进度" is appended, and both spans start right after the two spaces and cover
        // four characters. For a 10-character input, the spans run from 12 to 16 in a 16-character
        // string, which covers exactly 装船进度.
        SpannableString spannableString=new SpannableString(string+"  装船进度");
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(tvContent.getResources().getColor(R.color.color_1a74ff));
        spannableString.setSpan(foregroundColorSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan=new URLSpan("装船进度");
        spannableString.setSpan(urlSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
