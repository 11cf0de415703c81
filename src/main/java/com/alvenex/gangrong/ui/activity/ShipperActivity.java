/*
 * Shows a goods exit pass: it asks the presenter for pass data keyed by the "etSeq" intent extra,
 * then fills the layout's text fields and a one-dimensional barcode from the parsed response.
 * initView must run before initData and the result callbacks, because both write into the views it
 * binds. Only onOperationSuccess and onOperationFail act on a result; the other callbacks of the
 * view interface are empty. While the pass is on screen, the window is set to full brightness.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.ConfirmBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.BitmapUtil;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.NumberUtil;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;

/**
 * 货物出门证
 */
public class ShipperActivity extends BaseActivity implements View.OnClickListener, BackOperationTool, BaseListView {
    private TextView title;
    private RelativeLayout titleLayout;
    private TextView menuText;
    private ImageView back;
    private LinearLayout shipperView;
    private TextView unit;
    private TextView keepingUnit;
    private TextView outboundOrderNo;
    private TextView trains;
    private TextView date;
    private TextView heavyCar;
    private TextView no;
    private TextView pickUnit;

    private TextView carNumber;
    private TextView vesselName;
    private TextView cargoName;
    private TextView waybillNumber;
    private TextView boxNumber1;
    private TextView boxNumber2;
    private TextView seal1;
    private TextView seal2;
    private TextView tareWeight;
    private TextView grossWeight;
    private TextView smallWeight;
    private TextView number;
    private TextView bigWeight;
    private ImageView barcode;
    private TextView barCodeNumber;



    private BasePresenter presenter;
    /**
     * System screen brightness on the 0–255 scale, read in initData; it falls back to 255 when the
     * setting can't be read.
     */
    private int screenBrightness;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        title = findViewById(R.id.title_text);
        titleLayout = findViewById(R.id.title_layout);
        menuText = findViewById(R.id.menu_text);
        back = findViewById(R.id.back_image);
        shipperView = findViewById(R.id.shipper_view);
        unit = findViewById(R.id.shipper_unit);
        keepingUnit = findViewById(R.id.shipper_keeping_unit);
        outboundOrderNo = findViewById(R.id.shipper_outbound_order_no);
        trains = findViewById(R.id.shipper_trains);
        date = findViewById(R.id.shipper_date);
        heavyCar = findViewById(R.id.shipper_heavy_car);
        no = findViewById(R.id.shipper_no);
        pickUnit = findViewById(R.id.shipper_pick_unit);

        carNumber = findViewById(R.id.shipper_car_number);
        vesselName = findViewById(R.id.shipper_vessel_name);
        cargoName = findViewById(R.id.shipper_cargo_name);
        waybillNumber = findViewById(R.id.shipper_waybill_number);
        boxNumber1 = findViewById(R.id.shipper_box_number1);
        boxNumber2 = findViewById(R.id.shipper_box_number2);
        seal1 = findViewById(R.id.shipper_seal1);
        seal2 = findViewById(R.id.shipper_seal2);
        tareWeight = findViewById(R.id.shipper_tare_weight);
        grossWeight = findViewById(R.id.shipper_gross_weight);
        smallWeight = findViewById(R.id.shipper_small_weight);
        number = findViewById(R.id.shipper_number);
        bigWeight = findViewById(R.id.shipper_big_weight);
        barcode = findViewById(R.id.one_d_code_image);
        barCodeNumber = findViewById(R.id.shipper_barcode_number);

    }

    @Override
    protected void initData() {
        title.setText("示例公司出门证");
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        menuText.setVisibility(View.GONE);
        // The activity is handed to the presenter as its view, and again to shipperData, so the
        // request can report back to the callback methods below.
        presenter = new BasePresenterImpl(mContext, userEntry, this);
        try {
            // If the "etSeq" extra is missing, getStringExtra gives null and that null is passed
            // on as the key; an IOException from the request is only printed.
            presenter.shipperData(getIntent().getStringExtra("etSeq"), this);
        } catch (IOException e) {
            e.printStackTrace();
        }


        //获取当前屏幕的亮度
        screenBrightness = 255;
        try {
            // Settings.System.getInt throws when the setting is absent; the catch only logs it, so
            // the 255 set above stays.
            screenBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Log.e("TAG", screenBrightness + "   ");
        } catch (Exception localException) {
            Log.e("TAG", "localException=>" + localException);
        }
        //设置当前亮度为最大
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 1.0f is full brightness for this window only; it overrides the system value while the
        // window is shown and does not change the stored setting.
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onOperationSuccess(String result) {
        // A null result leaves the screen unchanged.
        if (result != null) {
            ConfirmBean confirmBean = Constant.getPerson(result, ConfirmBean.class);
            // Only a response code of "0000" fills in the pass; any other code still makes the
            // pass view visible, but fills no field and toasts the server message instead.
            if (confirmBean.getRspCod().equals("0000")) {
                shipperView.setVisibility(View.VISIBLE);
                unit.setText(confirmBean.getContent().getUNIT_NAM());//客户单位
                keepingUnit.setText(confirmBean.getContent().getSUBUNIT_NAM());//保管单位
                outboundOrderNo.setText(confirmBean.getContent().getINOUT_YARD_NO());//提货单号
                //出门证日期 取提交日期
                trains.setText("本单货第--车");
                // UPDATE_TIM is a numeric string that is passed to Constant.dateToString as a
                // long; null or empty gives a blank date, and a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                if (confirmBean.getContent().getUPDATE_TIM() != null && !confirmBean.getContent().getUPDATE_TIM().isEmpty()) {
                    date.setText(Constant.dateToString(Long.parseLong(confirmBean.getContent().getUPDATE_TIM())));

                } else {
                    date.setText("");
                }
                heavyCar.setText(confirmBean.getContent().getZCCB());//重车出门证编号
                no.setText(confirmBean.getContent().getOUTPORT_NO());//出门证编号
                pickUnit.setText(confirmBean.getContent().getAGENT_NAM());//提货单位

                carNumber.setText(confirmBean.getContent().getCAR_NO());//车牌号
                vesselName.setText(confirmBean.getContent().getSHIP_NAM());//船名
                cargoName.setText(confirmBean.getContent().getCARGO_NAM());//货名
                waybillNumber.setText(confirmBean.getContent().getBILL_NO());//运单号
                boxNumber1.setText(confirmBean.getContent().getXH1());
                boxNumber2.setText(confirmBean.getContent().getXH2());
                seal1.setText(confirmBean.getContent().getQFH1());
                seal2.setText(confirmBean.getContent().getQFH2());
                tareWeight.setText(confirmBean.getContent().getCAR_WGT());//车皮重
                grossWeight.setText(confirmBean.getContent().getALL_WGT());//毛重
                number.setText(confirmBean.getContent().getPIECES_NUM());//件数
                // PORT_COLL_NO feeds both the printed number under the barcode and the barcode
                // image, so the two show the same value.
                barCodeNumber.setText(confirmBean.getContent().getPORT_COLL_NO());
                //生成一维码
                try {
                    // 600 by 130 is the requested bitmap size; a WriterException is only printed
                    // and leaves the image view without a new bitmap.
                    barcode.setImageBitmap(BitmapUtil.CreateOneDCode(confirmBean.getContent().getPORT_COLL_NO(), 600, 130));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                // The same weight value is shown twice, here as its string form and below after
                // conversion by NumberUtil.cvt; appending "" turns it into a String for setText.
                smallWeight.setText(confirmBean.getContent().getWEIGHT_WGT() + "");
                NumberUtil numberUtil = new NumberUtil();//重量显示大写
                bigWeight.setText(numberUtil.cvt(confirmBean.getContent().getWEIGHT_WGT()));
            } else {
                shipperView.setVisibility(View.VISIBLE);
                ToastUtil.show(mContext, "获取出门证信息失败，错误信息" + confirmBean.getRspMsg());
            }
        }
    }

    @Override
    public void onOperationFail(int errorCode, String errorMsg) {
        // A failed request is toasted with the error text; unlike the non-"0000" branch, the pass
        // view's visibility is not changed here.
        ToastUtil.show(mContext, "获取出门证信息失败，" + errorMsg);
    }

    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipper;
    }
}
