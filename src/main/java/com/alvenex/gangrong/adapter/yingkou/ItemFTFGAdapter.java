/*
 * Builds the home screen's section list, where each outer row has a title and a nested
 * RecyclerView of tiles backed by ItemHomeAdapter. convert reads the row's layout position, shows
 * the divider above every row except the first, and replaces the shared list field. For positions
 * 1 and 2 it fills that list with two fixed tiles. setRV then chooses a layout manager from the
 * tile count and attaches a new child adapter. initData1 and initData2 only append to the list
 * field, so they depend on convert having replaced it first.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemHomeAdapter;
import com.alvenex.gangrong.bean.YingKouItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list of home sections, each holding a nested horizontal RecyclerView of tiles. A fresh
 * tile list is built on every bind, and that list instance is handed to that row's child adapter.
 */
public class ItemFTFGAdapter extends BaseQuickAdapter<YingKouItemBean, BaseViewHolder> {

    private static final String TAG = "ItemPublicAdapter";

    private final Context mContext;
    /**
     * The list is replaced rather than cleared for each row, because an earlier row's child
     * adapter still holds its own instance; clearing it would empty tiles that row already shows.
     */
    private ArrayList<YingKouItemBean> list;

    public ItemFTFGAdapter(List<YingKouItemBean> data, Context context) {
        super(R.layout.page_item_new_home, data);

        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Appends the two tiles for position 1; each call adds two more, so it relies on the list
     * being fresh.
     */
    private void initData1() {
        YingKouItemBean itemBean = new YingKouItemBean();
        itemBean.setItemName("货找车");
        itemBean.setImagerUrl(R.drawable.yk_hzc);

        YingKouItemBean itemBean1 = new YingKouItemBean();
        itemBean1.setItemName("货找船");
        itemBean1.setImagerUrl(R.drawable.hy_hzc);
        list.add(itemBean);
        list.add(itemBean1);
    }

    /**
     * Appends the two tiles for position 2, under the same freshness rule as initData1.
     */
    private void initData2() {
        YingKouItemBean itemBean = new YingKouItemBean();
        itemBean.setItemName("船找货");
        itemBean.setImagerUrl(R.drawable.y_hzc1);

        YingKouItemBean itemBean1 = new YingKouItemBean();
        itemBean1.setItemName("车找货");
        itemBean1.setImagerUrl(R.drawable.hy_hzc1);
        list.add(itemBean);
        list.add(itemBean1);

    }


    @Override
    protected void convert(BaseViewHolder helper, YingKouItemBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_rv);
        View top_line = helper.getView(R.id.top_line);
        TextView item_title = helper.getView(R.id.item_title);
        // The position alone decides the title, the divider and the tiles; the bound item is never
        // read in this method.
        int position = helper.getLayoutPosition();

        // Only rows after the first are made visible here, so position 0 keeps whatever visibility
        // its layout or an earlier bind gave it.
        if (position != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            item_title.setVisibility(View.VISIBLE);
        }
        // The divider is hidden only at position 0, since position is never negative.
        if (position < 1) {
            top_line.setVisibility(View.GONE);
        } else {
            top_line.setVisibility(View.VISIBLE);
        }
        // A fresh list before refilling stops tiles from building up across binds. Positions other
        // than 1 and 2 are left with an empty list.
        list = new ArrayList<>();

        switch (position) {

            case 1:
                helper.setText(R.id.item_title,"货源信息");
                initData1();
                break;

            case 2:
                helper.setText(R.id.item_title,"运输信息");
                initData2();
                break;
        }
        setRV(recyclerView, position);
    }


    private void setRV(RecyclerView recyclerView, int position) {

        recyclerView.setHasFixedSize(true);
        int size = list.size();
        if (list != null && size > 0) {
            // Up to three tiles use a single horizontal row. More tiles use a horizontal grid
            // whose span count is the tile count divided by 3, rounded up: 6 tiles give 6/3 = 2,
            // and 7 tiles give 7/3+1 = 3.
            if (size <= 3) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            } else {
                if (size % 3 == 0) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, size / 3, RecyclerView.HORIZONTAL, false));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, size / 3 + 1, RecyclerView.HORIZONTAL, false));

                }
            }

        }
        // A new child adapter is created on every bind, holding the list built for this position.
        recyclerView.setAdapter(new ItemHomeAdapter(R.layout.page_child_item, list, mContext, 2));
    }

}
