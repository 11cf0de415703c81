/*
 * Builds a home section list in which each outer row holds a horizontal RecyclerView of menu
 * entries. The row's layout position decides which fixed set of three entries refills the shared
 * list: position 1 gives publish entries and position 2 gives history entries. setRV then picks a
 * layout manager from the list size and attaches a new ItemHomeAdapter holding a copy of that
 * list. Any other position leaves the list empty and sets no title.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.util.Log;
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

public class ItemPublicAdapter extends BaseQuickAdapter<YingKouItemBean, BaseViewHolder> {

    private static final String TAG = "ItemPublicAdapter";
    /**
     * Passed to every layout manager and child adapter that setRV creates.
     */
    private final Context mContext;
    /**
     * One shared buffer, cleared and refilled on every convert; each new child adapter gets a
     * copy of it.
     */
    private ArrayList<YingKouItemBean> list;

    /**
     * Every outer row uses the same page_item_new_home layout; the shared list starts empty.
     */
    public ItemPublicAdapter(List<YingKouItemBean> data, Context context) {
        super(R.layout.page_item_new_home, data);
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Appends three entries without clearing first; convert clears the list before calling,
     * otherwise entries would pile up across binds.
     */
    private void initData1() {
        YingKouItemBean bean0 = new YingKouItemBean();
        bean0.setItemName("船源发布");
        bean0.setImagerUrl(R.drawable.cyfb1);
        YingKouItemBean bean1 = new YingKouItemBean();
        bean1.setItemName("车源发布");
        bean1.setImagerUrl(R.drawable.cheyfb1);
        YingKouItemBean bean2 = new YingKouItemBean();
        bean2.setItemName("货源发布");
        bean2.setImagerUrl(R.drawable.hyfb);
        list.add(bean0);
        list.add(bean1);
        list.add(bean2);
    }

    /**
     * Appends the three history entries; like initData1, it relies on convert having cleared the
     * list first.
     */
    private void initData2() {
        YingKouItemBean bean0 = new YingKouItemBean();
        bean0.setItemName("历史船源发布");
        bean0.setImagerUrl(R.drawable.lscyfb2);
        YingKouItemBean bean1 = new YingKouItemBean();
        bean1.setItemName("历史车源发布");
        bean1.setImagerUrl(R.drawable.lscheyfb);
        YingKouItemBean bean2 = new YingKouItemBean();
        bean2.setItemName("历史货源发布");
        bean2.setImagerUrl(R.drawable.lshyfb);
        list.add(bean0);
        list.add(bean1);
        list.add(bean2);
    }

    @Override
    protected void convert(BaseViewHolder helper, YingKouItemBean item) {
        RecyclerView rv = helper.getView(R.id.item_rv);
        View top_line = helper.getView(R.id.top_line);
        TextView item_title = helper.getView(R.id.item_title);

        int layoutPosition = helper.getLayoutPosition();
        // Only non-zero positions force the inner list and title visible; position 0 keeps
        // whatever visibility the view already has.
        if (layoutPosition != 0) {
            rv.setVisibility(View.VISIBLE);
            item_title.setVisibility(View.VISIBLE);
        }
        // The divider above a row is hidden only for the first row.
        if (layoutPosition < 1) {
            top_line.setVisibility(View.GONE);
        } else {
            top_line.setVisibility(View.VISIBLE);
        }
        // Clearing first stops the previous row's entries from leaking into this one, since the
        // buffer is shared.
        list.clear();
        // Positions other than 1 and 2 leave the list empty, so setRV gets zero entries.
        switch (layoutPosition) {
            case 1:
                helper.setText(R.id.item_title, "我要发布");
                initData1();
                break;
            case 2:
                helper.setText(R.id.item_title, "历史发布");
                initData2();
                break;
        }
        setRV(rv, layoutPosition);
    }

    /**
     * 配置RecyclerView的各种属性
     * LinearLayoutManager.HORIZONTAL:横向布局
     * LinearLayoutManager.VERTICAL:纵向布局
     *
     * @param rv
     */
    private void setRV(RecyclerView rv, int position) {

        rv.setHasFixedSize(true);
        int size = list.size();
        if (list != null && size > 0) {
            // Up to three entries fit on one horizontal line. Larger lists use a horizontal grid
            // with ceil(size / 3) rows; for example 7 entries give 7 / 3 + 1 = 3 rows and 6 give
            // 2. An empty list sets no layout manager at all.
            if (size <= 3) {
                rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            } else {
                if (size % 3 == 0) {
                    rv.setLayoutManager(new GridLayoutManager(mContext, size / 3, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    rv.setLayoutManager(new GridLayoutManager(mContext, size / 3 + 1, LinearLayoutManager.HORIZONTAL, false));
                }
            }
        }
        Log.e(TAG, "-----------list.size()-----------------" + list.size());
        // A fresh child adapter is created on every bind and receives its own copy of the shared list.
        ItemHomeAdapter adapter = new ItemHomeAdapter(R.layout.page_child_item, new ArrayList<>(list), mContext, 3);

        rv.setAdapter(adapter);
    }


}
