/*
 * Shows the details of one paid record. Every value is read from the intent extras that
 * PaymentRecordsActivity puts when a row is tapped. initView finds the views, hides the parts of
 * the layout this screen does not use and styles the title bar. initData then fills the views with
 * the extras, so it depends on initView having found them first. The only interaction is the back
 * button, which closes the screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * 描述:缴费详情
 */

public class PaymentRecordsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView orderCode;                         //订单编号
    private TextView orderType;                         //订单类型
    private TextView orderTime;                         //订单时间
    private TextView orderState;                         //订单状态
    private TextView caseId;                         //集装箱编号
    private TextView carId;                         //车牌号
    private TextView carData;                         //运输单位
    private TextView shipName;                         //船名
    private TextView shipData;                         //承运单位
    private TextView business;                         //业务
    private TextView eirId;                         //二维码
    private TextView endTime;                         //更新时间
    private TextView priceNum;                         //缴费金额

    private TextView caseId2;                         //集装箱编号2
    private TextView eirRightView;                         //二维码防止文字错乱
    private LinearLayout bottomView;                         //修改是否支付方式界面
    private LinearLayout paymentView;                         //缴费显示界面

    TextView titleText;                             //标题显示
    LinearLayout searchLayout;                             //搜索界面
    TextView menuText;                             //菜单按钮
    RelativeLayout titleLayout;                             //头标题界面
    ImageView backImage;                             //返回按钮


    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_records_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        orderCode = findViewById(R.id.item_order_code);
        orderType = findViewById(R.id.item_type);
        orderTime = findViewById(R.id.item_time);
        orderState = findViewById(R.id.item_type3);
        caseId = findViewById(R.id.item_case_text1);
        carId = findViewById(R.id.item_car_id);
        carData = findViewById(R.id.item_car_data_id);
        shipName = findViewById(R.id.item_owner_name);
        shipData = findViewById(R.id.item_owner_data);
        business = findViewById(R.id.item_type2);
        eirId = findViewById(R.id.item_eir);
        endTime = findViewById(R.id.item_end_time);
        priceNum = findViewById(R.id.item_payment);
        caseId2 = findViewById(R.id.item_case_text2);
        eirRightView = findViewById(R.id.eir_code_right_view);
        bottomView = findViewById(R.id.sd_item_bottom_layout);
        paymentView = findViewById(R.id.payment_view);

        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);

        // Only the payment section is left visible; the second container number, the bottom layout
        // and the right-hand eir view are hidden.
        caseId2.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        paymentView.setVisibility(View.VISIBLE);
        eirRightView.setVisibility(View.GONE);
        titleText.setText("缴费详情");
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        searchLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        // Every key read here is put by PaymentRecordsActivity; an extra renamed on one side and
        // not the other leaves that field blank.
        Intent intent = getIntent();
        orderCode.setText(intent.getStringExtra("orderCode"));
        orderType.setText(intent.getStringExtra("orderType"));
        orderTime.setText(intent.getStringExtra("orderTime"));
        // The state text comes from the list screen, which always sends 已缴费 for this screen.
        orderState.setText(intent.getStringExtra("orderState"));
        caseId.setText(intent.getStringExtra("caseId"));
        carId.setText(intent.getStringExtra("carId"));
        carData.setText(intent.getStringExtra("carData"));
        shipName.setText(intent.getStringExtra("shipName"));
        shipData.setText(intent.getStringExtra("shipData"));
        business.setText(intent.getStringExtra("business"));
        eirId.setText(intent.getStringExtra("eirId"));
        endTime.setText(intent.getStringExtra("endTime"));
        // The raw amount extra is placed between a fixed prefix and the currency unit, for example
        // 12.5 becomes 已补缴堆存费12.5元.
        priceNum.setText("已补缴堆存费" + intent.getStringExtra("priceNum") + "元");
        // The colors are applied in code after the texts, so they override whatever the layout
        // sets for these two views.
        orderState.setTextColor(getResources().getColor(R.color.color_3ea11b));
        eirId.setTextColor(getResources().getColor(R.color.color_6e747b));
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
}
