/*
 * Binds one timeline row per TwoPortOneLineBean, with connector lines, a status icon, a colored
 * title and an arrow. convert looks up the row's views into shared fields, and updateUI and the
 * visibility rules then act on those fields, so the lookups must come first. The static
 * Constant.adapterPosition picks the single row that expands. The same value also picks which
 * child list (booking, assembly, loading, unloading or evacuation) showRV builds into that row's
 * nested RecyclerView. Row 3 never expands.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ListAssemblBean;
import com.alvenex.gangrong.bean.ListBookingBean;
import com.alvenex.gangrong.bean.ListEvacuateBean;
import com.alvenex.gangrong.bean.ListLoadingBean;
import com.alvenex.gangrong.bean.ListUnLoadingBean;
import com.alvenex.gangrong.bean.TwoPortOneLineBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 2个港口 1个航线
 */

public class LogisticsAdapter extends BaseQuickAdapter<TwoPortOneLineBean, BaseViewHolder> {

    /**
     * These view fields hold only the row most recently bound in convert, and each bind overwrites
     * them, so they are valid only during that call and the helpers it invokes.
     */
    private LinearLayout itemMain;
    private View vLine1;
    private ImageView ivIcon;
    private LinearLayout itemLl;
    private TextView tvPorkWork;
    private TextView tvPortType;
    private ImageView ivArrow;
    private RecyclerView rv;

    private Context mContext;

    ArrayList<TwoPortOneLineBean> data = new ArrayList<>();

    private View vLine2;
    /**
     * This is the same list handed to the base adapter, and its size decides which row counts as
     * last when the lower connector is hidden.
     */
    private List<TwoPortOneLineBean> list;

    public LogisticsAdapter(int layoutResId, List<TwoPortOneLineBean> data, Context mContext) {
        super(layoutResId, data);
        this.list = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoPortOneLineBean item) {
        helper.addOnClickListener(R.id.itemMain);
        itemMain = helper.getView(R.id.itemMain);
        vLine1 = helper.getView(R.id.vLine1);
        ivIcon = helper.getView(R.id.ivIcon);
        itemLl = helper.getView(R.id.itemLl);
        tvPorkWork = helper.getView(R.id.tvPorkWork);
        tvPortType = helper.getView(R.id.tvPortType);
        ivArrow = helper.getView(R.id.ivArrow);
        rv = helper.getView(R.id.rv);
        vLine2 = helper.getView(R.id.vLine2);

        // The holder's adapter position drives every per-row rule below.
        int position = helper.getAdapterPosition();
        updateUI(item, position);
        // The first row hides the upper connector so the timeline starts at the first icon.
        if (position == 0) {
            vLine1.setVisibility(View.INVISIBLE);
        } else {
            vLine1.setVisibility(View.VISIBLE);
        }
        // The lower connector is hidden only on the last row when its booking list is empty; with
        // 4 rows, position 3 with no bookings hides it, while position 3 with bookings, or any
        // earlier row, keeps it.
        if (position == list.size() - 1 && item.getBookingList().size() == 0) {
            vLine2.setVisibility(View.INVISIBLE);
        } else {
            vLine2.setVisibility(View.VISIBLE);
        }

        // Position 3 always gets the logistics_dw arrow and a hidden child list, whatever
        // Constant.adapterPosition holds.
        if (position == 3) {
            ivArrow.setImageResource(R.drawable.logistics_dw);
            rv.setVisibility(View.GONE);
        } else {
            // Only the row whose position equals Constant.adapterPosition expands; with
            // adapterPosition 2, row 2 shows the logistics_sf arrow and its loading list, and
            // every other row except 3 collapses with logistics_xf.
            if (Constant.adapterPosition == position) {
                rv.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.logistics_sf);
                //填充item
                showRV(item, position);
            } else {
                ivArrow.setImageResource(R.drawable.logistics_xf);
                rv.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Sets the name and port text, then picks the text color and icon by flag; a flag other than
     * 0, 1 or 2 leaves whatever color and icon the recycled views last showed.
     */
    private void updateUI(TwoPortOneLineBean item, int position) {
        tvPorkWork.setText(item.getName());
        tvPortType.setText(item.getPortName());
        int flag = item.getFlag();
        switch (flag) {
            case 0:
                tvPorkWork.setTextColor(tvPorkWork.getResources().getColor(R.color.color_999999));
                ivIcon.setImageResource(R.drawable.logistics_yq3);
                break;
            case 1:
                tvPorkWork.setTextColor(tvPorkWork.getResources().getColor(R.color.color_ff900e));
                ivIcon.setImageResource(R.drawable.logistics_yq1);
                break;
            case 2:
                tvPorkWork.setTextColor(tvPorkWork.getResources().getColor(R.color.color_1da94b));
                ivIcon.setImageResource(R.drawable.logistics_yq2);
                break;
        }
    }

    /**
     * The list type is chosen by Constant.adapterPosition, not by the position argument, and since
     * convert calls this only when the two are equal they agree. A value of 3, or one outside 0 to
     * 5, builds nothing.
     */
    private void showRV(TwoPortOneLineBean item, int position) {
        rv.setVisibility(View.VISIBLE);
        switch (Constant.adapterPosition) {
            case 0:
                showBookingRV(item, position);
                break;
            case 1:
                showAssemblRV(item, position);
                break;
            case 2:
                showLoadingRV(item, position);
                break;
            case 3:
                break;
            case 4:
                showUnLoadingRV(item, position);
                break;
            case 5:
                showEvacuateRV(item, position);

        }
    }

    /**
     * Each show*RV method builds a new LinearLayoutManager and child adapter on every bind,
     * replacing whatever the recycled row's nested RecyclerView held before.
     */
    private void showBookingRV(TwoPortOneLineBean item, int position) {
        List<ListBookingBean.DataBean> bookingList = item.getBookingList();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ListBookingAdapter adapter = new ListBookingAdapter(R.layout.item_child_logistics, bookingList, mContext);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();
    }

    private void showAssemblRV(TwoPortOneLineBean item, int position) {
        List<ListAssemblBean.DataBean.AssemblDetailListBean> assemblList = item.getAssemblList();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Assembly and evacuation rows use item_child_logistics_loading, booking and loading rows
        // use item_child_logistics, and unloading rows use item_load_logistics.
        ListAssemblAdapter adapter = new ListAssemblAdapter(R.layout.item_child_logistics_loading, assemblList, mContext);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();

    }

    private void showLoadingRV(TwoPortOneLineBean item, int position) {
        List<ListLoadingBean.DataBean> loadingList = item.getLoadingList();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ListLoadingItemAdapter adapter = new ListLoadingItemAdapter(R.layout.item_child_logistics, loadingList, mContext);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();

    }

    private void showUnLoadingRV(TwoPortOneLineBean item, int position) {
        List<ListUnLoadingBean.DataBean> list = item.getUnLoadingList();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        UnLoadingItemAdapter adapter = new UnLoadingItemAdapter(R.layout.item_load_logistics, list, mContext);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();
    }

    private void showEvacuateRV(TwoPortOneLineBean item, int position) {
        List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> detailVOList = item.getEvacuateDetailVOList();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ListEvacuateAdapter adapter = new ListEvacuateAdapter(R.layout.item_child_logistics_loading, detailVOList, mContext);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();
    }


}
