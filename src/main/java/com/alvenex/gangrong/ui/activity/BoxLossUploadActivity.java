/*
 * Collects a 箱损 report form with up to nine photos, uploads the photos, then submits the form
 * through the presenter. Taps on the submit button validate the required fields and start a worker
 * thread that runs uploadImage; on success it sends message 17, and the handler then calls
 * upload() on the main thread with the comma-joined image results in imageInternetData. The
 * presenter reports back through onOperationSuccess or onOperationFail from BackOperationTool. The
 * bitmap list and imagePathList are shared by the grid adapter, the picker results and the delete
 * callback, and must stay aligned. Photos must finish uploading before upload() runs, because it
 * reads imageInternetData.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ImageCheckAdapter;
import com.alvenex.gangrong.bean.BoxLossUploadDataBean;
import com.alvenex.gangrong.bean.BoxLossUploadImageBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.BackOperationTool;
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.leefeng.citypicker.CityPicker;
import me.leefeng.citypicker.CityPickerListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Describe 箱损上传
 */
public class BoxLossUploadActivity extends AppCompatActivity implements View.OnClickListener, BackOperationTool {

    /**
     * Read from AppConfig under the key "USER" in initData and handed to the presenter when it is
     * created.
     */
    protected NewUserEntity userEntry;
    private RecyclerView recyclerView;
    /**
     * Bitmaps shown in the grid, in the same order as imagePathList. While fewer than nine photos
     * are present, one extra placeholder tile sits at the end, so the size is the photo count plus
     * one. At nine photos there is no placeholder.
     */
    private List<Bitmap> list;
    private ImageCheckAdapter imageCheckAdapter;
    private EditText boxInput;//箱号
    private TextView dateCheck;//发现日期
    private TextView addressCheck;//发现地
    private ActionSheetDialog actionSheetDialog;
    /**
     * Local file paths of the chosen photos, parallel to the photo entries of list. Its size
     * drives the nine-photo limit, the gallery's remaining selection count and the "at least one
     * image" check.
     */
    private List<String> imagePathList = new ArrayList<>();
    private EditText lossInput;//箱损描述
    private EditText lossDetailsInput;//箱损详情
    private EditText lossWhyInput;//箱损原因
    private EditText portInput;//卸货港
    private EditText portChildInput;//卸货子港
    private EditText goodsNameInput;//货名
    private EditText goodsWeightInput;//毛重
    private ToggleButton isRepair;//是否维修
    private EditText noteInput;//备注
    private LoadingDialog loadingDialog;
    private String[] childName;
    private List<String> addressCodeArray = null;
    private BasePresenter mPresenter;
    /**
     * Set to 1 when the repair toggle is on and 0 when it is off, and passed to uploadBoxLoss as
     * is.
     */
    private int isCheck = 0;
    /**
     * Filled by uploadImage with the server's returned entries joined by commas, and read by
     * upload() after message 17.
     */
    private String imageInternetData = "";
    private TextView overTimeCheck;//维修时间
    /**
     * Holds the "yyyy-MM-dd'T'HH:mm:ss.SSS" string from the time picker. While it is still null,
     * submitting is refused.
     */
    private String findTime = null;
    /**
     * Set only when a repair time is picked, so it can still be null when the form is sent.
     */
    private String overTime = null;
    private TextView submit;//提交
    private TimePickerView timePickerView;
    /**
     * Written by the presenter callbacks just before message 19 is sent, so the handler can
     * include it in the toast.
     */
    private String errorMessage = "";

    /**
     * Created as a field of the activity, so it binds to the main looper, and work posted here
     * runs on the UI thread. Message 17 means the photos were uploaded and the form should be
     * sent. Message 18 means the photo upload failed. Message 19 means the form submit failed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 17:
                    upload();
                    break;
                case 18:
                    // Only this branch dismisses the loading dialog. For message 19 the callbacks
                    // have already dismissed it.
                    loadingDialog.dismiss();
                    ToastUtil.show(BoxLossUploadActivity.this, "照片上传失败！");
                    break;
                case 19:
                    ToastUtil.show(BoxLossUploadActivity.this, "提交失败，"+ errorMessage );
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_loss_upload);
        // initView must come first, because initEvent attaches listeners to the views it finds and
        // initData needs recyclerView.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.box_loss_upload_recycler_view);
        boxInput = findViewById(R.id.box_loss_upload_box_input);
        dateCheck = findViewById(R.id.box_loss_upload_date_check);
        addressCheck = findViewById(R.id.box_loss_upload_address_check);
        lossInput = findViewById(R.id.box_loss_upload_loss_input);
        lossDetailsInput = findViewById(R.id.box_loss_upload_loss_details_input);
        lossWhyInput = findViewById(R.id.box_loss_upload_loss_why_input);
        portInput = findViewById(R.id.box_loss_upload_port_input);
        portChildInput = findViewById(R.id.box_loss_upload_port_child_input);
        goodsNameInput = findViewById(R.id.box_loss_upload_goods_name_input);
        goodsWeightInput = findViewById(R.id.box_loss_upload_goods_weight_input);
        overTimeCheck = findViewById(R.id.box_loss_upload_over_time_check);
        noteInput = findViewById(R.id.box_loss_upload_note_inpput);
        isRepair = findViewById(R.id.box_loss_upload_is_repair);
    }

    private RelativeLayout titleLayout;
    private TextView titleText, menuText;
    private ImageView pageBack;

    /**
     * Sets up the title bar and routes the back, submit, date, address and repair-time views to
     * onClick. It relies on initView having already assigned those fields.
     */
    private void initEvent() {
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        pageBack = findViewById(R.id.back_image);
        submit = findViewById(R.id.box_loss_upload_submit);

        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1a74ff));
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleText.setText("箱残损信息上传");
        menuText.setVisibility(View.GONE);
        pageBack.setOnClickListener(this);
        submit.setOnClickListener(this);
        dateCheck.setOnClickListener(this);
        addressCheck.setOnClickListener(this);
        overTimeCheck.setOnClickListener(this);
        // Keeps isCheck in step with the toggle, because upload() reads the int rather than the
        // toggle itself.
        isRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isCheck = 1;
                }else {
                    isCheck = 0;
                }
            }
        });
    }

    /**
     * Loads the user, creates the presenter only once and prepares the loading dialog. It then
     * builds a three-column photo grid, seeded with a single placeholder tile while imagePathList
     * is still empty.
     */
    private void initData() {
        userEntry = (NewUserEntity) AppConfig.readObject(this, "USER");
        if (mPresenter == null)
            mPresenter = new BasePresenterImpl(this, userEntry);
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "正在提交...");

        // Vertical scrolling is switched off here and nested scrolling is disabled below, so the
        // grid never scrolls on its own. Nine tiles fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        list = new ArrayList<>();
        // The placeholder is rendered into a Bitmap so that it can sit in the same list as the
        // photos.
        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.upload_image_check))));
        imageCheckAdapter = new ImageCheckAdapter(this, list, imagePathList);
        recyclerView.setAdapter(imageCheckAdapter);
        imageCheckAdapter.setOnItemClickListener(new ImageCheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last tile opens the picker only while fewer than nine photos exist. For
                // example, with three photos list has four items and position 3 is the add tile.
                // With nine photos list has nine items, so position 8 is a real photo and shows
                // its preview.
                if (imagePathList.size() < 9 &&
                        position == list.size() - 1) {
                    checkPhoto();
                } else {
                    // The preview screen gets the image through the static Constant.bitmap rather
                    // than through the Intent.
                    Constant.bitmap = list.get(position);
                    Intent intent = new Intent(BoxLossUploadActivity.this, PreviewPictureActivity.class);
                    startActivity(intent);
                }
            }
        });
        imageCheckAdapter.setOnDeleteClickListener(new ImageCheckAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removing the same index from both lists keeps them aligned. If the sizes are
                // then equal, the grid was full and had no placeholder, so one is added back. For
                // example, nine photos become 8 bitmaps and 8 paths, so a placeholder is appended
                // to make 9 tiles.
                list.remove(position);
                imagePathList.remove(position);
                if (list.size() == imagePathList.size())
                    list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(BoxLossUploadActivity.this, R.drawable.upload_image_check))));
                imageCheckAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.box_loss_upload_date_check:
                hintKeyBoard();
                timePicker(true);
                break;
            case R.id.box_loss_upload_address_check:
                // getCity shows the chosen text and darkens its colour. The submit check later
                // treats the address as chosen only once its text no longer contains "请".
                CityPicker cityPicker = new CityPicker(this, new CityPickerListener() {
                    @Override
                    public void getCity(String s) {
                        addressCheck.setText(s);
                        addressCheck.setTextColor(ContextCompat.getColor(BoxLossUploadActivity.this, R.color.color_333333));

                        childName = s.split(" ");
                    }

                    @Override
                    public void getCityCode(String ProvinceCode, String CityCode, String DistrictCode) {
                        addressCodeArray = new ArrayList<>();
                        addressCodeArray.add(ProvinceCode);
                        addressCodeArray.add(CityCode);
                        addressCodeArray.add(DistrictCode);
                    }
                });
                cityPicker.show();
                break;
            case R.id.box_loss_upload_over_time_check:
                hintKeyBoard();
                timePicker(false);
                break;
            case R.id.box_loss_upload_submit:
                // The checks run in order and only the first missing field is reported. No upload
                // starts until all six checks pass.
                if (boxInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入箱号");
                } else if (findTime == null) {
                    ToastUtil.show(this, "请选择发现日期");
                } else if (addressCheck.getText().toString().contains("请")) {
                    ToastUtil.show(this, "请选择发现地");
                } else if (portInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入卸货港");
                } else if (goodsNameInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入货名");
                } else if (imagePathList.size() < 1) {
                    ToastUtil.show(this, "至少添加一张图片");
                } else {
                    // The photo upload blocks on OkHttp's execute, so it runs on a new thread.
                    // That thread reports back only through the handler, with 17 for success and
                    // 18 for failure.
                    loadingDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                uploadImage();
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(18);
                            }
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Dismisses any earlier sheet before building a new one, so only one sheet is ever shown. Each
     * option first checks its permission. If the permission is missing, the option requests it
     * with code 2 for the camera or 1 for the gallery and returns. onRequestPermissionsResult then
     * opens the same picker once the permission is granted. Both pickers compress at quality 20.
     */
    private void checkPhoto() {
        if (actionSheetDialog != null) {
            actionSheetDialog.dismissDialog();
            actionSheetDialog = null;
        }
        actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (!checkPermission(Manifest.permission.CAMERA)){
                                    ActivityCompat.requestPermissions(BoxLossUploadActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                                    return;
                                }
                                PictureSelector.create(BoxLossUploadActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(true)
                                        .compressFocusAlpha(false)
                                        .compressQuality(20)
                                        .synOrAsy(true)
                                        .forResult(PictureConfig.REQUEST_CAMERA);
                            }
                        })
                .addSheetItem("本地上传", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    ActivityCompat.requestPermissions(BoxLossUploadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    return;
                                }
                                PictureSelector.create(BoxLossUploadActivity.this)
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
        actionSheetDialog.show();

    }

    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request codes match those used in checkPhoto: 1 reopens the gallery and 2 reopens the
     * camera. Each uses the same picker options, or shows a toast if the permission was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(BoxLossUploadActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9 - imagePathList.size())
                        .compress(true)
                        .compressFocusAlpha(false)
                        .compressQuality(20)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                ToastUtil.show(BoxLossUploadActivity.this, "权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(BoxLossUploadActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .compressFocusAlpha(false)
                        .compressQuality(20)
                        .synOrAsy(true)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else {
                ToastUtil.show(BoxLossUploadActivity.this, "权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Results are handled only on RESULT_OK, and the super call also sits inside that branch. Each
     * photo uses its compressed path when there is one, and otherwise its real path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The trailing placeholder is dropped before the new photos are appended, then
                    // added back if fewer than nine items remain. For example, [a, b, tile] with
                    // three picks becomes [a, b], then [a, b, c, d, e], then the placeholder is
                    // added for six tiles.
                    if (list.size() > 0) {
                        list.remove(list.size() - 1);
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia imageFile : selectList) {
                        Log.i("TAG", "是否压缩:" + imageFile.isCompressed());
                        Log.i("TAG", "压缩:" + imageFile.getCompressPath());
                        Log.i("TAG", "原图:" + imageFile.getPath());
                        Log.i("TAG", "绝对路径:" + imageFile.getRealPath());
                        Log.i("TAG", "是否裁剪:" + imageFile.isCut());
                        Log.i("TAG", "裁剪:" + imageFile.getCutPath());
                        Log.i("TAG", "是否开启原图:" + imageFile.isOriginal());
                        Log.i("TAG", "原图路径:" + imageFile.getOriginalPath());
                        Log.i("TAG", "Android Q 特有Path:" + imageFile.getAndroidQToPath());
                        Log.i("TAG", "宽高: " + imageFile.getWidth() + "x" + imageFile.getHeight());
                        Log.i("TAG", "Size: " + imageFile.getSize());
                        //图片路径
                        String path = imageFile.getCompressPath() == null ? imageFile.getRealPath() : imageFile.getCompressPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        list.add(bitmap);
                        imagePathList.add(path);
                    }
                    if (list.size() < 9)
                        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(BoxLossUploadActivity.this, R.drawable.upload_image_check))));
                    imageCheckAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> cameraList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia imageFile : cameraList) {
                        Log.i("TAG", "是否压缩:" + imageFile.isCompressed());
                        Log.i("TAG", "压缩:" + imageFile.getCompressPath());
                        Log.i("TAG", "原图:" + imageFile.getPath());
                        Log.i("TAG", "绝对路径:" + imageFile.getRealPath());
                        Log.i("TAG", "是否裁剪:" + imageFile.isCut());
                        Log.i("TAG", "裁剪:" + imageFile.getCutPath());
                        Log.i("TAG", "是否开启原图:" + imageFile.isOriginal());
                        Log.i("TAG", "原图路径:" + imageFile.getOriginalPath());
                        Log.i("TAG", "Android Q 特有Path:" + imageFile.getAndroidQToPath());
                        Log.i("TAG", "宽高: " + imageFile.getWidth() + "x" + imageFile.getHeight());
                        Log.i("TAG", "Size: " + imageFile.getSize());
                        //图片路径
                        String path = imageFile.getCompressPath() == null ? imageFile.getRealPath() : imageFile.getCompressPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // The captured photo overwrites the last entry, which is the placeholder,
                        // instead of being appended. For example, [a, b, tile] becomes [a, b, c],
                        // and since the size 3 is below 9 a new placeholder is added.
                        list.set(list.size() - 1, bitmap);
                        imagePathList.add(path);

                    }
                    if (list.size() < 9)
                        list.add(drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(BoxLossUploadActivity.this, R.drawable.upload_image_check))));
                    imageCheckAdapter.notifyDataSetChanged();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses ARGB_8888 when the
     * drawable is not opaque, so transparency is kept, and RGB_565 otherwise. Bitmap.createBitmap
     * throws if either intrinsic dimension is zero or negative, so the drawable needs a real size.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Runs on the worker thread started by submit. It sends every path as a "file" part of one
     * multipart POST, using the full path as the part's filename. The blocking call returns the
     * whole response body as a string. IOException from the call, and JsonParseException from
     * parsing, reach the caller, which sends message 18.
     */
    private void uploadImage() throws IOException {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {
            builder.addFormDataPart("file", imagePathList.get(i),
                    RequestBody.create(MediaType.parse("application/octet-stream"),
                            new File(imagePathList.get(i))));
            Log.e("TAG", "上传的图片地址第" + i + "张=>" + imagePathList.get(i));
        }
        MultipartBody body = builder.build();
        String IMAGE_URL = "";
        // Constant.isDebug decides which endpoint receives the photos.
        if (Constant.isDebug){
            IMAGE_URL = "https://files-dev.example/";
        }else {
            IMAGE_URL = "https://files.example/platform/mobile/upload/uploadFile";
        }
        Log.e("TAG", "URL=>"+IMAGE_URL);
        Request request = new Request.Builder()
                .url(IMAGE_URL)
                .method("POST", body)
                .build();
        Response response = client.newCall(request).execute();
        String data = response.body().string();
        Log.e("TAG", "上传结束 返回值=>"+data);
        Gson gson = new Gson();
        // A body containing "html" is treated as a failed upload and is not passed to Gson. Any
        // other body must parse into BoxLossUploadImageBean.
        if (!data.contains("html")){
            BoxLossUploadImageBean boxLossUploadImageBean = gson.fromJson(data, BoxLossUploadImageBean.class);
            if (boxLossUploadImageBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE){
                imageInternetData = "";
                // Joins the returned entries with commas and no trailing separator. For example,
                // ["a", "b", "c"] becomes "a,b,c".
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < boxLossUploadImageBean.getData().size(); i++) {
                    sb.append(boxLossUploadImageBean.getData().get(i));
                    if (i < boxLossUploadImageBean.getData().size() -1){
                        sb.append(",");
                    }
                }
                imageInternetData = sb.toString();
                Log.e("TAG", "图片地址"+imageInternetData);

                // The form is sent from the handler rather than from here, so upload() reads the
                // EditTexts on the UI thread.
                handler.sendEmptyMessage(17);
            }else {
                handler.sendEmptyMessage(18);
            }
        }else {
            handler.sendEmptyMessage(18);
        }
    }

    /**
     * Hides the soft keyboard before a picker opens, so the keyboard does not cover the picker.
     * Nothing happens when no view has focus.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds and shows a picker with the seconds column hidden. isFind chooses whether the
     * selection fills the discovery date (findTime) or the repair time (overTime).
     */
    private void timePicker(boolean isFind){
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two formats are produced from the same date: a display string for the TextView
                // and a millisecond-precision string that is stored and later submitted.
                String times = Constant.dateToString(date, "yyyy-MM-dd'T'HH:mm:ss.SSS");
                String timesCheck = Constant.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                Log.e("TAG", "当前选择的时间:"+ times  );
                if (isFind){
                    dateCheck.setText(timesCheck);
                    dateCheck.setTextColor(ContextCompat.getColor(BoxLossUploadActivity.this, R.color.color_333333));
                    findTime = times;
                }else {
                    overTimeCheck.setText(timesCheck);
                    overTimeCheck.setTextColor(ContextCompat.getColor(BoxLossUploadActivity.this, R.color.color_333333));
                    overTime = times;
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        if (timePickerView != null){
            timePickerView.show();
        }
    }

    /**
     * Called only from message 17, after imageInternetData has been filled. Required fields go
     * through as typed, and the two times may be null if they were never picked. The activity
     * itself is passed as the callback, so the result arrives in onOperationSuccess or
     * onOperationFail. An IOException here is only printed.
     */
    private void upload(){
        try {
            mPresenter.uploadBoxLoss(boxInput.getText().toString(),
                    addressCheck.getText().toString(),
                    findTime,
                    lossInput.getText().toString().isEmpty() ? "" : lossInput.getText().toString(),
                    lossDetailsInput.getText().toString().isEmpty() ? "" : lossDetailsInput.getText().toString(),
                    lossWhyInput.getEditableText().toString().isEmpty() ? "" : lossWhyInput.getEditableText().toString(),
                    portInput.getText().toString(),
                    portChildInput.getText().toString().isEmpty() ? "" : portChildInput.getText().toString(),
                    goodsNameInput.getText().toString(),
                    goodsWeightInput.getText().toString().isEmpty() ? "" : goodsWeightInput.getText().toString(),
                    isCheck,
                    !noteInput.getText().toString().isEmpty() ? noteInput.getText().toString() : "",
                    overTime,
                    imageInternetData,
                    "",
                    this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog, then checks the code returned by the server. The success
     * dialog is posted through the handler, so it is built on the main looper whichever thread
     * calls back. Its confirm button closes the activity.
     */
    @Override
    public void onOperationSuccess(String data) {
        Log.e("TAG", "SUCCESS" + data);
        loadingDialog.dismiss();
            Gson gson = new Gson();
            BoxLossUploadDataBean dataBean = gson.fromJson(data, BoxLossUploadDataBean.class);
            if (dataBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                TipDialog tipDialog = new TipDialog(BoxLossUploadActivity.this);
                tipDialog.setMessage("提示");
                tipDialog.setMessage2("箱损信息提交成功！");
                tipDialog.setTitle("");
                tipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        tipDialog.dismiss();
                        finish();
                    }
                });
                tipDialog.show();
                    }
                });
            } else {
                // The message must be stored before 19 is sent, because the handler reads the
                // field when it builds the toast.
                errorMessage = dataBean.getMessage();
                handler.sendEmptyMessage(19);
            }
    }

    @Override
    public void onOperationFail(int errCode, String errMsg) {
        Log.e("TAG", "error" + errMsg);
        loadingDialog.dismiss();
        errorMessage = errMsg;
        handler.sendEmptyMessage(19);
    }
}
