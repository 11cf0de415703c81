package com.alvenex.gangrong.ui.activity;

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
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.widget.TipsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one image. A long press asks for confirmation, then saves the image to the gallery.
 */
public class PublicNoActivity extends BaseActivity implements View.OnLongClickListener {
    private static final String TAG = "PublicNoActivity";
    private ImageView iv;

    @Override
    protected void init(Bundle savedInstanceState) {
        iv = (ImageView) findViewById(R.id.img);
        iv.setOnLongClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_no;
    }

    @Override
    public boolean onLongClick(View v) {
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_public_no);
        // A new dialog is built unless one is showing (it is cancelable, so back or an outside
        // touch also dismisses it). Its confirm callback keeps the bitmap decoded at that moment.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new TipsDialog(mActivity, "请确认", new TipsDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {
                    dialog = null;
                    saveImageToGallery(app, bmp);
                }

                @Override
                public void cancel() {
                    dialog = null;
                }
            });
            dialog.show();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private TipsDialog dialog;

    /**
     * Writes a JPEG at quality 100, named by the current milliseconds, into a folder under the
     * external storage root. It then adds the image to MediaStore and asks the media scanner to
     * index the file only if that insert fails. mkdir creates only the last directory level. If
     * writing the file fails, a notice is shown and the later steps are skipped.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (uri == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity window.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
