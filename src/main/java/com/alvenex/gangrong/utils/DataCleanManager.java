/*
 * Measures and empties the app's cache directories. getTotalCacheSize adds a recursive walk of the
 * internal cache directory to that of the external one, but only when external storage reports
 * mounted, and turns the byte count into a unit string. clearAllCache removes the children of the
 * same directories through FileUtils.deleteFile, so the directories themselves remain.
 */
package com.alvenex.gangrong.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清除: the internal cache directory and, when external storage is mounted, the
 * app's external cache directory.
 */
public class DataCleanManager {

    /**
     * Size of both cache directories, e.g. "0K", "512.00K", "1.25M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is only read when the storage state is mounted, so an unmounted card
        // adds nothing to the total.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Empties both cache directories.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Empties both cache directories and also deletes filePath when it is not empty.
     */
    public static void clearAllCache(Context context, String filePath) {
        clearAllCache(context);
        if (filePath != null && filePath.length() > 0) {
            FileUtils.deleteFile(new File(filePath));
        }
    }

    /**
     * Deletes the contents of dir; dir itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // When listFiles gives null, the directory is left as it is.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FileUtils.deleteFile(child);
        }
    }

    /**
     * Size in bytes: a null or missing path counts 0, a plain file counts its length, and a
     * directory counts the sum of its children; a directory whose listing is null counts 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 per step and stops at the first unit below 1024, rounding half up to two
     * places: 1310720 bytes gives 1280 K, not below 1024, then 1.25 M, so "1.25M"; anything under
     * 1024 bytes is "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
