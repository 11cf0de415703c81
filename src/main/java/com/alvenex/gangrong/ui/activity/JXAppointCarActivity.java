/*
 * Assigns a truck and a driver phone to one or two containers selected earlier and passed in as
 * the serializable "checkList" extra. initData fills one or two container rows from that list. The
 * truck row opens ShipCompanyListActivity, and the chosen truck comes back through
 * onActivityResult. The submit button validates the form before posting the picked truck key, the
 * phone and the ids of the checked items as JSON. A success code reopens JXPortActivity with title
 * 提箱 and empty filters, then closes JXPortSearchActivity.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 指派车辆
 */
public class JXAppointCarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the truck picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int TRUCK_NO = 1;  //车牌号
    private TextView mTitleText;
    private ImageView mBackImage;
    private TextView mTextView;
    private LinearLayout mSearchLayout;
    private TextView mMenuText;
    private LinearLayout mAreaLayout;
    private RelativeLayout mTitleLayout;
    private RelativeLayout mTrailNoRl;
    private TextView mInputTrailNo;
    private EditText mInputPhone;
    /**
     * Selected items from the intent; the list must hold at least one entry, and exactly two
     * entries enable the second container row.
     */
    private List<JXNHImportBean.DataBean.ListBean> checkList;
    /**
     * Passed as the picker's "code" extra on every truck pick.
     */
    private String group = "truckMember";  //车辆类型
    private String phone,title;
    /**
     * Key returned by the picker; this key, not the displayed plate text, is what gets sent as
     * truckLIP.
     */
    private String checkTruckNo;
    private TextView mSubmit;
    private BasePresenter mPresenter;
    private EditText mInputBoxNo1;
    private EditText mInputBoxNo2;
    private RelativeLayout mBoxNo2Rl;
    private View mLineBoxNo2;
    private RelativeLayout mCntOwner1Rl;
    private TextView mCntOwner1Tv;
    private RelativeLayout mCntOwner2Rl;
    private TextView mCntOwner2Tv;
    private TextView mInputBoxSum;
    /**
     * Passed unchanged to the JXPortActivity opened after a successful dispatch.
     */
    private String fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mAreaLayout = (LinearLayout) findViewById(R.id.area_layout);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTrailNoRl = (RelativeLayout) findViewById(R.id.trail_no_rl);
        mInputTrailNo = (TextView) findViewById(R.id.input_trail_no);
        mInputPhone = (EditText) findViewById(R.id.input_phone);
        mInputBoxNo1 = (EditText) findViewById(R.id.input_box_no1);
        mCntOwner1Rl = (RelativeLayout) findViewById(R.id.cnt_owner1_rl);
        mCntOwner1Tv = (TextView) findViewById(R.id.cnt_owner1_tv);
        mLineBoxNo2 = findViewById(R.id.line_box_no2);
        mBoxNo2Rl = (RelativeLayout) findViewById(R.id.box_no2_rl);
        mInputBoxNo2 = (EditText) findViewById(R.id.input_box_no2);
        mCntOwner2Rl = (RelativeLayout) findViewById(R.id.cnt_owner2_rl);
        mCntOwner2Tv = (TextView) findViewById(R.id.cnt_owner2_tv);
        mInputBoxSum = (TextView) findViewById(R.id.input_box_sum);
        mSubmit = (TextView) findViewById(R.id.submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jxappoint_car;
    }

    @Override
    protected void initData() {
        mTitleText.setText("指派车辆");
        mSearchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
        // The submit background must be a GradientDrawable for this cast; it is filled and
        // outlined with a 2 px stroke in the theme color.
        GradientDrawable gradientDrawable = (GradientDrawable) mSubmit.getBackground();
        gradientDrawable.setStroke(2,Color.parseColor(Constant.APP_THEME_COLOR));
        gradientDrawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // checkList.get(0) below needs a non-empty list; the first item's mobile prefills the
        // phone field.
        checkList = (List<JXNHImportBean.DataBean.ListBean>) intent.getSerializableExtra("checkList");
        fragment = intent.getStringExtra("fragment");
        int selectCount = checkList.size();  //默认选择一个箱号或两个箱号
        JXNHImportBean.DataBean.ListBean listBean = checkList.get(0);
        mInputPhone.setText(TextUtils.isEmpty(listBean.getMobile())?"":listBean.getMobile());  //设置预选手机号
        // Only a size of exactly 2 shows the second container and owner rows; any other size is
        // treated as a single container and those rows are hidden.
        if(selectCount==2){
            handleCnt1Data(listBean);
            handleCnt2Data();
            mInputBoxSum.setText("2");
        }else{
            mLineBoxNo2.setVisibility(View.GONE);
            mBoxNo2Rl.setVisibility(View.GONE);
            mCntOwner2Rl.setVisibility(View.GONE);
            mInputBoxSum.setText("1");
            handleCnt1Data(listBean);
        }
        mPresenter = new BasePresenterImpl(mContext,userEntry);
    }

    private void handleCnt2Data() {
        // The second checked item fills container row 2; an empty container number leaves a hint
        // so the user can type it in.
        JXNHImportBean.DataBean.ListBean listBean = checkList.get(1);
        mBoxNo2Rl.setVisibility(View.VISIBLE);
        mLineBoxNo2.setVisibility(View.VISIBLE);
        String cntNo = listBean.getCntNo();  //箱号
        if(TextUtils.isEmpty(cntNo)){
            mInputBoxNo2.setHint("请输入箱号2");
        }else{
            mInputBoxNo2.setText(cntNo);
        }
        mCntOwner2Rl.setVisibility(View.VISIBLE);
        mCntOwner2Tv.setText(TextUtils.isEmpty(listBean.getCntOwnerCode())?"":listBean.getCntOwnerCode()); //箱主编码
    }

    private void handleCnt1Data(JXNHImportBean.DataBean.ListBean listBean) {
        String cntNo = listBean.getCntNo();  //箱号
        // With no container number the field gets a hint; otherwise the number is filled in and
        // the cursor is placed just before its last character.
        if(TextUtils.isEmpty(cntNo)){
            mInputBoxNo1.setHint("请输入箱号1");
        }else{
            mInputBoxNo1.setText(cntNo);
            int length = cntNo.length();
            if(length >0){
                mInputBoxNo1.setSelection(length-1);
            }
        }
        mCntOwner1Tv.setText(TextUtils.isEmpty(listBean.getCntOwnerCode())?"":listBean.getCntOwnerCode()); //箱主编码
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        // Only back, submit and the truck row get listeners here; the truck field is a TextView
        // filled from the picker rather than typed.
        mSubmit.setOnClickListener(this);
        mTrailNoRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.submit:
                // Checks run in order and stop at the first failure with a toast: truck text,
                // phone presence, phone format, container 1, then container 2 only when two items
                // were selected.
                String truckNo = mInputTrailNo.getText().toString().trim();  //车牌号
                if(TextUtils.isEmpty(truckNo)){  //车牌号不能为空
                    ToastUtil.show(mContext,"车牌号不能为空!");
                    return;
                }
                phone = mInputPhone.getText().toString().trim();  //手机号
                if(TextUtils.isEmpty(phone)){  //手机号不能为空
                    ToastUtil.show(mContext,"手机号码不能为空!");
                    return;
                }
                if(!Validator.isMobile(phone)){  //是否是手机号
                    ToastUtil.show(mContext,"请填写正确的手机号码！");
                    return;
                }
                String cntNo1 = mInputBoxNo1.getText().toString().trim();  //箱号1
                if(TextUtils.isEmpty(cntNo1)){  //箱号1不能为空
                    ToastUtil.show(mContext,"箱号1不能为空！");
                    return;
                }
                // Container numbers must be exactly 11 characters, so a 10-character entry is
                // rejected here.
                if(cntNo1.length() != 11){
                    ToastUtil.show(mContext,"请输入正确的11位箱号！");
                    return;
                }
                int totalNum = checkList.size();
                if(totalNum==2){
                    String cntNo2 = mInputBoxNo2.getText().toString().trim();  //箱号2
                    if(TextUtils.isEmpty(cntNo2)){  //箱号2不能为空
                        ToastUtil.show(mContext,"箱号2不能为空！");
                        return;
                    }
                    if(cntNo2.length() != 11){
                        ToastUtil.show(mContext,"请输入正确的11位箱号！");
                        return;
                    }
                }
                // The typed container numbers are only validated; the request below is built from
                // the ids in checkList.
                submitRequestAppiontCarData();
                break;
            case R.id.trail_no_rl:
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", group);
                intent.putExtra("tag","BaseActivity");
                intent.putExtra("title", "请选择车辆");
                startActivityForResult(intent, TRUCK_NO);
                break;
        }
    }

    private void submitRequestAppiontCarData() {
        // For two items the body carries truckLIP set to the picked key, mobile set to the phone,
        // and both items' ids under "ids" in checkList order.
        int totalNum = checkList.size();
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        JSONObject param = new JSONObject();
        try {
            param.put("truckLIP", checkTruckNo);  //车牌号
            param.put("mobile", phone);  //手机号
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < totalNum; i++) {
                JXNHImportBean.DataBean.ListBean listBean = checkList.get(i);
                jsonArray.put(listBean.getId());
            }
            param.accumulate("ids",jsonArray);  //id列表
            params.setAsJsonContent(true);
            params.setBodyContent(param.toString());
        } catch (JSONException e) {
            Logger.e("BaseActivity","e--------"+e);
            e.printStackTrace();
        }
        // Posts the JSON body, with the headers added by addRequestHeader, to the dispatch
        // endpoint under Constant.BASE_HTTP.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/jxnh/yybd/truckCompOrder/dispatch/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                hideProgress();
                Logger.e("BaseActivity","指派车辆---result---"+result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                // A success code replaces any open JXPortActivity with a fresh one carrying empty
                // bill, container and vessel filters, then closes JXPortSearchActivity.
                if(person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE){
                    ToastUtil.show(mContext,"派车成功！");
                    BaseApplication.getInstance().manager.finishActivity(JXPortActivity.class);
                    Intent intent = new Intent(mContext,JXPortActivity.class);
                    intent.putExtra("title","提箱");
                    intent.putExtra("billNo","");
                    intent.putExtra("cntNo","");
                    intent.putExtra("vesselEName","");
                    intent.putExtra("fragment",fragment);
                    mContext.startActivity(intent);
                    BaseApplication.getInstance().manager.finishActivity(JXPortSearchActivity.class);
                }else{
                    // Error text uses the response's detail and falls back to its message when
                    // detail is empty.
                    if(!TextUtils.isEmpty(person.getDetail())){
                        ToastUtil.show(mContext,person.getDetail());
                    }else{
                        ToastUtil.show(mContext,person.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // Every failure code is passed to the token check, and the error text is shown as
                // well.
                checkTokenInvalid(errorCode);
                Logger.e("BaseActivity","指派车辆---result---"+errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TRUCK_NO && resultCode == RESULT_OK) {
            // The picker returns the truck key and its display value; the key is kept for
            // submission and the value is shown in the truck row.
            checkTruckNo = data.getStringExtra("key");
            String truckNo = data.getStringExtra("val");
            mInputTrailNo.setText(truckNo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
