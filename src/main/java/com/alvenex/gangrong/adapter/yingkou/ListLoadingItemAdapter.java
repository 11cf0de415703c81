/*
 * Renders a ship's status timeline, one line per status record with the formatted time, status and
 * ship name. The last row also shows the planned arrival and departure times when either one is
 * present. The adapter keeps its own reference to the list handed to the superclass and uses it
 * only to find which row is last.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListLoadingBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class ListLoadingItemAdapter extends BaseQuickAdapter<ListLoadingBean.DataBean, BaseViewHolder> {

    private TextView tvContent;
    /**
     * This is the same list object given to super, so its size matches the adapter's data as long
     * as the list is changed in place.
     */
    private List<ListLoadingBean.DataBean> data;
    private Context mContext;

    public ListLoadingItemAdapter(int layoutResId, List<ListLoadingBean.DataBean> data, Context context) {
        super(layoutResId,  data);
        this.data=data;
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ListLoadingBean.DataBean item) {
        tvContent=helper.getView(R.id.tvContent);

        // The row position is passed down so that updataUI can tell the last row apart from the
        // others.
        updataUI(item,helper.getAdapterPosition());
    }

    private void updataUI(ListLoadingBean.DataBean item,int position) {
        //日期
        String date=item.getDate();
        //船名
        String shipName=item.getShipName();
        //船状态
        String shipStatus=item.getShipStatus();

        String preArrivalTime=item.getPreArrivalTime();

        String preArrivalTimeStr;

        String preDepartureTime=item.getPreDepartureTime();
        String preDepartureTimeStr;

        String dateTime;
        String content;

        // All three timestamps are formatted before any branch runs, even when a branch never uses
        // the arrival and departure strings.
        preArrivalTimeStr=Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(preArrivalTime));
        preDepartureTimeStr=Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(preDepartureTime));
        dateTime=Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",Constant.getFormatData(date));

        // 最后一条附带计划抵港/离港时间
        if ( position==data.size()-1 ) {

            // The extended text is used when at least one planned time is non-empty. If both are
            // null or empty, the last row looks like the others, except that it has no space after
            // "船名:".
            if (TextUtils.isEmpty(preArrivalTime)&&TextUtils.isEmpty(preDepartureTime)) {
                content=dateTime+"  "+shipStatus+"  "+ "船名:"+shipName;
            } else {
                content=dateTime+"  "+shipStatus+"  "+ "船名:"+shipName+
                        "  计划抵港时间:"+preArrivalTimeStr+",计划离港时间:"+preDepartureTimeStr;
            }

        }else {
            // Rows other than the last put a space after "船名:". The last row does not.
            content=dateTime+"  "+shipStatus+"  "+"船名: "+shipName ;
        }


        SpannableString spannableString=setLink(content);

        tvContent.setText(spannableString);


        tvContent.setText(content);


    }

    /**
     * 设置点击效果和跳转
     */
    private SpannableString setLink(String string){

        // Spans start after the two added spaces and cover four characters. For a 12-character
        // input, the range is 14 to 18 in an 18-character string.
        SpannableString spannableString=new SpannableString(string+"  装船进度");
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(tvContent.getResources().getColor(R.color.color_1a74ff));
        spannableString.setSpan(foregroundColorSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan=new URLSpan("装船进度");
        spannableString.setSpan(urlSpan,(string+"  ").length(),(string+"  ").length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
