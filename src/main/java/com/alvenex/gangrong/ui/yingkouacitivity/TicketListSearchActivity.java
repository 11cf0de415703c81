/*
 * Search screen that collects a bill-of-lading number and an instruction number, then opens the
 * invoice list with them. Both fields must be non-empty. The bill number is checked first, so each
 * tap shows at most one toast. On success the two values go to TicketOpeningListActivity as the
 * extras "BillNo" and "OrderNo", and this screen closes.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.utils.ToastUtil;

/**
 * 功能描述: 输入提单号和指令号 查询开票清单
 */
public class TicketListSearchActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    //返回
    private ImageView mBackImage;
    //标题
    private TextView mTitleText;
    //菜单
    private TextView mMenuText;
    //查找
    private TextView tvSearch;

    private EditText etBillNo, etOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_ticket_search;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // No presenter is created, so this screen makes no network requests of its own.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);

        etBillNo = (EditText) findViewById(R.id.etBillNo);
        etOrderNo = (EditText) findViewById(R.id.etOrderNo);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The search button and the title bar are styled through the BaseActivity helpers. The
        // menu item is hidden because this screen gives it no click handling.
        changeViewBgColor(tvSearch);
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("开票清单查找");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_image) {
            finish();
        } else if (vId == R.id.tvSearch) {
            String billNo = etBillNo.getText().toString();
            String orderNo = etOrderNo.getText().toString();

            // TextUtils.isEmpty rejects only zero-length text, so input made of spaces passes the
            // check.
            if(TextUtils.isEmpty(billNo)){
                ToastUtil.show(this, "提单号不能为空!");
                return;
            }else if(TextUtils.isEmpty(orderNo)){
                ToastUtil.show(this, "指令号不能为空!");
                return;
            }

            Intent intent = new Intent(mActivity, TicketOpeningListActivity.class);
            intent.putExtra("BillNo", billNo);
            intent.putExtra("OrderNo", orderNo);
            startActivity(intent);
            // Finishing here takes the search screen off the back stack, so pressing back from the
            // list does not return to it.
            finish();
        }
    }

}
