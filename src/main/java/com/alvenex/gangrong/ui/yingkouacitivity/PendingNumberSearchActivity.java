/*
 * Collects a truck number and a bill number, then opens PendingNumberListActivity with them as the
 * truckNo and billNo extras. It also passes the title 查找, which makes the list hide its own search
 * menu. The form then finishes, so going back from the results skips it.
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
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

public class PendingNumberSearchActivity extends BaseActivity implements View.OnClickListener {

    /**********
     * 顶部左边的返回按钮
     ********/
    private ImageView mBackImage;
    /**************
     * 顶部标题
     *****************/
    private TextView mTitleText;
    /**********
     * 顶部右边的操作
     ********/
    private TextView mMenuText;
    /***************
     * 顶部标题布局
     ****************/
    private RelativeLayout mTitleLayout;
    /*************
     * 车牌号
     ***********/
    private EditText mInputTruckNo;
    /*************
     * 订单号
     ***********/
    private EditText mInputBillNo;
    /*******
     * 搜索按钮
     *********/
    private TextView mSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mInputTruckNo = (EditText) findViewById(R.id.input_truck_no);
        mInputBillNo = (EditText) findViewById(R.id.input_bill_no);
        mSearch = (TextView) findViewById(R.id.search);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("待排号清单查找");
        setBtnColor(mSearch);
        // With the menu hidden, back and search are the only clicks this screen handles.
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_pending_number_search;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            hideSoftKeyboard();
            finish();
        } else if (id == R.id.search) {
            submit();
        }

    }

    /**
     * 验证信息，并提交
     */
    private void submit() {
        // 取得输入值
        String truckNo = mInputTruckNo.getText().toString().trim(); // 车辆号
        String billNO = mInputBillNo.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty. One filled
        // field is enough, and the other is sent as an empty string.
        if (TextUtils.isEmpty(truckNo) && TextUtils.isEmpty(billNO)) {
            Toast.makeText(this, "请至少输入一个查询条件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mActivity, PendingNumberListActivity.class);
        intent.putExtra("truckNo", truckNo);
        // The list checks for this exact title to hide its search menu.
        intent.putExtra("title", "查找");
        intent.putExtra("billNo",billNO);
        startActivity(intent);
        // Finishing here leaves the new list directly on top of the screen that opened the search.
        finish();
    }
}
