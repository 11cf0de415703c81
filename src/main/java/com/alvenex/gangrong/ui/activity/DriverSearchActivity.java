/*
 * Collects search filters for a driver's orders and opens DriverBDActivity with them as intent
 * extras. The two list rows open ShipCompanyListActivity for a result, and onActivityResult stores
 * the returned key for the query and shows the returned label. The two date rows share one picker:
 * the click sets timeFlag, and getTime reads it to decide whether the picked day becomes the end
 * or the start bound, checking each bound against the other. The order type passed in selects this
 * screen's title and the results title sent on to DriverBDActivity.
 */
package com.alvenex.gangrong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class DriverSearchActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "DriverSearchActivity";
    private String txtTitle;
    private String owner;
    private String vesselName;
    private String voyage;
    private String truckNo;
    private String billNo;
    private String eirId;
    private String mobile;
    /**
     * The TX default is overwritten in initData by the intent extra, which is null when the caller
     * sent none.
     */
    private String orderType = "TX";
    private String currentCompanyId;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Picked date bounds in milliseconds. Zero means not picked, which the search check and the
     * extras both rely on.
     */
    private long startTime;
    private long endTime;
    private String cntNo;
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private LinearLayout areaLayout;
    private TextView titleText;
    private LinearLayout searchLayout;
    private TextView textView;
    private TextView menuText;
    private RelativeLayout trailNoRl;
    private TextView inputCarNo;
    private RelativeLayout truckNoRl;
    private TextView inputTruckNo;
    private EditText inputBoxNo1;
    private View lineSealNo1;
    private RelativeLayout startDateRl;
    private TextView checkStartDate;
    private RelativeLayout endDateRl;
    private TextView checkEndDate;
    private Button searchBtn;
    /**
     * Request codes that tell onActivityResult which list the reply came from.
     */
    private static final int TRUCK_NO = 2;
    private static final int TRUCK_UNIT = 5;//提柜行
    /**
     * Values of the code extra that tell ShipCompanyListActivity which list is wanted.
     */
    private String car_goup = "driverTruckNolist";//车牌
    private String truck_goup = "truckCompAll";//所有车行列表
    /**
     * True while the end date is being picked and false for the start. Each date row sets it just
     * before opening the picker.
     */
    private boolean timeFlag;

    private Calendar startDate;
    private Calendar endDate;
    /**
     * Back runs this 200 ms timer, and the activity finishes when it ends, about 200 ms after the
     * keyboard is hidden.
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


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);
        areaLayout = findViewById(R.id.area_layout);
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        textView = findViewById(R.id.textView);
        menuText = findViewById(R.id.menu_text);
        trailNoRl = findViewById(R.id.trail_no_rl);
        inputCarNo = findViewById(R.id.input_trail_no);
        truckNoRl = findViewById(R.id.truck_no_rl);
        inputTruckNo = findViewById(R.id.input_truck_no);
        inputBoxNo1 = findViewById(R.id.input_box_no1);
        lineSealNo1 = findViewById(R.id.line_seal_no1);
        startDateRl = findViewById(R.id.pay_status_rl);
        checkStartDate = findViewById(R.id.check_pay_status);
        endDateRl = findViewById(R.id.end_date_rl);
        checkEndDate = findViewById(R.id.check_end_date);
        searchBtn = findViewById(R.id.search);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        // The search entry of the shared title bar is not used on this screen.
        searchLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        startDate = Calendar.getInstance();
        startDate.set(2013, 1, 1);
        // setTime replaces the date set just before, so startDate holds the moment initData ran
        // and the picker opens on today.
        startDate.setTime(new Date());
        endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);

        Intent intent = getIntent();
        orderType = intent.getStringExtra("orderType");
        // With no order type, neither title is set and txtTitle stays null, so the results screen
        // it opens keeps its own search entry.
        if (!TextUtils.isEmpty(orderType)) {
            if (orderType.equals("TX")) {
                titleText.setText("搜索提箱");
                txtTitle = "查询结果(提箱)";
            } else {
                titleText.setText("搜索还箱");
                txtTitle = "查询结果(还箱)";
            }
        }
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        trailNoRl.setOnClickListener(this);
        truckNoRl.setOnClickListener(this);
        startDateRl.setOnClickListener(this);
        endDateRl.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.search:
                String carNo = inputCarNo.getText().toString().trim();
                String truckNo = inputTruckNo.getText().toString().trim();
                String boxNo1 = inputBoxNo1.getText().toString().trim();
                cntNo = boxNo1;
                // The check reads the texts shown in the rows, while the intent carries the keys
                // picked from the lists: this.truckNo for the vehicle and currentCompanyId for the
                // company row.
                boolean noCondition = TextUtils.isEmpty(carNo) &&
                        TextUtils.isEmpty(truckNo) &&
                        TextUtils.isEmpty(boxNo1) &&
                        startTime == 0 && endTime == 0;
                if (noCondition) {
                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                } else {
                    Intent intent1 = new Intent(mContext, DriverBDActivity.class);
                    intent1.putExtra("title", txtTitle);
                    intent1.putExtra("owner", owner);
                    intent1.putExtra("cntNo", boxNo1);
                    intent1.putExtra("vesselName", vesselName);
                    intent1.putExtra("voyage", voyage);
                    // this.truckNo is the key returned by the vehicle list, not the local truckNo
                    // that holds the row's text.
                    intent1.putExtra("truckNo", this.truckNo);
                    intent1.putExtra("billNo", billNo);
                    intent1.putExtra("eirId", eirId);
                    intent1.putExtra("mobile", mobile);
                    intent1.putExtra("orderType", orderType);
                    intent1.putExtra("currentCompanyId", currentCompanyId);
                    // An unpicked bound (0) is sent as an empty string rather than as "0".
                    intent1.putExtra("startTime", startTime == 0 ? "" : String.valueOf(startTime));
                    intent1.putExtra("endTime", endTime == 0 ? "" : String.valueOf(endTime));
                    startActivity(intent1);
                }
                break;


            case R.id.trail_no_rl:
                Intent intent2 = new Intent(mContext, ShipCompanyListActivity.class);
                intent2.putExtra("code", truck_goup);
                intent2.putExtra("tag", TAG);
                intent2.putExtra("title", "请选择拖车行");
                // The request code routes the reply in onActivityResult, and the tag extra passes
                // this screen's name to the list.
                startActivityForResult(intent2, TRUCK_UNIT);
                break;

            case R.id.truck_no_rl:
                Intent intent3 = new Intent(mContext, ShipCompanyListActivity.class);
                intent3.putExtra("code", car_goup);
                intent3.putExtra("tag", TAG);
                intent3.putExtra("title", "请选择车辆");
                startActivityForResult(intent3, TRUCK_NO);
                break;

            case R.id.end_date_rl:
                timeFlag = true;
                timePicker();
                break;

            case R.id.pay_status_rl:
                timeFlag = false;
                timePicker();
                break;

            default:
                break;
        }
    }

    private void timePicker() {
        // The picker shows only year, month and day, and the chosen date is handed to getTime.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                getTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        // Both date rows open the picker on startDate, whatever was picked before.
        pvTime.setDate(startDate);
        pvTime.show();
    }

    private void getTime(Date date) {
        long time = date.getTime();
        Logger.e(TAG, String.valueOf(time));
        // Two values are derived from the picked date with Constant.weeHours: the flag-0 value
        // becomes the start bound and the shown yyyy-MM-dd text, and the flag-1 value becomes the
        // end bound.
        Date dateHours = Constant.weeHours(date, 1);
        Date weeHours = Constant.weeHours(date, 0);
        Logger.e(TAG, String.valueOf(weeHours.getTime()));
        String dateStr = Constant.dateToString(weeHours, "yyyy-MM-dd");
        if (timeFlag) {
            // The raw picked time is compared with the stored start. With no start picked (0), any
            // end passes. A new start is likewise checked against a stored end, if any.
            if (time < startTime) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                checkEndDate.setText(dateStr);
                endTimeStr = String.valueOf(time);
                endTime = dateHours.getTime();
            }
        } else if (endTime != 0 && weeHours.getTime() > endTime) {
            ToastUtil.show(mContext, "结束时间不能小于开始时间!");
        } else {
            startTime = weeHours.getTime();
            checkStartDate.setText(dateStr);
            startTimeStr = String.valueOf(time);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves both the stored key and the shown label unchanged.
        switch (requestCode) {
            case TRUCK_NO:
                if (resultCode == Activity.RESULT_OK) {
                    // The key goes into the search extras; val only fills the row's text.
                    truckNo = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    inputTruckNo.setText(val);
                }
                break;
            case TRUCK_UNIT:
                if (resultCode == Activity.RESULT_OK) {
                    currentCompanyId = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    inputCarNo.setText(val);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
