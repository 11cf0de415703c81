/*
 * Runs a search screen for account-form records. initData creates the presenter and asks it for
 * the box-type list of group "cntCode". onSuccess fills boxTypeData with the keys from the first
 * list entry, and the option picker reads them. Date pickers and the order-number field fill the
 * remaining criteria. A search needs at least one criterion and sends them to getAccountFromsList
 * with page "1". accountFormsSuccess opens AccountFormsActivity with the same criteria only when
 * the response holds rows.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AccountFormsBean;
import com.alvenex.gangrong.bean.BoxTypeListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.AccountFormsView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReconciliationSearchActivity extends BaseActivity implements View.OnClickListener, BaseView, AccountFormsView {
    private RelativeLayout titleLayout;
    private LinearLayout searchLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    private EditText inputOrderNo;
    private RelativeLayout selectRule;
    private TextView selectCntRule;
    private RelativeLayout startTimeRl;
    private TextView startTime;
    private String startTimeStr;
    private RelativeLayout endTimeRl;
    private TextView endTime;
    private String endTimeStr;
    private TextView search;
    private String orderNoStr;
    /**
     * Set to false when the start picker opens and true for the end picker; getTime reads it to
     * decide which field the picked date fills.
     */
    private boolean timeFlag;
    /**
     * Raw millis of the picked start date, not the weeHours value; it stays 0 until a start is
     * chosen.
     */
    private long start_Time;
    /**
     * startDate is the date both pickers open at.
     */
    private Calendar startDate, endDate;
    private BasePresenter basePresenter;
    /**
     * Filled by onSuccess and read by singleSelect, so the picker list stays empty until the
     * box-type request has succeeded.
     */
    private List<String> boxTypeData = new ArrayList<>();
    /**
     * Group name sent to getBoxTypeList; the chosen key from that list is sent back as the
     * container code.
     */
    private String group = "cntCode";
    private String selectedCntCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = findViewById(R.id.title_layout);
        searchLayout = findViewById(R.id.search_layout);
        backImage = findViewById(R.id.back_image);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        inputOrderNo = findViewById(R.id.input_order_no);
        selectRule = findViewById(R.id.select_truck_no_rl);
        selectCntRule = findViewById(R.id.select_cnt_rule);
        startTimeRl = findViewById(R.id.start_time_rl);
        startTime = findViewById(R.id.start_time);
        endTimeRl = findViewById(R.id.end_time_rl);
        endTime = findViewById(R.id.end_time);
        search = findViewById(R.id.search);
    }

    @Override
    protected void initData() {
        titleText.setText("搜索");
        menuText.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        searchLayout.setVisibility(View.GONE);
        updateTitleColor(titleText);
        changeViewBgColor(search);
        startDate = Calendar.getInstance();
        startDate.set(2013, 1, 1);
        // setTime overwrites the date given to set() just before, so startDate holds the moment
        // initData ran.
        startDate.setTime(new Date());
        endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        // This must run here because it creates basePresenter, which requestSearchData uses on a
        // search click.
        requestServiceData();
    }

    @Override
    protected void initEvent() {
        startTimeRl.setOnClickListener(this);
        endTimeRl.setOnClickListener(this);
        selectRule.setOnClickListener(this);
        search.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void requestServiceData() {
        // This activity is passed as the view, so the box-type response comes back through
        // onSuccess or onFail.
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        basePresenter.getBoxTypeList(group);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // Finishing is delayed by the 200 ms downTimer after the keyboard is hidden.
                downTimer.start();
                break;
            case R.id.select_truck_no_rl:
                singleSelect();
                break;
            case R.id.start_time_rl:
                timeFlag = false;
                timePicker();
                break;
            case R.id.end_time_rl:
                timeFlag = true;
                timePicker();
                break;
            case R.id.search:
                orderNoStr = inputOrderNo.getText().toString().trim();
                // The order number is trimmed, so an input of only spaces counts as empty; the
                // search is refused only when all four criteria are empty.
                if (TextUtils.isEmpty(orderNoStr) && TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)
                && TextUtils.isEmpty(selectedCntCode)) {
                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                    return;
                }
                requestSearchData();
                break;
            default:
                break;
        }
    }

    private void requestSearchData() {
        // The result is only checked for rows in accountFormsSuccess. A null selectedCntCode, start
        // or end is passed as is.
        basePresenter.getAccountFromsList(String.valueOf(1), selectedCntCode, orderNoStr, startTimeStr, endTimeStr, this);
    }

    private void timePicker() {
        // The type flags show only year, month and day, and the picked Date goes to getTime.
        TimePickerView pvTime = new TimePickerBuilder(ReconciliationSearchActivity.this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        getTime(date);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Both pickers open at startDate, not at the value already chosen for that field.
        pvTime.setDate(startDate);
        pvTime.show();
    }

    private void getTime(Date date) {
        long time = date.getTime();
        // The request strings use weeHours(date, 0) for a start and weeHours(date, 1) for an end,
        // while dateStr is only displayed.
        Date startDay = Constant.weeHours(date, 0);
        Date endDay = Constant.weeHours(date, 1);
        Logger.e("BaseActivity", String.valueOf(time));
        String format = "yyyy-MM-dd";
        String dateStr = Constant.dateToString(date, format);
        if (timeFlag) {
            // start_Time is 0 until a start is picked, so any end date passes then. A start picked
            // later is checked against an end already set.
            if (time < start_Time) {
                ToastUtil.show(mContext, "结束时间不能小于开始时间!");
            } else {
                endTime.setText(dateStr);
                endTimeStr = String.valueOf(endDay.getTime());
            }
        } else if (endTimeStr != null && startDay.getTime() > Long.parseLong(endTimeStr)) {
            ToastUtil.show(mContext, "结束时间不能小于开始时间!");
        } else {
            // The raw picked millis are kept for the end branch's comparison, which also uses raw
            // millis.
            start_Time = time;
            startTime.setText(dateStr);
            startTimeStr = String.valueOf(startDay.getTime());
        }
    }

    private void singleSelect() {
        // The picker is rebuilt from boxTypeData on each tap, so keys that arrive later appear in
        // it.
        OptionPicker picker = new OptionPicker(ReconciliationSearchActivity.this, boxTypeData);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.WHITE, 40);
        // Preselects index 1, the second key.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectCntRule.setText(item);
                // The displayed key itself is the code sent with the search and passed on as
                // "cntCode".
                selectedCntCode = item;
            }
        });
        picker.show();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        checkTokenInvalid(errorCode);
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("BaseActivity", result);
        BoxTypeListBean person = Constant.getPerson(result, BoxTypeListBean.class);
        // If any level of the response is missing or the list is empty, the raw result is logged
        // and boxTypeData is left unchanged.
        if (person == null || person.getData() == null || person.getData().getList() == null || person.getData().getList().size() <= 0) {
            Logger.e("BaseActivity", "后台数据有误--" + result);
            return;
        }
        List<BoxTypeListBean.DataBeanX.ListBean> list = person.getData().getList();
        // Only the first list entry is read; the keys of its data become the picker options in
        // order.
        BoxTypeListBean.DataBeanX.ListBean listBean = list.get(0);
        if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
            Logger.e("BaseActivity", "后台数据有误--" + result);
            return;
        }
        List<BoxTypeListBean.DataBeanX.ListBean.DataBean> listData = listBean.getData();
        for (int i = 0; i < listData.size(); i++) {
            String key = listData.get(i).getKey();
            boxTypeData.add(key);
        }
    }

    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onFormsFail(int errorCode, String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void accountFormsSuccess(String result) {
        AccountFormsBean person = Constant.getPerson(result, AccountFormsBean.class);
        // No rows are passed on, only the criteria, under the extra keys "deliveryNo",
        // "startTime", "endTime" and "cntCode". A response with no rows only shows a toast.
        if (person != null && person.getData() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {
            Intent intent = new Intent(mContext, AccountFormsActivity.class);
            intent.putExtra("title", "查询结果");
            intent.putExtra("deliveryNo", orderNoStr);
            intent.putExtra("startTime", startTimeStr);
            intent.putExtra("endTime", endTimeStr);
            intent.putExtra("cntCode", selectedCntCode);
            startActivity(intent);
        } else {
            ToastUtil.show(mContext, "未查询到相关数据");
        }
    }

    /**
     * Lasts 200 ms with 100 ms ticks that do nothing; onFinish closes the screen.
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
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that finish() does not run after destruction. The field is
        // nulled afterwards, which is why the null check is needed.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
