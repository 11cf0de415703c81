/*
 * Edit form for one lift-heavy-container dispatch record passed in as a Serializable "bean" extra.
 * It shows the record's phone and container number, lets the user pick a truck from
 * ShipCompanyListActivity and change the phone, then submits through the presenter's
 * getModifyDispatchRecprd. The presenter is given this activity as its BaseView, so the request
 * ends in onSuccess, which toasts and closes the screen, or in onFail, which toasts the error and
 * stays open.
 */
package com.alvenex.gangrong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.LiftHeavyCntRecordBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

public class JXRecordModifyActivity extends BaseActivity implements BaseView, View.OnClickListener {

    /**
     * Request code for the truck picker, matched in onActivityResult.
     */
    private static final int TRUCK_NO = 1;
    private ImageView mBack_image;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mMenu_text;
    private TextView mTextView;
    private TextView mInput_trail_no;
    private EditText mInput_phone;
    private TextView mInput_box_no1;
    private TextView mInput_seal_no1;
    private TextView mInput_box_sum;
    private TextView mSubmit;
    private View mLine_seal_no1;
    private RelativeLayout mSeal_no1_rl;
    private RelativeLayout mTrail_no_rl;
    private RelativeLayout mTitle_layout;
    private LinearLayout mArea_layout;
    private BasePresenter mPresenter;
    /**
     * Sent as the "code" extra to ShipCompanyListActivity when picking a truck.
     */
    private String group = "truckMember";
    private LiftHeavyCntRecordBean.DataBean.ListBean bean;
    /**
     * Key of the picked truck, set only in onActivityResult. This key, not the displayed plate
     * text, is the truck value that gets submitted.
     */
    private String checkTruckNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jxrecord_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);
        mTrail_no_rl = (RelativeLayout) findViewById(R.id.trail_no_rl);
        mInput_trail_no = (TextView) findViewById(R.id.input_trail_no);
        mInput_phone = (EditText) findViewById(R.id.input_phone);
        mInput_box_no1 = (TextView) findViewById(R.id.input_box_no1);
        mLine_seal_no1 = findViewById(R.id.line_seal_no1);
        mSeal_no1_rl = (RelativeLayout) findViewById(R.id.seal_no1_rl);
        mInput_seal_no1 = (TextView) findViewById(R.id.input_seal_no1);
        mInput_box_sum = (TextView) findViewById(R.id.input_box_sum);
        mSubmit = (TextView) findViewById(R.id.submit);
        mTitle_text.setText("办单修改");
        mSubmit.setText("确认修改");
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSubmit);
    }

    @Override
    protected void initData() {
        mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        Intent intent = getIntent();
        // The "bean" extra is required. initData dereferences it at once, so launching without it
        // throws NullPointerException.
        bean = (LiftHeavyCntRecordBean.DataBean.ListBean) intent.getSerializableExtra("bean");
        // 拖车信息
        String mobile = bean.getMobile();
        mInput_phone.setText(Constant.setString(mobile));
        mInput_box_no1.setText(Constant.setString(bean.getCntNo()));
        // Only the single container from the bean is shown, so the count is fixed at 1.
        mInput_box_sum.setText("1");
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mTrail_no_rl.setOnClickListener(this);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Progress is hidden on both outcomes. A failure leaves the form open with the entered
        // values.
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        // The result string is not read; success alone triggers the toast and finish.
        hideProgress();
        ToastUtil.show(mContext, "修改成功！");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.trail_no_rl:
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", group);
                // The "tag" extra here is "BaseActivity", not this class name as on the search
                // screen.
                intent.putExtra("tag", "BaseActivity");
                intent.putExtra("title", "请选择车辆");
                startActivityForResult(intent, TRUCK_NO);
                break;
            case R.id.submit:
                // phone is read from the phone field. It is what gets validated and sent as the
                // third argument.
                String phone = mInput_phone.getText().toString().trim();
                // Checks run in order and stop at the first failure: plate text empty, then phone
                // empty, then phone format per Validator.isMobile. This class sets the plate text
                // only on a successful truck pick, which also sets checkTruckNo.
                if (TextUtils.isEmpty(mInput_trail_no.getText().toString().trim())) {
                    ToastUtil.show(mContext, "车牌号不能为空");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "手机号不能为空");
                } else if (!Validator.isMobile(phone)) {
                    ToastUtil.show(mContext, "请输入正确的手机号码");
                } else {
                    // The record id is sent as a string. For example, id 57 goes out as "57",
                    // together with the truck key and the trimmed phone.
                    mPresenter.getModifyDispatchRecprd(String.valueOf(bean.getId()), checkTruckNo, phone);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for TRUCK_NO updates the key and the displayed plate. A cancelled pick
        // keeps the earlier values.
        if (requestCode == TRUCK_NO && resultCode == Activity.RESULT_OK) {
            checkTruckNo = data.getStringExtra("key");
            String val = data.getStringExtra("val");
            mInput_trail_no.setText(val);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
