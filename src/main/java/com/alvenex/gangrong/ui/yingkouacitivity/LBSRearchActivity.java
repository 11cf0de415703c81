/*
 * Collects a truck number, a bill number and an optional date range, then opens LBSListActivity
 * with them as intent extras. Both dates come from a year-month-day picker built fresh on each
 * tap. timeFlag tells the shared selection callback whether it is filling the start or the end
 * field. The start date is stored as a beginning-of-day timestamp and the end date as the value
 * Constant.weeHours returns with argument 1, and an end earlier than the chosen start is refused
 * with a toast.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import java.util.Date;

// 磅单查询
public class LBSRearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleText;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mMenuText;
    private EditText tvTruckNo, tvBillNo, tvSaveUnit;
    private TextView tvStartTime, tvEndTime;
    private Button btnSeach;

    private TimePickerView pvTime;
    /**
     * Millisecond timestamps as strings, sent as the startTime and endTime extras; null until a
     * date has been picked.
     */
    private String startTimeStr,endTimeStr;
    /**
     * Raw timestamp of the chosen start date, 0 until one is chosen, so before that any end date
     * passes the check in getTime.
     */
    private long start_Time;

    private boolean timeFlag; //:选择器类型为时间，区分起始时间和结束时间。

    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            LBSRearchActivity.this.finish();
        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        tvTruckNo = (EditText) findViewById(R.id.tvTruckNumber);
        tvBillNo = (EditText) findViewById(R.id.tvBillNo);
        tvSaveUnit = (EditText) findViewById(R.id.tvSaveUnit);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        btnSeach = (Button) findViewById(R.id.btnSeach);

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("磅单查询");
        mMenuText.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        btnSeach.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                this.finish();
                break;
            case R.id.btnSeach:
                submitData();
                break;
            case R.id.tvStartTime:
                // The picker is only shown here; onTimeSelect fires later when the user confirms,
                // so setting timeFlag after this call still takes effect in time.
                timePicker();
                timeFlag = false ;
                break;
            case R.id.tvEndTime:
                timeFlag = true ;
                timePicker();
                break;
        }
    }

    /**
     * Navigation needs at least one of truck number or bill number after trimming. The dates are
     * optional and travel as null when not picked.
     */
    private void submitData() {
        String truckNo = tvTruckNo.getText().toString().trim();
        String billNo = tvBillNo.getText().toString().trim();
        if (TextUtils.isEmpty(truckNo) && TextUtils.isEmpty(billNo)) {
            Toast.makeText(this, "车牌号或者提单号至少一个不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, LBSListActivity.class);
            intent.putExtra("truckNo", truckNo);
            intent.putExtra("billNo", billNo);
            intent.putExtra("startTime", startTimeStr);
            intent.putExtra("endTime", endTimeStr);
            startActivity(intent);
        }

    }

    /**
     * Only the year, month and day columns are shown; the hour, minute and second labels belong to
     * hidden columns.
     */
    private void timePicker() {
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        if(pvTime!=null) {
            pvTime.show();
        }

    }

    private void getTime(Date date) {
        long timestemp = date.getTime();            //timestemp  是时间戳
        Date beginOfDate = Constant.weeHours(date, 0);   //一天的开始时间
        Date endOfDate = Constant.weeHours(date, 1);
        Logger.e("BaseActivity", String.valueOf(timestemp));

        String chooseTime = Constant.dateToString(date, "yyyy-MM-dd");
        if (timeFlag) {
            // Compares the raw picked timestamps rather than the day bounds. Picking an earlier
            // end date leaves both the field and endTimeStr unchanged.
            if (timestemp < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                tvEndTime.setText(chooseTime);
                endTimeStr = String.valueOf(endOfDate.getTime()) ;
            }

        } else {
            // Records the raw timestamp for later end-date checks, while the extra sent onward
            // uses the start of the day.
            start_Time = timestemp;
            tvStartTime.setText(chooseTime);
            startTimeStr = String.valueOf(beginOfDate.getTime());

        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.page_activity_lbsrearch;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // No presenter is needed, since this screen only hands its input to the results list.
        return null;
    }
}
