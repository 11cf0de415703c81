/*
 * Lets the user collect up to nine photos from the camera or gallery and shows them in a
 * three-column grid that ends in an "add" tile. It then uploads them in one multipart POST and
 * returns the server's URLs to the caller. The bitmaps in list and the file paths in imagePathList
 * are kept index-aligned by the pick, camera and delete handlers; list carries one extra trailing
 * placeholder while fewer than nine images are held. Submit runs uploadImage on a worker thread,
 * which reports back through handler. A granted permission request reopens the camera or gallery
 * that asked for it.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ImageCheckAdapter;
import com.alvenex.gangrong.bean.BoxLossUploadImageBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.GlideEngine;
import com.alvenex.gangrong.utils.PreviewPictureActivity;
import com.alvenex.gangrong.utils.SpaceItemDecoration;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ActionSheetDialog;
import com.alvenex.gangrong.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BoxUploadImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View references are looked up once in initView; initEvent and initData dereference them, so
     * onCreate must call initView first.
     */
    private RecyclerView recyclerView;
    private RelativeLayout titleLayout;
    private TextView titleText, menuText, submit;
    private ImageView pageBack;
    private ImageCheckAdapter imageCheckAdapter;

    /**
     * Grid contents: one decoded bitmap per chosen image, in the same order as imagePathList, plus
     * the placeholder tile at the end whenever there are fewer than nine images.
     */
    private List<Bitmap> list;
    /**
     * File paths sent by uploadImage, one per real image. It never holds the placeholder, so its
     * size is the true image count.
     */
    private List<String> imagePathList = new ArrayList<>();
    private ActionSheetDialog actionSheetDialog;

    private LoadingDialog loadingDialog;

    /**
     * Comma-joined URLs from a successful upload. uploadImage writes it on the worker thread
     * before sending message 17, and the handler reads it to build the result intent.
     */
    private String imageInternetData = "";
    private String errorMessage = "";

    /**
     * Created along with the activity, so it runs on the main thread; the upload thread posts here
     * to touch views and finish the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Upload succeeded: the joined URLs go back under "imagePath" with result code 33.
                // The launching intent's "id" extra is echoed back only when one was supplied, so
                // the caller can tell which item the images belong to.
                case 17:
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", imageInternetData);
                    if (getIntent().getStringExtra("id") != null) {
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                    }
                    setResult(33, intent);
                    finish();
                    break;
                // Upload failed for any reason that uploadImage or the worker thread reports; the
                // loading dialog is dismissed so the user can retry.
                case 18:
                    loadingDialog.dismiss();
                    ToastUtil.show(BoxUploadImageActivity.this, "照片上传失败！");
                    break;
                case 19:
                    ToastUtil.show(BoxUploadImageActivity.this, "提交失败，" + errorMessage);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_upload_image);
        // Order matters: initEvent and initData attach listeners and an adapter to the views that
        // initView finds.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.box_loss_upload_recycler_view);
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        pageBack = findViewById(R.id.back_image);
        submit = findViewById(R.id.box_loss_upload_submit);
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1a74ff));
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleText.setText("图片上传");
        menuText.setVisibility(View.GONE);
    }

    private void initEvent() {
        // Built once here and shown on submit; onDestroy cancels it so it does not outlive the
        // activity.
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "正在提交...");
        submit.setOnClickListener(this);
        pageBack.setOnClickListener(this);
    }

    private void initData() {
        // Vertical scrolling is switched off, so the grid never scrolls by itself. Nine tiles at
        // three per row give at most three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recyclerView.setNestedScrollingEnabled(false);
        // The same pixel spacing from dp_10 is applied between tiles.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));

        list = new ArrayList<>();
        // The grid starts with only the placeholder tile: list has one entry while imagePathList
        // is empty.
        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.upload_image_check))));

        // The adapter receives both lists themselves, so later changes to them show up after
        // notifyDataSetChanged.
        imageCheckAdapter = new ImageCheckAdapter(this, list, imagePathList);
        recyclerView.setAdapter(imageCheckAdapter);

        imageCheckAdapter.setOnItemClickListener(new ImageCheckAdapter.OnItemClickListener() {
            // The last tile acts as the "add" button only while fewer than nine paths are held.
            // With nine images there is no placeholder, so tapping the last tile previews it like
            // any other. The preview gets its bitmap through the static Constant.bitmap, which
            // must be set before startActivity.
            @Override
            public void onItemClick(int position) {
                // 判断当前是不是最后一张并且小于9张图片
                if (imagePathList.size() < 9 && position == list.size() - 1) {
                    // 点击添加图片
                    checkPhoto();
                } else {
                    // 预览图片
                    Constant.bitmap = list.get(position);
                    Intent intent = new Intent(BoxUploadImageActivity.this, PreviewPictureActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 点击删除图片
        imageCheckAdapter.setOnDeleteClickListener(new ImageCheckAdapter.OnDeleteClickListener() {
            // Removes the same index from both lists to keep them aligned. If the sizes then
            // match, the grid was full with no placeholder, so one is added back. Example: nine
            // images, delete one, leaves 8 bitmaps and 8 paths, so the placeholder is appended and
            // the grid shows nine tiles. With 3+1 tiles, a delete gives 2+1 and nothing is added.
            @Override
            public void onDeleteClick(int position) {
                list.remove(position);
                imagePathList.remove(position);
                if (list.size() == imagePathList.size()) {
                    list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(BoxUploadImageActivity.this, R.drawable.upload_image_check))));
                }
                imageCheckAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Drawable 转 Bitmap
     *
     * @param drawable drawable
     * @return bitmap
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // Draws the drawable at its intrinsic size onto a new bitmap. ARGB_8888 is used when the
        // drawable is not opaque so transparency survives; opaque drawables use RGB_565 at two
        // bytes per pixel.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable has no area to paint into on the canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 对话框 选择图片
     */
    private void checkPhoto() {
        // Dismisses any earlier sheet so repeated taps never stack two dialogs.
        if (actionSheetDialog != null) {
            actionSheetDialog.dismissDialog();
            actionSheetDialog = null;
        }
        actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Without the camera permission, a request is sent with code 2 and
                                // the click ends. onRequestPermissionsResult opens the camera once
                                // the permission is granted.
                                if (!checkPermission(android.Manifest.permission.CAMERA)) {
                                    ActivityCompat.requestPermissions(BoxUploadImageActivity.this, new String[]{android.Manifest.permission.CAMERA}, 2);
                                    return;
                                }
                                // Output is compressed at quality 20, so the compressed file is
                                // usually what gets shown and uploaded.
                                PictureSelector.create(BoxUploadImageActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(true)
                                        .compressFocusAlpha(false)
                                        .compressQuality(20)
                                        .synOrAsy(true)
                                        .forResult(PictureConfig.REQUEST_CAMERA);
                            }
                        }).addSheetItem("本地上传", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Gallery access is gated on WRITE_EXTERNAL_STORAGE under request
                                // code 1, again resumed in onRequestPermissionsResult.
                                if (!checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(BoxUploadImageActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    return;
                                }
                                // maxSelectNum caps the pick at the remaining room. Example: four
                                // images held gives 9 - 4 = 5, so the total cannot pass nine.
                                PictureSelector.create(BoxUploadImageActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(true)
                                        .compressFocusAlpha(false)
                                        .compressQuality(20)
                                        .synOrAsy(true)
                                        .maxSelectNum(9 - imagePathList.size())
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        });
        // Every click rebuilds and reshows the sheet, so each item's listener sees the current
        // imagePathList size.
        actionSheetDialog.show();
    }

    public boolean checkPermission(String permission) {
        // Returns true only for PERMISSION_GRANTED; any other state counts as missing.
        int isHavePermission = ActivityCompat.checkSelfPermission(this, permission);
        return isHavePermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the gallery request and code 2 the camera request, matching checkPhoto. Each
        // asks for a single permission, so only grantResults[0] is checked. The length guard
        // covers a request that was interrupted and returned no results.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same gallery settings as checkPhoto, so a picker opened after a grant behaves
                // the same as one opened directly.
                PictureSelector.create(BoxUploadImageActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9 - imagePathList.size())
                        .compress(true)
                        .compressFocusAlpha(false)
                        .compressQuality(20)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                ToastUtil.show(this, "权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reopens the camera with the settings checkPhoto uses once the camera permission
                // is granted.
                PictureSelector.create(BoxUploadImageActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .compressFocusAlpha(false)
                        .compressQuality(20)
                        .synOrAsy(true)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else {
                ToastUtil.show(this, "权限被禁止，无法打开相机");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick leaves both lists untouched. CHOOSE_REQUEST and REQUEST_CAMERA
        // are the gallery and camera codes passed to forResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the trailing placeholder is removed, the picks are appended and
                // a placeholder is re-added only if room remains. Example: 3 images + placeholder
                // = 4; removing it leaves 3; picking 6 gives 9, so no placeholder follows.
                case PictureConfig.CHOOSE_REQUEST:

                    // 最后一张是默认显示的图片，移除最后一张
                    if (list.size() > 0) {
                        list.remove(list.size() - 1);
                    }

                    // 图片选择
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);

                    // The log lines only trace which paths and sizes the picker produced; nothing
                    // below depends on them.
                    for (LocalMedia media : selectList1) {
                        Log.i("TAG", "是否压缩:" + media.isCompressed());
                        Log.i("TAG", "压缩:" + media.getCompressPath());
                        Log.i("TAG", "原图:" + media.getPath());
                        Log.i("TAG", "绝对路径:" + media.getRealPath());
                        Log.i("TAG", "是否裁剪:" + media.isCut());
                        Log.i("TAG", "裁剪:" + media.getCutPath());
                        Log.i("TAG", "是否开启原图:" + media.isOriginal());
                        Log.i("TAG", "原图路径:" + media.getOriginalPath());
                        String path = media.getAndroidQToPath();
                        Log.i("TAG", "Android Q 特有Path:" + path);
                        Log.i("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i("TAG", "Size: " + media.getSize());

                        // The compressed file is preferred and the original is the fallback. The
                        // same choice decides the stored path, so the grid and the upload use the
                        // same file.
                        Bitmap bitmap;
                        if (media.getCompressPath() != null) {
                            bitmap = BitmapFactory.decodeFile(media.getCompressPath());
                        } else {
                            bitmap = BitmapFactory.decodeFile(media.getRealPath());
                        }
                        list.add(bitmap);
                        imagePathList.add(media.getCompressPath() == null ? media.getRealPath() : media.getCompressPath());
                    }

                    if (list.size() < 9) {
                        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.upload_image_check))));
                    }

                    imageCheckAdapter.notifyDataSetChanged();
                    break;
                // Camera result: the placeholder is overwritten in place, not removed. This relies
                // on the camera opening only from a tap on the placeholder, which exists only
                // while there is room.
                case PictureConfig.REQUEST_CAMERA:
                    // 拍照
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList2) {
                        Log.i("TAG", "是否压缩:" + media.isCompressed());
                        Log.i("TAG", "压缩:" + media.getCompressPath());
                        Log.i("TAG", "原图:" + media.getPath());
                        Log.i("TAG", "绝对路径:" + media.getRealPath());
                        Log.i("TAG", "是否裁剪:" + media.isCut());
                        Log.i("TAG", "裁剪:" + media.getCutPath());
                        Log.i("TAG", "是否开启原图:" + media.isOriginal());
                        Log.i("TAG", "原图路径:" + media.getOriginalPath());
                        String path = media.getAndroidQToPath();
                        Log.i("TAG", "Android Q 特有Path:" + path);
                        Log.i("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i("TAG", "Size: " + media.getSize());

                        Bitmap bitmap;
                        if (media.getCompressPath() != null) {
                            bitmap = BitmapFactory.decodeFile(media.getCompressPath());
                        } else {
                            bitmap = BitmapFactory.decodeFile(media.getRealPath());
                        }
                        // 用拍摄的图片替换最后一张添加图片
                        list.set((list.size() - 1), bitmap);
                        imagePathList.add(media.getCompressPath() == null ? media.getRealPath() : media.getCompressPath());
                    }

                    if (list.size() < 9) {
                        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.upload_image_check))));
                    }

                    imageCheckAdapter.notifyDataSetChanged();
                    break;
            }

            // Reached only for RESULT_OK; a cancelled result returns before this call.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            // Submit is refused when no image is held. Otherwise the loading dialog is shown and
            // the upload runs off the main thread, because OkHttp's execute() blocks and Android
            // rejects network calls on the main thread.
            case R.id.box_loss_upload_submit:
                if (imagePathList.size() > 0) {
                    loadingDialog.show();
                    // 开始上传图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                uploadImage();
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(18);
                            }
                        }
                    }).start();
                } else {
                    ToastUtil.show(this, "请至少选择一张图片！");
                }

                break;
        }
    }

    /**
     * Blocking upload run on the worker thread. It sends every path in imagePathList in one
     * request and reports the outcome only through handler messages.
     */
    private void uploadImage() throws IOException {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {
            // Each image becomes a form part named "files". Its full local path serves as the file
            // name and its type is application/octet-stream.
            multipartBody.addFormDataPart("files", imagePathList.get(i), RequestBody.create(MediaType.parse("application/octet-stream"),
                    new File(imagePathList.get(i))));
            Log.e("TAG", "上传的图片地址第" + i + "张=>" + imagePathList.get(i));

        }
        RequestBody body = multipartBody.build();
        // The base address depends on Constant.isDebug; the upload endpoint path is the same for
        // both.
        Request request = new Request.Builder()
                .url((Constant.isDebug ? "https://test.upload-server.example/" : "https://upload-server.example/") + "platform/upload/uploadFile")
                .method("POST", body)
                .build();
        Log.e("TAG", "URL=>" + request.url());
        // Synchronous call: the thread waits here for the full response before parsing.
        Response response = client.newCall(request).execute();
        Gson gson = new Gson();
        String responseBody = response.body().string();
        Log.e("TAG", "上传结束 返回值=>" + responseBody);
        // A body containing "html" anywhere is treated as failure without being parsed. Anything
        // else is parsed as BoxLossUploadImageBean, and success means its code equals
        // Constant.RETURN_SUCCESS__STATE_CODE.
        if (!responseBody.contains("html")) {
            BoxLossUploadImageBean boxLossUploadImageBean = gson.fromJson(responseBody, BoxLossUploadImageBean.class);
            if (boxLossUploadImageBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                imageInternetData = "";
                StringBuilder stringBuilder = new StringBuilder("");
                // The returned entries are joined with commas and no trailing separator. Example:
                // entries a, b, c give "a,b,c"; a single entry has no comma.
                for (int i = 0; i < boxLossUploadImageBean.getData().size(); i++) {
                    stringBuilder.append(boxLossUploadImageBean.getData().get(i));
                    if (i < boxLossUploadImageBean.getData().size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                imageInternetData = stringBuilder.toString();
                Log.e("TAG", "图片地址" + imageInternetData);
                // imageInternetData is assigned before this send, so the handler reads the
                // finished string.
                handler.sendEmptyMessage(17);
            } else {
                handler.sendEmptyMessage(18);
            }
        } else {
            handler.sendEmptyMessage(18);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog is null only if onCreate did not get as far as initEvent.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
