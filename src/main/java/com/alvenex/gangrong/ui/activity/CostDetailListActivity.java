/*
 * Shows the fee breakdown for a container booking passed in from the previous screen and lets the
 * user confirm it. initData reads a serialized CostDetailListBean plus booking fields from the
 * intent, fills the three total labels and binds the fee lines to CostDetailListAdapter.
 * Confirming closes any open BDSuitcaseActivity, starts a new one with the same title and order
 * type, closes AppointCarActivity and finishes this screen. requestPay builds a JSON payment
 * request from checkList and the seal and container numbers taken from the intent, and posts it.
 * On a success code it shows a dialog whose confirm button runs the same navigation.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.CostDetailListAdapter;
import com.alvenex.gangrong.utils.AppManager;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.BDSuitcaseBean;
import com.alvenex.gangrong.bean.CostDetailListBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CostDetailListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CostDetailListActivity";
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    private LinearLayout mSearch_layout;
    private TextView serialNumber;
    private TextView txt_confirm;
    /**
     * Selected booking rows from the intent. requestPay reads the list's size, plus the order and
     * EIR ids of its first two entries.
     */
    private List<BDSuitcaseBean.DataBean.ListBean> checkList;
    private CostDetailListBean mBean;
    private ListView listView;
    private TextView amount_payable;
    private TextView account_amount;
    private TextView actual_payment;
    /**
     * initData overwrites this default with the "orderType" extra, which is null if absent. The
     * value is forwarded to BDSuitcaseActivity and into the payment body.
     */
    private String orderType = "TX";
    /**
     * This field is never reassigned here. It is sent as pointNo in the payment request.
     */
    private String gateNo = "6";
    /**
     * Sent as truckNo in the payment request.
     */
    private String checkedKey;
    private String phoneStr;
    private String sealNo1Str;
    private String sealNo2Str;
    private String boxNo1Str;
    private String customSeal;
    private String boxNo2Str;
    List<CostDetailListBean.DataBean.FeeOrderDetailListBean> data;
    /**
     * Scratch value that requestPay sets for each container before writing it into that
     * container's JSON item.
     */
    private String shipSeal;
    private String title;
    private String info;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        serialNumber = (TextView) findViewById(R.id.serial_number);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        listView = (ListView) findViewById(R.id.lv);
        amount_payable = (TextView) findViewById(R.id.amount_payable);
        account_amount = (TextView) findViewById(R.id.account_amount);
        actual_payment = (TextView) findViewById(R.id.actual_payment);
        mTitleText.setText("费用详情");
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
        // The cast requires txt_confirm's background to be a GradientDrawable. Stroke (2 px) and
        // fill use the same gray, so the button draws as one flat gray shape.
        GradientDrawable drawable = (GradientDrawable) txt_confirm.getBackground();
        drawable.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
        drawable.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
    }
    @Override
    protected void initData() {
        data = new ArrayList<>();

        Intent intent = getIntent();
        mBean = (CostDetailListBean) intent.getSerializableExtra("bean");
        checkList = (List<BDSuitcaseBean.DataBean.ListBean>) intent.getSerializableExtra("checkList");
        orderType = intent.getStringExtra("orderType");
        checkedKey = intent.getStringExtra("checkedKey");
        phoneStr = intent.getStringExtra("phoneStr");
        sealNo1Str = intent.getStringExtra("sealNo1Str");
        boxNo1Str = intent.getStringExtra("boxNo1Str");
        customSeal = intent.getStringExtra("customSeal");
        sealNo2Str = intent.getStringExtra("sealNo2Str");
        boxNo2Str = intent.getStringExtra("boxNo2Str");
        title = intent.getStringExtra("title");
        // Without a bean or its data, the totals keep their layout text and the adapter gets an
        // empty list.
        if (mBean != null && mBean.getData() != null) {
            CostDetailListBean.DataBean dataBean = mBean.getData();
            // A null or empty fee list leaves data empty, but the totals below are still shown.
            if (mBean.getData().getFeeOrderDetailList() != null && mBean.getData().getFeeOrderDetailList().size() > 0) {
                List<CostDetailListBean.DataBean.FeeOrderDetailListBean> feeOrderDetailList = dataBean.getFeeOrderDetailList();
                data.addAll(feeOrderDetailList);
            }
            // payTotalMoney goes to the payable label and totalMoney to the actual-payment label.
            // mBalanceTotalMoney fills the on-account label. String.valueOf on a double prints a
            // decimal part, so 120 is shown as "120.0" after the prefix.
            double payTotalMoney = dataBean.getPayTotalMoney();
            double totalMoney = dataBean.getTotalMoney();
            double mbalanceMoney = dataBean.getMBalanceTotalMoney();
            amount_payable.setText(Constant.appendStr("应支付总金额:", String.valueOf(payTotalMoney)));
            account_amount.setText(Constant.appendStr("挂账金额:", String.valueOf(mbalanceMoney)));
            actual_payment.setText(Constant.appendStr("实际支付金额:", String.valueOf(totalMoney)));
        }

        CostDetailListAdapter adapter = new CostDetailListAdapter(mActivity,data);
        listView.setAdapter(adapter);
    }
    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        txt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.back_image) {
                finish();

            } else if (i == R.id.txt_confirm) {
                //确认

                BaseApplication.getInstance().manager.finishActivity(BDSuitcaseActivity.class);
                // Any open BDSuitcaseActivity has been closed through the application's manager
                // before this fresh one starts with an empty owner and billNo. AppointCarActivity
                // is then closed through AppManager, and finish removes this screen.
                Intent intent = new Intent(mContext, BDSuitcaseActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("orderType",orderType);
                intent.putExtra("owner","");
                intent.putExtra("billNo","");
                mContext.startActivity(intent);
                AppManager.getInstance().finishActivity(AppointCarActivity.class);
                finish();


            }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detail_list;
    }

    private void requestPay() {
        // checkList must be non-null, since its size is read before anything else. cntNum counts
        // every entry in it.
        int cntNum = checkList.size();
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("orderType", orderType);
            jobj.put("truckNo", checkedKey);
            jobj.put("pointNo", gateNo);
            jobj.put("cntNum", String.valueOf(cntNum));
            jobj.put("mobile", phoneStr);
            JSONArray array = new JSONArray();
            for (int i = 0; i < checkList.size(); i++) {
                BDSuitcaseBean.DataBean.ListBean bean = checkList.get(i);
                String orderNo = bean.getOrderNo();
                String eirId = bean.getEirId();
                String cntNo = bean.getCntNo();
                // Only the first two entries produce transactList items. Index 0 takes sealNo1Str
                // and boxNo1Str, index 1 takes sealNo2Str and boxNo2Str, and each replaces the
                // bean's own cntNo. Both share customSeal. With three selected rows, cntNum is "3"
                // but the array holds two items.
                if (i == 0) {
                    shipSeal = sealNo1Str;
                    cntNo = boxNo1Str;
                    JSONObject jobj1 = new JSONObject();
                    jobj1.put("orderNo", orderNo);
                    jobj1.put("eirId", eirId);
                    jobj1.put("cntNo", cntNo);
                    jobj1.put("shipSeal", shipSeal);
                    jobj1.put("customSeal", customSeal);
                    array.put(jobj1);
                } else if (i == 1) {
                    shipSeal = sealNo2Str;
                    cntNo = boxNo2Str;
                    JSONObject jobj2 = new JSONObject();
                    jobj2.put("orderNo", orderNo);
                    jobj2.put("eirId", eirId);
                    jobj2.put("cntNo", cntNo);
                    jobj2.put("shipSeal", shipSeal);
                    jobj2.put("customSeal", customSeal);
                    array.put(jobj2);
                }

            }
            // transactList is not yet in jobj, so accumulate stores the array as a plain value,
            // the same as put.
            jobj.accumulate("transactList", array);
            params.setAsJsonContent(true);
            params.setBodyContent(jobj.toString());

        } catch (Exception e) {
            // A JSON error is only logged. The post below still runs with whatever body was set
            // before the error.
            Logger.e(TAG, "e--------" + e);
            e.printStackTrace();
        }
        // Posts to the generateOrderDetail endpoint with the headers from addRequestHeader and the
        // JSON body built above.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/feePayOrderDetail/generateOrderDetail", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                hideProgress();
                Logger.e(TAG, "请求缴费---result---" + result);
                NewBaseBean model = Constant.getPerson(result, NewBaseBean.class);
                // Only the success state code opens the confirmation dialog. Any other code shows
                // the server's message as a toast.
                if (model.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    new ToastStyle2Dialog(mActivity, "缴费成功", new ToastStyle2Dialog.OnClickconfirmListener() {
                        @Override
                        public void confirm() {
                            BaseApplication.getInstance().manager.finishActivity(BDSuitcaseActivity.class);
                            Intent intent = new Intent(mContext, BDSuitcaseActivity.class);
                            intent.putExtra("title",title);
                            intent.putExtra("orderType",orderType);
                            intent.putExtra("owner","");
                            intent.putExtra("billNo","");
                            mContext.startActivity(intent);
                            AppManager.getInstance().finishActivity(AppointCarActivity.class);
                            finish();
                        }
                    }).show();
                }else{
                    ToastUtil.show(mContext,model.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideProgress();
                // The failure code goes to checkTokenInvalid. The message is only logged, not
                // shown as a toast.
                checkTokenInvalid(code);
                Logger.e(TAG, "指派车辆---result---" + msg);
            }
        });
    }
}
