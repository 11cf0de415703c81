/*
 * Collects up to three search conditions, ship name, order code and order number, and hands them
 * to other screens through LiveEventBus instead of returning a result intent. Clicking the search
 * view requires at least one non-empty field, then posts an XmzSearchBean under the key "key_name"
 * and closes; the back image closes without posting anything.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.XmzSearchBean;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class XmzSearchActivity extends BaseActivity implements View.OnClickListener {

    TextView menuText;
    ImageView backImage;
    TextView titleText;
    LinearLayout searchLayout;
    RelativeLayout titleLayout;

    private TextView search;
    private EditText shipName,orderCode,orderNumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_xmz_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        search = findViewById(R.id.xmz_search);
        shipName = findViewById(R.id.xmz_ship_name);
        orderCode = findViewById(R.id.xmz_order_code);
        orderNumber = findViewById(R.id.xmz_order_number);
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);

    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

        menuText.setVisibility(View.GONE);
        // Fixed title, since this screen reads no title extra.
        titleText.setText("搜索");
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);

    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.xmz_search:
                searchDate();
                break;
        }
    }

    /**
     * Empty fields are still copied into the bean as empty strings; for example, entering only an
     * order code posts a bean with an empty ship name and an empty order number.
     */
    private void searchDate() {

        if(TextUtils.isEmpty(shipName.getText().toString()) && TextUtils.isEmpty(orderCode.getText().toString())
        && TextUtils.isEmpty(orderNumber.getText().toString())) {

            ToastUtil.show(this,"至少输入一项条件");
        }else {

            // Send the search conditions to the listening page
            XmzSearchBean bean = new XmzSearchBean();
            bean.setOrderCode(orderCode.getText().toString());
            bean.setShipName(shipName.getText().toString());
            bean.setOrderNumber(orderNumber.getText().toString());
            // Observers registered on this exact key receive the bean; this screen keeps no
            // reference to it after closing.
            LiveEventBus.get("key_name").post(bean);
            finish();
        }


    }
}
