package com.alvenex.gangrong.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * Shows label followed by value in textView, the label in grey and the value in dark text.
     * Note the order: value first, label last.
     */
    public static void setSpannableTV(TextView textView, String value, String label) {
        String text = label + value;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), label.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 作业公司 name of a 营口/绥中/盘锦 unit code, the codes ChoiceCompanyActivity hands out. An
     * unknown or empty code gives "--".
     */
    public static String setWorkCompanyName(String unitCod) {
        if (unitCod == null) {
            return "--";
        }
        switch (unitCod) {
            case "43":
                return "粮食公司";
            case "04":
                return "一公司";
            case "46":
                return "二公司";
            case "02":
                return "三公司";
            case "61":
                return "四公司";
            case "47":
                return "五公司";
            case "51":
                return "六公司";
            case "07":
                return "汽车码头公司";
            case "e7":
                return "仙人岛公司";
            case "67":
                return "矿石码头";
            case "14":
                return "物流总公司";
            case "d3":
                return "绥中一公司";
            case "89":
                return "盘锦一公司";
            case "26":
                return "盘锦二公司";
            default:
                return "--";
        }
    }

    /**
     * Writes bitmap as PNG to dirPath + fileName (the folder is created when missing) and returns
     * that path; "" when there is no bitmap or the file cannot be written.
     */
    public static String saveImg(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Universal-Image-Loader options for a picture with rounded corners of cornerRadius pixels
     * (180 makes a small avatar round), cached in memory and on disk.
     */
    public static DisplayImageOptions setLoaderciricleImg(int cornerRadius) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }

    /**
     * Deletes every file and folder inside root; root itself stays.
     */
    public static void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils.deleteFile(file);
        }
    }
}
