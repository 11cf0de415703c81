/*
 * Shows a report detail screen with a fixed title, no right-hand menu and the shared title bar
 * colors, where tapping the back arrow closes it. The detail text views and the port row are bound
 * in initView, but this class writes no values to them, so they show whatever the layout holds.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

/**
 * Description: 报表详情
 */
public class FormsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;//返回按钮
    private TextView titleText;//标题
    private RelativeLayout titleLayout;
    private TextView menuText;//标题右边的按钮
    private TextView time, price, orderNo, shipVoyageNumber, boxRule, boxSum, unitPrice, portUpDown, agencyUnit, paySerialNo;
    /**
     * The row that wraps the port field, bound separately from its text view.
     */
    private RelativeLayout portUpDownRl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forms_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        time = findViewById(R.id.time);
        price = findViewById(R.id.price);
        orderNo = findViewById(R.id.order_no);
        shipVoyageNumber = findViewById(R.id.ship_voyage_number);
        boxRule = findViewById(R.id.box_rule);
        boxSum = findViewById(R.id.box_sum);
        unitPrice = findViewById(R.id.unit_price);
        portUpDownRl = findViewById(R.id.port_up_down_rl);
        portUpDown = findViewById(R.id.port_up_down);
        agencyUnit = findViewById(R.id.agency_unit);
        paySerialNo = findViewById(R.id.pay_serial_no);
    }

    @Override
    protected void initData() {
        titleText.setText("报表详情");
        // The title-bar menu is not used on this screen.
        menuText.setVisibility(View.GONE);

        // Applies the shared title bar background and title text colors instead of the fixed theme
        // color used by other screens.
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is given this listener, so any other id is ignored.
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }


}
