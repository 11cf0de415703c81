/*
 * Binds each menu entry to a tile that shows its name and image, and starts a screen when the tile
 * is tapped. Tile width is half the screen. Tile height comes from the height saved on the view,
 * the entry count in the shared size field, and mFlag. The click handler captures the entry's url
 * code and picks a target activity from it, filling most filter extras with empty strings. For
 * three codes, mRole decides between a truck-driver screen and a non-driver screen. Any code not
 * listed, including null, only shows a toast.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ChildPortBean;
import com.alvenex.gangrong.ui.activity.AccountFormsActivity;
import com.alvenex.gangrong.ui.activity.AlreadyComfirmActivity;
import com.alvenex.gangrong.ui.activity.AlreadyPayListActivity;
import com.alvenex.gangrong.ui.activity.BDSuitcaseActivity;
import com.alvenex.gangrong.ui.activity.DriverBDActivity;
import com.alvenex.gangrong.ui.activity.ExpenseListActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.HistoryAssignActivity;
import com.alvenex.gangrong.ui.activity.JXDriverImportActivity;
import com.alvenex.gangrong.ui.activity.JXPortActivity;
import com.alvenex.gangrong.ui.activity.LastMonthBalanceActivity;
import com.alvenex.gangrong.ui.activity.LiftHeavyCntRecordActivity;
import com.alvenex.gangrong.ui.activity.OnLinePaySearchAcitivity;
import com.alvenex.gangrong.ui.activity.PaymentRecordsActivity;
import com.alvenex.gangrong.ui.activity.XmzPortSingleActivity;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.List;

public class HorizontalItemAdapter1 extends BaseQuickAdapter<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean,BaseViewHolder> {
    /**
     * The same list handed to the base adapter. convert reads only its size, so changes to the
     * list show up on the next bind.
     */
    private List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> mMenuList;
    private Context mContext;
    /**
     * When true, tiles keep their saved height. When false, they shrink by one entry's share of
     * it, as worked out in convert.
     */
    private boolean mFlag;
    /**
     * Compared with the truck-driver role. For the BDTX, BDSX and CGSYY codes it decides between a
     * driver screen and a non-driver screen.
     */
    private String mRole;
    private String mPortCode;
    /**
     * Entry count shared by all binds. It is refreshed only while the list is non-empty, so an
     * empty list keeps the last count (zero before any bind).
     */
    private int size;
    private final static String TAG="HorizontalItemAdapter";
    /**
     * Sets only the layout and data. mContext, mFlag and mRole keep their default values, and
     * convert and the click handler read all three.
     */
    public HorizontalItemAdapter1(int layoutResId, List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores everything convert and the click handler read. menuList goes to the base adapter and
     * is also kept here for its size.
     */
    public HorizontalItemAdapter1(int layoutResId, List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> menuList, Context context, boolean flag,String role,String portCode) {
        super(layoutResId, menuList);
        mMenuList = menuList;
        mContext = context;
        mFlag = flag;
        mRole = role;
        mPortCode = portCode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean item) {
        TextView port_txt = (TextView) helper.getView(R.id.port_txt);
        RelativeLayout main_port_rl = (RelativeLayout) helper.getView(R.id.main_port_rl);
        ImageView img_port_logo = (ImageView) helper.getView(R.id.img_port_logo);
        String name = item.getName();
        String description = item.getDescription();
        // A null name becomes an empty string before reaching the label.
        port_txt.setText(TextUtils.isEmpty(name)?"":name);
        View horizontal_line = helper.getView(R.id.horizontal_line);
        View view_line = helper.getView(R.id.view_line);
        // Final so the click listener below can capture it. Each tile's handler routes on the url
        // of the entry bound at that moment.
        final String url = item.getUrl();
        // Refreshed on every bind, so every tile sizes itself from the current list length.
        if (mMenuList!=null&&mMenuList.size()>0) {
            size = mMenuList.size();
        }
        // The cast assumes main_port_rl sits inside a LinearLayout. The height is the one the view
        // had on its first bind, kept in a tag so a recycled view starts from the same value.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) main_port_rl.getLayoutParams();
        Object savedHeight = main_port_rl.getTag(R.id.main_port_rl);
        int height = savedHeight instanceof Integer ? (Integer) savedHeight : params.height;
        main_port_rl.setTag(R.id.main_port_rl, height);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width in pixels. For example, a 1080-pixel-wide display gives 540, and
        // integer division drops any odd pixel.
        int wi = screenWidth/2;
        params.width = wi;
        // With mFlag set, the saved height is kept as is. Otherwise the tile takes (size-1)/size
        // of it.
        if (mFlag){
            params.height = height*size/size;
            main_port_rl.setLayoutParams(params);
        }else {
            if (size>1){
                // Multiplying before dividing keeps integer precision. Height 300 with 4 entries
                // gives 300*3/4 = 225, whereas computing 3/4 first would give 0.
                params.height = height*(size-1)/size;
                main_port_rl.setLayoutParams(params);
            }else {
                ToastUtil.show(mContext,"代码有问题");
            }
        }

        //加载图片
        Glide.with(mContext).load(item.getImage()).placeholder(R.drawable.pic_loading).error(R.drawable.pic_loadfail).into(img_port_logo);
        // The listener is replaced on every bind, so a recycled tile always routes on its current
        // entry's url.
        main_port_rl.setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                Intent intent;
                // Codes are compared with the constant first, so a null url matches no branch and
                // falls through to the final toast.
                if ("BDTX".equals(url)){
                    // Drivers get DriverBDActivity with every filter extra present but empty.
                    // Other roles get BDSuitcaseActivity with a smaller set of extras.
                    if (mRole.equals("ROLE_SYS_TRUCK_DRIVER")){
                        intent = new Intent(mContext, DriverBDActivity.class);
                        intent.putExtra("title","提箱");
                        intent.putExtra("owner","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("vesselName","");
                        intent.putExtra("voyage","");
                        intent.putExtra("billNo","");
                        intent.putExtra("truckNo","");
                        intent.putExtra("eirId","");
                        intent.putExtra("mobile","");
                        // orderType "TX" and the title are all that separate this from the BDSX
                        // driver branch, which sends the same extras with "SX".
                        intent.putExtra("orderType","TX");
                        intent.putExtra("currentCompanyId","");
                        intent.putExtra("startTime","");
                        intent.putExtra("endTime","");
                        mContext.startActivity(intent);
                    }else {
                        intent = new Intent(mContext, BDSuitcaseActivity.class);
                        intent.putExtra("title","办单处理提箱");
                        intent.putExtra("orderType","TX");
                        intent.putExtra("owner","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("billNo","");
                        mContext.startActivity(intent);
                    }
                }else if ("BDSX".equals(url)){
                    // Same role split as BDTX, with "SX" as the orderType for both screens.
                    if ("ROLE_SYS_TRUCK_DRIVER".equals(mRole)){
                        intent = new Intent(mContext, DriverBDActivity.class);
                        intent.putExtra("title","还箱");
                        intent.putExtra("owner","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("vesselName","");
                        intent.putExtra("voyage","");
                        intent.putExtra("billNo","");
                        intent.putExtra("truckNo","");
                        intent.putExtra("eirId","");
                        intent.putExtra("mobile","");
                        intent.putExtra("orderType","SX");
                        intent.putExtra("currentCompanyId","");
                        intent.putExtra("startTime","");
                        intent.putExtra("endTime","");
                        mContext.startActivity(intent);
                    }else {
                        intent = new Intent(mContext, BDSuitcaseActivity.class);
                        intent.putExtra("title","办单处理收箱");
                        intent.putExtra("orderType","SX");
                        intent.putExtra("owner","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("billNo","");
                        mContext.startActivity(intent);
                    }

                }else if ("TXJL".equals(url)){
                    // TXJL and SXJL open the same HistoryAssignActivity and differ only in title
                    // and orderType.
                    intent = new Intent(mContext,HistoryAssignActivity.class);
                    intent.putExtra("title","历史指派提箱");
                    intent.putExtra("orderType","TX");
                    intent.putExtra("owner","");
                    intent.putExtra("billNo","");
                    intent.putExtra("truckNo","");
                    mContext.startActivity(intent);
                }else if ("SXJL".equals(url)){
                    intent = new Intent(mContext,HistoryAssignActivity.class);
                    intent.putExtra("orderType","SX");
                    intent.putExtra("title","历史指派收箱");
                    intent.putExtra("owner","");
                    intent.putExtra("billNo","");
                    intent.putExtra("truckNo","");
                    mContext.startActivity(intent);
                }else if ("CGSYY".equals(url)){
                    // For CGSYY, drivers get JXDriverImportActivity with dispatch-time filters.
                    // Other roles get JXPortActivity with vessel, voyage and print-status filters.
                    if ("ROLE_SYS_TRUCK_DRIVER".equals(mRole)){
                        intent = new Intent(mContext,JXDriverImportActivity.class);
                        intent.putExtra("title","进口");
                        intent.putExtra("truckCompanyCode","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("truckNo","");
                        intent.putExtra("dispatchStartTime","");
                        intent.putExtra("dispatchEndTime","");
                        mContext.startActivity(intent);

                    }else {
                        intent = new Intent(mContext, JXPortActivity.class);
                        intent.putExtra("title","进口");
                        intent.putExtra("billNo","");
                        intent.putExtra("cntNo","");
                        intent.putExtra("printStatus","");
                        intent.putExtra("status","");
                        intent.putExtra("vesselEName","");
                        intent.putExtra("voyageNo","");
                        // fragment is passed as the string "0", not an int.
                        // LiftHeavyCntRecordActivity below receives it the same way.
                        intent.putExtra("fragment","0");
                        mContext.startActivity(intent);
                    }
                }else if ("TZXJL".equals(url)){ //提重箱记录
                    intent = new Intent(mContext, LiftHeavyCntRecordActivity.class);
                    intent.putExtra("title","提重箱记录");
                    intent.putExtra("billNo","");
                    intent.putExtra("cntNo","");
                    intent.putExtra("printStatus","");
                    intent.putExtra("status","");
                    intent.putExtra("vesselEName","");
                    intent.putExtra("voyageNo","");
                    intent.putExtra("fragment","0");
                    mContext.startActivity(intent);
                }else if("JFJL".equals(url)){    //缴费记录
                    // Started without extras, as are OnLinePaySearchAcitivity and FlutterBaseView.
                    intent = new Intent(mContext,PaymentRecordsActivity.class);
                    mContext.startActivity(intent);
                } else if ("MTBD".equals(url)){
                    // MTBD sends the same extras as the driver branch, including orderType "TX",
                    // but targets XmzPortSingleActivity.
                    intent = new Intent(mContext,XmzPortSingleActivity.class);
                    intent.putExtra("title","码头办单");
                    intent.putExtra("owner","");
                    intent.putExtra("cntNo","");
                    intent.putExtra("vesselName","");
                    intent.putExtra("voyage","");
                    intent.putExtra("billNo","");
                    intent.putExtra("truckNo","");
                    intent.putExtra("eirId","");
                    intent.putExtra("mobile","");
                    intent.putExtra("orderType","TX");
                    intent.putExtra("currentCompanyId","");
                    intent.putExtra("startTime","");
                    intent.putExtra("endTime","");
                    mContext.startActivity(intent);
                }else if ("ZXJF".equals(url)){//在线缴费界面
                    intent = new Intent(mContext, OnLinePaySearchAcitivity.class);
                    mContext.startActivity(intent);
                }else if ("JFQD".equals(url)){  //缴费清单
                    intent = new Intent(mContext, AlreadyPayListActivity.class);
                    // The extra's key is the activity's own class name, with the value "home".
                    intent.putExtra("AlreadyPayListActivity","home");
                    intent.putExtra("deliveryNo","");   //提单号
                    intent.putExtra("cntCode","");      //箱尺寸
                    mContext.startActivity(intent);
                }else if ("DZBB".equals(url)){//对账报表
                    intent = new Intent(mContext, AccountFormsActivity.class);
                    intent.putExtra("title", "对账报表");
                    intent.putExtra("deliveryNo","");   //提单号
                    intent.putExtra("startTime","");
                    intent.putExtra("endTime","");
                    intent.putExtra("cntCode","");
                    mContext.startActivity(intent);
                }else if("CYDJS".equals(url)){//次月待结算
                    // CYDJS and YJDJS open LastMonthBalanceActivity with identical extras except
                    // the title and balanceType ("0" versus "1").
                    intent = new Intent(mContext, LastMonthBalanceActivity.class);
                    intent.putExtra("title", "次结待结算");
                    intent.putExtra("isBalance", "false");//判断是否打开已结算界面
                    intent.putExtra("batchNo","");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "10");//10表示为代结算
                    intent.putExtra("balanceType","0");//0表示次月结算1月结结算
                    mContext.startActivity(intent);
                }else if("YJDJS".equals(url)){//月结待结算
                    intent = new Intent(mContext, LastMonthBalanceActivity.class);
                    intent.putExtra("title", "月结待结算");
                    intent.putExtra("isBalance", "false");//判断是否打开已结算界面
                    intent.putExtra("batchNo","");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "10");//10表示为代结算
                    intent.putExtra("balanceType","1");//0表示次月结算1月结结算
                    mContext.startActivity(intent);
                }else if("YQRDD".equals(url)){
                    // Unlike the two pending-settlement branches, isBalance is "true" here, and
                    // status and balanceType are empty.
                    intent = new Intent(mContext, AlreadyComfirmActivity.class);
                    intent.putExtra("title", "已确认订单");
                    intent.putExtra("isBalance", "true");//判断是否打开已结算界面
                    intent.putExtra("batchNo","");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "");
                    intent.putExtra("balanceType","");
                    mContext.startActivity(intent);
                }else if("FMMX".equals(url)){//费目明细
                    // Every filter extra starts empty, so the screen opens unfiltered by them.
                    intent = new Intent(mContext, ExpenseListActivity.class);
                    intent.putExtra("title", "费目明细");
                    intent.putExtra("fmType", "");
                    intent.putExtra("feeMoreType", "");
                    intent.putExtra("busType", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("balanceType", "");
                    intent.putExtra("payStatus", "");
                    mContext.startActivity(intent);
                }else if("CBYB1".equals(url)){
                    intent = new Intent(mContext, FlutterBaseView.class);
                    mContext.startActivity(intent);
                }else {
                    // Any other code ends here and starts nothing.
                    ToastUtil.show(mContext,"暂未开放!");
                }
            }
        });
    }
}
