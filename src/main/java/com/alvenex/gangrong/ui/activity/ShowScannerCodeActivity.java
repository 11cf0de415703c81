/*
 * Shows one driver job passed in as a serialized bean. Its towing company, plate, business type,
 * container number and EIR id each fill a labelled line, with "— —" for empty values, and the EIR
 * id is drawn as a Code 128 barcode. initData reads the "bean" extra into a field that showOneCode
 * then reads, so initData must set it first. The barcode bitmap is built in this class by
 * CreateOneDCode.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.utils.Constant;

/**
 * 展示条形码
 */
public class ShowScannerCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShowScannerCodeActivity";
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private LinearLayout mArea_layout;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mTextView;
    private TextView mMenu_text;
    private TextView carriageTxt;
    private TextView carNo;
    private TextView bdType;
    private TextView cntNo;
    private ImageView ivScannerCode;
    private DriverBDListBean.DataBean.ListBean bean;
    private TextView erpCode;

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
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        mTitle_text.setText("办单受理");
        carriageTxt = (TextView) findViewById(R.id.carriage_txt);
        carNo = (TextView) findViewById(R.id.car_no);
        bdType = (TextView) findViewById(R.id.bd_type);
        cntNo = (TextView) findViewById(R.id.cnt_no);
        ivScannerCode = (ImageView) findViewById(R.id.iv_scanner_code);
        erpCode = findViewById(R.id.erp_code);
    }

    @Override
    protected void initData() {
        //获取intent传过来的信息
        bean = (DriverBDListBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        String truckCompName = bean.getTruckCompName();
        String busiType = bean.getBusiType();
        String truckLIP = bean.getTruckLIP();
        String cntNo = bean.getCntNo();
        String eirId = bean.getEirId();
        // The business type code is mapped through Constant.getbusiType only when it is present; a
        // null or empty code shows "— —".
        String bType = !TextUtils.isEmpty(busiType) ? Constant.getbusiType(busiType) : "— —";
        carriageTxt.setText(TextUtils.isEmpty(truckCompName) ? Constant.appendStr("拖车行:", "— —") : Constant.appendStr("拖车行:", truckCompName));
        carNo.setText(TextUtils.isEmpty(truckLIP) ? Constant.appendStr("车牌号:", "— —") : Constant.appendStr("车牌号:", truckLIP));
        bdType.setText(TextUtils.isEmpty(busiType) ? Constant.appendStr("类     型:", "— —") : Constant.appendStr("类    型:", bType));
        // this.cntNo is the TextView field; the plain cntNo here is the local string that shadows
        // it.
        this.cntNo.setText(TextUtils.isEmpty(cntNo) ? Constant.appendStr("箱     号:", "— —") : Constant.appendStr("箱    号:", cntNo));
        erpCode.setText(TextUtils.isEmpty(eirId) ? Constant.appendStr("EIR:", "— —") : Constant.appendStr("EIR:", eirId));
        showOneCode();
    }

    private void showOneCode() {
        String eir = bean.getEirId();
        // A null EIR id leaves the barcode view empty and shows no message.
        if (eir == null) {
            return;
        }
        boolean isChinese = false;
        int count = eir.length();
        for (int a = 0; a < count; a++) {
            char ch = eir.charAt(a);
            // Any character from 0x4E00 up to 0x9EAE counts as a Chinese ideograph; the first one
            // found shows a toast and stops the scan, and no barcode is made.
            if ((ch >= 0x4E00) && (ch < 0x9EAF)) {
                isChinese = true;
                Toast.makeText(mContext, "生成条形码的时刻不能是中文", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        if (!isChinese) {
            Bitmap bt = null;
            try {
                // An empty id passes the scan, because the loop never runs, but it is skipped
                // here; bt then stays null and the image view keeps whatever it had.
                if (eir != null && !"".equals(eir)) {
                    bt = CreateOneDCode(eir);
                }
            } catch (Exception e) {
                // Any encoding failure is printed and also leaves bt null.
                e.printStackTrace();
            }
            if (bt != null) {
                ivScannerCode.setImageBitmap(bt);
            }
        }
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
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

    /**
     * Encodes str as Code 128 and turns the bit matrix into an ARGB_8888 bitmap, writing black
     * only where a module is set; WriterException from the encoder reaches showOneCode, which
     * catches it.
     */
    public Bitmap CreateOneDCode(String str) throws WriterException {
        // 生成一维条码,编码时指定大小
        int width = 500;
        Bitmap bitmap = null;
        int height = 200;
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(str, BarcodeFormat.CODE_128,
                width, height);
        // The writer may return a matrix wider than the 500 requested when the code needs more
        // columns, so the loop and the bitmap use the matrix's own size; at 500 by 200 the pixel
        // array holds 100,000 ints.
        width = matrix.getWidth();
        height = matrix.getHeight();
        // New int arrays start at 0, which in ARGB is fully transparent, so unset modules need no
        // write.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // 只填充黑色条，其余像素保持透明
                if (matrix.get(x, y)) {
                    // Color.BLACK is fully opaque black in ARGB.
                    pixels[offset + x] = Color.BLACK;
                }
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because pixels is packed row by row, with row y starting at y *
        // width.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);//像素位图对象赋值
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_scanner_code;
    }
}
