/*
 * Shows one payment record, passed in the launching Intent, on a read-only detail screen. initView
 * binds the views. initData reads the "APListDetailActivity" extra that names the calling screen,
 * casts the "bean" extra to that screen's bean type, copies its values into the fields below and
 * shows or hides rows for that source. updataUI then writes the fields into the views, using "— —"
 * for empty text. initData uses the views that initView binds, so initView has to have run first;
 * the back image is the only click handled, and it closes the screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AccountFormsBean;
import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

public class APListDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = APListDetailActivity.class.getSimpleName();
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private LinearLayout areaLayout;
    private TextView titleText;
    private LinearLayout searchLayout;
    private TextView textView;
    private TextView menuText;
    private TextView orderNo;
    private TextView time;
    private TextView price;
    private TextView shipVoyageNumber;
    private TextView boxRule;
    private TextView boxSum;
    private TextView alreadyPayCntSum;
    private TextView agencyUnit;
    private TextView paySerialNo;
    private TextView payTotailKey;
    private RelativeLayout loadingPortRL;
    private TextView loadingPort;
    private TextView unitPriceValue;
    private RelativeLayout boxSumRl;
    /**
     * Values copied from whichever bean arrived; updataUI reads only these fields, so each branch
     * of initData fills them before calling it. cntNum is set only by the already-paid branch; in
     * the account-forms branch it keeps its default 0, and its row is hidden there.
     */
    private String deliveryNo;
    private long responseTime;
    private int totalAmount;
    private String shipName;
    private String voyage;
    private String cntCode;
    private int cntNum;
    private int payNum;
    private String agentName;
    private String payWator;
    private int cntPrice;
    private String cntFlag;


    @Override
    protected void initView(Bundle savedInstanceState) {// 初始化组件
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        textView = (TextView) findViewById(R.id.textView);
        menuText = (TextView) findViewById(R.id.menu_text);
        orderNo = (TextView) findViewById(R.id.order_no);
        time = (TextView) findViewById(R.id.time);
        price = (TextView) findViewById(R.id.price);
        shipVoyageNumber = (TextView) findViewById(R.id.ship_voyage_number);
        boxRule = (TextView) findViewById(R.id.box_rule);
        boxSum = (TextView) findViewById(R.id.box_sum);
        alreadyPayCntSum = (TextView) findViewById(R.id.already_pay_cnt_sum);
        agencyUnit = (TextView) findViewById(R.id.agency_unit);
        paySerialNo = (TextView) findViewById(R.id.pay_serial_no);
        payTotailKey = (TextView) findViewById(R.id.pay_totail_key);
        loadingPortRL = (RelativeLayout) findViewById(R.id.loading_port_rl);
        loadingPort = (TextView) findViewById(R.id.loading_port);
        unitPriceValue = (TextView) findViewById(R.id.unit_price_value);
        boxSumRl = (RelativeLayout) findViewById(R.id.box_sum_rl);
    }

    @Override
    protected void initData() {
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        titleText.setText(title);
        String activityName = intent.getStringExtra("APListDetailActivity");
        // The caller tag picks the layout. "AlreadyPayListActivity" shows the pay-total key and
        // hides the loading-port row. "AccountFormsActivity" does the reverse and also hides the
        // box-count row.
        if (activityName.equals("AlreadyPayListActivity")) {
            payTotailKey.setVisibility(View.VISIBLE);
            loadingPortRL.setVisibility(View.GONE);
            // The cast must match the tag, since each caller puts its own list-row bean under
            // "bean".
            AlreadyPayListBean.DataBean.ListBean bean = (AlreadyPayListBean.DataBean.ListBean) intent.getSerializableExtra("bean");
            this.deliveryNo = bean.getDeliveryNo();
            this.responseTime = bean.getResponseTime();
            this.totalAmount = bean.getTotalAmount();
            this.shipName = bean.getShipName();
            this.voyage = bean.getVoyage();
            this.cntCode = bean.getCntCode();
            this.cntNum = bean.getCntNum();
            this.payNum = bean.getPayNum();
            this.agentName = bean.getAgentName();
            this.payWator = bean.getPayWator();
            this.cntPrice = bean.getCntPrice();
            this.cntFlag = bean.getCntFlag();
            updataUI(intent);
        } else if (activityName.equals("AccountFormsActivity")) {
            boxSumRl.setVisibility(View.GONE);
            payTotailKey.setVisibility(View.GONE);
            loadingPortRL.setVisibility(View.VISIBLE);
            AccountFormsBean.DataBean.ListBean bean = (AccountFormsBean.DataBean.ListBean) intent.getSerializableExtra("bean");
            this.deliveryNo = bean.getDeliveryNo();
            // This bean's pay time fills the same field the other branch fills with the response
            // time, so both show in the one time view.
            this.responseTime = bean.getPayTime();
            // Here the container count goes into payNum, so it appears in the already-paid count
            // view rather than the hidden box-count view.
            this.payNum = bean.getCntNum();
            this.cntCode = bean.getCntCode();
            this.agentName = bean.getAgentName();
            this.payWator = bean.getPayWator();
            this.shipName = bean.getShipName();
            this.voyage = bean.getVoyage();
            this.totalAmount = bean.getTotalPrice();
            this.cntPrice = bean.getCntPrice();
            String startPort = bean.getStartPort();
            String endPort = bean.getEndPort();
            // Ports join as start-end, so "A" and "B" give "A-B". If either one is empty, the
            // placeholder shows instead.
            loadingPort.setText((TextUtils.isEmpty(startPort) || TextUtils.isEmpty(endPort)) ? "— —" : startPort + "-" + endPort);
            this.cntFlag = bean.getCntFlag();
            updataUI(intent);
        } else {
            // With any other tag, only a toast is shown; no fields are filled and updataUI is not
            // called, so the views keep their layout text.
            ToastUtil.show(mContext, "代码有问题!");
        }
    }

    /**
     * Renders the fields: text fields fall back to "— —" when empty, and numbers are always
     * written, even when 0.
     */
    private void updataUI(Intent intent) {
        orderNo.setText(TextUtils.isEmpty(deliveryNo) ? "— —" : deliveryNo);
        final String timeStr = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", responseTime);
        // A time of 0 counts as unset and shows the placeholder; the formatted string is built
        // before this check either way.
        time.setText(responseTime == 0 ? "— —" : timeStr);
        final String priceStr = Constant.int2Double(totalAmount);
        price.setText(priceStr);
        // Ship and voyage are joined with "/" only when both are present; if either is empty the
        // placeholder shows.
        shipVoyageNumber.setText((TextUtils.isEmpty(shipName) || TextUtils.isEmpty(voyage)) ? "— —" : Constant.appendStr(shipName, "/", voyage));
        // A non-empty cntFlag is added after cntCode through Constant.appendStr. An empty cntCode
        // still shows the placeholder, whatever the flag.
        if (TextUtils.isEmpty(cntFlag)) {
            boxRule.setText(TextUtils.isEmpty(cntCode) ? "— —" : cntCode);
        } else {
            boxRule.setText(TextUtils.isEmpty(cntCode) ? "— —" : Constant.appendStr(cntCode, cntFlag));
        }
        boxSum.setText(String.valueOf(cntNum));
        alreadyPayCntSum.setText(String.valueOf(payNum));
        agencyUnit.setText(TextUtils.isEmpty(agentName) ? "— —" : agentName);
        paySerialNo.setText(TextUtils.isEmpty(payWator) ? "— —" : payWator);
        // Unit price and total both go through Constant.int2Double, so the two use the same
        // int-to-text format.
        unitPriceValue.setText(Constant.int2Double(cntPrice));
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_aplist_detail;
    }
}
