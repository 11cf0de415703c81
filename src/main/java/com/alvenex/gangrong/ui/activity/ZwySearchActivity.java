/*
 * Lets the user search orders by a typed order number, by a box type picked from a server list, or
 * by both. initData sets up the title, then asks the presenter for the box type list of group
 * "cntCode". onSuccess turns that reply into the picker's options. The search button reads both
 * fields, refuses when both are blank, and sends page 1 with the two values to getOrderSearchList.
 * onLoadDataSuccess parses its reply as AlreadyPayListBean and, when there are rows, opens
 * AlreadyPayListActivity with the same two values.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.bean.BoxTypeListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.ZyySearchView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class ZwySearchActivity extends BaseActivity implements View.OnClickListener, BaseView, ZyySearchView {
    public static final String TAG = "ZwySearchActivity";

    private RelativeLayout titleLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    private EditText inputOrderNo;//单号
    private RelativeLayout selectRule;
    private TextView selectCntRule;
    private TextView search;
    private BasePresenter basePresenter;
    /**
     * Sent unchanged to getBoxTypeList as the group whose box types are requested.
     */
    private String group = "cntCode";
    /**
     * Never changed in this class, so every search asks for page 1.
     */
    private int pageNo = 1;
    private String deliveryNo = "";
    private String cntCode;
    /**
     * Picker options. onSuccess appends to this list and nothing here clears it, so it holds the
     * keys from every successful box type reply.
     */
    private List<String> boxTypeData = new ArrayList<>();

    /**
     * A 200 ms countdown with 100 ms ticks, used only to delay finish() after the back button;
     * onTick does nothing.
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
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        inputOrderNo = (EditText) findViewById(R.id.input_order_no);
        selectRule = (RelativeLayout) findViewById(R.id.select_truck_no_rl);
        search = (TextView) findViewById(R.id.search);
        selectCntRule = (TextView) findViewById(R.id.select_cnt_rule);
        menuText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        //单号
        inputOrderNo.setText(deliveryNo);
        titleText.setText("搜索");
        menuText.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        changeViewBgColor(search);

        requestServiceData();
    }

    private void requestServiceData() {
        // The presenter is created here, inside initData, so the search click in onClick depends
        // on initData having run first.
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        basePresenter.getBoxTypeList(group);
    }

    @Override
    protected void initEvent() {
        search.setOnClickListener(this);
        backImage.setOnClickListener(this);
        selectCntRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image://返回
                hideSoftKeyboard();
                // The keyboard is hidden first, and the screen closes when the countdown ends
                // about 200 ms later rather than at once.
                downTimer.start();
                break;
            case R.id.search://搜索
                // Both values are read again from the views on each click, so a box type chosen in
                // the picker is taken from the label's text.
                deliveryNo = inputOrderNo.getText().toString().trim();
                cntCode = selectCntRule.getText().toString().trim();
                // One non-blank value is enough: a blank order number with a picked box type still
                // sends a request, with an empty deliveryNo.
                if (TextUtils.isEmpty(deliveryNo) && TextUtils.isEmpty(cntCode)) {
                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                    return;
                }
                basePresenter.getOrderSearchList(String.valueOf(pageNo), deliveryNo, cntCode, this);
                break;
            case R.id.select_cnt_rule://箱型下拉框
                singleSelect();
                break;
        }
    }

    private void singleSelect() {
        // The picker is rebuilt on every click from boxTypeData as it is at that moment; before
        // the box type reply arrives, that list is empty.
        OptionPicker picker = new OptionPicker(this, boxTypeData);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.WHITE, 40);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectCntRule.setText(item);
                cntCode = item;
            }
        });
        picker.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zyy_search;
    }

    @Override
    public void onFail(int code, String response) {
        // The token check runs for every failure code before the message check; an empty message
        // ends the method without a toast.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(response)) {
            return;
        }
        ToastUtil.show(mContext, response);
    }

    @Override
    public void onSuccess(String response) {
        Logger.e(TAG, response);
        // The reply must nest as data, then list, then a first entry holding its own data list; if
        // any level is missing or empty, it is logged and no options are added.
        BoxTypeListBean boxTypeListBean = Constant.getPerson(response, BoxTypeListBean.class);
        if (boxTypeListBean == null || boxTypeListBean.getData() == null || boxTypeListBean.getData().getList() == null ||
                boxTypeListBean.getData().getList().size() <= 0) {
            Logger.e(TAG, "后台数据有误--" + response);
            return;
        }
        List<BoxTypeListBean.DataBeanX.ListBean> list = boxTypeListBean.getData().getList();
        BoxTypeListBean.DataBeanX.ListBean listBean = list.get(0);
        if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
            Logger.e(TAG, "后台数据有误--" + response);
            return;
        }
        List<BoxTypeListBean.DataBeanX.ListBean.DataBean> data = listBean.getData();
        // Only each item's key is kept, in reply order; a first entry with three items appends
        // three keys.
        for (int i = 0; i < data.size(); i++) {
            String key = data.get(i).getKey();
            boxTypeData.add(key);
        }
    }

    @Override
    public void onLoadDataFail(int code, String response) {
        ToastUtil.show(mContext, response);
    }

    @Override
    public void onRequestFail(int code, String response) {
        ToastUtil.show(mContext, response);
    }

    @Override
    public void onLoadDataSuccess(String response) {
        AlreadyPayListBean alreadyPayListBean = Constant.getPerson(response, AlreadyPayListBean.class);
        AlreadyPayListBean.DataBean data = alreadyPayListBean.getData();
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            ToastUtil.show(mContext, "未查询到相关数据");
            return;
        }
        Intent intent = new Intent(mContext, AlreadyPayListActivity.class);
        // The extra named after the target class carries this screen's tag, and the order number
        // and box type go along as the search conditions.
        intent.putExtra("AlreadyPayListActivity", "ZwySearchActivity");
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("cntCode", cntCode);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending countdown before its onFinish can call finish() after
        // destruction, and null marks the timer as released.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
