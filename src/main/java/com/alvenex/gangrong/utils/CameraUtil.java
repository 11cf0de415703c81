/*
 * Starts the system camera for a photo or a video and decides where the result is written. Below
 * Android 7.0 both use a file Uri; from 7.0 on they insert a MediaStore row and pass its content
 * Uri, because apps targeting 7.0 may not hand file Uris to other apps. openCamera leaves the
 * photo path in the static tempFile for the caller to read when the camera returns, so a second
 * call before then overwrites it. createMediaFile and createTmpFile only build paths; they create
 * no files.
 */
package com.alvenex.gangrong.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.alvenex.gangrong.app.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtil {

    /**
     * 请求识别码
     */
    public static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * Set only when external storage is mounted; otherwise it keeps the value from an earlier
     * call.
     */
    public static File tempFile;
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 2;

    /**
     * 调用系统相机
     */
    public static void openCamera(Activity activity, int requestCodeCamera) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        //激活相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        boolean sdCard = hasSdcard();
        //判断存储卡是否可以用，可用进行存储
        if (sdCard) {

            // Names follow year_month_day_hour_minute_second.jpg at the external storage root, so
            // two calls in the same second produce the same name.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date(System.currentTimeMillis());

            tempFile = new File(Environment.getExternalStorageDirectory(), formatter.format(date) + ".jpg");
            //Android 7.0 以下
            if (currentApiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                //指明相机app存储路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            } else { //Android 7.0 及以上
                // The row carries the absolute path in the DATA column, and the returned content
                // Uri is where the camera writes.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                Uri uri = BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

        }
        // Without storage no EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail
        // in the result Intent.
        activity.startActivityForResult(intent, requestCodeCamera);
    }

    /**
     * 调用系统相机录视频
     */
    public static void startToVideo(Activity activity){
        int currentApiVersion = Build.VERSION.SDK_INT;
        //使用intent调用系统提供的相机功能，使用MediaStore.ACTION_VIDEO_CAPTURE
        //action是拍摄视频
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // fileUri is set only when a media file path was obtained. Otherwise it stays null.
        Uri fileUri = null;
        File videoFile = null;
        try {
            // Null here, because storage is missing or the directory can't be made, leaves fileUri
            // null.
            videoFile =  createMediaFile();
            if (videoFile != null) {
                fileUri = Uri.fromFile(videoFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Android 7.0 以下
        if (currentApiVersion < Build.VERSION_CODES.N) {

            // Below 7.0 the extra is put even when fileUri is null; quality 1 asks for the higher
            // resolution.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            //0:较低分辨率 1:较高分辨率
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        } else if (videoFile != null) {//Android 7.0 及以上
            // From 7.0 the extra is set only when a file path exists; fileUri goes unused on this
            // branch.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
            Uri uri = activity.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        //开启intent
        activity.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);

    }

    /*判断sdcard是否被挂载*/
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, read-only included, counts as unavailable.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 创建缓存文件
     */
    public static File createTmpFile(Context context) {
        // 跟随当前时间创建图片地址并存放
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Mounted storage uses the shared Pictures directory, otherwise the app cache
            // directory, both with the name multi_image_yyyyMMdd_HHmmss.jpg.
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                    .format(new Date());
            return new File(path, fileName + ".jpg");

        } else {
            File cacheDir = context.getCacheDir();
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                    .format(new Date());
            return new File(cacheDir, fileName + ".jpg");
        }
    }

    /**
     * 创建保存视频的路径
     * 实现此方法获得video的保存地址，以便使保存视频文件保存地址是可用的
     */
    public static File createMediaFile() throws IOException {
        if (!hasSdcard()) {
            return null;
        }
        //durectory 需要创建保存视频的 保存路径
        File mediaStorageDir = new File(

                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES), "CameraVideos");
        //作对目录进行判定，如果没有，创建一个
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs returns null, which callers cannot tell apart from missing storage.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        //根据日期和时间等信息生成文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID" + "_" + timeStamp;
        // The path is Movies/CameraVideos/VID_yyyyMMdd_HHmmss.mp4 under public storage, and the
        // file itself is not created here.
        return new File(mediaStorageDir + File.separator + videoFileName + ".mp4");
    }

}
