/*
 * Shows a screen for assigning a truck to one or two container entries chosen on an earlier
 * screen. It checks the user's input and posts a dispatch request, then opens a cost detail screen
 * with the server's reply. initView binds the widgets. initData reads the entries, order type and
 * title from the intent and decides which rows are visible or editable from each entry's business
 * type. initEvent routes all taps to onClick. Picker screens return through onActivityResult,
 * which stores the chosen truck or owner and starts presenter calls whose results come back
 * through the GetPhoneView and UpdateCntOwnerView callbacks. The strings filled in by onClick,
 * such as phoneStr, the box numbers and the seals, are fields, and the request builders read them
 * after validation.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.BDSuitcaseBean;
import com.alvenex.gangrong.bean.CostDetailListBean;
import com.alvenex.gangrong.bean.DriverPhoneBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.GetPhoneView;
import com.alvenex.gangrong.ui.view.UpdateCntOwnerView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements the click listener and both presenter view interfaces itself, so the presenter calls
 * made here report back to this same activity instance.
 */
public class AppointCarActivity extends BaseActivity implements View.OnClickListener,GetPhoneView,UpdateCntOwnerView {
    public static final String TAG = "AppointCarActivity";
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so they must
     * stay distinct from each other.
     */
    private static final int TRUCH_NO = 1;
    private static final int CNT_OWNER1 = 2;
    private static final int CNT_OWNER2 = 3;
    private ImageView mBack_image;
    private LinearLayout mArea_layout;
    private TextView mTextView;
    private TextView mMenu_text;
    private String title;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private RelativeLayout mCar_no_rl;
    private TextView mInput_car_no;
    private RelativeLayout mGate_no_rl;
    private TextView mInput_gate_no;
    private EditText mInput_box_no1;
    private EditText mInput_box_no2;
    private TextView mInput_box_sum;
    private RelativeLayout mBox_no2_rl;
    private TextView mSubmit;
    private RelativeLayout mTitle_layout;
    /**
     * Sent as the "code" extra when opening the truck list.
     */
    private String group = "truckNoLevelName";
    /**
     * Sent as pointNo in the request. The gate picker overwrites it, but the submit check reads
     * the gate text view, not this field.
     */
    private String gateNo = "6";
    /**
     * Replaced in initData by the intent's "orderType" extra.
     */
    private String orderType = "TX";
    private OptionPicker picker;
    /**
     * Key returned by the truck picker. It is sent as truckNo and used as the lookup key for the
     * driver's phone.
     */
    private String checkedKey;
    private String phoneStr;
    /**
     * Entry count from initData. The value 2 shows the second container rows. Any other value is
     * treated as a single container.
     */
    private int size;
    private String boxNo1Str;
    private String boxNo2Str;

    private View mLineBoxNo2;
    private EditText inputPhone;
    private String sealNo1Str;
    private String sealNo2Str;
    private EditText mInput_seal_no2;
    private EditText mInput_seal_no1;
    private View lineSealNo1;
    private View lineSealNo2;
    private RelativeLayout mSealNo1Rl;
    private RelativeLayout mSealNo2Rl;
    private String customSeal;
    private String shipSeal;
    private String truckComp1;
    private String truckComp2;
    /**
     * Set by isShowShipSealNo. When true, submit requires a ship seal for the first container.
     */
    private boolean showSealNo1Flag = false;
    /**
     * Entries passed in by the caller. Index 0 feeds every "1" row, and index 1 feeds every "2"
     * row.
     */
    private List<BDSuitcaseBean.DataBean.ListBean> checkList;
    private boolean showSealNo2Flag = false;
    private RelativeLayout cntOwnerRL1;
    private TextView cntOwnerTv1;
    private RelativeLayout cntOwnerRL2;
    private TextView cntOwnerTv2;
    private String cntOwner1;
    private String cntOwner2;
    /**
     * Owner label and its text from before an optimistic update, kept so onUpdateCntOwnerFail can
     * put the old text back. Only one pending update is remembered, so a second selection
     * overwrites the first.
     */
    private TextView pendingOwnerTv;
    private CharSequence pendingOwnerText;
    private BasePresenter basePresenter;
    private String carNoStr;
    private String gateNoStr;
    /**
     * Business types of entries 0 and 1. Submit uses them to make the box number optional for TKFZ
     * entries in TX orders.
     */
    private String box1Type;
    private String box2Type;
    private boolean tk_fz_flag1 = false;
    private boolean tk_fz_flag2 = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every widget that initData, initEvent and onClick read later. A missing id in
        // activity_appoint_car leaves the matching field null.
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mArea_layout = findViewById(R.id.area_layout);
        mTitle_text = findViewById(R.id.title_text);
        mSearch_layout = findViewById(R.id.search_layout);
        mTextView = findViewById(R.id.textView);
        mMenu_text = findViewById(R.id.menu_text);
        mCar_no_rl = findViewById(R.id.trail_no_rl);
        mInput_car_no = findViewById(R.id.input_trail_no);
        mGate_no_rl = findViewById(R.id.gate_no_rl);
        mInput_gate_no = findViewById(R.id.input_gate_no);
        mInput_box_no1 = findViewById(R.id.input_box_no1);
        mInput_box_no2 = findViewById(R.id.input_box_no2);
        mInput_box_sum = findViewById(R.id.input_box_sum);
        mBox_no2_rl = findViewById(R.id.box_no2_rl);
        mSubmit = findViewById(R.id.submit);
        mInput_seal_no2 = findViewById(R.id.input_seal_no2);
        mInput_seal_no1 = findViewById(R.id.input_seal_no1);
        lineSealNo1 = findViewById(R.id.line_seal_no1);
        lineSealNo2 = findViewById(R.id.line_seal_no2);
        mSealNo1Rl = findViewById(R.id.seal_no1_rl);
        mSealNo2Rl = findViewById(R.id.seal_no2_rl);
        mLineBoxNo2 = findViewById(R.id.line_box_no2);
        inputPhone = findViewById(R.id.input_phone);
        cntOwnerRL1 = findViewById(R.id.cnt_owner1_rl);
        cntOwnerTv1 = findViewById(R.id.cnt_owner1_tv);
        cntOwnerRL2 = findViewById(R.id.cnt_owner2_rl);
        cntOwnerTv2 = findViewById(R.id.cnt_owner2_tv);

    }

    @Override
    protected void initData() {
        mTitle_text.setText("指派车辆");
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        // The cast assumes the submit button's background is a shape drawable. Any other
        // background type throws a ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) mSubmit.getBackground();
        drawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));//设置边框的宽度
        drawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));//设置背景颜色
        // Presenter shared by the phone lookup and the owner update. It carries the base class's
        // context and user entry.
        basePresenter = new BasePresenterImpl(mContext, userEntry);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // The caller must pass a non-empty list. The code below reads index 0 without a check.
        checkList = (List<BDSuitcaseBean.DataBean.ListBean>) intent.getSerializableExtra("checkList");
        size = checkList.size();
        orderType = intent.getStringExtra("orderType");

        String boxNo1 = checkList.get(0).getCntNo();

        // Company of the first entry, passed with the truck key when the driver's phone is
        // requested.
        truckComp1 = checkList.get(0).getTruckComp();
        // With two entries the second box, owner and line rows are shown. Otherwise they are
        // hidden and only entry 0 is used.
        if (size == 2) {//选择了两个箱号
            mBox_no2_rl.setVisibility(View.VISIBLE);
            mLineBoxNo2.setVisibility(View.VISIBLE);
            //设置箱主
            cntOwnerRL2.setVisibility(View.VISIBLE);
            String secondCntOwner = checkList.get(1).getCntOwner();
            cntOwnerTv2.setText(TextUtils.isEmpty(secondCntOwner) ? "" : checkList.get(1).getCntOwner());

            String busiType2 = checkList.get(1).getBusiType();

            // Only TK and TKFZ entries let the user change the container owner. For any other type
            // the row is disabled and its trailing drawable is removed, so it no longer looks
            // tappable.
            if (busiType2.equals("TK") || busiType2.equals("TKFZ")) {
                cntOwnerRL2.setClickable(true);
                cntOwnerRL2.setEnabled(true);
            } else {
                cntOwnerRL2.setClickable(false);
                cntOwnerRL2.setEnabled(false);
                cntOwnerTv2.setCompoundDrawables(null, null, null, null);
            }
            handleCnt1Data();


            mInput_box_sum.setText("2");
            String boxNo2 = checkList.get(1).getCntNo();
            truckComp2 = checkList.get(1).getTruckComp();
            // An empty number leaves the field blank with a hint. A given number is filled in, and
            // the cursor moves to its end. For example, an 11-character number puts the cursor at
            // position 11.
            if (TextUtils.isEmpty(boxNo2)) {
                mInput_box_no2.setHint("请输入箱号2");
            } else {
                mInput_box_no2.setText(boxNo2);
                int length = boxNo2.length();
                if (length > 0) {
                    mInput_box_no2.setSelection(length);//设置光标位置
                }

            }
        } else {//就选择了一个箱号
            mBox_no2_rl.setVisibility(View.GONE);
            mLineBoxNo2.setVisibility(View.GONE);
            mInput_box_sum.setText("1");
            //设置箱主
            cntOwnerRL2.setVisibility(View.GONE);
            handleCnt1Data();
        }

        if (TextUtils.isEmpty(boxNo1)) {
            mInput_box_no1.setHint("请输入箱号1");
        } else {
            mInput_box_no1.setText(boxNo1);
            int length = boxNo1.length();
            if (length > 0) {
                mInput_box_no1.setSelection(length);//设置光标位置
            }
        }

        //SX 类型时，根据业务类型判断是否显示船方封志
        if (orderType.equals("SX")) {
            isShowShipSealNo();
        }

        String busiType = null;
        // Records each entry's business type. For TZ and TZFK entries it also locks that entry's
        // box number field, so the number from the list is kept.
        for (int i = 0; i < checkList.size(); i++) {
            busiType = checkList.get(i).getBusiType();

            if (i == 0) {
                box1Type = busiType;
            } else if (i == 1) {
                box2Type = busiType;
            }

            //提重和提重返空，箱号不可编辑
            if (busiType.equals("TZ") || busiType.equals("TZFK")) {
                if (i == 0) {
                    mInput_box_no1.setFocusable(false);
                    mInput_box_no1.setEnabled(false);
                } else if (i == 1) {
                    mInput_box_no2.setFocusable(false);
                    mInput_box_no2.setEnabled(false);
                }
            }

        }
    }

    private void handleCnt1Data() {
        // Applies the same owner-row rule to entry 0 that initData applies to entry 1: the stored
        // owner is shown, and only TK or TKFZ keeps the row tappable.
        String cntOwner = checkList.get(0).getCntOwner();
        cntOwnerTv1.setText(TextUtils.isEmpty(cntOwner) ? "" : checkList.get(0).getCntOwner());

        String busiType1 = checkList.get(0).getBusiType();

        if (busiType1.equals("TK") || busiType1.equals("TKFZ")) {
            cntOwnerRL1.setClickable(true);
            cntOwnerRL1.setEnabled(true);
        } else {
            cntOwnerRL1.setClickable(false);
            cntOwnerRL1.setEnabled(false);
            cntOwnerTv1.setCompoundDrawables(null, null, null, null);
        }
    }

    //判断船方封志是否显示
    private void isShowShipSealNo() {
        // For each entry of type TKFZ, TZFZ or SZ, it shows that entry's seal row and line and
        // sets its flag, which makes the seal required on submit. TKFZ entries also set
        // tk_fz_flag1 or tk_fz_flag2.
        String busiType = null;
        for (int i = 0; i < checkList.size(); i++) {
            busiType = checkList.get(i).getBusiType();

            if (busiType.equals("TKFZ") || busiType.equals("TZFZ") || busiType.equals("SZ")) {
                if (i == 0) {

                    mSealNo1Rl.setVisibility(View.VISIBLE);
                    showSealNo1Flag = true;
                    lineSealNo1.setVisibility(View.VISIBLE);
                    if (busiType.equals("TKFZ")) {
                        tk_fz_flag1 = true;
                    }
                } else if (i == 1) {
                    mSealNo2Rl.setVisibility(View.VISIBLE);
                    showSealNo2Flag = true;
                    lineSealNo2.setVisibility(View.VISIBLE);
                    if (busiType.equals("TKFZ")) {
                        tk_fz_flag2 = true;
                    }
                }

            }

        }
    }

    @Override
    protected void initEvent() {
        // All six tap targets go to onClick, which tells them apart by view id.
        mBack_image.setOnClickListener(this);
        mCar_no_rl.setOnClickListener(this);
        mGate_no_rl.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        cntOwnerRL1.setOnClickListener(this);
        cntOwnerRL2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // Closes the keyboard first, then lets downTimer finish the activity about 200 ms
                // later instead of finishing at once.
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.trail_no_rl:
                // Opens the truck list. The picked key and label come back under TRUCH_NO.
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", group);
                intent.putExtra("tag", "AppointCarActivity");
                intent.putExtra("title", "请选择车辆");
                startActivityForResult(intent, TRUCH_NO);
                break;
            case R.id.gate_no_rl:
                onOptionPicker(v);
                break;

            case R.id.submit:
                // Copies the trimmed inputs into fields so submitRequestAppiontCarData and the
                // next screen can read them after validation.
                carNoStr = mInput_car_no.getText().toString().trim();

                gateNoStr = mInput_gate_no.getText().toString().trim();
                boxNo1Str = mInput_box_no1.getText().toString().trim();
                boxNo2Str = mInput_box_no2.getText().toString().trim();

                // Checks run in a fixed order: truck, phone present, phone format, gate, box 1,
                // seal 1, box 2, seal 2. The first failure shows a message and stops the submit.
                if (TextUtils.isEmpty(carNoStr)) {
                    ToastUtil.show(mContext, "车牌号不能为空,请重新选择!");
                    return;
                }

                phoneStr = inputPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.show(mContext, "手机号码不能为空");
                    return;
                }

                if (!Validator.isMobile(phoneStr)) {
                    ToastUtil.show(mContext, "请输入正确的手机号码");
                    return;
                }

                // judgeisEmpty returning false stops the submit here. The same pattern applies to
                // the box and seal checks below.
                if (!judgeisEmpty(gateNoStr, "闸口号"))
                    return;

                //判断箱号
                if (orderType.equals("TX") && !TextUtils.isEmpty(box1Type) && box1Type.equals("TKFZ")) {
                    if (!TextUtils.isEmpty(boxNo1Str) && boxNo1Str.length() != 11) {
                        ToastUtil.show(mContext, "箱号1请输入正确的11位集装箱号!");
                        return;
                    }

                } else {
                    if (!judgeisEmpty(boxNo1Str, "箱号1"))
                        return;
                    if (boxNo1Str.length() != 11) {
                        ToastUtil.show(mContext, "箱号1请输入正确的11位集装箱号!");
                        return;
                    }

                }


                // The seal is read only when its row is shown. Otherwise sealNo1Str keeps its
                // earlier value, null at first, and that value is what gets sent.
                if (showSealNo1Flag) {//表示，需要显示船方封志
                    sealNo1Str = mInput_seal_no1.getText().toString().trim();
                    if (!judgeisEmpty(sealNo1Str, "船方封1"))
                        return;
                }

                if (size == 2) { //说明已经选择了两个箱号
                    //判断箱号
                    if (orderType.equals("TX") && !TextUtils.isEmpty(box2Type) && box2Type.equals("TKFZ")) {
                        if (!TextUtils.isEmpty(boxNo2Str) && boxNo2Str.length() != 11) {
                            ToastUtil.show(mContext, "箱号2请输入正确的11位集装箱号!");
                            return;
                        }

                    } else {
                        if (!judgeisEmpty(boxNo2Str, "箱号2"))
                            return;
                        if (boxNo2Str.length() != 11) {
                            ToastUtil.show(mContext, "箱号2请输入正确的11位集装箱号!");
                            return;
                        }
                    }

                }

                if (size == 2) {//说明已经选择了两个箱号
                    if (showSealNo2Flag) {//表示，需要显示船方封志
                        sealNo2Str = mInput_seal_no2.getText().toString().trim();
                        if (!judgeisEmpty(sealNo2Str, "船方封2"))
                            return;
                    }

                }

                // The progress indicator shown here is hidden in both the success and failure
                // callbacks of the dispatch request.
                showDefaultProgress();
                submitRequestAppiontCarData();

                break;
            case R.id.cnt_owner1_rl://箱主
                Intent intentCntOwner1 = new Intent(mContext, CntOwnerListActivity.class);
                // Opens the owner list with entry 0's owner code. The tag and the CNT_OWNER1 code
                // tie the result back to the first owner label.
                intentCntOwner1.putExtra("code", checkList.get(0).getOwner());
                intentCntOwner1.putExtra("title", "请选择箱主");
                intentCntOwner1.putExtra("tag", "cntOwner1");
                startActivityForResult(intentCntOwner1, CNT_OWNER1);
                break;
            case R.id.cnt_owner2_rl:
                Intent intentCntOwner2 = new Intent(mContext, CntOwnerListActivity.class);
                // Reached only when the second owner row is visible and enabled, which happens
                // only when checkList holds two entries.
                intentCntOwner2.putExtra("code", checkList.get(1).getOwner());
                intentCntOwner2.putExtra("title", "请选择箱主");
                intentCntOwner2.putExtra("tag", "cntOwner2");
                startActivityForResult(intentCntOwner2, CNT_OWNER2);
                break;
        }
    }

    //构建指派车辆请求参数
    private void submitRequestAppiontCarData() {

        // The local size shadows the field but has the same value, because it is taken from
        // checkList.
        int size = checkList.size();
        RequestParams params = new RequestParams();
        addRequestHeader(params);

        JSONObject object = new JSONObject();
        try {
            // The top-level body holds orderType, truckNo (the picked truck key), pointNo
            // (gateNo), cntNum as a string, mobile and transactList.
            object.put("orderType", orderType);
            object.put("truckNo", checkedKey);
            object.put("pointNo", gateNo);
            object.put("cntNum", String.valueOf(size));
            object.put("mobile", phoneStr);


            JSONArray array = new JSONArray();

            String orderNo = "";
            String eirId = "";
            String cntNo = "";

            // Builds one transactList item for each of entries 0 and 1. Each item keeps the
            // entry's orderNo and eirId but takes the typed box number and seal, so the user's
            // edits replace the list values.
            for (int i = 0; i < checkList.size(); i++) {
                BDSuitcaseBean.DataBean.ListBean listBean = checkList.get(i);
                orderNo = listBean.getOrderNo();
                eirId = listBean.getEirId();
                cntNo = listBean.getCntNo();

                if (i == 0) {
                    shipSeal = sealNo1Str;
                    cntNo = boxNo1Str;

                    JSONObject object2 = new JSONObject();
                    object2.put("orderNo", orderNo);
                    object2.put("eirId", eirId);
                    object2.put("cntNo", cntNo);
                    object2.put("shipSeal", shipSeal);
                    object2.put("customSeal", customSeal);
                    array.put(object2);
                } else if (i == 1) {
                    shipSeal = sealNo2Str;
                    cntNo = boxNo2Str;

                    JSONObject object2 = new JSONObject();
                    object2.put("orderNo", orderNo);
                    object2.put("eirId", eirId);
                    object2.put("cntNo", cntNo);
                    object2.put("shipSeal", shipSeal);
                    object2.put("customSeal", customSeal);
                    array.put(object2);

                }

            }

            object.accumulate("transactList", array);

            params.setAsJsonContent(true);
            // The JSON text becomes the raw request body, not form fields.
            params.setBodyContent(object.toString());


        } catch (JSONException e) {
            Logger.e(TAG, "e--------" + e);
            e.printStackTrace();
        }

        // Posts to the dispatch endpoint. The reply is handled in the callback below.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/truckCompany/dispatch", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                hideProgress();

                Logger.e(TAG, "指派车辆---result---" + result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                // On the success code, the same reply is parsed again as CostDetailListBean. It is
                // passed, together with all validated inputs and the original entries, to
                // CostDetailListActivity. This screen stays open under it.
                if (bean.getCode() == (Constant.RETURN_SUCCESS__STATE_CODE)) {
                    CostDetailListBean baseBean = Constant.getPerson(result, CostDetailListBean.class);

                    Intent intent = new Intent(mContext, CostDetailListActivity.class);
                    intent.putExtra("checkList", (Serializable) checkList);
                    intent.putExtra("bean", baseBean);
                    intent.putExtra("checkedKey", checkedKey);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("phoneStr", phoneStr);
                    intent.putExtra("sealNo1Str", sealNo1Str);
                    intent.putExtra("boxNo1Str", boxNo1Str);
                    intent.putExtra("customSeal", customSeal);
                    intent.putExtra("sealNo2Str", sealNo2Str);
                    intent.putExtra("boxNo2Str", boxNo2Str);
                    intent.putExtra("title", title);
                    startActivity(intent);

                } else {
                    // The server's detail text is shown when present. Otherwise its general
                    // message is shown.
                    if (!TextUtils.isEmpty(bean.getDetail())) {
                        ToastUtil.show(mContext, bean.getDetail());
                    } else {
                        ToastUtil.show(mContext, bean.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // The error code goes to checkTokenInvalid before the message is shown as a toast.
                checkTokenInvalid(errorCode);
                Logger.e(TAG, "指派车辆---result---" + errorMsg);
                ToastUtil.show(mContext, errorMsg);

            }
        });

    }

    private void requestPay() {
        // Builds the same body as the dispatch request, reading the same fields, but posts it to
        // the order-detail generation endpoint.
        int size = checkList.size();
        RequestParams params = new RequestParams();
        addRequestHeader(params);

        JSONObject object = new JSONObject();
        try {
            object.put("orderType", orderType);
            object.put("truckNo", checkedKey);
            object.put("pointNo", gateNo);
            object.put("cntNum", String.valueOf(size));
            object.put("mobile", phoneStr);


            JSONArray array = new JSONArray();

            String orderNo = "";
            String eirId = "";
            String cntNo = "";

            for (int i = 0; i < checkList.size(); i++) {
                BDSuitcaseBean.DataBean.ListBean listBean = checkList.get(i);
                orderNo = listBean.getOrderNo();
                eirId = listBean.getEirId();
                cntNo = listBean.getCntNo();

                if (i == 0) {
                    shipSeal = sealNo1Str;
                    cntNo = boxNo1Str;

                    JSONObject object2 = new JSONObject();
                    object2.put("orderNo", orderNo);
                    object2.put("eirId", eirId);
                    object2.put("cntNo", cntNo);
                    object2.put("shipSeal", shipSeal);
                    object2.put("customSeal", customSeal);
                    array.put(object2);
                } else if (i == 1) {
                    shipSeal = sealNo2Str;
                    cntNo = boxNo2Str;

                    JSONObject object2 = new JSONObject();
                    object2.put("orderNo", orderNo);
                    object2.put("eirId", eirId);
                    object2.put("cntNo", cntNo);
                    object2.put("shipSeal", shipSeal);
                    object2.put("customSeal", customSeal);
                    array.put(object2);

                }

            }

            object.accumulate("transactList", array);

            params.setAsJsonContent(true);
            params.setBodyContent(object.toString());


        } catch (Exception e) {
            Logger.e(TAG, "e--------" + e);
            e.printStackTrace();
        }

        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                        "/api/m1/sdxg/yybd/feePayOrderDetail/generateOrderDetail", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgress();

                        Logger.e(TAG, "请求缴费---result---" + result);
                        NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                        if (bean.getCode() == (Constant.RETURN_SUCCESS__STATE_CODE)) {
                            // On success, the user confirms a dialog. That closes any open
                            // BDSuitcaseActivity through the application's activity manager, opens
                            // a new one with the same title and order type and empty owner and
                            // billNo, and then finishes this screen.
                            ToastStyle2Dialog toastStyleDialog = new ToastStyle2Dialog(mActivity, "缴费成功", new ToastStyle2Dialog
                                    .OnClickconfirmListener() {
                                @Override
                                public void confirm() {

                                    BaseApplication.getInstance().manager.finishActivity(BDSuitcaseActivity.class);
                                    Intent intent = new Intent(mContext, BDSuitcaseActivity.class);
                                    intent.putExtra("title", title);
                                    intent.putExtra("orderType", orderType);
                                    intent.putExtra("owner", "");
                                    intent.putExtra("billNo", "");
                                    mContext.startActivity(intent);
                                    finish();
                                }
                            });
                            toastStyleDialog.show();


                        } else {
                            ToastUtil.show(mContext, bean.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A failure only hides progress and logs the message. No toast is shown
                        // here.
                        hideProgress();
                        checkTokenInvalid(errorCode);
                        Logger.e(TAG, "指派车辆---result---" + errorMsg);

                    }
                }

        );

    }

    public void onOptionPicker(View view) {
        // The picker offers a single gate option. Choosing "6号" shows that text and sets gateNo to
        // its first character, "6".
        String[] items = new String[1];
        items[0] = "6号";
        // Kept in a field so onDestroy can dismiss it if it is still open.
        picker = new OptionPicker(this, items);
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
                // Only the first character is kept, so a label whose number has two digits would
                // be cut to one.
                gateNo = item.substring(0, 1);
                mInput_gate_no.setCompoundDrawables(null, null, null, null);

            }
        });

        picker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case handles its result only when the result code is RESULT_OK. A cancelled picker
        // leaves every value as it was.
        switch (requestCode) {
            case CNT_OWNER1://箱主回调
                if (resultCode == RESULT_OK) {
                    cntOwner1 = data.getStringExtra("key");
                    // The old text is saved before the new owner is shown. The label changes at
                    // once, and onUpdateCntOwnerFail rolls it back if the server rejects the
                    // change.
                    pendingOwnerTv = cntOwnerTv1;
                    pendingOwnerText = cntOwnerTv1.getText();
                    cntOwnerTv1.setText(cntOwner1);
                    cntOwnerTv1.setCompoundDrawables(null, null, null, null);

                    //更新箱主
                    requestUpdateCntOwner(cntOwner1, checkList.get(0).getEirId());

                }
                break;
            case CNT_OWNER2:
                if (resultCode == RESULT_OK) {
                    cntOwner2 = data.getStringExtra("key");
                    pendingOwnerTv = cntOwnerTv2;
                    pendingOwnerText = cntOwnerTv2.getText();
                    cntOwnerTv2.setText(cntOwner2);
                    cntOwnerTv2.setCompoundDrawables(null, null, null, null);

                    //更新箱主
                    requestUpdateCntOwner(cntOwner2, checkList.get(1).getEirId());

                }
                break;

            case TRUCH_NO://车辆回调
                if (resultCode == RESULT_OK) {
                    // The key is stored for the request, and the readable label is shown. The
                    // phone lookup then fills the phone field for this truck.
                    checkedKey = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    mInput_car_no.setText(val);
                    mInput_car_no.setCompoundDrawables(null, null, null, null);
                    requestPhoneData();
                }
                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestUpdateCntOwner(String cntOwner, String eirId) {
        // The presenter reports back through onUpdateCntOwnerSuccess or onUpdateCntOwnerFail on
        // this activity.
        basePresenter.updateOutSysCntOwner(cntOwner, eirId, this);
    }

    private void requestPhoneData() {
        // Looks up the driver's phone by truck key and entry 0's company. The reply arrives in
        // onGetPhoneSuccess or onGetPhoneFail.
        basePresenter.getPhoneMsg(checkedKey, truckComp1, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the pending close timer and dismisses any open picker, so neither acts on this
        // activity after it is destroyed.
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
     * A one-shot delay of 200 ms with ticks every 100 ms. Ticks do nothing, and finishing the
     * activity happens only at the end. It is created together with the activity, so the back
     * button can start it at any time.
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
     * 从车辆信息中获取手机号码
     */
    @Override
    public void onGetPhoneSuccess(String result) {
        // Any part of the reply chain (data, entity, mobile) being null clears the phone field, so
        // a stale number from an earlier truck is not kept. A non-success code goes to
        // checkTokenInvalid and shows no message.
        hideProgress();
        Logger.e(TAG, result);
        DriverPhoneBean bean = Constant.getPerson(result, DriverPhoneBean.class);
        if (bean.getCode() == (Constant.RETURN_SUCCESS__STATE_CODE)) {
            if (bean.getData() != null && bean.getData().getEntity() != null && bean.getData().getEntity().getMobile() != null) {
                inputPhone.setText(bean.getData().getEntity().getMobile());
            } else {
                inputPhone.setText("");
            }

        } else {
            checkTokenInvalid(bean.getCode());
        }
    }

    @Override
    public void onGetPhoneFail(int error, String msg) {
        // Shows the failure message. The phone field keeps whatever it held before.
        hideProgress();
        Logger.e(TAG, msg);
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onUpdateCntOwnerFail(int error, String msg) {
          hideProgress();
          Logger.e(TAG,msg);
          ToastUtil.show(mContext,msg);
          // Puts back the owner text saved in onActivityResult. The trailing drawable removed at
          // selection time stays removed.
          if (pendingOwnerTv != null) {
              pendingOwnerTv.setText(pendingOwnerText);
          }
    }

    @Override
    public void onUpdateCntOwnerSuccess(String result) {
          // Nothing else to do here, since the label already shows the new owner from
          // onActivityResult.
          hideProgress();
          Logger.e(TAG,result);

    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_appoint_car;
    }
}
