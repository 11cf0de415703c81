/*
 * Builds a QR code or a barcode from the typed text and shows it in one image view. Each button
 * reads and trims the edit text and encodes it with ZXing into a bit matrix at a fixed pixel size.
 * The set modules are then copied into an ARGB bitmap that replaces the current image. Before
 * encoding, the barcode path rejects input containing any character in the range 0x4E00 to 0x9EAE.
 * Empty input produces no bitmap, so the image from an earlier press stays.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

import java.util.Hashtable;

/**
 * 创建条形码/二维码
 */
public class ScannerActivity extends BaseActivity {

    /**
     * Shared by both buttons and read fresh on every click, so the same text can be rendered
     * either way.
     */
    private EditText codeEdit;
    private Button twoCodeBtn;
    private Button oneCodeBtn;
    private ImageView codeImg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        codeEdit = (EditText) findViewById(R.id.code_edittext);
        twoCodeBtn = (Button) findViewById(R.id.code_btn);
        oneCodeBtn = (Button) findViewById(R.id.btn_code);
        codeImg = (ImageView) findViewById(R.id.code_img);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        /**
         * 生成二维码
         */
        twoCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means input of only spaces counts as empty, and encoding is skipped.
                String content = codeEdit.getText().toString().trim();
                Bitmap qrCodeBitmap = null;
                try {
                    if (content != null && !"".equals(content)) {
                        qrCodeBitmap = CreateTwoDCode(content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    codeImg.setImageBitmap(null);
                    Toast.makeText(ScannerActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
                // An encoder failure clears the image and shows a toast.
                if (qrCodeBitmap != null) {
                    // Only a non-null result replaces the image, so empty input leaves whatever
                    // was shown before.
                    codeImg.setImageBitmap(qrCodeBitmap);
                }
            }
        });

        /**
         * 生成条形码
         */
        oneCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = codeEdit.getText().toString().trim();
                int leg = content.length();
                // Checks every char and stops at the first one in [0x4E00, 0x9EAF). For example,
                // "AB中" is rejected at index 2 with a toast and nothing is encoded. Other
                // characters pass this check, and any the CODE_128 encoder cannot take make it
                // throw into the catch below.
                for (int i = 0; i < leg; i++) {
                    char word = content.charAt(i);
                    if (word >= 0x4e00 && word < 0x9eaf) {
                        Toast.makeText(ScannerActivity.this, "生成条形码的时刻不能是中文", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                Bitmap barcodeBitmap = null;
                try {
                    if (content != null && !"".equals(content)) {
                        barcodeBitmap = CreateOneDCode(content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    codeImg.setImageBitmap(null);
                    Toast.makeText(ScannerActivity.this, "生成条形码失败", Toast.LENGTH_SHORT).show();
                }
                if (barcodeBitmap != null) {
                    codeImg.setImageBitmap(barcodeBitmap);
                }
            }
        });
    }

    /**
     * 生成二维码
     */
    public Bitmap CreateTwoDCode(String url) throws Exception {

        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放，这样会模糊导致识别失败
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // The UTF-8 hint lets non-ASCII text such as Chinese go into the QR payload; without it
        // the encoder uses its own default charset.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300, hints);
        // The size is read back from the matrix rather than reusing 300, because the writer can
        // return a matrix larger than requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only set modules are written. Untouched entries stay 0, which in ARGB_8888 is
                // fully transparent, so light modules show the view's background. Indexing is
                // row-major: with width 300, module (x=5, y=2) lands at 2*300+5 = 605.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width, so rows sit back to back with no padding between them.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 生成条形码
     */
    public Bitmap CreateOneDCode(String url) throws WriterException {
        // 生成一维矩阵,编码时指定大小,不要生成了图片以后再进行缩放 , 这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.CODE_128, 500, 200);
        // The CODE_128 matrix is requested at 500 by 200 with no hints. Every row carries the same
        // bar pattern, so each bitmap row repeats it.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // As in the QR path, set bars become black and the gaps stay transparent.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }
}
