/*
 * Turns each YingKouItemBean into one menu tile and decides what a tap on it opens. convert sizes
 * the tile, loads its icon with Glide and shows the item name. It then attaches a click listener
 * that compares that name against a fixed set of literal strings and starts the matching Activity
 * with its extras. ChoiceCompanyActivity serves many tiles, told apart by the "title", "unloadId"
 * and "assignFlg" extras. FlutterBaseView is told apart by an int "type" extra. Any name that
 * matches none of the literals, including an empty or null one, only shows a toast.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.YingKouItemBean;
import com.alvenex.gangrong.ui.activity.ChoiceCompanyActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.NewFindPublishActivity;
import com.alvenex.gangrong.ui.activity.NewPublishHistoryActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CarsInfoActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterAppointActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterInspectionActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CntDynamicsActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CntLocationActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CntTrajectoryActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.DriverSupplementActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodsFindShipActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodsFindTruckActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GuessYouLikeActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.HistoryGoodCarsSourceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.HistoryShipSourceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.HistoryTruckSourceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.LBSRearchActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.OnLineCntActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.OpenTicketDetailActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.PendingNumberListActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.ShipDynamicsActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.ShipFindGoodsActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.ShipPlanActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.ShipSourcePublicActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.TruckFindGoodsActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.TruckSourceActivity;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.List;

/**
 * Home menu grid. Each tile takes 1/mColumnCount of the screen width and opens the screen matched by its
 * item name.
 */
public class ItemHomeAdapter extends BaseQuickAdapter<YingKouItemBean, BaseViewHolder> {

    private List<YingKouItemBean> mData;
    private Context mContext;
    /**
     * Set once in the constructor, so every tile bound by this adapter gets the same width.
     */
    private final int mColumnCount;

    //构造函数
    public ItemHomeAdapter(int layoutResId, List<YingKouItemBean> data, Context mContext, int columnCount) {
        // BaseQuickAdapter keeps the list passed here and uses it to decide how many tiles exist
        // and which item each convert call receives.
        super(layoutResId, data);
        this.mData = data;
        this.mContext = mContext;
        this.mColumnCount = columnCount;

    }

    @Override
    protected void convert(BaseViewHolder helper, final YingKouItemBean item) {
        TextView port_txt = helper.getView(R.id.port_txt);
        LinearLayout mainPart = helper.getView(R.id.main_part);
        RelativeLayout main_port_rl = helper.getView(R.id.main_port_rl);
        // The cast requires main_port_rl to sit inside a LinearLayout; under any other parent type
        // the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) main_port_rl.getLayoutParams();
        // Tile width is the screen width divided by mColumnCount using integer division, so mColumnCount must be
        // above zero. For example, 1080 px / 4 gives 270 px per tile, and 1080 px / 7 gives 154 px
        // with 2 px left unused.
        int w = mContext.getResources().getDisplayMetrics().widthPixels / mColumnCount;
        layoutParams.width = w;
        // Changing the width field alone does not resize the view; setLayoutParams hands the
        // params back and requests a new layout pass.
        main_port_rl.setLayoutParams(layoutParams);
        // Visibility is set on every bind so a recycled tile shows whatever state an earlier bind
        // left.
        main_port_rl.setVisibility(View.VISIBLE);
        ImageView port_logo = helper.getView(R.id.img_port_logo);
        // bandan is shown while the image loads and again if the load fails, so the tile never
        // shows an empty image slot.
        Glide.with(mContext).load(item.getImagerUrl()).placeholder(R.drawable.bandan).error(R.drawable.bandan).into(port_logo);
        Log.e("TAG", item.getImagerUrl() + "");
        // Held in a local so the click listener created below captures this item's name at bind
        // time.
        String name =  item.getItemName();
        // A null or empty name shows blank text, and tapping that tile falls through to the toast
        // at the end of the listener.
        port_txt.setText(TextUtils.isEmpty(name)?"":name);

        // A new listener replaces the old one on every bind, so a recycled tile reacts to its
        // current item's name, not a previous one.
        main_port_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal is the receiver of equals, so a null name returns false instead of
                // throwing. Matching is exact, and since every literal below is distinct, each
                // name selects at most one branch and the order of branches has no effect.
                if ("市入指派".equals(name)){
                    // The ChoiceCompanyActivity branches follow one pattern: "title" repeats the
                    // tile name. "unloadId" is "-" for names containing 入 or 卸 and "+" for those
                    // containing 出 or 装. "assignFlg" is "assign" for 指派 names, "car" for 企业…开票 and
                    // …开票列表 names, and "maoyi" for 司机…开票 names.
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("title","市入指派");
                    intent.putExtra("unloadId","-");
                    intent.putExtra("assignFlg","assign");
                    mContext.startActivity(intent);
                }else if ("市出指派".equals(name)){
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("title","市出指派");
                    intent.putExtra("unloadId","+");
                    intent.putExtra("assignFlg","assign");
                    mContext.startActivity(intent);
                }else if ("企业市入开票".equals(name)){
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("unloadId","-");
                    intent.putExtra("title","企业市入开票");
                    intent.putExtra("assignFlg","car");
                    mContext.startActivity(intent);
                }else if ("企业市出开票".equals(name)){
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("title","企业市出开票");
                    intent.putExtra("unloadId","+");
                    intent.putExtra("assignFlg","car");
                    mContext.startActivity(intent);
                }else if ("司机补录".equals(name)){
                    // DriverSupplementActivity is started with no extras.
                    Intent intent = new Intent(mContext,DriverSupplementActivity.class);
                    mContext.startActivity(intent);
                }else if ("司机市入开票".equals(name)){
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("title","司机市入开票");
                    intent.putExtra("unloadId","-");
                    intent.putExtra("assignFlg","maoyi");
                    mContext.startActivity(intent);
                }else if ("开票清单".equals(name)){
                    Intent intent = new Intent(mContext,OpenTicketDetailActivity.class);
                    mContext.startActivity(intent);
                }else if ("磅单查询".equals(name)){
                    Intent intent = new Intent(mContext,LBSRearchActivity.class);
                    mContext.startActivity(intent);
                }else if ("市入检车".equals(name)){
                    // CityEnterInspectionActivity receives only "title" and "unloadId", with the
                    // same "-" and "+" split as the ChoiceCompanyActivity branches and no
                    // "assignFlg".
                    Intent intent = new Intent(mContext,CityEnterInspectionActivity.class);
                    intent.putExtra("unloadId","-");
                    intent.putExtra("title","市入检车");
                    mContext.startActivity(intent);
                }else if ("市出检车".equals(name)){
                    Intent intent = new Intent(mContext,CityEnterInspectionActivity.class);
                    intent.putExtra("title","市出检车");
                    intent.putExtra("unloadId","+");
                    mContext.startActivity(intent);
                }else if ("待排号清单".equals(name)){
                    // PendingNumberListActivity receives only a "title" extra.
                    Intent intent = new Intent(mContext,PendingNumberListActivity.class);
                    intent.putExtra("title","待排号清单");
                    mContext.startActivity(intent);
                }else if ("船动态".equals(name)){
                    // From here through 货找船, 船找货 and 车找货, each tile opens its own Activity with no
                    // extras.
                    Intent intent = new Intent(mContext,ShipDynamicsActivity.class);
                    mContext.startActivity(intent);
                }else if ("船计划".equals(name)){
                    Intent intent = new Intent(mContext,ShipPlanActivity.class);
                    mContext.startActivity(intent);
                }else if ("箱动态".equals(name)){
                    Intent intent = new Intent(mContext,CntDynamicsActivity.class);
                    mContext.startActivity(intent);
                }else if ("在场箱".equals(name)){
                    Intent intent = new Intent(mContext,OnLineCntActivity.class);
                    mContext.startActivity(intent);
                }else if ("箱轨迹".equals(name)){
                    Intent intent = new Intent(mContext,CntTrajectoryActivity.class);
                    mContext.startActivity(intent);
                }else if ("箱定位".equals(name)){
                    Intent intent = new Intent(mContext,CntLocationActivity.class);
                    mContext.startActivity(intent);
                }else if ("找车找货".equals(name)){
                    // NewFindPublishActivity is the only target in this group that receives a
                    // "title" extra.
                    Intent intent = new Intent(mContext,NewFindPublishActivity.class);
                    intent.putExtra("title","找车找货");
                    mContext.startActivity(intent);
                }else if ("发布历史".equals(name)){
                    Intent intent = new Intent(mContext,NewPublishHistoryActivity.class);
                    mContext.startActivity(intent);
                }else if ("猜你喜欢".equals(name)){
                    Intent intent = new Intent(mContext,GuessYouLikeActivity.class);
                    mContext.startActivity(intent);
                }else if ("船源发布".equals(name)){
                    Intent intent = new Intent(mContext,ShipSourcePublicActivity.class);
                    mContext.startActivity(intent);
                }else if ("车源发布".equals(name)){
                    Intent intent = new Intent(mContext,TruckSourceActivity.class);
                    mContext.startActivity(intent);
                }else if ("货源发布".equals(name)){
                    Intent intent = new Intent(mContext,CarsInfoActivity.class);
                    mContext.startActivity(intent);
                }else if ("历史船源发布".equals(name)){
                    Intent intent = new Intent(mContext,HistoryShipSourceActivity.class);
                    mContext.startActivity(intent);
                }else if ("历史车源发布".equals(name)){
                    Intent intent = new Intent(mContext,HistoryTruckSourceActivity.class);
                    mContext.startActivity(intent);
                }else if ("历史货源发布".equals(name)){
                    Intent intent = new Intent(mContext,HistoryGoodCarsSourceActivity.class);
                    mContext.startActivity(intent);
                }else if ("货找车".equals(name)){
                    Intent intent = new Intent(mContext,GoodsFindTruckActivity.class);
                    mContext.startActivity(intent);
                }else if ("货找船".equals(name)){
                    Intent intent = new Intent(mContext,GoodsFindShipActivity.class);
                    mContext.startActivity(intent);
                }else if ("船找货".equals(name)){
                    Intent intent = new Intent(mContext,ShipFindGoodsActivity.class);
                    mContext.startActivity(intent);
                }else if ("车找货".equals(name)){
                    Intent intent = new Intent(mContext,TruckFindGoodsActivity.class);
                    mContext.startActivity(intent);
                }else if ("司机市出开票".equals(name)){
                    // The driver counterpart of 司机市入开票: same target and "maoyi" flag, with
                    // "unloadId" set to "+".
                    Intent intent = new Intent(mContext,ChoiceCompanyActivity.class);
                    intent.putExtra("title","司机市出开票");
                    intent.putExtra("unloadId","+");
                    intent.putExtra("assignFlg","maoyi");
                    mContext.startActivity(intent);
                }else if ("提箱预约".equals(name)){
                    // putExtra with an int stores "type" as an int extra, so the receiving screen
                    // has to read it as an int. 提箱预约 and 进箱预约 both use type 7 and differ only in
                    // "box", "TX" versus "SX".
                    Intent intent = new Intent(mContext,FlutterBaseView.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("box", "TX");
                    mContext.startActivity(intent);
                }else if ("进箱预约".equals(name)){
                    Intent intent = new Intent(mContext,FlutterBaseView.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("box", "SX");
                    mContext.startActivity(intent);
                }else if ("箱动态查询".equals(name)){
                    // Types 8, 9 and 10 carry no "box" extra.
                    Intent intent = new Intent(mContext,FlutterBaseView.class);
                    intent.putExtra("type", 8);
                    mContext.startActivity(intent);
                }else if ("受理计划".equals(name)){
                    Intent intent = new Intent(mContext,FlutterBaseView.class);
                    intent.putExtra("type", 9);
                    mContext.startActivity(intent);
                }else if ("作业动态".equals(name)){
                    Intent intent = new Intent(mContext,FlutterBaseView.class);
                    intent.putExtra("type", 10);
                    mContext.startActivity(intent);
                }else if ("卸船指派".equals(name)){
                    // CityEnterAppointActivity receives six extras. "unitCod" and "isDriver" are
                    // passed as empty strings and "workType" as the string "0", and the two
                    // branches that use it differ only in "title" and "unloadId".
                    Intent intent = new Intent(mContext, CityEnterAppointActivity.class);
                    intent.putExtra("title", "卸船指派");
                    intent.putExtra("unloadId", "-");
                    intent.putExtra("assignFlg", "assign");
                    intent.putExtra("unitCod","");
                    intent.putExtra("isDriver", "");
                    intent.putExtra("workType", "0");
                    mContext.startActivity(intent);
                }else if ("装船指派".equals(name)){
                    Intent intent = new Intent(mContext, CityEnterAppointActivity.class);
                    intent.putExtra("title", "装船指派");
                    intent.putExtra("unloadId", "+");
                    intent.putExtra("assignFlg", "assign");
                    intent.putExtra("unitCod","");
                    intent.putExtra("isDriver", "");
                    intent.putExtra("workType", "0");
                    mContext.startActivity(intent);
                }else if ("卸船开票列表".equals(name)){
                    // Same extras as 企业市入开票 and 企业市出开票, with "car" as the flag and the sign taken
                    // from 卸 or 装.
                    Intent intent = new Intent(mContext, ChoiceCompanyActivity.class);
                    intent.putExtra("unloadId", "-");
                    intent.putExtra("title", "卸船开票列表");
                    intent.putExtra("assignFlg", "car");
                    mContext.startActivity(intent);
                }else if ("装船开票列表".equals(name)){
                    Intent intent = new Intent(mContext, ChoiceCompanyActivity.class);
                    intent.putExtra("unloadId", "+");
                    intent.putExtra("title", "装船开票列表");
                    intent.putExtra("assignFlg", "car");
                    mContext.startActivity(intent);
                }else if ("企业卸船指派".equals(name)){
                    // Same extras as 市入指派 and 市出指派, with "assign" as the flag and the sign taken
                    // from 卸 or 装.
                    Intent intent = new Intent(mContext, ChoiceCompanyActivity.class);
                    intent.putExtra("unloadId", "-");
                    intent.putExtra("title", "企业卸船指派");
                    intent.putExtra("assignFlg", "assign");
                    mContext.startActivity(intent);
                }else if ("企业装船指派".equals(name)){
                    Intent intent = new Intent(mContext, ChoiceCompanyActivity.class);
                    intent.putExtra("unloadId", "+");
                    intent.putExtra("title", "企业装船指派");
                    intent.putExtra("assignFlg", "assign");
                    mContext.startActivity(intent);
                } else {
                    // Reached for any name without a matching branch, including null and empty
                    // names, and nothing is started.
                    ToastUtil.show(mContext, "暂未开放!");
                }
            }
        });
    }
}
