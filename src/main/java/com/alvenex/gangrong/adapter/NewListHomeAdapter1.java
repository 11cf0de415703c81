/*
 * Builds a list of collapsible menu sections, each with a title and a three-column grid of
 * entries. Row 0 is a blank header. Every later row at adapter position p reads the section code
 * mlist[p-1] and the collapsed flag checkList[p-1], so the data list is expected to hold one more
 * item than mlist and checkList. On each bind, convert resets list, updateMenu sets the title and
 * calls one init method that appends name and icon pairs, and the filled list goes to a new
 * ItemHomeAdapter. Tapping a row flips its flag in the shared checkList, and later binds read it
 * back.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.YingKouItemBean;

import java.util.ArrayList;
import java.util.List;

public class NewListHomeAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;
    /**
     * Entries for the section being bound. It is replaced with a new list on every convert and
     * filled by at most one init method.
     */
    private ArrayList<YingKouItemBean> list;
    /**
     * Section codes, indexed by adapter position minus one. updateMenu switches on the value, and
     * initShipWork checks which codes are present in the whole list.
     */
    private List<Integer> mlist;
    /**
     * Collapsed flag per section, where true hides the grid, with the same indexing as mlist. The
     * constructor keeps the caller's list, so toggles made here are visible to the caller.
     */
    private List<Boolean> checkList;//是否已收起

    public NewListHomeAdapter1(int layoutResId, List<String> data, Context context, List<Integer> mlist, List<Boolean> checkList) {
        super(layoutResId, data);
        this.mContext = context;
        list = new ArrayList<>();
        this.mlist = mlist;
        this.checkList = checkList;
    }

    private void initCompany() {
        // Names and drawable ids are parallel arrays that must stay the same length and order;
        // entry i pairs strings[i] with intcompany[i].
        String[] strings = new String[]{"市入指派", "市出指派", "企业市入开票", "企业市出开票", "开票清单", "磅单查询"};
        Integer[] intcompany = new Integer[]{R.drawable.icon_srzp, R.drawable.icon_sczp, R.drawable.icon_qysrkp, R.drawable.icon_qysckp, R.drawable.icon_kpqd, R.drawable.icon_bdcx};
        for (int i = 0; i < strings.length; i++) {
            YingKouItemBean data = new YingKouItemBean();
            data.setItemName(strings[i]);
            data.setImagerUrl(intcompany[i]);
            list.add(data);
        }

    }

    private void initDriver() {
        String[] strings_driver = new String[]{"司机市入开票", "司机市出开票", "司机补录", "磅单查询", "开票清单"};
        Integer[] int_driver = new Integer[]{R.drawable.icon_sjsrkp, R.drawable.icon_sjsckp, R.drawable.icon_sjbl, R.drawable.icon_bdcx, R.drawable.icon_kpqd};
        for (int i = 0; i < strings_driver.length; i++) {
            YingKouItemBean data = new YingKouItemBean();
            data.setItemName(strings_driver[i]);
            data.setImagerUrl(int_driver[i]);
            list.add(data);
        }
    }

    private void initShipWork() {
        String[] strings_ship = new String[]{"卸船指派", "装船指派", "卸船开票列表", "装船开票列表"};
        Integer[] int_ship = new Integer[]{R.drawable.xczp, R.drawable.zczp, R.drawable.xckpqd, R.drawable.zckpqd};

        String[] strings_ship1 = new String[]{"卸船指派", "装船指派"};
        Integer[] int_ship1 = new Integer[]{R.drawable.xczp, R.drawable.zczp};

        String[] strings_work_com = new String[]{"卸船开票列表", "装船开票列表", "企业卸船指派", "企业装船指派"};
        Integer[] ints_work_com = new Integer[]{R.drawable.xckpqd, R.drawable.zckpqd, R.drawable.xczp, R.drawable.zczp};

        // The entries depend on which other sections are present. Codes 2 and 4 both present give
        // four entries, only 2 gives a different set of four, and only 4 gives two. Neither adds
        // nothing, which leaves the grid empty.
        if (mlist.contains(2) && mlist.contains(4)) {
            for (int i = 0; i < strings_ship.length; i++) {
                YingKouItemBean data = new YingKouItemBean();
                data.setItemName(strings_ship[i]);
                data.setImagerUrl(int_ship[i]);
                list.add(data);
            }
        } else if (mlist.contains(2) && !mlist.contains(4)) {
            for (int i = 0; i < strings_work_com.length; i++) {
                YingKouItemBean data = new YingKouItemBean();
                data.setItemName(strings_work_com[i]);
                data.setImagerUrl(ints_work_com[i]);
                list.add(data);
            }

        } else if (!mlist.contains(2) && mlist.contains(4)) {
            for (int i = 0; i < strings_ship1.length; i++) {
                YingKouItemBean data = new YingKouItemBean();
                data.setItemName(strings_ship1[i]);
                data.setImagerUrl(int_ship1[i]);
                list.add(data);

            }
        }

    }



    private void initWorkCompany() {
        String[] strings = new String[]{"市入检车", "市出检车", "待排号清单"};
        Integer[] intcompany = new Integer[]{R.drawable.icon_srjc, R.drawable.icon_scjc, R.drawable.icon_dphqd};
        for (int i = 0; i < strings.length; i++) {
            YingKouItemBean data = new YingKouItemBean();
            data.setItemName(strings[i]);
            data.setImagerUrl(intcompany[i]);
            list.add(data);
        }
    }

    private void initBoxOrder() {
        String[] strings = new String[]{"提箱预约", "进箱预约"};
        Integer[] intcompany = new Integer[]{R.drawable.icon_tx, R.drawable.icon_sx};
        for (int i = 0; i < strings.length; i++) {
            YingKouItemBean data = new YingKouItemBean();
            data.setItemName(strings[i]);
            data.setImagerUrl(intcompany[i]);
            list.add(data);
        }

    }

    private void initBoxSearch() {
        String[] strings = new String[]{"箱动态查询", "受理计划", "作业动态"};
        Integer[] intcompany = new Integer[]{R.drawable.icon_tx, R.drawable.icon_tx, R.drawable.icon_tx};
        for (int i = 0; i < strings.length; i++) {
            YingKouItemBean data = new YingKouItemBean();
            data.setItemName(strings[i]);
            data.setImagerUrl(intcompany[i]);
            list.add(data);
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RecyclerView rv = helper.getView(R.id.item_rv);
        ImageView imageView = helper.getView(R.id.yk_home_image);

        // A 1x1 drawable filled with line_color serves as the horizontal divider between grid
        // cells.
        DividerItemDecoration dividerItem = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.line_color));
        drawable.setSize(1, 1);
        dividerItem.setDrawable(drawable);
        // Recycled RecyclerViews keep their decorations, so the divider is added only once;
        // without this check each rebind would stack another divider.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(dividerItem);
        }
        View top_line = helper.getView(R.id.top_line);
        TextView textView = helper.getView(R.id.item_title);
        rv.removeAllViews();
        // Captured once and reused by the click listener below, which indexes checkList with it.
        final int position = helper.getAdapterPosition();
        // A fresh list per bind stops entries from an earlier section accumulating. It also leaves
        // the list held by the previous child adapter unchanged.
        list = new ArrayList<>();
        // Position 0 has no section. The grid and title are hidden and the click listener is
        // removed, so a recycled row cannot toggle anything. Binding then stops before any layout
        // manager or adapter is set.
        if (position == 0) {
            rv.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(null);
            return;
        } else {
            // Restores the stored state; for example, checkList[0] true at position 1 hides the
            // grid and shows the jiantou_shang arrow.
            rv.setVisibility(checkList.get(position - 1) ? View.GONE : View.VISIBLE);
            imageView.setBackgroundResource(checkList.get(position - 1) ? R.drawable.jiantou_shang : R.drawable.jiantou);
            textView.setVisibility(View.VISIBLE);
            // Only sections after the first show the separator line above them.
            if (position > (1)) {
                top_line.setVisibility(View.VISIBLE);
            } else {
                top_line.setVisibility(View.GONE);
            }
            updateMenu(helper, position - 1);
        }

        rv.setHasFixedSize(true);
        // The grid always has three columns, and its entries are wrapped in a new child adapter on
        // every bind.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.setAdapter(new ItemHomeAdapter(R.layout.page_child_item, list, mContext, 3));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag in checkList so the state survives recycling, then updates grid
                // visibility and the arrow to match.
                if (checkList.get(position - 1)) {
                    rv.setVisibility(View.VISIBLE);
                    checkList.set(position - 1,false);
                    imageView.setBackgroundResource(R.drawable.jiantou);
                } else {
                    rv.setVisibility(View.GONE);
                    checkList.set(position - 1,true);
                    imageView.setBackgroundResource(R.drawable.jiantou_shang);
                }
            }
        });
    }

    private void updateMenu(BaseViewHolder helper, int positions) {
        // Codes 1 to 6 each set a title and append one group of entries. Any other code leaves
        // list empty and keeps the title the recycled row last showed.
        switch (mlist.get(positions)) {
            case 1:
                helper.setText(R.id.item_title, "散杂货司机作业");
                initDriver();
                break;
            case 2:
                helper.setText(R.id.item_title, "散杂货作业");
                initCompany();
                break;
            case 3:
                helper.setText(R.id.item_title, "船舶作业");
                initShipWork();
                break;
            case 4:
                helper.setText(R.id.item_title, "生产公司作业");
                initWorkCompany();
                break;
            case 5:
                helper.setText(R.id.item_title, "集装箱预约");
                initBoxOrder();
                break;
            case 6:
                helper.setText(R.id.item_title, "集装箱查询");
                initBoxSearch();
                break;
            default:
                break;
        }

    }

    private OnCustomListener onCustomListener;

    public interface OnCustomListener {
        void onClick(int position);
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
