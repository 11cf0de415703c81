/*
 * Draws barcodes and QR codes as black-on-white bitmaps with ZXing. Both public methods encode the
 * content into a BitMatrix and pass it to toBitmap, which turns each matrix cell into one pixel.
 * The QR path can then paint a scaled logo over the centre of that bitmap.
 */
package com.alvenex.gangrong.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成条形码 / 二维码 bitmaps with ZXing: black modules on white.
 */
public class BitmapUtil {

    /**
     * 生成一维码 (CODE_128) of content, width x height pixels.
     */
    public static Bitmap CreateOneDCode(String content, int width, int height) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
        return toBitmap(matrix);
    }

    /**
     * 生成二维码 of content (UTF-8, margin 1), width x height pixels. A non-null logo is drawn in
     * the middle at a fifth of the code's width.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps a one-module quiet zone around the QR code instead of ZXing's default of four.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        Bitmap bitmap = toBitmap(matrix);
        if (logo != null) {
            int logoWidth = bitmap.getWidth() / 5;
            // The logo keeps its aspect ratio: a 500 px code gives logoWidth 100, so a 200x100
            // logo becomes 100x50.
            int logoHeight = logo.getHeight() * logoWidth / logo.getWidth();
            Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
            Canvas canvas = new Canvas(bitmap);
            // Centres the logo; in the example above it is drawn at left 200, top 225.
            canvas.drawBitmap(scaledLogo, (bitmap.getWidth() - logoWidth) / 2f, (bitmap.getHeight() - logoHeight) / 2f, null);
        }
        return bitmap;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row at y * width + x, which matches setPixels with a
                // stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // This bitmap is mutable, which lets createQRCode draw the logo onto it through a Canvas.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
