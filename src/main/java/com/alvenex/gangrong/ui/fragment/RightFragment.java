/*
 * Builds a side filter menu with three single-choice groups: shop type, price order and sales
 * order. Each group is held as an int flag and shown by colouring the chosen option green and the
 * others in the content colour. Clicking an option sets its flag and recolours its group; reset
 * restores all three groups to their 0 defaults. Confirm closes the right drawer of the hosting
 * FindCarFindGoodsActivity and passes the three flags as decimal strings to an OnDrawerLayout
 * listener registered through setOnDrawerLayout.
 */
package com.alvenex.gangrong.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.ui.activity.FindCarFindGoodsActivity;

public class RightFragment extends BaseFragment implements View.OnClickListener {
    private TextView reset;
    private TextView comfirm;

    private RelativeLayout ll_all;
    private RelativeLayout shop_special;
    private RelativeLayout shop_district;

    private RelativeLayout type_high2low;
    private RelativeLayout type_low2high;

    private RelativeLayout sale_high2low;
    private RelativeLayout sale_low2high;


    private TextView tv_all;
    private TextView tv_special;
    private TextView tv_district;

    private TextView tv_high2low;
    private TextView tv_low2high;

    private TextView tv_sale_high2low;
    private TextView tv_sale_low2high;

    private int flag_type = 0; // 0 全部 1 特产 2 地产
    private int flag_price = 0; //0 高到低 1 低到高
    private int flag_sale = 0;//0 高到低 1 低到高

    /**
     * Assigned from outside; confirm invokes the listener only when this is non-null.
     */
    public DrawerLayout mDrawerLayout;

    /**
     * Callback for confirm: it receives the type, price and sale flags as decimal strings, such as
     * "1", "0", "1", plus the tag "RightFragment" as the source.
     */
    public interface OnDrawerLayout {
        void onDrawerLayout(String type, String price, String sale, String from);
    }

    private OnDrawerLayout mOnDrawerLayout;


    public RightFragment() {

    }


    @Override
    protected void initView() {
        // Every option row and label must exist in layout_menu; initEvent attaches listeners to
        // the rows found here.
        ll_all = view.findViewById(R.id.ll_all);
        shop_special = view.findViewById(R.id.shop_special);
        shop_district = view.findViewById(R.id.shop_district);
        type_high2low = view.findViewById(R.id.type_high2low);
        type_low2high = view.findViewById(R.id.type_low2high);
        sale_high2low = view.findViewById(R.id.sale_high2low);
        sale_low2high = view.findViewById(R.id.sale_low2high);
        tv_all = view.findViewById(R.id.tv_all);
        tv_special = view.findViewById(R.id.tv_special);
        tv_district = view.findViewById(R.id.tv_district);
        tv_high2low = view.findViewById(R.id.tv_high2low);
        tv_low2high = view.findViewById(R.id.tv_low2high);
        tv_sale_high2low = view.findViewById(R.id.tv_sale_high2low);
        tv_sale_low2high = view.findViewById(R.id.tv_sale_low2high);
        reset = view.findViewById(R.id.reset);
        comfirm = view.findViewById(R.id.comfirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_menu;
    }

    @Override
    protected void initEvent() {
        reset.setOnClickListener(this);
        comfirm.setOnClickListener(this);

        ll_all.setOnClickListener(this);
        shop_special.setOnClickListener(this);
        shop_district.setOnClickListener(this);
        type_high2low.setOnClickListener(this);
        type_low2high.setOnClickListener(this);
        sale_high2low.setOnClickListener(this);
        sale_low2high.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A group's default option (all, high to low) goes through the matching default
            // method, so choosing it directly gives the same state as reset.
            case R.id.ll_all:
                defaultSet();
                break;
            // Choosing an option sets only its own group's flag and colours; the other two groups
            // keep their choices.
            case R.id.shop_special: {
                flag_type = 1;
                tv_special.setTextColor(getResources().getColor(R.color.green_color));
                tv_district.setTextColor(getResources().getColor(R.color.content_color));
                tv_all.setTextColor(getResources().getColor(R.color.content_color));
            }
            break;
            case R.id.shop_district: {
                flag_type = 2;
                tv_district.setTextColor(getResources().getColor(R.color.green_color));
                tv_special.setTextColor(getResources().getColor(R.color.content_color));
                tv_all.setTextColor(getResources().getColor(R.color.content_color));
            }
            break;
            case R.id.type_high2low: {
                defaultPriceSet();
            }
            break;
            case R.id.type_low2high: {
                flag_price = 1;
                tv_low2high.setTextColor(getResources().getColor(R.color.green_color));
                tv_high2low.setTextColor(getResources().getColor(R.color.content_color));
            }
            break;
            case R.id.sale_high2low: {
                defaultSale();
            }
            break;
            case R.id.sale_low2high: {
                flag_sale = 1;
                tv_sale_low2high.setTextColor(getResources().getColor(R.color.green_color));
                tv_sale_high2low.setTextColor(getResources().getColor(R.color.content_color));
            }
            break;
            // Reset restores all three groups at once: type 0, price 0, sale 0.
            case R.id.reset: {
                defaultSet();
                defaultPriceSet();
                defaultSale();
            }
            break;
            case R.id.comfirm: {
                ((FindCarFindGoodsActivity) getActivity()).mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // When mDrawerLayout is set, mOnDrawerLayout must already be registered, since it
                // is called here without a null check; special shop, low to high price and default
                // sale give "1", "1", "0".
                if (mDrawerLayout != null) {
                    mOnDrawerLayout.onDrawerLayout(String.valueOf(flag_type), String.valueOf(flag_price), String.valueOf(flag_sale), "RightFragment");
                }
            }
            break;
        }
    }


    /**
     * Registers the listener that receives the flags on confirm; a later call replaces the earlier
     * one.
     */
    public void setOnDrawerLayout(OnDrawerLayout onDrawerLayout) {
        mOnDrawerLayout = onDrawerLayout;
    }

    /**
     * Default sales order, high to low: flag 0, with its label green and the other grey.
     */
    private void defaultSale() {
        flag_sale = 0;
        tv_sale_high2low.setTextColor(getResources().getColor(R.color.green_color));
        tv_sale_low2high.setTextColor(getResources().getColor(R.color.content_color));
    }

    /**
     * Default price order, high to low: flag 0, shared by reset and the type_high2low row.
     */
    private void defaultPriceSet() {
        flag_price = 0;
        tv_high2low.setTextColor(getResources().getColor(R.color.green_color));
        tv_low2high.setTextColor(getResources().getColor(R.color.content_color));
    }

    /**
     * Default shop type, all: flag 0, with the special and district labels returned to the content
     * colour.
     */
    private void defaultSet() {
        flag_type = 0;
        tv_all.setTextColor(getResources().getColor(R.color.green_color));
        tv_special.setTextColor(getResources().getColor(R.color.content_color));
        tv_district.setTextColor(getResources().getColor(R.color.content_color));
    }
}
