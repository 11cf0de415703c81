/*
 * Lets the user edit a previously submitted appointment order, which arrives through the launching
 * Intent as a serialized bean plus an orderType string. initData fills the form from the bean. It
 * decides seal visibility before updataUI reads that decision, then starts loading container
 * owners for the owner picker. The truck row opens a list screen for a result, after which the
 * driver's mobile is looked up and written into the phone field; the gate row offers a fixed
 * option and the owner row a picker over the loaded owners. Submitting validates the phone and
 * container number, then sends the update through the presenter, whose onSuccess or onFail
 * callbacks land back in this activity.
 */
package com.alvenex.gangrong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AppointCarListBean;
import com.alvenex.gangrong.bean.CntOwnerListBean;
import com.alvenex.gangrong.bean.DriverPhoneBean;
import com.alvenex.gangrong.bean.ItemHistoryAssignBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.GetPhoneView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class HistoryAppointModifyActivity extends BaseActivity implements View.OnClickListener, BaseView, GetPhoneView {
    /**
     * Request code for the truck list screen; onActivityResult handles a result only when it
     * carries this code.
     */
    private static final int TRUCK_NO = 0x01;
    private LinearLayout mArea_layout;
    private ImageView mBack_image;
    private TextView mInput_car_no;
    private TextView mInput_gate_no;
    private TextView mInput_box_no1;
    private TextView mInput_box_no2;
    private TextView mInput_box_sum;
    private TextView mSubmit;
    private LinearLayout mSearch_layout;
    private RelativeLayout mTitle_layout;
    private TextView mTitle_text;
    private TextView mTextView;
    private TextView mMenu_text;
    private RelativeLayout mBox_no2_rl;
    private RelativeLayout mCar_no_rl;
    private RelativeLayout mGate_no_rl;

    /**
     * Sent as the "code" extra when the truck list screen is opened.
     */
    private String group = "truckNoLevelName";
    private ItemHistoryAssignBean.DataBean.ListBean bean;
    private TextView mInput_seal_no2;
    private TextView mInput_seal_no1;
    private TextView inputPhone;
    private String phoneStr;
    List<AppointCarListBean.DataBeanX.ListBean.DataBean> mdata = new ArrayList<>();
    /**
     * Truck key sent with the update: it starts as the bean's truck number and is replaced by the
     * "key" extra returned from the truck list, which also drives the driver phone lookup.
     */
    private String checkedKey;
    private BasePresenter mPresenter;
    private String cntNo;
    /**
     * Used only when the order has no gate of its own. updataUI replaces it with the order's gate,
     * so submitting without opening the picker sends the gate shown.
     */
    private String gateNo = "6";
    private String orderType;
    private View lineSealNo1;
    private View lineSealNo2;
    private RelativeLayout mSealNo1Rl;
    private RelativeLayout mSealNo2Rl;
    private String sealNo1Str;
    private String sealNo2Str;
    private String shipSeal;
    private String customSeal;
    /**
     * Set by isShowShipSealNo; updataUI copies the bean's ship seal into the seal field only while
     * this is true.
     */
    private boolean showSealNo1Flag = false;
    private boolean showSealNo2Flag = false;
    private RelativeLayout mCntOwerRL;
    private TextView mCntOwner;
    /**
     * Owner code sent with the update: it starts as the bean's owner, if any, and becomes the
     * picked item's cntOwnerCode after a pick.
     */
    private String checkedOwnerCode;
    /**
     * Filled by toParamsCntOwner once the owner list request succeeds; it stays empty until then,
     * which the owner row click checks for.
     */
    List<CntOwnerListBean.DataBean.ListBean> cntOwnerData = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);

        mCar_no_rl = (RelativeLayout) findViewById(R.id.trail_no_rl);
        mInput_car_no = (TextView) findViewById(R.id.input_trail_no);

        mGate_no_rl = (RelativeLayout) findViewById(R.id.gate_no_rl);
        mInput_gate_no = (TextView) findViewById(R.id.input_gate_no);

        mInput_box_no1 = (TextView) findViewById(R.id.input_box_no1);
        mInput_box_no2 = (TextView) findViewById(R.id.input_box_no2);
        mInput_box_sum = (TextView) findViewById(R.id.input_box_sum);
        mBox_no2_rl = (RelativeLayout) findViewById(R.id.box_no2_rl);
        mSubmit = (TextView) findViewById(R.id.submit);

        mInput_seal_no2 = (TextView) findViewById(R.id.input_seal_no2);
        mInput_seal_no1 = (TextView) findViewById(R.id.input_seal_no1);
        lineSealNo1 = findViewById(R.id.line_seal_no1);
        lineSealNo2 = findViewById(R.id.line_seal_no2);
        mSealNo1Rl = (RelativeLayout) findViewById(R.id.seal_no1_rl);
        mSealNo2Rl = (RelativeLayout) findViewById(R.id.seal_no2_rl);

        mCntOwerRL = (RelativeLayout) findViewById(R.id.cnt_owner_rl);
        mCntOwner = (TextView) findViewById(R.id.input_cnt_owner);

        inputPhone = (TextView) findViewById(R.id.input_phone);
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its BaseView, so results of the order update
        // come back through onSuccess and onFail below.
        mPresenter = new BasePresenterImpl(mContext,userEntry,this);
        mTitle_text.setText("办单修改");
        mSubmit.setText("确认修改");
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSubmit);

        Intent intent = getIntent();
        orderType = intent.getStringExtra("orderType");
        bean = (ItemHistoryAssignBean.DataBean.ListBean) intent.getSerializableExtra("bean");
       // Only a non-empty owner is shown and kept; otherwise checkedOwnerCode stays null until an
       // owner is picked.
       if(!TextUtils.isEmpty(bean.getOwner())){
           checkedOwnerCode = bean.getOwner();
          mCntOwner.setText(checkedOwnerCode);
       }
        checkedKey = bean.getTruckNo();

        // Must run before updataUI, which reads the showSealNo1Flag set here.
        isShowShipSealNo();
        updataUI();
        requestCntOwnerList();
    }

    private void requestCntOwnerList() {
        // The order's own owner is the query value for the owner list.
        String enterCode = bean.getOwner();
        RequestParams params = ParamsUtil.getInstances().getCntOwnerListData(enterCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/cntOrder/getOutSysCntOwnerCode", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                hideProgress();
                Logger.e("BaseActivity","onSucess: -requestCntOwnerList--"+ result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                // The response is first parsed as NewBaseBean only to check its code; a success
                // code leads to a second parse as the full list, any other code toasts the server
                // message.
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    toParamsCntOwner(result);
                }else{
                    ToastUtil.show(mContext,newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // checkTokenInvalid sees the error code before any message handling; an empty
                // message shows no toast.
                checkTokenInvalid(errorCode);
                if (TextUtils.isEmpty(errorMsg)) return;
                ToastUtil.show(mContext,errorMsg);
            }
        });
    }

    private void toParamsCntOwner(String result) {
        CntOwnerListBean cntOwnerListBean = Constant.getPerson(result, CntOwnerListBean.class);
        List<CntOwnerListBean.DataBean.ListBean> list = cntOwnerListBean.getData().getList();
        // Clearing before addAll replaces the list instead of appending, so a repeated response
        // leaves no duplicate owners.
        cntOwnerData.clear();
        cntOwnerData.addAll(list);
    }

    private void updataUI() {
        // The phone field starts with the order's mobile, or empty when there is none.
        inputPhone.setText(TextUtils.isEmpty(bean.getMobile()) ? "" :bean.getMobile());
        inputPhone.requestFocus();
        mInput_car_no.setText(bean.getTruckLIP());
        mInput_gate_no.setText(bean.getPointNo()+"号");
        // String.valueOf turns a null point number into the text "null", which the check below
        // rejects, so gateNo keeps its default "6"; a point number of 3 would make gateNo "3".
        String pointNo = String.valueOf(bean.getPointNo());
        if (!TextUtils.isEmpty(pointNo) && !"null".equals(pointNo)) {
            gateNo = pointNo;
        }
        if(!TextUtils.isEmpty(bean.getCntNo())){
            mInput_box_no1.setText(bean.getCntNo());
        }
        // Count is fixed at one container, matching the "1" sent in updateRequestData.
        mInput_box_sum.setText("1");
        if (showSealNo1Flag){
            mInput_seal_no1.setText(bean.getShipSeal());
        }
        // Kept for the driver phone lookup made after a new truck is chosen.
        truckComp1 = bean.getTruckComp();
    }

    private void isShowShipSealNo() {
        String busiType = bean.getBusiType();
        // For these three business types the flag is set regardless of orderType, while the seal
        // row is visible only for "SX", so updataUI may fill a hidden field. Any other type hides
        // both seal rows and lines and clears both flags.
        if("TKFZ".equals(busiType) || "TZFZ".equals(busiType) || "SZ".equals(busiType)){
            if(orderType.equals("SX")){
                mSealNo1Rl.setVisibility(View.VISIBLE);
            }else{
                mSealNo1Rl.setVisibility(View.GONE);
            }
            showSealNo1Flag = true;
            lineSealNo1.setVisibility(View.VISIBLE);
        }else{
            mSealNo1Rl.setVisibility(View.GONE);
            mSealNo2Rl.setVisibility(View.GONE);
            lineSealNo1.setVisibility(View.GONE);
            lineSealNo2.setVisibility(View.GONE);
            showSealNo1Flag = false;
            showSealNo2Flag = false;
        }
    }

    private String truckComp1;




    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        mCar_no_rl.setOnClickListener(this);
        mGate_no_rl.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mCntOwerRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.submit:
                // Phone checks run first, and each failed check toasts and returns without a
                // request.
                phoneStr = inputPhone.getText().toString().trim().trim();

                if(TextUtils.isEmpty(phoneStr)){
                    ToastUtil.show(mContext,"手机号码不能为空");
                    return;
                }
                if(!Validator.isMobile(phoneStr)){
                    ToastUtil.show(mContext,"请输入正确的手机号码");
                    return;
                }

                cntNo = mInput_box_no1.getText().toString().trim();

                String busiType = bean.getBusiType();
                // For orderType "TX" with busiType "TKFZ" the container number is optional but,
                // when given, must be exactly 11 characters; every other case requires it with 11
                // characters. Example: an 11-character number passes both branches, a blank one
                // passes only the TX/TKFZ branch.
                if(orderType.equals("TX") && !TextUtils.isEmpty(busiType)&&busiType.equals("TKFZ")){
                    if(!TextUtils.isEmpty(cntNo) && cntNo.length()!=11){
                        ToastUtil.show(mContext,"请输入正确的11位集装箱号!");
                        return;
                    }
                }else{
                    if(TextUtils.isEmpty(cntNo)){
                        ToastUtil.show(mContext,"箱号必填");
                        return;
                    }
                    if(cntNo.length()!=11){
                        ToastUtil.show(mContext,"请输入正确的11位集装箱号!");
                        return;
                    }
                }

                // The progress shown here is hidden by onSuccess or onFail.
                showDefaultProgress();
                updateRequestData();
                break;
            case R.id.trail_no_rl:
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", group);
                intent.putExtra("tag", "BaseActivity");
                intent.putExtra("title","请选择车辆");
                startActivityForResult(intent, TRUCK_NO);
                break;
            case R.id.gate_no_rl:
                onOptionPicker(view);
                break;
            case R.id.cnt_owner_rl:
                // The owner list is empty until requestCntOwnerList succeeds, so a tap before then
                // only shows a toast.
                if(cntOwnerData.size() == 0){
                    ToastUtil.show(mContext, "暂无数据!");
                    return;
                }
                onSingleOwnerPicker(view);
                break;
            default:
                break;
        }
    }

    private void onSingleOwnerPicker(View view) {
        final SinglePicker<CntOwnerListBean.DataBean.ListBean> picker = new SinglePicker<>(HistoryAppointModifyActivity.this, cntOwnerData);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(false);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<CntOwnerListBean.DataBean.ListBean>() {
            @Override
            public void onItemPicked(int index, CntOwnerListBean.DataBean.ListBean item) {
                // The code and the displayed name come from different getters: the code is what
                // updateRequestData sends, the owner name is only shown.
                checkedOwnerCode = item.getCntOwnerCode();
                mCntOwner.setText(item.getOwner());
                mCntOwner.setCompoundDrawables(null, null, null, null);
            }
        });
        picker.show();
    }

    private void updateRequestData() {
        String orderNo = bean.getOrderNo();
        String eirId = bean.getEirId();
        String appNo = bean.getAppNo();
        // These locals shadow the fields of the same names, so the seals sent are the bean's
        // values, not text from the seal fields on screen.
        String shipSeal = bean.getShipSeal();
        String customSeal = bean.getCustomSeal();
        // Re-creates the presenter the same way initData does if it is null.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        mPresenter.getOrderUpdate(orderNo,eirId,appNo,orderType,cntNo,"1",checkedKey,gateNo, shipSeal, customSeal,checkedOwnerCode,phoneStr);
    }

    public void onOptionPicker(View view) {
        // The picker offers a single gate label.
        final OptionPicker picker = new OptionPicker(HistoryAppointModifyActivity.this, new String[]{
                "6号"

        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mInput_gate_no.setText(item);
                // The first character of the picked label becomes gateNo: "6号" gives "6".
                gateNo = item.substring(0, 1);
                mInput_gate_no.setCompoundDrawables(null, null, null, null);
            }
        });

        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for the truck request code is handled; "key" becomes the truck
        // key sent with the update and "val" is the text shown.
        if (requestCode == TRUCK_NO && resultCode == Activity.RESULT_OK) {
            checkedKey = data.getStringExtra("key");
            String val = data.getStringExtra("val");
            mInput_car_no.setText(val);
            mInput_car_no.setCompoundDrawables(null, null, null, null);
            requestPhoneData();//请求司机手机号
        }
        // The superclass handler runs for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Posts a MyMsg with code 10001 on the default EventBus before the dialog; the activity
        // closes only when the dialog is confirmed.
        EventBus.getDefault().post(new MyMsg(10001));
        new ToastStyle2Dialog(mActivity, "操作成功", new ToastStyle2Dialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                finish();
            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_appoint_modify;
    }

    private void requestPhoneData() {
        // Uses the newly chosen truck key and the truck company taken from the order in updataUI;
        // answers arrive in onGetPhoneSuccess or onGetPhoneFail.
        mPresenter.getPhoneMsg(checkedKey,truckComp1,this);
    }

    @Override
    public void onGetPhoneSuccess(String result) {
        hideProgress();
        Logger.e("BaseActivity",result);
        DriverPhoneBean driverPhoneBean = Constant.getPerson(result, DriverPhoneBean.class);
        // On a success code the phone field is replaced by the driver's mobile, or cleared when
        // the data, entity or mobile is null, so the user must then type a phone before submit
        // passes. Other codes go to checkTokenInvalid with no toast.
        if (driverPhoneBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE){
            if(driverPhoneBean.getData()!=null && driverPhoneBean.getData().getEntity()!=null && driverPhoneBean.getData().getEntity().getMobile()!=null){
                inputPhone.setText(driverPhoneBean.getData().getEntity().getMobile());
            }else{
                inputPhone.setText("");
            }
        }else{
            checkTokenInvalid(driverPhoneBean.getCode());
        }
    }

    @Override
    public void onGetPhoneFail(int code, String msg) {
        // Failure only logs and toasts, leaving the phone field as it was.
        Logger.e("BaseActivity",msg);
        ToastUtil.show(mContext,msg);
    }
}
