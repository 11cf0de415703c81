/*
 * Renders a vertical timeline of schedule entries in a dialog. Each row shows one text line built
 * from a DataBean. Two connector lines above and below it are shown or hidden by the row's
 * position, so the timeline has no dangling ends. Taps on the row's main view go to the adapter's
 * child-click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListSchelduleBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class DialogItemAdapter extends BaseQuickAdapter<ListSchelduleBean.DataBean, BaseViewHolder> {
    private Context mContext;
    private TextView tvContent;
    private View vLine1, vLine2;
    private final List<ListSchelduleBean.DataBean> data;


    public DialogItemAdapter(int layoutResId, List<ListSchelduleBean.DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListSchelduleBean.DataBean item) {
        helper.addOnClickListener(R.id.itemMain);
        tvContent = helper.getView(R.id.tvContent);
        vLine1 = helper.getView(R.id.vLine1);
        vLine2 = helper.getView(R.id.vLine2);

        // The top line (vLine1) hides on the first row and the bottom line (vLine2) on the last,
        // judged against the list given to the constructor. For 3 entries, row 0 shows only the
        // bottom line, row 1 shows both and row 2 shows only the top; a single entry shows
        // neither.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            if (adapterPosition != data.size() - 1) {
                vLine2.setVisibility(View.VISIBLE);
            } else {
                vLine2.setVisibility(View.INVISIBLE);
            }
            vLine1.setVisibility(View.INVISIBLE);
        } else {
            if (adapterPosition == data.size() - 1) {
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.INVISIBLE);
            } else {
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.VISIBLE);
            }
        }
        updataUI(item);

    }

    private void updataUI(ListSchelduleBean.DataBean item) {
        String goods = item.getGoodsName();
        String num = item.getLoadedWgt();
        String company = item.getShipper();
        String unit = item.getUnit();
        String workDate = item.getWorkDate();
        String workShift = item.getWorkShift();
        // LOGISTICS_TYPE 1 picks the loaded-onto-ship label, and any other value picks the
        // unloaded-from-ship label.
        String shipArrText = Constant.LOGISTICS_TYPE == 1 ? "已装船" : "已卸船";
        workDate = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", Constant.getFormatData(workDate));
        // Only company gets a blank fallback, and the other parts are concatenated as they are, so
        // a null part prints as "null". With num "120" and unit "t", the weight appears twice as
        // "120t", once before the goods name and once after the ship label.
        tvContent.setText(workDate + "  " + workShift + "  " + (TextUtils.isEmpty(company) ? "" : company) + "  " + num + unit + goods + "  " + shipArrText + num + unit);

    }
}
