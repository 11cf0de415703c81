/*
 * Collects search filters for settlement records and opens the caller's result screen with them:
 * batch, order and container numbers, a truck picked on a separate list screen, and pay and create
 * date ranges. The launching screen's simple class name arrives in an intent extra. It decides
 * whether the batch row is shown, and which activity and extras the search button uses. Tapping a
 * date row stores a mode in timeFlag before the shared date picker opens. getTime reads that mode
 * when a date is chosen, checks an end date against the stored start, and fills the matching label
 * and string field.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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

/**
 * @brief 结算-按货物搜索
 */
public class MonthBalanceSelectActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private TextView titleText;
    private LinearLayout areaLayout;
    private RelativeLayout titleLayout;
    private LinearLayout searchLayout;
    private TextView textView;
    private TextView menuText;
    private EditText inputBatchNo;
    private EditText inputOrderNo;
    private EditText inputCntNo;
    private RelativeLayout selectTruckNoRl;
    private TextView selectTruckNo;
    private TextView tvKeyPayStartTime;
    private RelativeLayout payStartTimeRl;
    private TextView payStartTime;
    private TextView tvKeyPayEndTime;
    private RelativeLayout payEndTimeRl;
    private TextView payEndTime;
    private TextView tvKeyCreateStartTime;
    private RelativeLayout createStartTimeRl;
    private TextView createStartTime;
    private TextView tvKeyCreateEndTime;
    private RelativeLayout createEndTimeRl;
    private TextView createEndTime;
    private TextView search;
    private RelativeLayout rlBatchNo;

    private BasePresenter mPresenter;
    /**
     * Millisecond time of the chosen pay start date. It stays 0 until one is picked, so any pay
     * end date passes the check in getTime.
     */
    private long start_Time;
    /**
     * Millisecond time of the chosen create start date. Like start_Time, it is 0 until set, which
     * lets any create end date through.
     */
    private long create_start_Time;

    /**
     * Initial date shown by every picker opened in timePicker.
     */
    private Calendar startDate;
    /**
     * Key of the truck returned by the truck list screen. It is sent as "truckNo" on search and
     * stays null if no truck was picked.
     */
    private String checkedKey;

    /**
     * Request code for the truck list screen; onActivityResult only handles results carrying this
     * code.
     */
    private static final int TRUCH_NO = 17;
    /**
     * Passed as the "code" extra to the truck list screen so it shows the truck entries.
     */
    private String group = "truckNoLevelName";
    private BasePresenter basePresenter;

    /**
     * Simple class name of the launching activity, read from the extra whose key equals the TAG
     * value.
     */
    private String tag;
    public static final String TAG = "MonthBalanceSelectActivty";
    //选择的是付款开始/结束时间还是创建开始/结束时间
    private int timeFlag = -1;
    private Calendar endDate;
    private String payStartTimeStr;
    private String payEndTimeStr;
    private String createStartTimeStr;
    private String createEndTimeStr;
    private String balanceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_balance_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        textView = (TextView) findViewById(R.id.textView);
        menuText = (TextView) findViewById(R.id.menu_text);
        inputBatchNo = (EditText) findViewById(R.id.input_batch_no);
        inputOrderNo = (EditText) findViewById(R.id.input_order_no);
        inputCntNo = (EditText) findViewById(R.id.input_cnt_no);
        selectTruckNoRl = (RelativeLayout) findViewById(R.id.select_truck_no_rl);
        selectTruckNo = (TextView) findViewById(R.id.select_truck_no);
        tvKeyPayStartTime = (TextView) findViewById(R.id.tv_key_pay_start_time);
        payStartTimeRl = (RelativeLayout) findViewById(R.id.pay_start_time_rl);
        payStartTime = (TextView) findViewById(R.id.pay_start_time);
        tvKeyPayEndTime = (TextView) findViewById(R.id.tv_key_pay_end_time);
        payEndTimeRl = (RelativeLayout) findViewById(R.id.pay_end_time_rl);
        payEndTime = (TextView) findViewById(R.id.pay_end_time);
        tvKeyCreateStartTime = (TextView) findViewById(R.id.tv_key_create_start_time);
        createStartTimeRl = (RelativeLayout) findViewById(R.id.create_start_time_rl);
        createStartTime = (TextView) findViewById(R.id.create_start_time);
        tvKeyCreateEndTime = (TextView) findViewById(R.id.tv_key_create_end_time);
        createEndTimeRl = (RelativeLayout) findViewById(R.id.create_end_time_rl);
        createEndTime = (TextView) findViewById(R.id.create_end_time);
        search = (TextView) findViewById(R.id.search);
        rlBatchNo = (RelativeLayout) findViewById(R.id.rl_batch_no);
    }

    @Override
    protected void initData() {
        titleText.setText("搜索");
        menuText.setVisibility(View.GONE);
        // 设置标题颜色
        updateTitleLayoutColor(titleLayout);
        //隐藏搜索布局
        searchLayout.setVisibility(View.GONE);
        updateTitleColor(titleText);
        changeViewBgColor(search);

        // The caller names itself here. If the name matches neither known screen, the batch row
        // keeps its layout visibility and the search button does nothing.
        tag = getIntent().getStringExtra("MonthBalanceSelectActivty");
        balanceType = getIntent().getStringExtra("balanceType");
        if (AlreadyComfirmActivity.class.getSimpleName().equals(tag)) {
            // Only the confirmed-list caller filters by batch number, so the row is shown for it
            // and hidden for the last-month caller.
            rlBatchNo.setVisibility(View.VISIBLE);
        } else if (LastMonthBalanceActivity.class.getSimpleName().equals(tag)) {
            rlBatchNo.setVisibility(View.GONE);
        }

        startDate = Calendar.getInstance();
        // The following setTime replaces this date with the current moment, so pickers open on
        // today.
        startDate.set(2013, 1, 1);
        startDate.setTime(new Date());

        endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);

        // Kept as basePresenter; the separate mPresenter field is never assigned here.
        basePresenter = new BasePresenterImpl(mContext, userEntry);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        selectTruckNo.setOnClickListener(this);
        payStartTimeRl.setOnClickListener(this);
        payEndTimeRl.setOnClickListener(this);
        createStartTimeRl.setOnClickListener(this);
        createEndTimeRl.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // Closing goes through the 200 ms timer rather than finishing at once, giving the
                // keyboard hide a moment before the screen goes.
                downTimer.start();
                break;
            case R.id.select_truck_no:
                Intent truckIntent = new Intent(mContext, ShipCompanyListActivity.class);
                truckIntent.putExtra("code", group);
                // Tells the list screen which page asked, using this class's TAG string.
                truckIntent.putExtra("tag", TAG);
                truckIntent.putExtra("title", "请选择车辆");
                // The chosen truck comes back in onActivityResult under request code TRUCH_NO.
                startActivityForResult(truckIntent, TRUCH_NO);
                break;
            case R.id.pay_start_time_rl:
                // The flag must be set before timePicker because the selection callback reads it
                // later, when the user confirms a date.
                timeFlag = 2;
                timePicker();
                break;
            case R.id.pay_end_time_rl:
                timeFlag = 1;
                timePicker();
                break;
            case R.id.create_start_time_rl:
                timeFlag = 3;
                timePicker();
                break;
            case R.id.create_end_time_rl:
                timeFlag = 4;
                timePicker();
                break;
            case R.id.search:
                String batchno = inputBatchNo.getText().toString().trim();
                String orderNo = inputOrderNo.getText().toString().trim();
                String cntno = inputCntNo.getText().toString().trim();

                Intent intent;
                // Each caller gets its own result activity and its own fixed extras. For example,
                // this branch sends isBalance "true" and an empty status, while the other sends
                // "false", status "10", an empty cntNo and the balanceType it received.
                if (AlreadyComfirmActivity.class.getSimpleName().equals(tag)) {
                    intent = new Intent(mContext, AlreadyComfirmActivity.class);
                    intent.putExtra("title", "查询结果");
                    intent.putExtra("isBalance", "true");
                    intent.putExtra("batchNo", batchno);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("cntNo", cntno);
                    intent.putExtra("truckNo", checkedKey);
                    intent.putExtra("status", "");
                    intent.putExtra("balanceType", "");
                    // Launched without finishing, so returning from the results brings the form
                    // back with its inputs intact.
                    mContext.startActivity(intent);
                } else if (LastMonthBalanceActivity.class.getSimpleName().equals(tag)) {
                    intent = new Intent(mContext, LastMonthBalanceActivity.class);
                    intent.putExtra("title", "查询结果");
                    intent.putExtra("isBalance", "false");
                    intent.putExtra("batchNo", batchno);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("cntNo", "");
                    intent.putExtra("truckNo", checkedKey);
                    intent.putExtra("status", "10");
                    intent.putExtra("balanceType", balanceType);
                    mContext.startActivity(intent);
                }

                break;
        }
    }

    //延时关闭页面
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TRUCH_NO) {
            if (resultCode == RESULT_OK) {
                // "key" is kept for the search request while "val" is only displayed. Removing the
                // compound drawables clears any icon the row shows before a choice.
                checkedKey = data.getStringExtra("key");
                String checkedValue = data.getStringExtra("val");
                selectTruckNo.setText(checkedValue);
                selectTruckNo.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    //选择时间
    private void timePicker() {
        // A new picker is built on each call. Its selection callback routes through getTime, which
        // reads timeFlag as it stands at confirmation.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                getTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.setDate(startDate);
        pvTime.show();
    }

    private void getTime(Date date) {
        // The raw selected time is used for the start-versus-end comparison. The values from
        // Constant.weeHours(date, 0) and (date, 1) are what get stored as the start and end
        // strings.
        long time = date.getTime();
        Date time0 = Constant.weeHours(date, 0);
        Date time24 = Constant.weeHours(date, 1);
        Logger.e(TAG, String.valueOf(time));
        String dateStr = Constant.dateToString(date, "yyyy-MM-dd");

        if (timeFlag == 1) {
            // A rejected end date leaves both the label and payEndTimeStr unchanged. For example,
            // start 2 March and end 1 March gives time < start_Time, so only the toast appears.
            if (time < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
                return;
            }
            payEndTime.setText(dateStr);
            payEndTimeStr = String.valueOf(time24.getTime());
        } else if (timeFlag == 2) {
            // Storing the start does not recheck an end date already chosen, so a later start can
            // sit beside an earlier end.
            start_Time = time;
            payStartTime.setText(dateStr);
            payStartTimeStr = String.valueOf(time0.getTime());
        } else if (timeFlag == 3) {
            create_start_Time = time;
            createStartTime.setText(dateStr);
            createStartTimeStr = String.valueOf(time0.getTime());
        } else if (timeFlag == 4) {
            // Same rule as the pay range, checked against create_start_Time instead.
            if (time < create_start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
                return;
            }
            createEndTime.setText(dateStr);
            createEndTimeStr = String.valueOf(time24.getTime());
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending close from calling finish() on a destroyed activity. Nulling
        // the field drops the timer's reference.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
