/*
 * Binds each menu entry of a ChildPortBean to a tile in a list and turns a tap on that tile into
 * the start of a screen. For every bound row, convert sets the label, applying one relabel that
 * depends on role, port and list size. It hides the divider lines on the last tile of an
 * even-length list, loads the entry image with Glide, sizes the tile from the screen width and
 * list size, and installs a click listener. The listener picks the target activity and its extras
 * from the entry url code, for some codes also from the role. The context, role, port code and
 * menu list are set once in the constructor and read by every bind.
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
import com.alvenex.gangrong.ui.activity.ExpenseListActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.HistoryAssignActivity;
import com.alvenex.gangrong.ui.activity.JXDriverImportActivity;
import com.alvenex.gangrong.ui.activity.JXPortActivity;
import com.alvenex.gangrong.ui.activity.LastMonthBalanceActivity;
import com.alvenex.gangrong.ui.activity.LiftHeavyCntRecordActivity;
import com.alvenex.gangrong.ui.activity.OnLinePaySearchAcitivity;
import com.alvenex.gangrong.ui.activity.PaymentRecordsActivity;
import com.alvenex.gangrong.ui.activity.SDDriverActivity;
import com.alvenex.gangrong.ui.activity.XmzPortSingleActivity;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.List;

/**
 * Each bound row is one nested MenuListBean, read through getName, getUrl and getImage.
 */
public class HorizontalItemAdapter extends BaseQuickAdapter<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean, BaseViewHolder> {

    private static final String TAG = "HorizontalItemAdapter";
    /**
     * Used for image loading, for reading the display width and for starting every target
     * activity.
     */
    private Context mContext;
    /**
     * The same list reference handed to the base adapter; convert reads its size on every bind, so
     * the relabel, divider and height rules follow its current length.
     */
    private List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> mMenuList;
    /**
     * Compared with ROLE_SYS_TRUCK_DRIVER both when labelling and in the click handler, where it
     * chooses between driver and non-driver screens for BDTX, BDSX and CGSYY.
     */
    private String mRole;
    /**
     * Read only by the relabel rule in convert, which needs the port code CNSDX.
     */
    private String mPortCode;

    /**
     * role and portCode must be non-null, because convert calls equals on both. layoutResId is
     * the item layout id given to the base adapter.
     */
    public HorizontalItemAdapter(int layoutResId, List<ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean> menuList, Context context, String role, String portCode) {
        super(layoutResId, menuList);
        mMenuList = menuList;
        this.mContext = context;
        this.mRole = role;
        this.mPortCode = portCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChildPortBean.DataBean.EntityBean.MenuListBeanX.MenuListBean menuListBean) {

        TextView txtPort = helper.getView(R.id.port_txt);
        RelativeLayout rlMainPort = helper.getView(R.id.main_port_rl);
        ImageView imgPortLogo = helper.getView(R.id.img_port_logo);

        String name = menuListBean.getName();
        // Declared final so the anonymous click listener can capture it; the listener dispatches
        // on the url of the entry bound at that time.
        final String url = menuListBean.getUrl();

        Logger.e(TAG, "---helper.getLayoutPosition()--------------" + helper.getLayoutPosition());


        // Relabel rule: only when the role is ROLE_SYS_TRUCK_DRIVER, the port is CNSDX, the list
        // has exactly two entries and this is layout position 1 does a name of 收箱 show as 还箱. For
        // example a two-entry list [A, 收箱] for a CNSDX driver shows 还箱 on the second tile, while
        // the same list for another role or port keeps 收箱. The url is untouched, so a tap still
        // follows the entry's own code.
        if (mRole.equals("ROLE_SYS_TRUCK_DRIVER") && helper.getLayoutPosition() == 1 && mPortCode.equals("CNSDX") && mMenuList != null && mMenuList.size() == 2) {
            if (!TextUtils.isEmpty(name) && "收箱".equals(name)) {
                txtPort.setText("还箱");
            } else {
                txtPort.setText(name);
            }
        } else {
            // A null or empty name gives an empty label rather than passing null to setText.
            txtPort.setText(TextUtils.isEmpty(name) ? "" : name);
        }

        final View horizontalLine = helper.getView(R.id.horizontal_line);
        final View viewLine = helper.getView(R.id.view_line);
        // Both divider views are hidden only on the last tile of a list with an even number of
        // entries: size 4 hides them at position 3, which is odd and equal to size - 1, while size
        // 3 never does, since 3 % 2 is 1. This block only hides views; it sets no visibility on
        // any other tile.
        if (helper.getLayoutPosition() % 2 != 0 && this.mMenuList.size() % 2 == 0) {
            if (mMenuList != null && mMenuList.size() > 0) {
                int size = this.mMenuList.size();
                if (helper.getLayoutPosition() == size - 1) {
                    horizontalLine.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);

                    Logger.e(TAG, "-隐藏-help--" + helper.getLayoutPosition());
                    Logger.e(TAG, "-隐藏-size--" + (size - 1));
                }
            }
        }


        // Glide shows pic_loading while the image from getImage loads and pic_loadfail if loading
        // fails.
        Glide.with(mContext)
                .load(menuListBean.getImage())
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loadfail)
                .into(imgPortLogo);

        //获取屏幕宽度
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        //设置条目宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlMainPort.getLayoutParams();
        // The cast requires the tile's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The height is the one the tile's params had on its first bind, kept
        // in a tag so a rebind does not halve an already halved height.
        Object originalHeight = rlMainPort.getTag(R.id.main_port_rl);
        if (originalHeight == null) {
            originalHeight = layoutParams.height;
            rlMainPort.setTag(R.id.main_port_rl, originalHeight);
        }
        // The tag holds the autoboxed int stored just above, so this cast unboxes exactly what was
        // saved.
        int layoutHeight = (Integer) originalHeight;
        // Half the screen width in pixels by integer division: 1080 gives 540, and 1081 also gives
        // 540.
        layoutParams.width = screenWidth / 2;
        // With four or more entries the height becomes half the first-bind height, for example 300
        // becomes 150; with fewer entries the height field of the params is left as it is.
        if (mMenuList.size() >= 4) {
            layoutParams.height = layoutHeight / 2;
        }
        // Reassigning the params makes the view request a new layout with the changed width and
        // height.
        rlMainPort.setLayoutParams(layoutParams);

        //添加点击事件
        rlMainPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is an exact, case-sensitive match of the url against fixed codes,
                // written as constant.equals(url) so that a null url passes every test and reaches
                // the final else.
                if ("BDTX".equals(url)) {
                    // Drivers get SDDriverActivity with every search field sent as an empty string
                    // and orderType TX; all other roles get BDSuitcaseActivity with a shorter set
                    // of empty filters.
                    if (mRole.equals("ROLE_SYS_TRUCK_DRIVER")) {
                        Intent intent = new Intent(mContext, SDDriverActivity.class);
                        intent.putExtra("title", "提箱");
                        intent.putExtra("owner", "");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("vesselName", "");
                        intent.putExtra("voyage", "");
                        intent.putExtra("billNo", "");
                        intent.putExtra("truckNo", "");
                        intent.putExtra("eirId", "");
                        intent.putExtra("mobile", "");
                        intent.putExtra("orderType", "TX");
                        intent.putExtra("currentCompanyId", "");
                        intent.putExtra("startTime", "");
                        intent.putExtra("endTime", "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BDSuitcaseActivity.class);
                        intent.putExtra("title", "办单处理提箱");
                        intent.putExtra("orderType", "TX");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("owner", "");
                        intent.putExtra("billNo", "");
                        mContext.startActivity(intent);
                    }
                } else if ("BDSX".equals(url)) {
                    // Mirrors the BDTX branch with orderType SX and the matching titles; the role
                    // test is written the other way round but compares the same value.
                    if ("ROLE_SYS_TRUCK_DRIVER".equals(mRole)) {
                        Intent intent = new Intent(mContext, SDDriverActivity.class);
                        intent.putExtra("title", "还箱");
                        intent.putExtra("owner", "");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("vesselName", "");
                        intent.putExtra("voyage", "");
                        intent.putExtra("billNo", "");
                        intent.putExtra("truckNo", "");
                        intent.putExtra("eirId", "");
                        intent.putExtra("mobile", "");
                        intent.putExtra("orderType", "SX");
                        intent.putExtra("currentCompanyId", "");
                        intent.putExtra("startTime", "");
                        intent.putExtra("endTime", "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BDSuitcaseActivity.class);
                        intent.putExtra("title", "办单处理收箱");
                        intent.putExtra("orderType", "SX");
                        intent.putExtra("owner", "");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("billNo", "");
                        mContext.startActivity(intent);
                    }

                } else if ("TXJL".equals(url)) {
                    // TXJL and SXJL open the same HistoryAssignActivity and differ only in
                    // orderType, TX or SX, and in title.
                    Intent intent = new Intent(mContext, HistoryAssignActivity.class);
                    intent.putExtra("title", "历史指派提箱");
                    intent.putExtra("orderType", "TX");
                    intent.putExtra("owner", "");
                    intent.putExtra("billNo", "");
                    intent.putExtra("truckNo", "");
                    mContext.startActivity(intent);
                } else if ("SXJL".equals(url)) {
                    Intent intent = new Intent(mContext, HistoryAssignActivity.class);
                    intent.putExtra("orderType", "SX");
                    intent.putExtra("title", "历史指派收箱");
                    intent.putExtra("owner", "");
                    intent.putExtra("billNo", "");
                    intent.putExtra("truckNo", "");
                    mContext.startActivity(intent);
                } else if ("ZXJF".equals(url)) {
                    // No extras are passed here, as in the JFJL branch; the other branches all
                    // send at least one.
                    Intent intent = new Intent(mContext, OnLinePaySearchAcitivity.class);
                    mContext.startActivity(intent);
                } else if ("JFQD".equals(url)) {
                    Intent intent = new Intent(mContext, AlreadyPayListActivity.class);
                    // The extra whose key is the target activity's name carries the value home,
                    // while the two filter extras start empty.
                    intent.putExtra("AlreadyPayListActivity", "home");
                    intent.putExtra("deliveryNo", "");
                    intent.putExtra("cntCode", "");
                    mContext.startActivity(intent);
                } else if ("DZBB".equals(url)) {
                    Intent intent = new Intent(mContext, AccountFormsActivity.class);
                    intent.putExtra("title", "对账报表");
                    intent.putExtra("deliveryNo", "");
                    intent.putExtra("startTime", "");
                    intent.putExtra("endTime", "");
                    intent.putExtra("cntCode", "");
                    mContext.startActivity(intent);
                } else if ("CYDJS".equals(url)) {
                    // CYDJS and YJDJS open LastMonthBalanceActivity with identical extras except
                    // title and balanceType, which is 0 here and 1 for YJDJS; both send status 10
                    // and isBalance false, all as strings.
                    Intent intent = new Intent(mContext, LastMonthBalanceActivity.class);
                    intent.putExtra("title", "次结待结算");
                    intent.putExtra("isBalance", "false");
                    intent.putExtra("batchNo", "");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "10");
                    intent.putExtra("balanceType", "0");
                    mContext.startActivity(intent);
                } else if ("YJDJS".equals(url)) {
                    Intent intent = new Intent(mContext, LastMonthBalanceActivity.class);
                    intent.putExtra("title", "月结待结算");
                    intent.putExtra("isBalance", "false");
                    intent.putExtra("batchNo", "");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "10");
                    intent.putExtra("balanceType", "1");
                    mContext.startActivity(intent);
                } else if ("YQRDD".equals(url)) {
                    // Unlike the two balance branches above, isBalance is the string true and
                    // status and balanceType are sent empty.
                    Intent intent = new Intent(mContext, AlreadyComfirmActivity.class);
                    intent.putExtra("title", "已确认订单");
                    intent.putExtra("isBalance", "true");
                    intent.putExtra("batchNo", "");
                    intent.putExtra("orderNo", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("status", "");
                    intent.putExtra("balanceType", "");
                    mContext.startActivity(intent);
                } else if ("FMMX".equals(url)) {
                    // Every filter extra for the fee detail screen starts as an empty string; only
                    // the title is set.
                    Intent intent = new Intent(mContext, ExpenseListActivity.class);
                    intent.putExtra("title", "费目明细");
                    intent.putExtra("fmType", "");
                    intent.putExtra("feeMoreType", "");
                    intent.putExtra("busType", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("balanceType", "");
                    intent.putExtra("payStatus", "");
                    mContext.startActivity(intent);
                } else if ("CGSYY".equals(url)) {
                    // As for BDTX and BDSX, the role decides the screen: drivers get
                    // JXDriverImportActivity with truck and dispatch-time filters, others get
                    // JXPortActivity with vessel filters and fragment set to the string 0.
                    if ("ROLE_SYS_TRUCK_DRIVER".equals(mRole)) {
                        Intent intent = new Intent(mContext, JXDriverImportActivity.class);
                        intent.putExtra("title", "进口");
                        intent.putExtra("truckCompanyCode", "");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("truckNo", "");
                        intent.putExtra("dispatchStartTime", "");
                        intent.putExtra("dispatchEndTime", "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, JXPortActivity.class);
                        intent.putExtra("title", "进口");
                        intent.putExtra("billNo", "");
                        intent.putExtra("cntNo", "");
                        intent.putExtra("printStatus", "");
                        intent.putExtra("status", "");
                        intent.putExtra("vesselEName", "");
                        intent.putExtra("voyageNo", "");
                        intent.putExtra("fragment", "0");
                        mContext.startActivity(intent);
                    }
                } else if ("TZXJL".equals(url)) {
                    // Only three filters are sent, all empty.
                    Intent intent = new Intent(mContext, LiftHeavyCntRecordActivity.class);
                    intent.putExtra("title", "提重箱记录");
                    intent.putExtra("shipCompany", "");
                    intent.putExtra("billNo", "");
                    intent.putExtra("cntNo", "");
                    mContext.startActivity(intent);
                } else if ("JFJL".equals(url)) {
                    Intent intent = new Intent(mContext, PaymentRecordsActivity.class);
                    mContext.startActivity(intent);
                } else if ("MTBD".equals(url)) {
                    // Sends the same extra keys as the driver branch of BDTX, including orderType
                    // TX, but opens XmzPortSingleActivity under its own title.
                    Intent intent = new Intent(mContext, XmzPortSingleActivity.class);
                    intent.putExtra("title", "码头办单");
                    intent.putExtra("owner", "");
                    intent.putExtra("cntNo", "");
                    intent.putExtra("vesselName", "");
                    intent.putExtra("voyage", "");
                    intent.putExtra("billNo", "");
                    intent.putExtra("truckNo", "");
                    intent.putExtra("eirId", "");
                    intent.putExtra("mobile", "");
                    intent.putExtra("orderType", "TX");
                    intent.putExtra("currentCompanyId", "");
                    intent.putExtra("startTime", "");
                    intent.putExtra("endTime", "");
                    mContext.startActivity(intent);
                } else if ("CBYB1".equals(url)) {
                    // CBYB1, CBFW and JFMX all open FlutterBaseView and differ only in the type
                    // extra, 1, 2 or 3, which unlike the other extras here is an int rather than a
                    // string.
                    Intent intent = new Intent(mContext, FlutterBaseView.class);
                    intent.putExtra("type",1);
                    mContext.startActivity(intent);
                }  else if ("CBFW".equals(url)) {
                    Intent intent = new Intent(mContext, FlutterBaseView.class);
                    intent.putExtra("type",2);
                    mContext.startActivity(intent);
                }  else if ("JFMX".equals(url)) {
                    Intent intent = new Intent(mContext, FlutterBaseView.class);
                    intent.putExtra("type",3);
                    mContext.startActivity(intent);
                } else {
                    // Any url without a branch ends here, including null or a known code in a
                    // different letter case, and only shows a toast instead of opening a screen.
                    ToastUtil.show(mContext, "暂未开放!");
                }
            }
        });

    }


}
