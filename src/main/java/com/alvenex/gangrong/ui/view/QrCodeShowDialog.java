/*
 * A dialog that shows the string given at construction as a QR code image. onCreate inflates the
 * layout and renders the code at 600 by 600 pixels through createQRCode. createQRCode can also be
 * used on its own to turn any string into a black-and-white bitmap.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.alvenex.gangrong.R;

import java.util.EnumMap;
import java.util.Map;


public class QrCodeShowDialog extends Dialog {
    private ImageView qrCodeImage;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    private String content;

    public QrCodeShowDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog_layout);
        qrCodeImage=(ImageView)findViewById(R.id.qr_code_image);
        try {
            qrCodeImage.setImageBitmap(createQRCode(content, 600));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap createQRCode(String str,int widthAndHeight) throws WriterException {
        // Null input yields a null bitmap rather than an exception.
        if(str==null){
            return null;
        }
        Map<EncodeHintType,Object> hints=new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // A zero margin drops the quiet-zone border, so the code fills the bitmap.
        hints.put(EncodeHintType.MARGIN,0);
        BitMatrix matrix=null;
        try {
            matrix=new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,widthAndHeight,widthAndHeight,hints);
        }catch (Exception e){
            e.printStackTrace();
            // An encoding failure is logged and reported as a null bitmap, not thrown.
            return null;
        }
        // The size comes from the matrix, not the request, and it sizes both the pixel array and
        // the bitmap.
        int width=matrix.getWidth();
        int height=matrix.getHeight();
        int[] pixelArray=new int[width*height];
        for (int y=0;y<height;y++){
            // Row-major index: in a 600-wide matrix, module (5, 2) lands at 2*600+5 = 1205.
            int offset=y*width;
            for (int x=0;x<width;x++){
                // Both colours are fully opaque ARGB, so set modules are black and the rest are
                // white.
                pixelArray[offset+x]=matrix.get(x,y)?BLACK:WHITE;
            }
        }
        Bitmap bitmap= Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelArray,0,width,0,0,width,height);
        return bitmap;
    }


}
