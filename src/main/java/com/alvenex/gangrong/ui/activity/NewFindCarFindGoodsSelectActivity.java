/*
 * Lets the user pick a start and end place through a city picker, and a start and end date through
 * a date picker. It then passes these values, the user's token and company id, and fixed count and
 * source values to NewFindPublish2Activity and closes. One boolean, timeFlag, records which date
 * field was tapped so the shared getTime callback knows which label and string to write. The
 * activity also implements AllSearchInfoView: a successful send forwards the returned data, with
 * the tab marker, to the same result screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.presenter.impl.AllSearchInfoPresenterImpl;
import com.alvenex.gangrong.ui.view.AllSearchInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.leefeng.citypicker.CityPicker;
import me.leefeng.citypicker.CityPickerListener;

import org.xutils.http.RequestParams;

/**
 * 搜索查询界面
 */
public class NewFindCarFindGoodsSelectActivity extends BaseActivity implements AllSearchInfoView,
        View.OnClickListener {

    ImageView backImage;
    TextView titleText;
    TextView menuText;
    LinearLayout searchLayout;
    RelativeLayout titleLayout;
    TextView tvStartPort;
    TextView tvEndPort;
    TextView tvStartTime;
    TextView tvEndTime;
    private Button btnSeach;


    private String mStartPortTv;
    private String mEndPortTv;
    private String mTrimStart;
    private String mTrimEnd;
    /**
     * Millisecond time of the picked start date. It is 0 until one is chosen, so the end-date
     * check in getTime passes any end date before that.
     */
    private long start_Time;
    private AllSearchInfoPresenterImpl mPresenter;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * false means the start-date field is being set, true the end-date field; getTime reads it
     * when a date is confirmed.
     */
    private boolean timeFlag;
    /**
     * Stays 1 only when the intent has no extras. If extras exist without "tab", Bundle.getInt
     * returns 0.
     */
    private int tab = 1;   //页面跳转标记
    private TimePickerView pvTime;
    /**
     * Sent as the "count" extra on every search.
     */
    private String count = "50";
    private String callback = "source";

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_find_car_find_goods_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        tvStartPort = (TextView) findViewById(R.id.tvStartPort);
        tvEndPort = (TextView) findViewById(R.id.tvEndPort);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        btnSeach = (Button) findViewById(R.id.btnSeach);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //页面跳转标记
                tab = bundle.getInt("tab");
                Logger.d("BaseActivity", "LSC rev tab =" + tab);
            }
        }
        mPresenter = new AllSearchInfoPresenterImpl(this);
        searchLayout.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.findcarfindgoods_txt));
        //设置标题栏的颜色
        updateTitleLayoutColor(titleLayout);
        // 设置标题字体的颜色
        updateTitleColor(titleText);
        // Runs the city picker once on entry with cancel set, so show() is followed at once by
        // cancle() and no choice is made.
        selectCity(tvStartPort, true);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        btnSeach.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvStartPort.setOnClickListener(this);
        tvEndPort.setOnClickListener(this);

    }

    @Override
    public void onSendSuccess(String data) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //页面跳转标记
                tab = bundle.getInt("tab");
                Logger.d("BaseActivity", "LSC rev tab =" + tab);
            }
        }
        Intent intent1 = new Intent(NewFindCarFindGoodsSelectActivity.this,
                NewFindPublish2Activity.class);
        Bundle bundle = new Bundle();
        //页面跳转标记
        bundle.putInt("tab", tab);
        bundle.putString("data", data);
        intent1.putExtras(bundle);
        intent1.putExtra("title", "查询结果");
        startActivity(intent1);

    }

    @Override
    public void onFail(int errorCode, String message) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.btnSeach:
                // Both checks run before the texts are read. The empty-input toast below needs
                // both results false and both date labels blank.
                boolean mStart = judgeisEmpty(tvStartPort, "起始地");
                boolean mEnd = judgeisEmpty(tvEndPort, "目的地");
                mStartPortTv = tvStartPort.getText().toString().trim();
                mEndPortTv = tvEndPort.getText().toString().trim();
                // All spaces are stripped from the port texts, not only the ends; for example, "a
                // b c" becomes "abc".
                mStartPortTv = mStartPortTv.replaceAll(" ", "");
                mEndPortTv = mEndPortTv.replaceAll(" ", "");
                mTrimStart = tvStartTime.getText().toString().trim();
                mTrimEnd = tvEndTime.getText().toString().trim();
                // An empty or unparsed label is expected to give 0, which the bundle turns into an
                // empty string below.
                long startTime = Constant.string2long(mTrimStart, "yyyy-MM-dd");
                long endTime = Constant.string2long(mTrimEnd, "yyyy-MM-dd");
                if (!mStart && !mEnd && TextUtils.isEmpty(mTrimEnd) && TextUtils.isEmpty(mTrimStart)) {
                    Toast.makeText(app, "请输入搜索内容!", Toast.LENGTH_LONG).show();
                    return;
                }
                String hydm = userEntry.getCompanyId();
                Intent intent = new Intent(this, NewFindPublish2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("source",callback);
                bundle.putString("count",count);
                bundle.putString("token", userEntry.getToken());
                // The start is sent as the value parsed from the displayed text. The end is sent
                // as endTimeStr, the value getTime stored from Constant.weeHours(date, 1), and
                // only when the parsed end text is non-zero.
                bundle.putString("startTime", startTime == 0 ? "" : String.valueOf(startTime));
                bundle.putString("endTime", endTime == 0 ? "" : endTimeStr);
                bundle.putString("startPortTv", mStartPortTv);
                bundle.putString("endPortTv", mEndPortTv);
                bundle.putString("hydm",hydm);
                intent.putExtras(bundle);
                intent.putExtra("title", "查询结果");
                startActivity(intent);
                // This form closes after launching the results, so going back skips it.
                finish();
                break;
            case R.id.tvStartPort:
                selectCity(tvStartPort, false);
                break;
            case R.id.tvEndPort:
                selectCity(tvEndPort, false);
                break;
            case R.id.tvStartTime:
                timePicker();
                // Set after timePicker returns, but the picker only calls getTime once a date is
                // confirmed, so the flag is already false by then.
                timeFlag = false;
                break;
            case R.id.tvEndTime:
                // Here the flag is set before the picker opens; either order works because
                // selection happens later.
                timeFlag = true;
                timePicker();
                break;
        }

    }

    /**
     * A new picker is built on every tap and shows only year, month and day. The change listener
     * does nothing.
     */
    private void timePicker() {
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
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

        if (pvTime != null) {
            pvTime.show();
        }
    }

    private void getTime(Date date) {


        long time = date.getTime();
        Date time0 = Constant.weeHours(date, 0);
        Date time24 = Constant.weeHours(date, 1);
        Logger.e("BaseActivity", String.valueOf(time));
        String dateStr = Constant.dateToString(date, "yyyy-MM-dd");

        //结束时间
        if (timeFlag) {
            // An end date earlier than the stored start is rejected with a toast, leaving
            // tvEndTime and endTimeStr as they were.
            if (time < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
                return;
            }
            tvEndTime.setText(dateStr);
            endTimeStr = String.valueOf(time24.getTime());
        } else {
            // A new start does not recheck an end date already chosen.
            start_Time = time;
            tvStartTime.setText(dateStr);
            startTimeStr = String.valueOf(time0.getTime());
        }
    }

    /**
     * date转为时间戳
     *
     * @param date
     * @param format
     * @return
     */
    public static String date2TimeStamp(String date, String format) {
        // Parses with the default locale and time zone, then divides milliseconds by 1000 to get
        // seconds. For example, 1,500,000,000,000 ms gives "1500000000". Any exception, including
        // a null or unparseable date, yields "".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 添加请求头
     *
     * @param params
     * @param token
     */
    private void addRequestHeader(RequestParams params, String token) {
        // Marks the body as UTF-8 JSON and puts the token, as given, in the Authorization header.
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", token);
    }

    /**
     * The chosen address is written into the given TextView. When cancle is true, the picker is
     * dismissed right after show().
     */
    private void selectCity(final TextView textView, boolean cancle) {
        CityPicker cityPicker = new CityPicker(mActivity, new CityPickerListener() {
            @Override
            public void getCity(String address) {
                // Removes every literal "undefined" from the address string before display.
                if (address.contains("undefined")) {
                    address = address.replace("undefined", "");
                }
                textView.setText(address);
            }

            @Override
            public void getCityCode(String cityName, String DistrictName, String Code) {

            }
        });
        cityPicker.show();
        if (cancle) {
            cityPicker.cancle();
        }
    }
}
