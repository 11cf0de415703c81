/*
 * Collects search filters (truck number, bill number, unit, start and end date) and opens
 * CityEnterInspectionActivity with them. The unloadId, title and status extras from the incoming
 * Intent are passed through unchanged, and flag "flag" is added so the results page hides its
 * search menu. Dates come from a date-only TimePickerView, and timeFlag, set on each date tap,
 * decides in getTime whether a pick fills the start or the end. Back hides the keyboard and closes
 * the screen when a 200 ms CountDownTimer finishes.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class CityEnterTruckListSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackImage;
    private RelativeLayout mTitleLayout;
    private TextView mTitleText;
    private TextView mMenuText;
    private RelativeLayout mSelectStartTimeRl, mSelectEndTimeRl;
    private EditText mInputTruckNo, mInputBillNo, mInputSafeUnit;
    private TextView mSearch, mSelectstartTime, mSelectEndTime;
    private TimePickerView pvTime;
    private Calendar startDate;
    private String endTimeStr, startTimeStr;
    private boolean timeFlag;//false为开始时间 true为结束时间

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_city_enter_truck_list_search;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // This screen only collects input and makes no requests, so it has no presenter.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mInputTruckNo = findViewById(R.id.input_truck_no);
        mInputBillNo = findViewById(R.id.input_bill_no);
        mInputSafeUnit = findViewById(R.id.input_safe_unit);
        mSelectstartTime = findViewById(R.id.select_start_time);
        mSelectStartTimeRl = findViewById(R.id.select_start_time_rl);
        mSelectEndTime = findViewById(R.id.select_end_time);
        mSelectEndTimeRl = findViewById(R.id.select_end_time_rl);
        mSearch = findViewById(R.id.search);
        setBtnColor(mSearch);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        String unloadId = getIntent().getStringExtra("unloadId");
        // An unloadId of "-" selects the first title; any other value, null included, selects the
        // second.
        if("-".equals(unloadId)){
            mTitleText.setText("市入车清单查找");
        } else {
            mTitleText.setText("市出车清单查找");
        }
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSelectEndTimeRl.setOnClickListener(this);
        mSelectStartTimeRl.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            hideSoftKeyboard();
            downTimer.start();
        } else if (id == R.id.search) {
            submit();
        } else if (id == R.id.select_start_time_rl) {
            // timePicker only builds and shows the picker. timeFlag is read later in getTime, when
            // a date is confirmed, so setting it after this call still applies.
            timePicker();
            timeFlag = false;
        } else if (id == R.id.select_end_time_rl) {
            timeFlag = true;
            timePicker();
        }
    }

    private void submit() {
        String mSeries = mInputTruckNo.getText().toString().trim();//车号
        String mBill = mInputBillNo.getText().toString().trim();//提单号
        String mUnit = mInputSafeUnit.getText().toString().trim();//委托单位
        // One non-empty field is enough, and a chosen start or end date counts as a filter.
        if (!TextUtils.isEmpty(mSeries) || !TextUtils.isEmpty(mBill) || !TextUtils.isEmpty(mUnit) || !TextUtils.isEmpty(startTimeStr) || !TextUtils.isEmpty(endTimeStr)) {
            Intent intent = new Intent(this, CityEnterInspectionActivity.class);
            intent.putExtra("trkTrkno", mSeries);
            intent.putExtra("billno", mBill);
            intent.putExtra("subunitNam", mUnit);
            intent.putExtra("timeS", startTimeStr);
            intent.putExtra("timeE", endTimeStr);
            intent.putExtra("unloadId", getIntent().getStringExtra("unloadId"));
            intent.putExtra("title", getIntent().getStringExtra("title"));
            // The status is passed through as received; if it is empty, the results screen falls
            // back to "25".
            intent.putExtra("status", getIntent().getStringExtra("status"));
            intent.putExtra("flag", "flag");
            startActivity(intent);
            // This screen closes after starting the results screen, so Back from the results skips
            // the search form.
            finish();
        } else {
            Toast.makeText(this, "请输入至少一个查询条件", Toast.LENGTH_SHORT).show();
        }
    }

    //TimePickerBuilder 时间选择器
    private void timePicker() {
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Raw time of the chosen start date. It stays 0 until a start is picked, so any end date
     * passes the check until then.
     */
    private long start_Time;

    private void getTime(Date date) {
        long pickedTime = date.getTime();
        // startTimeStr is built from the weeHours result with 0 and endTimeStr from the one with
        // 1, both as millisecond strings.
        Date startTime = Constant.weeHours(date, 0);
        Date endTime = Constant.weeHours(date, 1);
        Logger.e("BaseActivity", String.valueOf(pickedTime));
        String strTime = Constant.dateToString(date, "yyyy-MM-dd");
        if (timeFlag) {
            // The check compares raw picked times. An end earlier than the start leaves the end
            // field unchanged and shows a toast.
            if (pickedTime < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                mSelectEndTime.setText(strTime);
                endTimeStr = String.valueOf(endTime.getTime());
            }
        } else {
            // Picking a new start does not recheck an end date that was already chosen.
            start_Time = pickedTime;
            mSelectstartTime.setText(strTime);
            startTimeStr = String.valueOf(startTime.getTime());
        }
    }

    /**
     * Runs 200 ms in 100 ms ticks; the ticks do nothing, and the screen finishes only in onFinish.
     * The one timer is reused on every Back tap.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {

        @Override
        public void onTick(long millis) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };
}
