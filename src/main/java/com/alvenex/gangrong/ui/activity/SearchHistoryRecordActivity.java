/*
 * Holds the picked search keys in owner, billNo and truckNo, each empty until its picker answers,
 * and the titles chosen from the orderType extra in initData. Each row click starts a picker under
 * its own request code. onActivityResult writes the returned key to the matching field and its
 * label to the row. The search click checks the three fields before starting the result page. The
 * back click hides the keyboard and leaves the finishing to downTimer.
 */
package com.alvenex.gangrong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.ToastUtil;

/**
 * 历史指派搜索
 * Search form of HistoryAssignActivity. Ship company and vehicle come from
 * ShipCompanyListActivity, the bill number from BillNoListActivity (all return "key" and "val"
 * through setResult). Search opens HistoryAssignActivity as a result page with the chosen keys.
 */
public class SearchHistoryRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "tag" extra; ShipCompanyListActivity and BillNoListActivity answer this tag.
     */
    public static final String TAG = "SearchHistoryRecordActivity";
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int SHIP_NAME = 1;
    private static final int BILL_NO = 2;
    /**
     * The vehicle picker is the same ShipCompanyListActivity as the ship-company one, so only this
     * request code tells onActivityResult to put its answer into truckNo.
     */
    private static final int TRUCK_NO = 3;
    /**
     * Codes sent to ShipCompanyListActivity to choose which list it shows.
     */
    private String ship_group = "shipCompanyCode";
    /**
     * Sent as the "code" extra for the vehicle list, in place of ship_group.
     */
    private String car_group = "truckNoLevelName";

    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text;
    private RelativeLayout mShip_company_rl;
    private TextView mInput_ship_company;
    private RelativeLayout mBill_no_rl;
    private TextView mInput_bill_no;
    private RelativeLayout mTruck_no_rl;
    private TextView mInput_truck_no;
    private Button mSearch;

    /**
     * orderType "TX" (提箱) or "SX" (收箱), passed on unchanged to the result page.
     */
    private String orderType;
    /**
     * Built in initData and sent as the "title" extra of the result page.
     */
    private String txtTitle;
    /**
     * Each holds the "key" of the last confirmed pick and starts empty, so the search check treats
     * an untouched row as no condition.
     */
    private String owner = "";
    private String billNo = "";
    private String truckNo = "";

    // 延迟关闭页面，等待软键盘收起
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // Runs 200 ms after downTimer.start() in the back click; the 100 ms ticks do nothing.
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_history_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mTitle_text = findViewById(R.id.title_text);
        mShip_company_rl = findViewById(R.id.ship_company_rl);
        mInput_ship_company = findViewById(R.id.input_ship_company);
        mBill_no_rl = findViewById(R.id.bill_no_rl);
        mInput_bill_no = findViewById(R.id.input_bill_no);
        mTruck_no_rl = findViewById(R.id.truck_no_rl);
        mInput_truck_no = findViewById(R.id.input_truck_no);
        mSearch = findViewById(R.id.search);
    }

    @Override
    protected void initData() {
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSearch);
        // A missing extra leaves orderType null: "TX".equals(null) is false, so the 收箱 titles are
        // used, and null is forwarded to the pickers and the result page as it is.
        orderType = getIntent().getStringExtra("orderType");
        // The result title must contain "查询结果", which makes HistoryAssignActivity hide its
        // own search entry.
        if ("TX".equals(orderType)) {
            mTitle_text.setText("搜索历史指派提箱");
            txtTitle = "查询结果(提箱)";
        } else {
            mTitle_text.setText("搜索历史指派收箱");
            txtTitle = "查询结果(收箱)";
        }
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        mShip_company_rl.setOnClickListener(this);
        mBill_no_rl.setOnClickListener(this);
        mTruck_no_rl.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.ship_company_rl:
                Intent shipIntent = new Intent(mContext, ShipCompanyListActivity.class);
                // The ship list is identified by ship_group, and the pick comes back under
                // SHIP_NAME.
                shipIntent.putExtra("code", ship_group);
                shipIntent.putExtra("tag", TAG);
                shipIntent.putExtra("title", "请选择船公司");
                startActivityForResult(shipIntent, SHIP_NAME);
                break;
            case R.id.bill_no_rl:
                Intent billIntent = new Intent(mContext, BillNoListActivity.class);
                // orderType is passed on so BillNoListActivity receives the same 提箱/收箱 value as
                // this screen.
                billIntent.putExtra("orderType", orderType);
                billIntent.putExtra("tag", TAG);
                startActivityForResult(billIntent, BILL_NO);
                break;
            case R.id.truck_no_rl:
                // Same picker as the ship row, told apart by car_group and the title; its answer
                // arrives under TRUCK_NO.
                Intent truckIntent = new Intent(mContext, ShipCompanyListActivity.class);
                truckIntent.putExtra("code", car_group);
                truckIntent.putExtra("tag", TAG);
                truckIntent.putExtra("title", "请选择车辆");
                startActivityForResult(truckIntent, TRUCK_NO);
                break;
            case R.id.search:
                // At least one condition is required.
                if (TextUtils.isEmpty(owner) && TextUtils.isEmpty(billNo) && TextUtils.isEmpty(truckNo)) {
                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                } else {
                    // This form is not finished after starting the result page, so returning from
                    // it finds the earlier picks still in place.
                    Intent intent = new Intent(mContext, HistoryAssignActivity.class);
                    intent.putExtra("title", txtTitle);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("owner", owner);
                    intent.putExtra("billNo", billNo);
                    intent.putExtra("truckNo", truckNo);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the earlier choice; "key" is searched on and "val" is shown.
        switch (requestCode) {
            case SHIP_NAME:
                // The key and the label are updated together, so the row text names the value that
                // will be searched.
                if (resultCode == Activity.RESULT_OK) {
                    owner = data.getStringExtra("key");
                    mInput_ship_company.setText(data.getStringExtra("val"));
                }
                break;
            case BILL_NO:
                if (resultCode == Activity.RESULT_OK) {
                    billNo = data.getStringExtra("key");
                    mInput_bill_no.setText(data.getStringExtra("val"));
                }
                break;
            case TRUCK_NO:
                if (resultCode == Activity.RESULT_OK) {
                    truckNo = data.getStringExtra("key");
                    mInput_truck_no.setText(data.getStringExtra("val"));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
