/*
 * Shows one waybill's container-payment details, lets the user pick how many unpaid containers to
 * pay for, and submits a one-key payment. The screen is filled from an entity passed in the
 * intent: updateUI writes the fields and sets num to every container still unpaid. After that, the
 * count field, the minus and plus buttons, a text watcher and the pay button all read and change
 * num, keeping it between 1 and unUsedCntNum. The total shown is always price times num, and the
 * watcher refreshes it through an EventBus message back to this activity. A successful payment
 * response opens a web page built from the returned HTML.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OnLinePaySearchBean;
import com.alvenex.gangrong.bean.ZwyOneKeyPayBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * 对账报表  在线缴费
 */
public class OnLinePayActivity extends BaseActivity implements View.OnClickListener, BaseView {

    private static final String TAG = "OnLinePayActivity";
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    private TextView waybill;//运单号
    private TextView timeTxt;//提箱截止时间
    private RelativeLayout middlePart;
    private RelativeLayout shipNameRl;
    private TextView shipNameNumber;
    private TextView shipNameNumberTxt;
    private TextView unitPriceValue;
    private RelativeLayout boxRuleRl;
    private TextView boxRule;
    private TextView cntType;
    private TextView cntAddress;
    private ImageView arrowIcon;
    private TextView cntOwner;
    private TextView goodsType;
    private TextView loadingPort;
    private TextView unloadingPort;
    private TextView goodsCode;
    private TextView agencyUnit;
    private TextView reduce;
    private EditText middle;
    private TextView add_txt;
    private TextView payMoney;
    private TextView payBtn;
    private RelativeLayout cntAddressRl;
    private LinearLayout hidePart;
    private TextView cntSum;
    private TextView availableCntSum;
    /**
     * Flips on each tap of the address row and decides whether hidePart is shown or hidden.
     */
    private boolean isShowFlag;
    /**
     * Containers still payable, cntNum minus usedCntNum; stays 0 when the entity is missing or its
     * counts are inconsistent, which caps num at 0 and triggers the blocking dialog in updateUI.
     */
    private int unUsedCntNum;
    private BasePresenter basePresenter;
    /**
     * Containers to pay for; starts at 1 and is raised to all unused containers once a valid
     * entity is shown.
     */
    private int num = 1;
    private String total;
    private String title;
    private OnLinePaySearchBean.DataBean.EntityBean entity;
    /**
     * Finishes the activity about 200 ms after start(); the back button starts it right after
     * hiding the soft keyboard, so the finish comes slightly later.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    /**
     * Extra key under which the search screen puts the serialized entity; initData reads it back
     * with getSerializableExtra.
     */
    public static final String ORDER = "ORDER";
    public static final String TITLE = "title";
    /**
     * Integer unit price taken from the big or small price by container size; every amount is
     * shown through Constant.int2Double.
     */
    private int price;
    private String deliveryNo;
    private String timeStr;
    private String truckCode;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, onEvent receives the
        // 10010 message the count watcher posts.
        EventBus.getDefault().register(this);
        ivTvInit();
    }

    private void ivTvInit() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        waybill = (TextView) findViewById(R.id.waybill);
        timeTxt = (TextView) findViewById(R.id.time_txt);
        middlePart = (RelativeLayout) findViewById(R.id.middle_part);
        shipNameRl = (RelativeLayout) findViewById(R.id.ship_name_rl);
        shipNameNumber = (TextView) findViewById(R.id.ship_name_number);
        shipNameNumberTxt = (TextView) findViewById(R.id.ship_name_number_txt);
        unitPriceValue = (TextView) findViewById(R.id.unit_price_value);
        boxRuleRl = (RelativeLayout) findViewById(R.id.box_rule_rl);
        boxRule = (TextView) findViewById(R.id.box_rule);
        cntType = (TextView) findViewById(R.id.cnt_type);
        cntAddress = (TextView) findViewById(R.id.cnt_address);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        cntOwner = (TextView) findViewById(R.id.cnt_owner);
        goodsType = (TextView) findViewById(R.id.goods_type);
        loadingPort = (TextView) findViewById(R.id.loading_port);
        unloadingPort = (TextView) findViewById(R.id.unloading_port);
        goodsCode = (TextView) findViewById(R.id.goods_code);
        agencyUnit = (TextView) findViewById(R.id.agency_unit);
        reduce = (TextView) findViewById(R.id.reduce);
        middle = (EditText) findViewById(R.id.middle);
        add_txt = (TextView) findViewById(R.id.add);
        payMoney = (TextView) findViewById(R.id.pay_money);
        payBtn = (TextView) findViewById(R.id.pay_btn);
        cntAddressRl = (RelativeLayout) findViewById(R.id.cnt_address_rl);
        hidePart = (LinearLayout) findViewById(R.id.hide_part);
        cntSum = (TextView) findViewById(R.id.cnt_sum);
        availableCntSum = (TextView) findViewById(R.id.available_cnt_sum);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        // A missing or empty title extra falls back to the default heading.
        if (TextUtils.isEmpty(title)) {
            titleText.setText("对账报表");
        } else {
            titleText.setText(title);
        }

        menuText.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        changeViewBgColor(payBtn);
        changeViewBgColor(reduce);
        changeViewBgColor(add_txt);
        changeViewStrokeColor(middle);
        hidePart.setVisibility(View.GONE);
        updateTitleColor(reduce);

        entity = (OnLinePaySearchBean.DataBean.EntityBean) intent.getSerializableExtra(ORDER);
        // Without an entity, num stays 1 and unUsedCntNum stays 0, and the fields keep their
        // layout defaults.
        if (entity != null) {
            updateUI();
        }
    }

    private void updateUI() {
        deliveryNo = entity.getDeliveryNo();//运单号
        long freeEndTime = entity.getFreeEndTime();//截止日期
        String shipName = entity.getShipName();//船名
        String voyage = entity.getVoyage();//航次
        int usedCntNum = entity.getUsedCntNum();//已用柜量
        int cntNum = entity.getCntNum();//柜量
        int cntSize = entity.getCntSize();//柜型
        entity.getCntType();
        String cntFlag = entity.getCntFlag();//柜类型标识
        String txAddr = entity.getTxAddr();//提箱地址
        String discPortName = entity.getDiscPortName();//卸货港
        String loadPortName = entity.getLoadPortName();//装货港
        String agentCode = entity.getAgentCode();//货代
        String cntCode = entity.getCntCode();//箱规
        String boxCarrierId = entity.getBoxCarrierId();//箱主
        int dclassId = entity.getDclassId();//危险品 //带不带危险品
        int minTmp = entity.getMinTmp();//最小温度
        int maxTmp = entity.getMaxTmp();//最大温度
        int tmpSet = entity.getTmpSet();//设定温度 //最小温度,最大温度,设定温度,为0是普通箱子,不为0的时候是冷藏箱
        truckCode = entity.getTruckCode();//车牌
        // Only sizes above 20 use the big price; e.g. size 40 takes getBigPrice(), while size 20
        // takes getSmallPrice().
        if (cntSize > 20) {
            price = entity.getBigPrice();//大柜单价
        } else {
            price = entity.getSmallPrice();//小柜单价
        }

        String agentName = entity.getAgentName();//货代

        waybill.setText(TextUtils.isEmpty(deliveryNo) ? "— —" : deliveryNo);
        // A zero timestamp is treated as no cutoff date and shown as the dash placeholder.
        if (freeEndTime == 0) {
            timeStr="— —";
        }else {
            timeStr = Constant.getFormatedDateTime("yyyy-MM-dd", freeEndTime);
        }
        timeTxt.setText(Constant.appendStr("提箱截止时间:", timeStr));
        // The placeholder appears only when both ship name and voyage are empty; otherwise voyage
        // is appended after a slash.
        shipNameNumberTxt.setText((TextUtils.isEmpty(shipName) && TextUtils.isEmpty(voyage)) ? "— —" : Constant.appendStr(shipName, "/" + voyage));
        // E.g. cntNum 5 and usedCntNum 2 give 3 unused, num 3, and the display "3/" next to "5";
        // cntNum 5 with usedCntNum 5 takes the error branch and leaves unUsedCntNum at 0.
        if (cntNum <= 0 || cntNum <= usedCntNum) {
            Logger.e(TAG, "系统数据异常");
            availableCntSum.setText(String.valueOf(0));
            cntSum.setText("");

        } else {
            unUsedCntNum = cntNum - usedCntNum;
            num = unUsedCntNum;
            availableCntSum.setText(Constant.appendStr(String.valueOf(unUsedCntNum), "/"));
            cntSum.setText(String.valueOf(cntNum));
        }
        // With a type flag, the box code gets a trailing slash and the flag fills cntType; without
        // one, the code is shown alone.
        if (!TextUtils.isEmpty(cntFlag)) {
            boxRule.setText(TextUtils.isEmpty(cntCode) ? "— —" : Constant.appendStr(cntCode, "/"));
            this.cntType.setText(cntFlag);
        } else {
            boxRule.setText(TextUtils.isEmpty(cntCode) ? "— —" : cntCode);
        }
        unitPriceValue.setText(Constant.int2Double(price));
        cntAddress.setText(txAddr);
        cntOwner.setText(TextUtils.isEmpty(boxCarrierId) ? "— —" : boxCarrierId);
        // Any nonzero dclassId means dangerous goods; otherwise the box is ordinary only when
        // minTmp, maxTmp and tmpSet are all 0, so e.g. minTmp -18 makes it refrigerated.
        goodsType.setText(dclassId == 0 ? (minTmp == 0 && maxTmp == 0 && tmpSet == 0) ? "普通箱" : "冷藏箱" : "危险品");
        loadingPort.setText(TextUtils.isEmpty(loadPortName) ? "— —" : loadPortName);
        unloadingPort.setText(TextUtils.isEmpty(discPortName) ? "— —" : discPortName);
        goodsCode.setText(TextUtils.isEmpty(agentCode) ? "— —" : agentCode);
        agencyUnit.setText(TextUtils.isEmpty(agentName) ? "— —" : agentName);
        // With nothing payable, the count field is locked and a dialog is shown whose key listener
        // consumes every key, back included, so only its confirm button dismisses it, and that
        // finishes the screen.
        if (unUsedCntNum == 0) {
            middle.setEnabled(false);
            middle.setFocusable(false);
            ToastStyle2Dialog dialog = new ToastStyle2Dialog(mActivity, "该运单号不存在可缴箱量",
                    new ToastStyle2Dialog.OnClickconfirmListener() {
                @Override
                public void confirm() {
                    finish();
                }
            });
            dialog.show();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return true;
                }
            });
        }

        // E.g. price 100 and num 3 show ¥ followed by int2Double(300).
        payMoney.setText(Constant.appendStr("¥", Constant.int2Double(price * num)));//单价,总价
    }

    @Override
    protected void initEvent() {
        // Writes the num left by updateUI, so the field starts at all unused containers, or 1 with
        // no entity.
        middle.setText(String.valueOf(num));
        middle.requestFocus();
        reduce.setOnClickListener(this);
        add_txt.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        cntAddressRl.setOnClickListener(this);
        backImage.setOnClickListener(this);
        middle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String source = editable.toString().trim()
                        .toLowerCase(Locale.US);
                try {
                    if (!TextUtils.isEmpty(source)) {
                        int num1 = Integer.parseInt(source);
                        if (num1 > unUsedCntNum) {
                            middle.setText(String.valueOf(unUsedCntNum));
                            middle.requestFocus();
                            middle.setSelection(String.valueOf(unUsedCntNum).length());
                            num = unUsedCntNum;
                        } else if (num1 < 1) {
                            middle.setText(String.valueOf(1));
                            middle.requestFocus();
                            middle.setSelection(1);
                            num = 1;
                        } else {
                            num = num1;
                        }
                        EventBus.getDefault().post(new MyMsg(10010));
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "输入的格式不对,请重新输入!");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            // At 1, the field is rewritten to "1" and the method returns, so the total is not
            // recomputed.
            case R.id.reduce:
                if (num > 1) {
                    num--;
                    middle.setText("" + num);
                    middle.requestFocus();
                    middle.setSelection(String.valueOf(num).length());
                } else {
                    middle.setText(String.valueOf(1));
                    return;
                }
                payMoney.setText(Constant.appendStr("¥", Constant.int2Double(price * num)));
                break;
            case R.id.add:
                // Increments, then undoes the step when it would pass unUsedCntNum; e.g. num 3
                // with 3 unused stays 3.
                num++;
                if (num > unUsedCntNum) {
                    num--;
                }
                middle.setText(String.valueOf(num));
                middle.requestFocus();
                middle.setSelection(String.valueOf(num).length());
                payMoney.setText(Constant.appendStr("¥", Constant.int2Double(price * num)));
                break;
            case R.id.cnt_address_rl:
                isShowFlag = !isShowFlag;
                if (isShowFlag) {
                    hidePart.setVisibility(View.VISIBLE);
                } else {
                    hidePart.setVisibility(View.GONE);
                }
                break;
            // Rejects empty, unparsable or below-1 input, restoring num in the last case; the
            // request itself sends num, which the watcher keeps in step with the field.
            case R.id.pay_btn:
                String s = middle.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int num2;
                try {
                    num2 = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    ToastUtil.show(mContext, "输入的格式不对,请重新输入!");
                    return;
                }
                if (num2 < 1) {
                    middle.setText(String.valueOf(num));
                    middle.requestFocus();
                    middle.setSelection(String.valueOf(num).length());
                    return;
                }
                requestData();
                break;
        }
    }

    private void requestData() {
        // The total sent is the integer product; e.g. price 100 and num 3 send "300" with count
        // "3".
        total = String.valueOf(price * num);
        // A new presenter is built per request with this activity as the BaseView that receives
        // onSuccess or onFail.
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        basePresenter.getOneKeyPay(deliveryNo, truckCode, total, String.valueOf(num));
    }

    @Override
    public void onFail(int requestCode, String msg) {
        // The token check runs before the message check, so a token failure is handled even when
        // msg is empty.
        checkTokenInvalid(requestCode);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String string) {
        Logger.e(TAG, string);
        // The HTML string is needed three levels deep, so data, attachment and html are each
        // null-checked before it is passed to ZwyHtmlActivity under the "url" key.
        ZwyOneKeyPayBean payBean = Constant.getPerson(string, ZwyOneKeyPayBean.class);

        if (payBean.getData()!=null && payBean.getData().getAttachment() != null && payBean.getData().getAttachment().getHtml() != null){
            String html = payBean.getData().getAttachment().getHtml();
            Intent intent = new Intent(mContext,ZwyHtmlActivity.class);
            intent.putExtra("url",html);
            intent.putExtra("title","下单");
            startActivity(intent);
        }else{
            ToastUtil.show(mContext,"链接为空,后台数据有问题");
        }
    }

    /**
     * EventBus callback: 10010 refreshes the total from the current num, 10004 closes the screen,
     * and any other object or code is ignored.
     */
    public void onEvent(Object object) {
        if (object instanceof MyMsg) {
            MyMsg msg = (MyMsg) object;
            if (msg.getWhat() == 10010) {
                payMoney.setText(Constant.appendStr("¥", Constant.int2Double(price * num)));
            } else if (msg.getWhat() == 10004) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps the pending close timer from calling finish after destruction; clearing
        // it makes the check safe if this runs again.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_on_line_pay;
    }

}
