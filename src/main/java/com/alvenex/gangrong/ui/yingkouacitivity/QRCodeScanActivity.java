/*
 * Turns the text passed in the qrMsg extra into a 400 by 400 QR code bitmap, shows it, and keeps
 * it in qrCode. A long press on the image asks for confirmation, and confirming writes that bitmap
 * to external storage and the system gallery through saveImageToGallery. If generation throws,
 * qrCode stays null and a toast reports it; a later save only repeats that toast. The dialog is
 * dismissed when the activity is destroyed.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.BitmapUtil;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.TipsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：生成二维码信息页面
 */
public class QRCodeScanActivity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener {
    private static final String TAG = "QRCodeScanActivity";
    private ImageView iv;
    private RelativeLayout bgRt;
    private String qrMsg;

    //缓存生成二维码
    private Bitmap qrCode;

    /**********
     * 顶部左边的返回按钮
     ********/
    private ImageView mBackImage;
    /**************
     * 顶部标题
     *****************/
    private TextView mTitleText;
    /**********
     * 顶部右边的操作
     ********/
    private TextView mMenuText;
    /***************
     * 顶部标题布局
     ****************/
    private RelativeLayout mTitleLayout;

    private TipsDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The status bar takes the same light grey that the title bar gets below, and the back
        // icon is switched to its dark variant.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_F2F2F2));
        iv = (ImageView) findViewById(R.id.img);
        bgRt = (RelativeLayout) findViewById(R.id.bgRt);

        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        iv.setOnLongClickListener(this);
        updateTitleColor(mTitleText);
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        mBackImage.setImageResource(R.drawable.icon_back_black);
        mTitleText.setVisibility(View.GONE);
        mMenuText.setVisibility(View.GONE);
        mBackImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra reads as null and goes straight to QR generation, where initEvent
        // catches any exception.
        qrMsg = getIntent().getStringExtra("qrMsg");



    }

    @Override
    protected void initEvent() {
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        try {
            qrCode = BitmapUtil.createQRCode(qrMsg, 400, 400, null);
            iv.setImageBitmap(qrCode);
        } catch (Exception e){
            ToastUtil.show(mContext,"二维码生成错误");
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // A new dialog is built unless one is showing, so every long press after a dismissal asks
        // again.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new TipsDialog(mActivity, "请确认", new TipsDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {
                    // The check runs at confirm time, because generation may have failed.
                    if (qrCode == null) {
                        ToastUtil.show(mContext, "二维码生成错误");
                        return;
                    }
                    saveImageToGallery(app, qrCode);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    /**
     * Writes a quality-100 JPEG under a folder on external storage, registers it with MediaStore,
     * and asks the media scanner to index the file only if that insert fails. A failed write shows
     * a toast and skips the later steps.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // Only this one directory level is created, and the mkdir result is not checked. A failed
        // create surfaces as an IOException when the stream opens below, which takes the failure
        // branch.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Each file is named by the millisecond timestamp, so two saves collide only within the
        // same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, "保存失败");
            return;
        }

        // 其次把文件插入到系统图库
        String uri = null;
        try {
            // insertImage copies the saved file into MediaStore with the file name as its title.
            // It returns the content URI as a string, or null when the insert fails.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            // A missing file leaves uri null, which sends the scan request below.
            e.printStackTrace();
        }

        // 最后通知图库更新 (only when the insert failed, or the gallery shows two copies)
        if (uri == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its activity window, and clearing
        // the field drops the reference.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }
}
