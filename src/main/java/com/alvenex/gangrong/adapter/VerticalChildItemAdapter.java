/*
 * Renders each first-level menu group as a row whose header shows its name and an image loaded
 * with Glide, with the group's second-level entries laid out below in horizontal grids. convert,
 * called by BaseQuickAdapter for each row, picks one grid or two split grids from the child count
 * and hands the entries, role and port code to HorizontalItemAdapter or HorizontalItemAdapter1.
 * When the role is ROLE_SYS_TRUCK_DRIVER and the port code is CNSDX, one group name is shown
 * differently and two groups stop binding after the header check. Tapping a row's header toggles
 * that row's main_part between shown and hidden and swaps the arrow icon.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ChildPortBean;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：二级列表适配器
 */
public class VerticalChildItemAdapter extends BaseQuickAdapter<ChildPortBean.DataBean.EntityBean.MenuListBeanX, BaseViewHolder> {
    private Context mContext;

    private String mRole, mPortCode;
    private List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> leftData = new ArrayList<>();
    private List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> rightData = new ArrayList<>();
    /**
     * Passed to the left split adapter and negated for the right one; it is a field and is never
     * reset to false, so once set it stays true for every later row.
     */
    private boolean flag;
    /**
     * Overwritten from the row's own visibility at each header tap, so it carries no state between
     * rows.
     */
    private boolean isShowFlag = false;

    public VerticalChildItemAdapter(int layoutResId, List<ChildPortBean.DataBean.EntityBean.MenuListBeanX> data) {
        super(layoutResId, data);

    }

    /**
     * convert reads mRole, mPortCode and mContext, and only this constructor sets them.
     */
    public VerticalChildItemAdapter(int layoutResId, List<ChildPortBean.DataBean.EntityBean.MenuListBeanX> data, Context context,String role,String port_code) {
        super(layoutResId, data);
        mContext = context;
        mRole = role;
        mPortCode = port_code;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildPortBean.DataBean.EntityBean.MenuListBeanX item) {

        RecyclerView leftRv = helper.getView(R.id.item_rv_left);
        RecyclerView rightRv = helper.getView(R.id.item_rv_right);
        ImageView childHeadIcon = helper.getView(R.id.iv_img);
        TextView childHeadText = helper.getView(R.id.carriage_agency_list);
        ImageView carriage_agency_list_icon=helper.getView(R.id.carriage_agency_list_icon);
        RelativeLayout top_rl = helper.getView(R.id.top_rl);
        LinearLayout main_part=helper.getView(R.id.main_part);
        // mRole and mPortCode are dereferenced first, so both must be non-null.
        if (mRole.equals("ROLE_SYS_TRUCK_DRIVER") && mPortCode.equals("CNSDX")) {
            Logger.e(TAG, "--------------getName------------" + item.getName());
            // For this role and port, the group named "拖车行办单" shows the header text "司机办单" instead
            // of its own name.
            if (!TextUtils.isEmpty(item.getName()) && "拖车行办单".equals(item.getName())) {
                childHeadText.setText("司机办单");
            } else if (!TextUtils.isEmpty(item.getName()) && "历史记录".equals(item.getName())) {
                // Binding stops here, so for these groups the header text, image, child grids and
                // header toggle are not set in this call.
                return;
            } else if (!TextUtils.isEmpty(item.getName()) && "订单管理".equals(item.getName())) {
                return;
            } else {
                childHeadText.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            }


        } else {
            childHeadText.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        }


        // The same drawable serves as placeholder while loading and as fallback when the image
        // fails to load.
        Glide.with(mContext).load(item.getImage()).placeholder(R.drawable.bandan).error(R.drawable.bandan).into(childHeadIcon);
        leftRv.setHasFixedSize(true);
        List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> childList = item.getMenuList();
        // With no children, convert returns before any grid or header toggle is set up for this
        // row.
        if (childList == null || childList.size() == 0) {
            return;
        }
        int childSize = childList.size();
        // Up to two children go in a single horizontal line and the second RecyclerView is hidden.
        if (childSize <= 2) {
            rightRv.setVisibility(View.GONE);
            leftRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            leftRv.setAdapter(new HorizontalItemAdapter(R.layout.child_item, childList, mContext,mRole,mPortCode));

        } else if (childSize % 2 == 0) {
            rightRv.setVisibility(View.GONE);
            leftRv.setLayoutManager(new GridLayoutManager(mContext, childSize / 2, RecyclerView.HORIZONTAL, false));
            leftRv.setAdapter(new HorizontalItemAdapter(R.layout.child_item, childList, mContext,mRole,mPortCode));
        } else {
            // An odd count above two is dealt alternately into two lists: 5 children put indexes
            // 0, 2, 4 on the left and 1, 3 on the right.
            rightRv.setVisibility(View.VISIBLE);
            // leftData and rightData are new lists for every bind, so each row's child adapters
            // keep their own items.
            List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> leftData = new ArrayList<>();
            List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> rightData = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                if (i % 2 == 0) {
                    leftData.add(childList.get(i));
                } else {
                    rightData.add(childList.get(i));
                }
            }
            if (leftData.size() < rightData.size()) {
                flag = true;
            }
            // Each grid's span count equals its own list size, so with horizontal orientation
            // every item takes its own row and each list forms a single column.
            leftRv.setLayoutManager(new GridLayoutManager(mContext, leftData.size(), RecyclerView.HORIZONTAL, false));
            leftRv.setAdapter(new HorizontalItemAdapter1(R.layout.child_item, leftData, mContext, flag,mRole,mPortCode));
            rightRv.setLayoutManager(new GridLayoutManager(mContext, rightData.size(), RecyclerView.HORIZONTAL, false));
            rightRv.setAdapter(new HorizontalItemAdapter1(R.layout.child_item, rightData, mContext, !flag,mRole,mPortCode));
        }

        // Registered only when the row has children and was not returned from early.
        top_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is taken from this row's own main_part visibility. When it is
                // true, main_part is hidden and the down arrow is shown.
                isShowFlag = main_part.getVisibility() == View.VISIBLE;
                if (isShowFlag){
                    main_part.setVisibility(View.GONE);
                    carriage_agency_list_icon.setImageResource(R.drawable.jiantou);
                }else{
                    main_part.setVisibility(View.VISIBLE);
                    carriage_agency_list_icon.setImageResource(R.drawable.jiantou_shang);
                }
            }
        });

    }

}
