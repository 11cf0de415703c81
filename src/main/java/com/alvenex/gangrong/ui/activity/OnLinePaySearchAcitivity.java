/*
 * Waybill search screen for online payment: the user types a waybill number, and tapping the query
 * button sends it through BasePresenterImpl with this activity as the callback view. When the
 * response holds an entity, it is passed as a serializable extra to OnLinePayActivity, together
 * with a title; otherwise a toast reports that there is no data. The back button hides the
 * keyboard and finishes after a 200 ms timer.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OnLinePaySearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

/**
 * 在线缴费
 */
public class OnLinePaySearchAcitivity extends BaseActivity implements View.OnClickListener, BaseView {

    private static final String TAG = "activity";
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    private RelativeLayout selectRule;
    private TextView selectTxt;
    private BasePresenter basePresenter;
    /**
     * Last trimmed waybill number queried; starts empty, so the input field also starts empty.
     */
    private String orderNoStr = "";
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    private EditText inputOrderNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        selectRule = (RelativeLayout) findViewById(R.id.select_truck_no_rl);
        inputOrderNo = (EditText) findViewById(R.id.input_order_no);
        selectTxt = (TextView) findViewById(R.id.select_txt);

        titleText.setText("在线缴费");
        menuText.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        inputOrderNo.setText(orderNoStr);
        inputOrderNo.requestFocus();
    }

    @Override
    protected void initData() {
        // Assumes the button's background is a GradientDrawable and sets both its 2 px stroke and
        // its fill to the theme color.
        GradientDrawable myGrad = (GradientDrawable) selectTxt.getBackground();
        myGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initEvent() {
        selectTxt.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_txt:
                // Blank input shows a toast and sends no request.
                orderNoStr = inputOrderNo.getText().toString().trim();
                if (TextUtils.isEmpty(orderNoStr)) {
                    ToastUtil.show(mContext, "未查询到相关数据");
                    return;
                }
                requestNetWorkData(orderNoStr);
                break;
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
        }
    }

    private void requestNetWorkData(String orderNoStr) {
        // A new presenter is built per query; its result comes back through onSuccess or onFail.
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        basePresenter.getNetWorkOrderSearch(orderNoStr);
    }

    @Override
    public void onFail(int requestCode, String msg) {
        Logger.e(TAG, "onFail: -----" + msg);
        // The token check runs before the presenter's message is shown.
        checkTokenInvalid(requestCode);
        ToastUtil.show(mContext,msg);
    }

    @Override
    public void onSuccess(String string) {
        Logger.e(TAG, "---------" + string);
        OnLinePaySearchBean bean = Constant.getPerson(string, OnLinePaySearchBean.class);
        // A null bean, data or entity are all treated the same way, as no information for this
        // waybill.
        if (bean == null || bean.getData() == null || bean.getData().getEntity() == null) {
            ToastUtil.show(mContext, "暂无该运单信息");
        } else {
            // Any exception while building or starting the intent is turned into a toast instead
            // of propagating.
            try {
            OnLinePaySearchBean.DataBean.EntityBean entity = bean.getData().getEntity();
            Intent intent = new Intent(mContext, OnLinePayActivity.class);
            intent.putExtra(OnLinePayActivity.TITLE,"在线缴费");
            intent.putExtra(OnLinePayActivity.ORDER, entity);
            startActivity(intent);
            }catch (Exception e){
                ToastUtil.show(mContext,"数据格式化异常");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending back-button timer from calling finish after destruction.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_on_line_pay_search;
    }

}
