/*
 * Shows a container pickup ticket (提箱小票). The screen binds its views, asks the presenter for the
 * ticket named by the "id" intent extra, and gets the answer back through onSuccess or onFail. On
 * success the first list entry fills the text fields and a 300x300 QR image. On failure or an
 * empty answer, the empty view replaces the detail part. Both callbacks use the views bound in
 * initView, so those must be bound before a response arrives.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.JXQRCodeShowBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

/**
 * The activity is both the back button's click listener and the presenter's BaseView, so the
 * request result comes back into the onSuccess and onFail methods of this class.
 */
public class QRCodeShowActivity extends BaseActivity implements View.OnClickListener, BaseView {
    private static final String TAG = "QRCodeShowActivity";
    /**
     * Created in initData only when still null, so a repeated initData reuses the same presenter.
     */
    private BasePresenter mPresenter;
    private RelativeLayout titleLayout;//头布局
    private ImageView backImage;
    private LinearLayout areaLayout;
    private TextView titleText;
    private LinearLayout searchLayout;
    private TextView textView;
    private TextView menuText;
    private TextView mMain_title;
    private ImageView mOr_code;
    private TextView mTv_entrust_no;
    private TextView mSerial_no;
    private TextView mTv_operation_mode;
    private TextView mBusiness_type;
    private TextView mTv_cnt_no;
    private TextView mOrder_no;
    private TextView mTv_cnt_cpmpany;
    private TextView mCnt_type;
    private TextView mTv_bill_no;
    private TextView mTv_ship_name;
    private TextView mTv_deadTime;
    private TextView emptyPart;
    private LinearLayout showPart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout=(RelativeLayout)findViewById(R.id.title_layout);
        backImage=(ImageView)findViewById(R.id.back_image);
        areaLayout=(LinearLayout)findViewById(R.id.area_layout);
        titleText=(TextView)findViewById(R.id.title_text);
        searchLayout=(LinearLayout)findViewById(R.id.search_layout);
        textView=(TextView)findViewById(R.id.textView);
        menuText=(TextView)findViewById(R.id.menu_text);
        mMain_title=(TextView)findViewById(R.id.main_title);
        mOr_code=(ImageView)findViewById(R.id.or_code);
        mTv_entrust_no=(TextView)findViewById(R.id.tv_entrust_no);
        mSerial_no=(TextView)findViewById(R.id.serial_no);
        mTv_operation_mode=(TextView)findViewById(R.id.tv_operation_mode);
        mBusiness_type=(TextView)findViewById(R.id.business_type);
        mTv_cnt_no=(TextView)findViewById(R.id.tv_cnt_no);
        mOrder_no=(TextView)findViewById(R.id.order_no);
        mTv_cnt_cpmpany=(TextView)findViewById(R.id.tv_cnt_cpmpany);
        mCnt_type=(TextView)findViewById(R.id.cnt_type);
        mTv_bill_no=(TextView)findViewById(R.id.tv_bill_no);
        mTv_ship_name=(TextView)findViewById(R.id.tv_ship_name);
        mTv_deadTime=(TextView)findViewById(R.id.tv_deadTime);

        // emptyPart and showPart are alternatives: the failure and no-data paths make emptyPart
        // visible and hide showPart. The success path leaves both as they already are.
        emptyPart = (TextView) findViewById(R.id.empty_part);
        showPart = (LinearLayout) findViewById(R.id.show_part);
        //顶部区域颜色设置
        updateTitleLayoutColor(titleLayout);

        updateTitleColor(titleText);
        // This screen has no search, so the shared title bar's search area is removed from the
        // layout.
        searchLayout.setVisibility(View.GONE);
        titleText.setText("提箱小票");
    }

    @Override
    protected void initData() {
        Intent m=getIntent();
        // getStringExtra returns null when no "id" extra was given, and that null is passed on to
        // printSmallTicket unchanged.
        String id=m.getStringExtra("id");

        if (null==mPresenter) {
            mPresenter=new BasePresenterImpl(mContext,userEntry,this );
        }
        mPresenter.printSmallTicket(id);
    }

    /**
     * 生成二维码
     * @param qrCodeNo
     */
    private void productQR(String qrCodeNo) {
        Bitmap mBitmap;
        try {
            // The code is drawn at 300 by 300 pixels. A WriterException keeps whatever image the
            // view already had and only shows a toast.
            mBitmap = CodeCreator.createQRCode(qrCodeNo, 300, 300, null);
            mOr_code.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            ToastUtil.show(mContext, "二维码生成失败!");
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered in initEvent, so every other id falls to the default
        // branch and is ignored.
        int id = v.getId();
        switch (id){
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_show;
    }

    @Override
    public void onFail(int num, String msg) {
        // The error text from the presenter is shown as given, and the detail part is swapped for
        // the empty view.
        hideProgress();
        ToastUtil.show(mContext,msg);
        emptyPart.setVisibility(View.VISIBLE);
        showPart.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String response) {
        hideProgress();
        // The response is parsed straight into the bean. A missing bean or data part shows the
        // empty view.
        JXQRCodeShowBean ticketBean=Constant.getPerson(response,JXQRCodeShowBean.class);
        // Each level is checked in turn, so a null bean, null data, null list or empty list all
        // lead to the empty view. When the list has several entries, only entry 0 is shown.
        if (ticketBean!=null&&ticketBean.getData()!=null&&ticketBean.getData().getList()!=null&&ticketBean.getData().getList().size()>0){
            updateUI(ticketBean.getData().getList().get(0));
        }else{
            emptyPart.setVisibility(View.VISIBLE);
            showPart.setVisibility(View.GONE);
            ToastUtil.show(mContext,"暂无数据");
        }
    }

    private void updateUI(JXQRCodeShowBean.DataBean.ListBean item) {
        String consignNo = item.getConsignNo();
        int cntSeq = item.getCntSeq();
        String busiType = item.getBusiType();
        // A busiType other than ZCKH or ZC leaves the operation-mode text as the layout set it.
        if ("ZCKH".equals(busiType)) {
            mTv_operation_mode.setText("重出空回");
        } else if ("ZC".equals(busiType)) {
            mTv_operation_mode.setText("重出");
        }
        String cntNo = item.getCntNo();
        String orderNo = item.getOrderNo();
        String billNo = item.getBillNo();
        String cntOwnerCode = item.getCntOwnerCode();
        String cntOwnerName = item.getCntOwnerName();
        String cntSize = item.getCntSize();
        String cntType = item.getCntType();
        String vesselEName = item.getVesselEName();
        String voyageNo = item.getVoyageNo();

        long txEndTime = item.getTxEndTime();
        // The date is formatted even when txEndTime is 0, but in that case the check below
        // discards it.
        String dateTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", txEndTime);

        // An end time of 0 means none was given, so a pair of dashes is shown instead of a
        // formatted date.
        if (txEndTime == 0) {
            mTv_deadTime.setText("\u2014 \u2014");
        } else {
            mTv_deadTime.setText(dateTime);
        }
        mTv_entrust_no.setText(Constant.setString(consignNo));
        // A sequence of 0 shows the dash pair. For example, 5 is shown as "5".
        mSerial_no.setText(cntSeq != 0 ? String.valueOf(cntSeq) : "\u2014 \u2014");
        // The business type is always shown as pickup (提箱), whatever busiType holds.
        mBusiness_type.setText("提箱");
        mTv_cnt_no.setText(Constant.setString(cntNo));
        String cntrPlac = item.getCntrPlac();
        // The order-number view is filled from cntrPlac, not from orderNo.
        mOrder_no.setText(Constant.setString(cntrPlac));
        mTv_cnt_cpmpany.setText(Constant.setString(cntOwnerCode));
        // Size and type are handed to Constant.appendStr with "/" as the separator, as vessel name
        // and voyage are below.
        mCnt_type.setText(Constant.appendStr(cntSize, "/", cntType));
        mTv_bill_no.setText(Constant.setString(billNo));
        mTv_ship_name.setText(Constant.appendStr(vesselEName, "/", voyageNo));
        // The QR image is built last, from qrCodeNo, after all the text fields are set.
        productQR(item.getQrCodeNo());
    }
}
