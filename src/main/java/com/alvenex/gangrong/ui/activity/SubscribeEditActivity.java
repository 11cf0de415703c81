/*
 * Edits an existing container pickup appointment. Start-up reads the appointment row from the
 * intent and makes two presenter requests: the order detail, which fills the form through
 * updateUI, and the cntAgentCode option list, which supplies agent labels. Each selectable row
 * opens ShipCompanyListActivity with its own request code, and onActivityResult stores the
 * returned key (a code) in a field and shows the returned val (a label). A new container owner is
 * saved to the server at once, while the confirm button checks the remaining fields and sends
 * everything through SubscribeEditSubmit.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AppointCarListBean;
import com.alvenex.gangrong.bean.ItemHistoryAssignBean;
import com.alvenex.gangrong.bean.SubscibeEditDetailBean;
import com.alvenex.gangrong.bean.VoyageDataBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.GetVoyageView;
import com.alvenex.gangrong.ui.view.OrderDetailDataView;
import com.alvenex.gangrong.ui.view.SubscribeEditView;
import com.alvenex.gangrong.ui.view.UpdateCntOwnerView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.util.List;

/**
 * @describe    预约编辑
 *
 */

public class SubscribeEditActivity extends BaseActivity implements View.OnClickListener , UpdateCntOwnerView , OrderDetailDataView ,  GetVoyageView , SubscribeEditView , BaseView {
    public static final String TAG = "SubscribeEditActivity";
    private ImageView backImage;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView menuText;
    /**
     * Appointment row passed in under the "bean" extra; its eirId keys the detail request and the
     * owner update, so it must be present before initData runs.
     */
    private ItemHistoryAssignBean.DataBean.ListBean bean;
    private String orderType;
    private RelativeLayout cntStatusRl;//箱况
    private TextView selectCntStatus;

    private RelativeLayout cntFeaturesRl;//箱特征
    private TextView cntFeaturesTv;

    private RelativeLayout emptyCntAgentRl;//控箱代理
    private TextView emptyCntAgentTv;
    private RelativeLayout cntOwnerRl;//箱主
    private TextView cntOwnerTv;
    private TextView textView;

    private EditText inputOrderNo;//订舱号
    private RelativeLayout selectShipNameRL;//出口船名
    private TextView selectShipName;
    private RelativeLayout voyageNumberRl;//出口航次
    private TextView voyageNumberTv;
    private RelativeLayout unloadingPortRl;//卸货港
    private TextView unloadingPortTv;
    private TextView tvSure;
    private String bl;//提单号

    private String eirId;
    private String isoCode;
    private String jxEndTime;//进箱时限
    private String orderNo;//订单号
    private String truckComp;//车公司
    private String txEndTime;//提箱时限

    private String isDamage;//是否破损
    private String cntAgent;//->控箱代理
    private String cntOwner;//->箱主
    /**
     * Owner code picked in the chooser but not yet accepted by the server; it is copied into
     * cntOwner only in onUpdateCntOwnerSuccess, so a failed update never reaches the submit.
     */
    private String cntOwner1;//->箱主
    /**
     * Owner label shown before the latest pick, kept so onUpdateCntOwnerFail can put it back.
     */
    private CharSequence pendingOwnerText;
    private String gradeId;//等级

    /**
     * Voyage codes from the latest voyage lookup for shipNameStr; null means no usable lookup yet,
     * and picking a new ship resets it to null before the new request.
     */
    private String[] vovayes;
    private String unloadingPortStr;//卸货港
    private String shipNameStr;//出口船名
    /**
     * Set once the user picks a ship on this screen. It decides which message the voyage row shows
     * when no voyages exist, and whether onGetVoyageSuccess overwrites the voyage with the first
     * result.
     */
    private boolean isCheckShipNameFlag;
    private String isOut;


    /**
     * Passed unchanged to getVoyageData together with outInFlag on every voyage lookup.
     */
    private String inBoundVoy = "";
    private String outInFlag = "out";//进入 in , 出 out

    /**
     * Sent as the first submit argument: "bkFull" while the full-pickup box is checked, "bkEmpty"
     * for the empty pickup; the two click handlers keep it in step with isFZ.
     */
    private String bkSign;//是否空重标识
    private CheckBox rbFz;
    private CheckBox rbFk;
    private LinearLayout llCheckFk, llCheckFz;
    /**
     * When true, the submit also requires booking number, port, ship and voyage; when false, those
     * checks are skipped and the rows in hideOrShowPart are hidden.
     */
    private boolean isFZ = true; //重提

    private LinearLayout hideOrShowPart;//当空提时，隐藏部分组件

    private OptionPicker picker;
    /**
     * Agent key/val pairs from the cntAgentCode response, used by setCntAgentData to turn the
     * stored agent code into a label.
     */
    private List<AppointCarListBean.DataBeanX.ListBean.DataBean> data;
    /**
     * Detail loaded for this appointment; the confirm button does nothing until it is set, because
     * the submit copies several values from it.
     */
    private SubscibeEditDetailBean.DataBean.EntityBean mEntity;
    private LinearLayout areaLayout;
    private LinearLayout searchLayout;
    /**
     * Request codes for the chooser screens; onActivityResult tells the results apart only by
     * these, so each value must stay distinct.
     */
    private static final int CNT_OWNER1 = 1;
    private static final int SHIP_RECORD = 5;
    private static final int PORT_CODE = 6;
    private static final int CNT_AGENT_CODE = 7;
    private static final int CNT_FEATURE = 8;
    private static final int VOVAYE = 9;
    private static final int CNT_STATUS = 16;

    private String outVoyage;
    private BasePresenter basePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        textView = (TextView) findViewById(R.id.textView);
        menuText = (TextView) findViewById(R.id.menu_text);

        llCheckFz = (LinearLayout) findViewById(R.id.ll_check_fz);
        rbFz = (CheckBox) findViewById(R.id.rb_fz);
        llCheckFk = (LinearLayout) findViewById(R.id.ll_check_fk);
        rbFk = (CheckBox) findViewById(R.id.rb_fk);

        cntStatusRl = (RelativeLayout) findViewById(R.id.cnt_status_rl);
        selectCntStatus = (TextView) findViewById(R.id.select_cnt_status);
        cntFeaturesRl = (RelativeLayout) findViewById(R.id.cnt_features_rl);
        cntFeaturesTv = (TextView) findViewById(R.id.cnt_features_tv);
        emptyCntAgentRl = (RelativeLayout) findViewById(R.id.empty_cnt_agent_rl);
        emptyCntAgentTv = (TextView) findViewById(R.id.empty_cnt_agent_tv);
        cntOwnerRl = (RelativeLayout) findViewById(R.id.cnt_owner_rl);
        cntOwnerTv = (TextView) findViewById(R.id.cnt_owner_tv);
        inputOrderNo = (EditText) findViewById(R.id.input_order_no);
        selectShipNameRL = (RelativeLayout) findViewById(R.id.select_truck_no_rl);
        selectShipName = (TextView) findViewById(R.id.select_ship_name);
        voyageNumberRl = (RelativeLayout) findViewById(R.id.voyage_number_rl);
        voyageNumberTv = (TextView) findViewById(R.id.voyage_number_tv);
        unloadingPortRl = (RelativeLayout) findViewById(R.id.unloading_port_rl);
        unloadingPortTv = (TextView) findViewById(R.id.unloading_port_tv);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        hideOrShowPart = (LinearLayout) findViewById(R.id.hide_or_show_part);

        // The shared title bar has a search area that this screen does not use.
        searchLayout.setVisibility(View.GONE);

        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        changeViewBgColor(tvSure);
        titleText.setText("预约编辑");

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderType = intent.getStringExtra("orderType");
        bean = (ItemHistoryAssignBean.DataBean.ListBean) intent.getSerializableExtra("bean");
        // Full pickup is the default, so checkbox state, bkSign and isFZ's initial true all agree
        // before the user touches anything.
        rbFk.setChecked(false);
        rbFz.setChecked(true);
        bkSign = "bkFull";
        // The presenter must exist before either request below and before any click that uses it.
        basePresenter = new BasePresenterImpl(mContext, userEntry);
        // The two requests run in no fixed order. That is why setCntAgentData is called from both
        // updateUI and onSuccess: whichever response arrives second finds both the agent code and
        // the list and sets the label.
        basePresenter.getOrderDetailByEirId(bean.getEirId(), this);
        basePresenter.requestShipGroupData("cntAgentCode" , mContext , this);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        llCheckFz.setOnClickListener(this);
        llCheckFk.setOnClickListener(this);
        cntStatusRl.setOnClickListener(this);//箱况
        cntFeaturesRl.setOnClickListener(this);//箱等级
        emptyCntAgentRl.setOnClickListener(this);//控箱代理
        cntOwnerRl.setOnClickListener(this);//箱主
        selectShipNameRL.setOnClickListener(this);//出口船名
        voyageNumberRl.setOnClickListener(this);//出口航次
        // The listener is on the port text view itself, not its row layout as for the other
        // fields.
        unloadingPortTv.setOnClickListener(this);//卸货港
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The activity is not finished here; downTimer calls finish() in onFinish about 200 ms
            // after start.
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.cnt_features_rl://箱等级
                // Every chooser gets a "code" naming the list to show, this screen's TAG and a
                // title; the result comes back in onActivityResult under the same request code.
                Intent cntFeatureIntent = new Intent(mContext , ShipCompanyListActivity.class);
                cntFeatureIntent.putExtra("code" , "cntFeature");
                cntFeatureIntent.putExtra("tag" , TAG);
                cntFeatureIntent.putExtra("title", "请选择箱特征");
                startActivityForResult(cntFeatureIntent , CNT_FEATURE);
                break;
            case R.id.empty_cnt_agent_rl://控箱代理
                Intent cntAgentIntent = new Intent(mContext , ShipCompanyListActivity.class);
                cntAgentIntent.putExtra("code" , "cntAgentCode");
                cntAgentIntent.putExtra("tag" , TAG);
                cntAgentIntent.putExtra("title", "请选择控箱代理");
                startActivityForResult(cntAgentIntent , CNT_AGENT_CODE);
                break;
            case R.id.cnt_owner_rl://箱主
                Intent cntOwnerIntent = new Intent(mContext , ShipCompanyListActivity.class);
                bean.getOwner();
                cntOwnerIntent.putExtra("code" , "cntOwnerCode");
                cntOwnerIntent.putExtra("tag" , TAG);
                cntOwnerIntent.putExtra("title", "请选择箱主");
                startActivityForResult(cntOwnerIntent , CNT_OWNER1);
                break;
            case R.id.cnt_status_rl://箱况
                Intent cntStatusIntent = new Intent(mContext , ShipCompanyListActivity.class);
                cntStatusIntent.putExtra("code" , "cntStatus");
                cntStatusIntent.putExtra("tag" , TAG);
                cntStatusIntent.putExtra("title", "请选择箱况");
                // The two status labels are passed as a fixed array, and the chosen label comes
                // back as "key".
                cntStatusIntent.putExtra("array", new String[]{"完好", "破损"});
                startActivityForResult(cntStatusIntent , CNT_STATUS);
                break;
            case R.id.ll_check_fz://重提
                hideOrShowPart.setVisibility(View.VISIBLE);
                rbFk.setChecked(false);
                rbFz.setChecked(true);
                bkSign = "bkFull";
                isFZ = true;
                break;
            case R.id.ll_check_fk://空提
                // Empty pickup hides the booking, ship, voyage and port rows, and their values are
                // no longer checked on submit.
                hideOrShowPart.setVisibility(View.GONE);
                rbFk.setChecked(true);
                rbFz.setChecked(false);
                bkSign = "bkEmpty";
                isFZ = false;
                break;
            case R.id.select_truck_no_rl://出口船名
                Intent shipNameIntent = new Intent(mContext , ShipCompanyListActivity.class);
                shipNameIntent.putExtra("code" , "shipRecord");
                shipNameIntent.putExtra("tag" , TAG);
                shipNameIntent.putExtra("title", "请选择出口船名");
                startActivityForResult(shipNameIntent , SHIP_RECORD);
                break;
            case R.id.unloading_port_tv://卸货港
                Intent portCodeIntent = new Intent(mContext , ShipCompanyListActivity.class);
                portCodeIntent.putExtra("code" , "portCode");
                portCodeIntent.putExtra("tag" , TAG);
                portCodeIntent.putExtra("title", "请选择卸货港");
                startActivityForResult(portCodeIntent , PORT_CODE);
                break;
            case R.id.voyage_number_rl://出口航次
                // Trace: with no ship picked here, vovayes null and no ship code loaded from the
                // detail, the user is asked to pick a ship first. After a new pick whose lookup
                // found nothing, vovayes is still null and a no-match toast is shown.
                if (!isCheckShipNameFlag) {//尚未重新选择船名
                    if (vovayes == null && TextUtils.isEmpty(shipNameStr)) {
                        ToastUtil.show(mContext , "请先选择出口船名");
                        return;
                    }
                } else {
                    if (vovayes == null) {
                        ToastUtil.show(mContext , "无匹配结果");
                        return;
                    }
                }
                // Covers the remaining case, a ship code loaded from the detail whose lookup has
                // not returned a list, which also ends in a no-match toast.
                if (vovayes != null) {
                    Intent voyageIntent = new Intent(mContext , ShipCompanyListActivity.class);
                    voyageIntent.putExtra("code" , "vovaye");
                    voyageIntent.putExtra("tag" , TAG);
                    voyageIntent.putExtra("title", "请选择出口航次");
                    voyageIntent.putExtra("array", vovayes);
                    startActivityForResult(voyageIntent , VOVAYE);
                } else {
                    ToastUtil.show(mContext ,  "暂无匹配结果!");
                }
                break;
            case R.id.tv_sure:
                if (mEntity == null) {
                    return;
                }
                // Values the form does not edit are taken from the loaded detail; bl is a fallback
                // that the typed booking number replaces for a full pickup.
                bl = mEntity.getBl();
                eirId = mEntity.getEirId();
                isOut = mEntity.getIsOut();
                isoCode = mEntity.getCntType();
                jxEndTime = String.valueOf(mEntity.getJxEndTime());
                orderNo = mEntity.getOrderNo();
                truckComp = mEntity.getTruckComp();
                txEndTime = String.valueOf(mEntity.getTxEndTime());
                // Each check stops at the first empty field and shows a toast for it, so only one
                // message appears per tap.
                if (TextUtils.isEmpty(isDamage)) {
                    ToastUtil.show(mContext , "箱况不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cntAgent)) {
                    ToastUtil.show(mContext , "控箱代理不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cntOwner)) {
                    ToastUtil.show(mContext , "箱主不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cntAgent)) {
                    ToastUtil.show(mContext , "控箱代理不能为空");
                    return;
                }

                if (isFZ) {
                    // The trimmed booking number becomes bl, so a value of only spaces counts as
                    // empty.
                    bl = inputOrderNo.getText().toString().trim();
                    if (TextUtils.isEmpty(bl)) {
                        ToastUtil.show(mContext , "订舱号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(unloadingPortStr)) {
                        ToastUtil.show(mContext , "卸货港不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(shipNameStr)) {
                        ToastUtil.show(mContext , "出口船名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(outVoyage)) {
                        ToastUtil.show(mContext , "出口航次不能为空");
                        return;
                    }
                }
                // The progress indicator is hidden again in onSubscribeEditSuccess or
                // onSubscribeEditFail.
                showDefaultProgress();
                basePresenter.SubscribeEditSubmit(bkSign , bl , cntAgent ,
                        cntOwner, eirId, gradeId, isDamage, isOut, isoCode, jxEndTime, orderNo, outVoyage,
                        "1" , "10", unloadingPortStr, truckComp,
                        txEndTime, shipNameStr, this);
                break;
        }
    }

    /**
     * Builds a wheel picker over the given voyage strings and stores the picked one in outVoyage,
     * also showing it in the voyage row.
     */
    private void onOptionPicker(View view , String[] vovayes) {
        picker = new OptionPicker(this , vovayes);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setTextColor(Color.BLACK);
        picker.setLineSpaceMultiplier(4);
        picker.setPadding(10);
        // Starts the wheel on the second entry.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                voyageNumberTv.setText(item);
                voyageNumberTv.setCompoundDrawables(null,null,null,null);
                outVoyage = item;
            }
        });
        picker.show();
    }

    /**
     * Wheel picker over the two container-status labels. It maps a label to isDamage the same way
     * as the CNT_STATUS result: "破损" gives "Y", any other or empty label gives "N".
     */
    public void onOptionPicker(View view) {
        picker = new OptionPicker(this , new String[] {"完好" , "破损"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setTextColor(Color.BLACK);
        picker.setLineSpaceMultiplier(4);
        picker.setPadding(10);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectCntStatus.setText(item);
                if (!TextUtils.isEmpty(item)) {
                    if (item.equals("破损")) {
                        isDamage = "Y";
                    } else {
                        isDamage = "N";
                    }
                } else {
                    isDamage = "N";
                }
                selectCntStatus.setCompoundDrawables(null,null,null,null);
            }
        });
        picker.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and picker are released so that neither finish() nor a pick callback runs
        // against the destroyed activity.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        if (picker != null) {
            picker.dismiss();
            picker = null;
        }
    }

    /**
     * Total 200 ms with a 100 ms tick; only onFinish does work, closing the screen.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    /**
     * Each chooser returns the selected code under "key" and its label under "val", except the
     * status and voyage choosers, where "key" is the shown text itself. getStringExtra is called
     * on data only after RESULT_OK, so a cancelled chooser changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case CNT_OWNER1 ://箱主
                if (resultCode == RESULT_OK) {
                    cntOwner1 = data.getStringExtra("key");//code
                    String val = data.getStringExtra("val");
                    // The old label is saved before the new one is shown, so a failed update can
                    // restore it.
                    pendingOwnerText = cntOwnerTv.getText();
                    cntOwnerTv.setText(val);
                    cntOwnerTv.setCompoundDrawables(null,null,null,null);

                    //修改箱主
                    requestUpdateCntOwner(cntOwner1 , bean.getEirId());
                }
                break;
            case CNT_STATUS://箱况
                if (resultCode == RESULT_OK) {
                    String textVal = data.getStringExtra("key");//箱况
                    selectCntStatus.setText(textVal);
                    if (!TextUtils.isEmpty(textVal)) {
                        // Example: a returned "破损" sets isDamage to "Y"; "完好", or an empty or
                        // missing value, gives "N".
                        if (textVal.equals("破损")) {
                            isDamage = "Y";
                        } else {
                            isDamage = "N";
                        }
                    } else {
                        isDamage = "N";
                    }
                    selectCntStatus.setCompoundDrawables(null,null,null,null);
                }
                break;
            case CNT_AGENT_CODE:
                if (resultCode == RESULT_OK) {
                    cntAgent = data.getStringExtra("key");//控箱代理
                    String val = data.getStringExtra("val");//控箱代理
                    emptyCntAgentTv.setText(val);
                    emptyCntAgentTv.setCompoundDrawables(null,null,null,null);
                }
                break;
            case SHIP_RECORD://出口船名
                if (resultCode == RESULT_OK) {
                    shipNameStr = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    selectShipName.setText(val);
                    selectShipName.setCompoundDrawables(null, null, null, null);
                    // A new ship makes the old voyage and voyage list invalid, so all are cleared
                    // before the lookup; the flag then lets onGetVoyageSuccess preselect the first
                    // voyage.
                    voyageNumberTv.setText("");
                    outVoyage = "";
                    vovayes = null;
                    isCheckShipNameFlag = true;
                    showDefaultProgress();
                    basePresenter.getVoyageData(shipNameStr, inBoundVoy, outInFlag, this);
                }
                break;
            case PORT_CODE://卸货港
                if (resultCode == RESULT_OK) {
                    unloadingPortStr = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    unloadingPortTv.setText(val);
                    unloadingPortTv.setCompoundDrawables(null, null, null, null);

                }
                break;
            case CNT_FEATURE:
                if (resultCode == RESULT_OK) {
                    gradeId = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    cntFeaturesTv.setText(val);
                    cntFeaturesTv.setCompoundDrawables(null, null, null, null);
                }
                break;
            case VOVAYE:
                if (resultCode == RESULT_OK) {
                    String val = data.getStringExtra("key");
                    voyageNumberTv.setText(val);
                    voyageNumberTv.setCompoundDrawables(null, null, null, null);
                    outVoyage = val;
                }
                break;

        }
    }

    /**
     * Sends the owner code for this appointment's eirId; the outcome arrives in
     * onUpdateCntOwnerSuccess or onUpdateCntOwnerFail.
     */
    private void requestUpdateCntOwner(String ownerCode , String eirId) {
        basePresenter.updateOutSysCntOwner(ownerCode , eirId , this);
    }

    @Override
    public void onUpdateCntOwnerFail(int status, String error) {
        hideProgress();
        Logger.e(TAG , error);
        ToastUtil.show(mContext , error);
        // Only the label is rolled back; cntOwner was never changed, so it still holds the last
        // accepted owner.
        if (pendingOwnerText != null) {
            cntOwnerTv.setText(pendingOwnerText);
        }
    }

    @Override
    public void onUpdateCntOwnerSuccess(String success) {
        hideProgress();
        Logger.e(TAG , success);
        cntOwner = cntOwner1;

    }

    //订单详情数据获取错误
    @Override
    public void onOrderDetailDataViewFail(int status, String error) {
        hideProgress();
        Logger.e("SubscribeEditActivity" , error);
        ToastUtil.show(mContext , error);
    }

    //订单详情数据获取成功
    @Override
    public void onOrderDetailDataViewSuccess(String success) {
        hideProgress();
        Logger.e("SubscribeEditActivity" , success);
        // The JSON response is read into the detail bean. With no data or entity the form stays
        // empty and mEntity stays null, so the confirm button has no effect.
        SubscibeEditDetailBean subscibeEditDetailBean = Constant.getPerson(success , SubscibeEditDetailBean.class);
        if (subscibeEditDetailBean.getData() == null || subscibeEditDetailBean.getData().getEntity() == null) {
            return;
        }
        SubscibeEditDetailBean.DataBean.EntityBean entityBean = subscibeEditDetailBean.getData().getEntity();

        updateUI(entityBean);
    }

    /**
     * @describe 更新UI
     */

    private void updateUI(SubscibeEditDetailBean.DataBean.EntityBean entityBean) {
        mEntity = entityBean;

        isDamage = entityBean.getIsDamage();
        // Anything other than "Y" (null, empty, "N" or another value) is stored as "N" and shown
        // as intact, so isDamage is never empty after a load.
        if (!TextUtils.isEmpty(isDamage) && isDamage.equals("Y")) {

            selectCntStatus.setText("破损");
        } else {
            isDamage = "N";
            selectCntStatus.setText("完好");
        }
        gradeId = entityBean.getGradeId();
        // The grade code stays in gradeId, and the label comes from Constant.cntFeature.
        cntFeaturesTv.setText(TextUtils.isEmpty(entityBean.getGradeId()) ? "" : Constant.cntFeature(entityBean.getGradeId()));
        cntAgent = entityBean.getCntAgent();
        // The label appears here only if the agent list has already arrived; otherwise onSuccess
        // sets it later.
        setCntAgentData();
        cntOwner = entityBean.getCntOwner();
        cntOwnerTv.setText(TextUtils.isEmpty(cntOwner) ? "" : cntOwner);
        bl = entityBean.getBl();
        if (!TextUtils.isEmpty(bl)) {
            inputOrderNo.setText(bl);
            inputOrderNo.requestFocus();
            // The caret goes after the last character: for a 6-character booking number it is
            // placed at index 6.
            inputOrderNo.setSelection(bl.length());
        }
        // ref3 / ref4 hold the display names, vesselName / port the codes
        selectShipName.setText(TextUtils.isEmpty(entityBean.getRef3()) ? "" : entityBean.getRef3());
        shipNameStr = entityBean.getVesselName();
        outVoyage = entityBean.getVoyage();
        voyageNumberTv.setText(TextUtils.isEmpty(outVoyage) ? "" : outVoyage);
        unloadingPortTv.setText(TextUtils.isEmpty(entityBean.getRef4()) ? "" : entityBean.getRef4());
        unloadingPortStr = entityBean.getPort();

        // The flag is still false on this path, so the lookup only fills vovayes and the loaded
        // voyage stays as shown.
        if (!TextUtils.isEmpty(shipNameStr)) {
            showDefaultProgress();
            basePresenter.getVoyageData(shipNameStr, inBoundVoy, outInFlag, this);
        }
    }

    /**
     * Looks up the label for cntAgent in the agent list. Nothing happens unless both are present,
     * the loop continues after a match so a later duplicate key wins, and an unknown code leaves
     * the label as it was.
     */
    private void setCntAgentData() {
        if (!TextUtils.isEmpty(cntAgent) && (data != null && data.size() > 0)) {
            for (int i = 0; i < data.size(); i++) {
                AppointCarListBean.DataBeanX.ListBean.DataBean dataBean = data.get(i);
                if (cntAgent.equals(dataBean.getKey())) {
                    emptyCntAgentTv.setText(TextUtils.isEmpty(dataBean.getVal()) ? "" : dataBean.getVal());
                }
            }
        }
    }

    @Override
    public void onGetVoyageFail(int status, String error) {
        hideProgress();
        Logger.e("SubscribeEditActivity" , error);
        ToastUtil.show(mContext , error);
    }

    @Override
    public void onGetVoyageSuccess(String success) {
        hideProgress();
        Logger.e("SubscribeEditActivity" , success);
        VoyageDataBean voyageDataBean = Constant.getPerson(success , VoyageDataBean.class);
        if (voyageDataBean.getData() != null && voyageDataBean.getData().getList() != null && voyageDataBean.getData().getList().size() > 0) {
            List<VoyageDataBean.DataBean.ListBean> list = voyageDataBean.getData().getList();
            // The array has one slot per result, in the same order; a result with an empty
            // outbound voyage leaves its slot null.
            vovayes = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String vovaye = list.get(i).getOutBoundVoy();
                if (!TextUtils.isEmpty(vovaye)) {
                    vovayes[i] = vovaye;
                }
            }
            // Only after a ship picked on this screen is the first result's voyage filled in for
            // the user; the voyage loaded with the detail is not overwritten.
            if (isCheckShipNameFlag) {
                outVoyage = list.get(0).getOutBoundVoy();
                voyageNumberTv.setText(TextUtils.isEmpty(outVoyage) ? "" : outVoyage);
            }
        }
    }

    @Override
    public void onSubscribeEditSuccess(String success) {
        hideProgress();
        Logger.e(TAG , success);
        // The confirm button closes any open history list, opens a fresh one for pickup ("TX")
        // orders with empty filters, and then closes this screen.
        new ToastStyle2Dialog(mActivity, "操作成功", new ToastStyle2Dialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                app.manager.finishActivity(HistoryAssignActivity.class);
                Intent intent = new Intent(mContext , HistoryAssignActivity.class);
                intent.putExtra("title" , "历史指派提箱");
                intent.putExtra("orderType" , "TX");
                intent.putExtra("owner" , "");
                intent.putExtra("billNo" , "");
                intent.putExtra("truckNo" , "");
                mContext.startActivity(intent);
                finish();
            }
        }).show();

    }

    @Override
    public void onSubscribeEditFail(int status, String error) {
        hideProgress();
        Logger.e(TAG , error);
        // A 400 status gets a fixed failure message; other statuses show the server's error text.
        if (status == 400) {
            ToastUtil.show(mContext , "预约编辑失败");
        } else {
            ToastUtil.show(mContext , error);
        }
    }

    /**
     * Shared failure callback: the token check runs on the status first, and an empty error shows
     * no toast.
     */
    @Override
    public void onFail(int status, String error) {
        hideProgress();
        checkTokenInvalid(status);
        if (TextUtils.isEmpty(error)) return;
        ToastUtil.show(mContext , error);
    }

    /**
     * Response to the cntAgentCode request. The first list entry's data becomes the agent list,
     * and the agent label is refreshed in case the detail has already set cntAgent.
     */
    @Override
    public void onSuccess(String success) {
        hideProgress();
        AppointCarListBean point = Constant.getPerson(success , AppointCarListBean.class);

        data = point.getData().getList().get(0).getData();
        setCntAgentData();
    }
}
