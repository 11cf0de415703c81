/*
 * Collects search filters on one screen and hands them back as a SdDriverSearchBean. The company
 * and the vehicle are picked on ShipCompanyListActivity: its returned "key" becomes the filter id
 * and its "val" the label. The case id is typed, and start and end dates come from a date-only
 * picker, with timeFlag deciding which field a date fills. Search requires at least one filter,
 * copies them into the bean, posts it on the LiveEventBus channel "key_name" and finishes.
 * Whatever observes that channel receives the query.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.ui.view.AllSearchInfoView;
import com.alvenex.gangrong.ui.view.SpinerPopWindow;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SdDriverSearchActivity extends BaseActivity implements AllSearchInfoView, View.OnClickListener {

    /**
     * Also sent as the "tag" extra to the list screen.
     */
    public static final String TAG = "DriverSearchActivity";

    ImageView backImage;
    LinearLayout searchLayout;
    TextView checkCarData;
    TextView checkCarNumber;
    TextView titleText;
    RelativeLayout titleLayout;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView search;
    EditText editInput;
    TimePickerView pvTime;

    private int currTab = 0;
    /**
     * Sent as the "code" extra when picking a vehicle; truck_goup is sent when picking a company.
     */
    private String car_goup = "driverTruckNolist";
    private String truck_goup = "truckCompAll";

    /**
     * The raw millisecond value of the confirmed start date, used only to validate a later end
     * date. startTime holds the adjusted value that goes into the query.
     */
    private long start_Time;
    private boolean timeFlag;
    private String startTimeStr, endTimeStr;
    /**
     * 0 means no date chosen. Search treats both being 0 as no date filter, and an unset date is
     * then sent as "0".
     */
    private long startTime;
    private long endTime;
    /**
     * Null until the vehicle picker returns RESULT_OK; currentCompanyId is filled the same way by
     * the company picker.
     */
    private String truckNo;
    private String currentCompanyId;

    /**
     * These request codes tell the two list-screen results apart in onActivityResult.
     */
    private static final int TRUCK_NO = 2;
    private static final int TRUCK_UNIT = 5;
    List<String> carDataList;
    List<String> carIdList;
    private SpinerPopWindow carDataSp;
    private SpinerPopWindow carIdSp;
    /**
     * A single bean per activity, filled only when search passes its check.
     */
    private SdDriverSearchBean sdDriverSearchBean = new SdDriverSearchBean();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = findViewById(R.id.back_image);
        searchLayout = findViewById(R.id.search_layout);
        checkCarData = findViewById(R.id.check_car_data);
        checkCarNumber = findViewById(R.id.check_car_id);
        titleText = findViewById(R.id.title_text);
        titleLayout = findViewById(R.id.title_layout);
        tvStartTime = findViewById(R.id.check_start_date);
        tvEndTime = findViewById(R.id.check_end_date);
        search = findViewById(R.id.search);
        editInput = findViewById(R.id.check_case_id);
    }

    @Override
    protected void initEvent() {
        checkCarData.setOnClickListener(this);
        checkCarNumber.setOnClickListener(this);
        backImage.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.check_car_data:
                Intent intent2 = new Intent(mContext, ShipCompanyListActivity.class);
                intent2.putExtra("code", truck_goup);
                intent2.putExtra("tag", TAG);
                intent2.putExtra("title", "请选择拖车行");
                startActivityForResult(intent2, TRUCK_UNIT);
                break;
            case R.id.check_car_id:
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", car_goup);
                intent.putExtra("tag", TAG);
                intent.putExtra("title", "请选择车辆");
                startActivityForResult(intent, TRUCK_NO);

                break;
            case R.id.check_end_date:
                // timeFlag decides which field a confirmed date fills. It is read only when the
                // user confirms, so setting it after timePicker() in check_start_date still applies.
                timeFlag = true;
                timePicker();
                break;
            case R.id.check_start_date:
                timePicker();
                timeFlag = false;
                break;
            case R.id.search:
                // The search is refused only when all five filters are empty. For example, typing
                // just a case id is enough to proceed.
                if (TextUtils.isEmpty(truckNo) && TextUtils.isEmpty(currentCompanyId)
                        && TextUtils.isEmpty(editInput.getText().toString()) && startTime == 0 && endTime == 0) {
                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                } else {
                    // Unset ids are stored as null and unset dates as "0".
                    sdDriverSearchBean.setCarData(currentCompanyId);
                    sdDriverSearchBean.setCarId(truckNo);
                    sdDriverSearchBean.setCaseId(editInput.getText().toString());
                    sdDriverSearchBean.setStartTime(startTime + "");
                    sdDriverSearchBean.setEndTime(endTime + "");
                    // The "tab" extra is passed through unchanged. It is also parsed in initData, where
                    // a missing or non-numeric value throws.
                    sdDriverSearchBean.setOrderType(getIntent().getStringExtra("tab"));

                    // The query leaves through the event bus, not setResult, and finishing returns
                    // to the previous screen.
                    LiveEventBus.get("key_name").post(sdDriverSearchBean);
                    finish();
                }
                break;
        }
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }

    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A popup pick writes the label, darkens its text and closes the popup. It does not
            // set currentCompanyId, so it has no effect on the search filters.
            checkCarData.setText(carDataList.get(position));
            checkCarData.setTextColor(getResources().getColor(R.color.color_636363));
            carDataSp.dismiss();
        }

    };

    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Likewise, this changes only the label; truckNo is left as it was.
            checkCarNumber.setText(carIdList.get(position));
            checkCarNumber.setTextColor(getResources().getColor(R.color.color_636363));
            carIdSp.dismiss();
        }

    };


    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        searchLayout.setVisibility(View.GONE);
        titleText.setText("搜索");
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        currTab = Integer.parseInt(getIntent().getStringExtra("tab"));
        // The fixed arrays are copied into LinkedLists, so the lists can grow or shrink unlike the
        // fixed-size Arrays.asList view.
        carDataList = new LinkedList<String>(Arrays.asList(new String[]{"甲号车队", "乙号运输"}));
        carIdList = new LinkedList<String>(Arrays.asList(new String[]{"粤B12345", "粤A12345", "粤C12345"}));
        // Each popup is bound to its list and to the listener that writes into the matching label.
        carDataSp = new SpinerPopWindow<String>(this, carDataList, itemClickListener);
        carDataSp.setOnDismissListener(dismissListener);

        carIdSp = new SpinerPopWindow<String>(this, carIdList, itemClickListener2);
        carIdSp.setOnDismissListener(dismissListener);

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onSendSuccess(String bean) {

    }

    private void timePicker() {
        // A new picker is built on every click and shows only year, month and day columns. The
        // confirmed date goes to getTime.
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").build();
        // Shows the picker just built.
        if (pvTime != null) {
            pvTime.show();
        }
    }

    private void getTime(Date date) {
        long times = date.getTime();
       // date1 = weeHours(date, 0) is what gets stored as a start, and date2 = weeHours(date, 1)
       // as an end.
       Date date1 = Constant.weeHours(date, 0);
       Date date2 = Constant.weeHours(date, 1);
        Logger.e(TAG, String.valueOf(times));
        String times2 = Constant.dateToString(date, "yyyy-MM-dd");

        // The end check compares the raw picked time with the raw start_Time. If no start is set
        // yet, start_Time is 0 and any end is accepted. If a start is set and an earlier day is
        // picked for the end, the toast appears and the end stays unchanged.
        if (timeFlag) {
            if (times < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                tvEndTime.setText(times2);
                endTimeStr = String.valueOf(date2.getTime());
                endTime = date2.getTime();
            }

        } else if (endTime != 0 && date1.getTime() > endTime) {
            ToastUtil.show(mContext, "结束时间不能小于开始时间!");
        } else {
            // start_Time is updated together with startTime, so later end picks compare against
            // this choice.
            start_Time = times;
            tvStartTime.setText(times2);
            startTimeStr = String.valueOf(date1.getTime());
            startTime = date1.getTime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK stores a choice, and data is used without a null check there. A cancelled
        // pick keeps the previous selection. super runs after both cases.
        switch (requestCode) {
            case TRUCK_NO:
                if (resultCode == RESULT_OK) {
                    // "key" becomes the id sent in the query; "val" is only shown on the label.
                    truckNo = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    Logger.e("TAG", "truckNo=" + truckNo);
                    checkCarNumber.setText(val);
                }

                break;
            case TRUCK_UNIT:
                if (resultCode == RESULT_OK) {
                    currentCompanyId = data.getStringExtra("key");
                    String val = data.getStringExtra("val");
                    Logger.e("TAG", "currentCompanyId=" + currentCompanyId);
                    checkCarData.setText(val);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sd_driver_search;
    }
}
