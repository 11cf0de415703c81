/*
 * Lets the user enter a container number and pick a start date and an end date, then opens the
 * next screen once all three are filled. Both date rows share one picker flow. onClick sets
 * timeFlag to record which end is being chosen, timePicker builds and shows a fresh picker, and
 * its callback getTime writes the chosen date into the matching row. start_Time keeps the last
 * chosen start instant so that getTime can refuse an end before it. The back icon hides the
 * keyboard and then closes the screen through a short timer.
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

/**
 * @description 箱轨迹
 */
public class CntTrajectoryActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mTitleLayout;
	private ImageView mBackImage;
	private TextView mTitleText;
	private TextView mMenuText;

	private EditText mInput_cnt_no;         // 箱号输入框
	private RelativeLayout mSelect_start_time_rl;           //开始时间
	private TextView mSelect_start_time;
	private RelativeLayout mSelect_end_time_rl;             //结束时间
	private TextView mSelect_end_time;

	/**
	 * Raw milliseconds of the last start selection. It stays 0 until a start is picked, so before
	 * that any end time passes the check.
	 */
	private long start_Time;
	private boolean timeFlag;                               //true 选结束时间，false 选开始时间

	private String startTimeStr;
	private String endTimeStr;

	private TimePickerView pvTime;
	private TextView mSearch;
	/**
	 * Counts down 200 ms with a 100 ms tick interval and finishes the activity when it ends. The
	 * ticks themselves do nothing.
	 */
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
	public int getLayoutId() {
		return R.layout.page_activity_cnt_trajectory;
	}

	@Override
	protected AbstractPresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		mBackImage = (ImageView) findViewById(R.id.back_image);
		mTitleText = (TextView) findViewById(R.id.title_text);
		mMenuText = (TextView) findViewById(R.id.menu_text);

		mInput_cnt_no = (EditText) findViewById(R.id.input_cnt_no);
		mSelect_start_time_rl = (RelativeLayout) findViewById(R.id.select_start_time_rl);
		mSelect_start_time = (TextView) findViewById(R.id.select_start_time);
		mSelect_end_time_rl = (RelativeLayout) findViewById(R.id.select_end_time_rl);
		mSelect_end_time = (TextView) findViewById(R.id.select_end_time);
		mSearch = (TextView) findViewById(R.id.search);
	}

	@Override
	protected void initTitle() {
		updateTitleColor(mTitleText);
		updateTitleLayoutColor(mTitleLayout);
		mTitleText.setText("箱轨迹");
		mMenuText.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {
		mBackImage.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		mSelect_start_time_rl.setOnClickListener(this);
		mSelect_end_time_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_image) {
			hideSoftKeyboard();
			// Finishing is deferred through downTimer, so the keyboard hide request is issued
			// before the activity closes.
			downTimer.start();

		} else if (id == R.id.search) {
			checkInputData();

		} else if (id == R.id.select_start_time_rl) {
			timeFlag = false;
			timePicker();

		} else if (id == R.id.select_end_time_rl) {
			timeFlag = true;
			timePicker();

		}
	}

	private void checkInputData() {
		String cntNo = mInput_cnt_no.getText().toString().trim();
		// Validation reads the text shown in the date rows, not startTimeStr or endTimeStr. A row
		// counts as filled once getTime has written a date into it.
		String startTime = mSelect_start_time.getText().toString().trim();
		String endTime = mSelect_end_time.getText().toString().trim();
		if (TextUtils.isEmpty(cntNo)) {
			ToastUtil.show(mContext, "箱号不能为空");
			return;
		}
		if (TextUtils.isEmpty(startTime)) {
			ToastUtil.show(mContext, "开始日期不能为空");
			return;
		}
		if (TextUtils.isEmpty(endTime)) {
			ToastUtil.show(mContext, "结束日期不能为空");
			return;
		}

		Intent intent = new Intent(mContext, CityEnterAppointActivity.class);
		startActivity(intent);
	}


	// 时间选择器
	private void timePicker() {

		// A new picker is built on every tap. Its result goes to getTime, which depends on onClick
		// having set timeFlag just before.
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
				.setType(new boolean[]{true, true, true, true, true, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.build();

		if (pvTime != null) {
			pvTime.show();
		}
	}

	/**
	 * 开始时间/结束时间
	 * @param date 选中的时间
	 */
	private void getTime(Date date) {

		// Example: a start chosen at l = 5,000,000 ms makes an end at 4,000,000 ms fail with a
		// toast and leaves the end row unchanged. An end at 6,000,000 ms is shown as yyyy-MM-dd.
		// The full instant is compared, so an end on the same day but earlier in the day than the
		// start is also refused.
		long l = date.getTime();
		Date date1 = Constant.weeHours(date, 0);
		Date date2 = Constant.weeHours(date, 1);
		Logger.e("BaseActivity", String.valueOf(l));
		String str = Constant.dateToString(date, "yyyy-MM-dd");
		if (timeFlag) {
			// 结束日期
			if (l < start_Time) {
				ToastUtil.show(mContext, "结束时间不能小于开始时间!");
			} else {
				mSelect_end_time.setText(str);
				endTimeStr = String.valueOf(date2.getTime());
			}
		} else {
			// 开始日期
			start_Time = l;
			mSelect_start_time.setText(str);
			startTimeStr = String.valueOf(date1.getTime());
		}
	}
}
