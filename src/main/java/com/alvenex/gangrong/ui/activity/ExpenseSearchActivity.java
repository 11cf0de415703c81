/*
 * Collects fee-item query filters and opens ExpenseListActivity with them. The picker dialogs
 * write the chosen labels into TextViews: the fee type uses AddressSelectorDialog, while business
 * type, settlement method and pay status use OptionPicker. The container number is typed in. On
 * submit at least one filter must be non-empty, and the labels are then turned into codes, some
 * inline and some through Constant. The codes go out as Intent extras with the title "查询结果", which
 * makes the list screen hide its search bar.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.AddressSelectorDialog;

/**
 * 费目明细查找页面
 */
public class ExpenseSearchActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ExpenseSearchActivity";
    /**
     * Back tap hides the keyboard, and this timer runs finish once its 200 ms have passed.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private LinearLayout areaLayout;
    private TextView titleText;
    private LinearLayout searchLayout;
    private TextView textView;
    private TextView menuText;
    private RelativeLayout fmTypeRl;
    private TextView inputfmType;
    private RelativeLayout businessTypeRl;
    private TextView businessTypeTv;
    private RelativeLayout cntNoRl;
    private EditText inputCntNo;
    private RelativeLayout balanceTypeRl;
    private TextView inputBalanceType;
    private RelativeLayout payStatusRl;
    private TextView inputPayStatus;
    private RelativeLayout bottomRl;
    private Button submit;

    private AddressSelectorDialog dialog;
    private OptionPicker picker;

    /**
     * Label arrays for two of the pickers; initData fills them, so the pickers rely on initData
     * having run before any click.
     */
    private String[] busiData;
    private String[] payStatusData;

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
        fmTypeRl = (RelativeLayout) findViewById(R.id.fm_type_rl);
        inputfmType = (TextView) findViewById(R.id.input_fm_type);
        businessTypeRl = (RelativeLayout) findViewById(R.id.business_type_rl);
        businessTypeTv = (TextView) findViewById(R.id.business_type_tv);
        cntNoRl = (RelativeLayout) findViewById(R.id.cnt_no_rl);
        inputCntNo = (EditText) findViewById(R.id.input_cnt_no);
        balanceTypeRl = (RelativeLayout) findViewById(R.id.balance_type_rl);
        inputBalanceType = (TextView) findViewById(R.id.input_balance_type);
        payStatusRl = (RelativeLayout) findViewById(R.id.pay_status_rl);
        inputPayStatus = (TextView) findViewById(R.id.input_pay_status);
        bottomRl = (RelativeLayout) findViewById(R.id.bottom_rl);
        submit = (Button) findViewById(R.id.submit);

    }

    @Override
    protected void initData() {

        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        titleText.setText("费目明细查找");
        //默认让其选中
        GradientDrawable drawable = (GradientDrawable) submit.getBackground();
        drawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        drawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));

        //初始化业务类型和支付状态单选的数据
        initSingleChoiseData();
    }

    /***
     * 初始化业务类型和支付状态单选的数据
     */
    private void initSingleChoiseData() {

        busiData = new String[]{"全部", "提重", "提空", "提空返重", "返空", "返重", "收重", "收出口空箱", "收堆存空箱"};
        payStatusData = new String[]{"未支付", "支付中", "已支付", "支付失败"};

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expense_search;
    }

    @Override
    protected void initEvent() {

        backImage.setOnClickListener(this);
        submit.setOnClickListener(this);
        fmTypeRl.setOnClickListener(this);
        businessTypeRl.setOnClickListener(this);
        balanceTypeRl.setOnClickListener(this);
        payStatusRl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;

            case R.id.submit:

                // Each value is the trimmed text of its field: typed text for the container
                // number, the picked label for the others.
                String cntNo = inputCntNo.getText().toString().trim();
                String fmType = inputfmType.getText().toString().trim();
                String balanceType = inputBalanceType.getText().toString().trim();
                String payStatus = inputPayStatus.getText().toString().trim();
                String businessType = businessTypeTv.getText().toString().trim();

                // If all five fields are empty, a toast is shown and no search starts.
                if (TextUtils.isEmpty(cntNo) && TextUtils.isEmpty(fmType) && TextUtils.isEmpty(balanceType) && TextUtils.isEmpty(payStatus) && TextUtils.isEmpty(businessType)) {

                    ToastUtil.show(mContext, "请至少输入一个查询条件!");
                    return;
                }

                // Fee-type label to code: "闸口费" gives "1", "服务费" gives "2", and any other text,
                // empty included, sends null.
                String feeMoreType = null;
                if ("闸口费".equals(fmType)) {
                    feeMoreType = "1";
                } else if ("服务费".equals(fmType)) {
                    feeMoreType = "2";
                }

                String busTypeKey = Constant.getbusiType2Key(businessType);
                String payStatus1 = Constant.getPayStatus2Key(payStatus);
                // Settlement label to code: "月结" gives "1", "次结" gives "0", and anything else
                // sends null.
                String balanceTypeTemp = null;
                if ("月结".equals(balanceType)) {
                    balanceTypeTemp = "1";
                } else if ("次结".equals(balanceType)) {
                    balanceTypeTemp = "0";
                }

                Intent intent2List = new Intent(mContext, ExpenseListActivity.class);
                intent2List.putExtra("title", "查询结果");
                // The fmType extra is the constant "1" for every search; the chosen fee type
                // travels in feeMoreType.
                intent2List.putExtra("fmType", "1");
                intent2List.putExtra("feeMoreType", feeMoreType);
                intent2List.putExtra("busType", busTypeKey);
                intent2List.putExtra("cntNo", cntNo);
                intent2List.putExtra("balanceType", balanceTypeTemp);
                intent2List.putExtra("payStatus", payStatus1);
                // This screen is not finished, so back from the results returns here with the
                // filters still filled in.
                mContext.startActivity(intent2List);
                break;
            case R.id.fm_type_rl:
                hideSoftKeyboard();
                //费目类型弹框
                dialog = new AddressSelectorDialog(this, new AddressSelectorDialog.OnEndSelectItemListener() {
                    @Override
                    public void getItemListStr(String mprovinceStr, String s) {
                        inputfmType.setText(Constant.setString(s));
                        inputfmType.setCompoundDrawables(null, null, null, null);
                    }

                });
                dialog.show();
                break;
            case R.id.business_type_rl:
                //业务类型单选框
                onOptionPicker(busiData, businessTypeTv);

                break;
            case R.id.balance_type_rl:
                //结算方式单选框
                onOptionPicker(new String[]{"次结", "月结"}, inputBalanceType);

                break;
            case R.id.pay_status_rl:
                //支付状态单选框
                onOptionPicker(payStatusData, inputPayStatus);

                break;
        }
    }

    /***
     * 初始化（一级）单选框数据
     */
    public void onOptionPicker(String[] list, final TextView textView) {

        // Each call makes a new picker and overwrites the field, so onDestroy dismisses only the
        // most recent one.
        picker = new OptionPicker(this, list);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        // Index 1 is preselected, so the wheel opens on the second entry: "提重" for business type,
        // "支付中" for pay status, "月结" for settlement.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                //固定栏目选择公用的方法
                textView.setText(item);
                textView.setCompoundDrawables(null, null, null, null);
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog or picker that is still open from outliving the
        // activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (picker != null) {
            picker.dismiss();
            picker = null;
        }
    }
}
