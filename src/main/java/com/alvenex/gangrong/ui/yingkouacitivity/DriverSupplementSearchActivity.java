/*
 * Collects a bill number and a truck number, checks that at least one was typed, and opens a
 * result screen with both values. The launching intent's boolean "bool" extra, read in initData,
 * decides whether the search button opens OpenTicketDetailActivity or DriverSupplementActivity.
 * initView must run before initTitle and initEvent because they use the views it finds, and both
 * the back image and the search button go through the single onClick.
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

//司机补单查询界面
public class DriverSupplementSearchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private EditText mInput_bill_no;
    private EditText mInput_truck_no;
    private TextView mSearch;
    /**
     * Trimmed inputs from the last search attempt, overwritten on every tap of the search button.
     */
    private String bill;
    private String truckNo;
    /**
     * True sends the search to the open-ticket detail screen; false, which is also the result when
     * the extra is absent, sends it to the driver supplement screen.
     */
    boolean openTicketDetail;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mMenuText.setVisibility(View.GONE);
        mInput_bill_no = (EditText) findViewById(R.id.input_bill_no);
        mInput_truck_no = (EditText) findViewById(R.id.input_truck_no);
        mSearch = (TextView) findViewById(R.id.search);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        setBtnColor(mSearch);
        mTitleText.setText("查询");
    }

    @Override
    protected void initData() {
      openTicketDetail =  getIntent().getBooleanExtra("bool",false);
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
            finish();
        } else if (id == R.id.search) {
            checkInputData();
        }
    }

    private void checkInputData() {
        bill = mInput_bill_no.getText().toString().trim();
        truckNo = mInput_truck_no.getText().toString().trim();
        // Either field alone is enough and only both empty stops the search, e.g. bill "" with
        // truck "A123" goes ahead and sends bill as an empty string.
        if (TextUtils.isEmpty(bill) && TextUtils.isEmpty(truckNo)) {
            ToastUtil.show(mContext,"请至少输入一个查询条件！");
            return;
        }
        if (!TextUtils.isEmpty(bill)){
            if (bill.length()<1){
                ToastUtil.show(mContext,"请至少输入1位数字以上的提单号！");
                return;
            }
        }


        Intent intent;
        if (openTicketDetail) {
            intent = new Intent(mContext,OpenTicketDetailActivity.class);
        }else {
            intent = new Intent(mContext,DriverSupplementActivity.class);
        }
        // An unfilled field is still put under its key as an empty string rather than being left
        // out.
        intent.putExtra("title", "查询结果");
        intent.putExtra("bill", bill);
        intent.putExtra("truckNo", truckNo);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_driver_supplement_search;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }
}
