/*
 * Collects search filters for the dispatch order list: a truck company and a vehicle chosen on a
 * list screen, a typed container number, and start and end dates from a date picker. Company and
 * vehicle picks come back through onActivityResult under TRUCK_UNIT and TRUCK_NO, which store the
 * returned key and show its text. Date picks go from timePicker to getTime, where timeFlag says
 * which end is being set and the two dates are checked against each other. Submit hands the stored
 * keys, the day-bound times and the views to the presenter's checkImportSearch.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class JXDriverImportSearchActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "JXDriverImportSearchAct";
    private ImageView mBack_image;
    private LinearLayout mArea_layout, mSearch_layout;
    private TextView mTitle_text, mMenu_text, mTextView;
    private RelativeLayout mTitle_layout, mBottom_rl, rlEndTime, rlStartTime;
    private Button mSubmit;
    private BasePresenter mPresenter;

    private RelativeLayout truckCompanyRl, truckNoRl;
    private TextView checkTruckCompany, truckNo, checkTruckNo;
    /**
     * Keys returned by the list screen for the chosen vehicle and truck company; null until a pick
     * returns RESULT_OK.
     */
    private String checkedCarKey, currentCompanyId;

    /**
     * Sent as the code extra so the list screen shows vehicles or truck companies.
     */
    private String car_goup = "truckMember";
    private String truck_goup = "truckCompanyCode";
    /**
     * Request codes that onActivityResult uses to tell the vehicle pick from the company pick.
     */
    private static final int TRUCK_NO = 0x002;
    private static final int TRUCK_UNIT = 0x005;
    private EditText inputCntNo;
    private RelativeLayout cntNoRl;
    private TextView startTime;
    private TextView endTime;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Epoch milliseconds as strings, taken from Constant.weeHours of the picked day with offset 0
     * for the start and 1 for the end; null until that date is picked.
     */
    private String startTimeStr;
    private String endTimeStr;

    /**
     * true while the end date is being picked and false for the start; set just before each picker
     * opens and read in getTime.
     */
    private boolean timeFlag;

    /**
     * Closes this screen 200 ms after a back tap; the tick does nothing.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            JXDriverImportSearchActivity.this.finish();

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jxdriver_import_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mArea_layout = findViewById(R.id.area_layout);
        mTitle_text = findViewById(R.id.title_text);
        mSearch_layout = findViewById(R.id.search_layout);
        mTextView = findViewById(R.id.textView);
        mMenu_text = findViewById(R.id.menu_text);
        truckCompanyRl = findViewById(R.id.truck_company_rl);
        checkTruckCompany = findViewById(R.id.check_truck_company);
        truckNoRl = findViewById(R.id.truck_no_rl);
        truckNo = findViewById(R.id.truck_no);
        checkTruckNo = findViewById(R.id.check_truck_no);
        cntNoRl = findViewById(R.id.cnt_no_rl);
        inputCntNo = findViewById(R.id.input_cnt_no);
        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);
        mBottom_rl = findViewById(R.id.bottom_rl);
        mSubmit = findViewById(R.id.submit);
        rlEndTime = findViewById(R.id.rl_end_time);
        rlStartTime = findViewById(R.id.rl_start_time);
        mSearch_layout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mTitle_text.setText("搜索");
        mMenu_text.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSubmit);
        startDate = Calendar.getInstance();
        // setTime on the next line replaces this date, so startDate holds the current moment and
        // the picker opens on today.
        startDate.set(2013, 1, 1);
        startDate.setTime(new Date());

        endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        // Built without a view, unlike the list screen's presenter; this screen only calls
        // checkImportSearch on it.
        if (mPresenter == null)
            mPresenter = new BasePresenterImpl(mContext, userEntry);
    }


    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        truckCompanyRl.setOnClickListener(this);
        truckNoRl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image: {
                hideSoftKeyboard();
                downTimer.start();
            }
            break;
            case R.id.rl_end_time:
                timeFlag = true;
                timePicker();
                break;
            case R.id.rl_start_time:
                timeFlag = false;
                timePicker();
                break;
            case R.id.submit:
                // Values are passed as they stand, so anything not yet picked or typed reaches the
                // presenter as null or empty.
                mPresenter.checkImportSearch(startTimeStr, endTimeStr, checkedCarKey, currentCompanyId, checkTruckCompany, checkTruckNo, inputCntNo, startTime, endTime);
                break;
            case R.id.truck_company_rl: {
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", truck_goup);
                intent.putExtra("tag", TAG);
                intent.putExtra("title", "请选择拖车行");
                startActivityForResult(intent, TRUCK_UNIT);
                break;
            }
            case R.id.truck_no_rl: {
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", car_goup);
                intent.putExtra("tag", TAG);
                intent.putExtra("title", "请选择车辆");
                startActivityForResult(intent, TRUCK_NO);
                break;
            }
            default:
                break;
        }
    }

    private void timePicker() {
        TimePickerView receiverTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // Both the start and the end pick open on startDate, which is today.
        receiverTimePicker.setDate(startDate);
        receiverTimePicker.show();
    }

    /**
     * Example: an end date earlier than the last accepted start shows the error toast and keeps
     * the old end; a start whose day bound falls after the stored end bound is refused the same
     * way.
     */
    private void getTime(Date date) {
        long time = date.getTime();
        // Day bounds of the pick from Constant.weeHours with offsets 0 and 1; a start pick stores
        // the first and an end pick the second.
        Date start_time = Constant.weeHours(date, 0);
        Date end_time = Constant.weeHours(date, 1);
        Logger.e(TAG, String.valueOf(time));
        String dateString = Constant.dateToString(date, "yyyy-MM-dd");
        if (timeFlag) {
            // Compared with the raw start pick. start_Time is 0 until a start date is chosen, so
            // any end date passes before that. A start picked later is checked against the end.
            if (time < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                endTime.setText(dateString);
                endTimeStr = String.valueOf(end_time.getTime());
            }

        } else if (endTimeStr != null && start_time.getTime() > Long.parseLong(endTimeStr)) {
            ToastUtil.show(mContext, "结束时间不能小于开始时间!");
        } else {
            // The raw pick is kept for the next end-date check, which compares raw times rather
            // than day bounds.
            start_Time = time;
            startTime.setText(dateString);
            startTimeStr = String.valueOf(start_time.getTime());
        }
    }

    /**
     * Raw millisecond time of the last accepted start pick; 0 until one is accepted.
     */
    private long start_Time;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the earlier key and text in place.
        switch (requestCode) {
            case TRUCK_NO: {
                if (resultCode == RESULT_OK) {
                    // The list screen returns key as the stored id and val as the text shown.
                    checkedCarKey = data.getStringExtra("key");
                    String value = data.getStringExtra("val");
                    checkTruckNo.setText(value);
                }
            }
            break;
            case TRUCK_UNIT: {
                if (resultCode == RESULT_OK) {
                    currentCompanyId = data.getStringExtra("key");
                    String value = data.getStringExtra("val");
                    checkTruckCompany.setText(value);
                }
            }
            break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
