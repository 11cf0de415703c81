/*
 * Runs an identity-verification form: on start the presenter, built with this activity as its
 * view, fetches the user's record, and the status either unlocks editing or fills the fields
 * read-only with server images. Tapping a card image records the side in flagIndex and opens a
 * camera/local sheet. The picked file is redrawn on a worker thread, saved to disk, passed back
 * through the Handler and uploaded by the presenter. Upload callbacks store that side's URL and
 * set a bit in index. Submit checks the text fields and both URLs before calling the presenter.
 * flagIndex is shared across the sheet, permission, result and upload callbacks, so it must be set
 * before each pick.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.PicBean;
import com.alvenex.gangrong.bean.RealAuthMsgBean;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.RealNameAuthPresenter;
import com.alvenex.gangrong.presenter.impl.RealNameAuthPresenterImpl;
import com.alvenex.gangrong.ui.view.RealNameAuthView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.utils.GlideImageLoader;
import com.alvenex.gangrong.utils.GlideRoundTransform;
import com.alvenex.gangrong.utils.ImageUtils;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Utils;
import com.alvenex.gangrong.utils.Validator;
import com.alvenex.gangrong.widget.ActionSheetDialog;
import com.alvenex.gangrong.widget.AuthSuccessDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lzy.imagepicker.ImagePicker;
import lzy.imagepicker.bean.ImageItem;
import lzy.imagepicker.ui.ImageGridActivity;
import lzy.imagepicker.view.CropImageView;

/**
 * 个人认证页面
 */
public class RealNameAuthActivity extends BaseActivity implements RealNameAuthView, View.OnClickListener {

    private static final String TAG = "RealNameAuthActivity";
    /**
     * POSITIVE and OPPSITE are separate bits (1 and 2). OR-ing both into index gives 3, and
     * flagIndex holds exactly one of them.
     */
    private static final int POSITIVE = 1;
    private static final int OPPSITE = 2;
    // 选择图片
    public static final int REQUEST_CODE_SELECT = 100;
    // 预览图片
    public static final int REQUEST_CODE_PREVIEW = 101;
    // 选择反面图片
    public static final int REQUEST_CODE_SELECT_OPPSITE = 102;
    /**
     * Each list is cleared before it is refilled from a picker result, so get(0) is the latest
     * pick for that side.
     */
    private List<ImageItem> images_positive = new ArrayList<>();//保存已经选择的图片正面
    private List<ImageItem> images_oppsite = new ArrayList<>();//保存已经选择的图片反面
    /**
     * Passed to setSelectLimit in initImagePicker, so the picker returns at most one image.
     */
    private int maxImgCount = 1;               //允许选择图片最大数
    private SharedPreferences sp;
    /**
     * Set true only for status "2" in analysisData. It gates the image taps and the expiry-date
     * picker, but not the submit button, which showMsg hides instead.
     */
    private boolean flag;//判断按钮是否可点击
    private RealNameAuthPresenter presenter;
    /**
     * Filled from the upload response in requestUploadIconOnSuccess. requestRealAuth refuses to
     * submit while this or reverseUrl is empty.
     */
    private String positiveUrl;
    private String reverseUrl;
    /**
     * These four strings are written by checkInputInfo and read by requestRealAuth, so the check
     * must run before the request, as onClick does.
     */
    private String nameStr;
    private String cardInvalidStr;
    private String cardStr;
    private String phoneStr;
    /**
     * Sides uploaded successfully, kept as POSITIVE and OPPSITE bits, used by uploadSuccess.
     */
    private int index;
    /**
     * Read later by the sheet items, onRequestPermissionsResult, onActivityResult,
     * requestUploadIconOnSuccess and uploadSuccess. Its value when an upload returns decides which
     * URL field gets the result.
     */
    private int flagIndex;//判断是上传正面还是反面
    /**
     * Path of the most recent pick. The worker thread in savaImg and the Handler both read it when
     * they run.
     */
    private String mPhoto;
    private String mSphoto;

    ImageView backImage;//返回按钮
    TextView titleText;//标题
    TextView menuText;//菜单
    TextView cardInvalid;//身份证失效期
    TextView cardInvalidInput;//身份证失效期输入框
    RelativeLayout mTitleLayout;//标题布局
    TextView mUsername;//姓名提示
    EditText mUsernameInput;//用户名输入
    TextView mUserPhone;//输入手机号码
    EditText mPhoneInput;//手机输入框
    TextView mCard;//身份证
    EditText mCardInput;//身份证号码输入框
    TextView mCardPositiveHint;//正面提示
    TextView mCardReverseHint;//反面提示
    ImageView cardPositive;//身份证正面
    ImageView cardReverse;//身份证反面
    Button txtConfirm;//提交按钮
    /**
     * Kept so showDialog can dismiss an earlier sheet and onDestroy can close one still open.
     */
    private ActionSheetDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initData and initEvent use these views, so they must be bound here first.
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        cardInvalid = (TextView) findViewById(R.id.card_invalid);
        cardInvalidInput = (TextView) findViewById(R.id.card_invalid_input);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mUsername = (TextView) findViewById(R.id.username);
        mUsernameInput = (EditText) findViewById(R.id.username_input);
        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mPhoneInput = (EditText) findViewById(R.id.phone_input);
        mCard = (TextView) findViewById(R.id.card);
        mCardInput = (EditText) findViewById(R.id.card_input);
        mCardPositiveHint = (TextView) findViewById(R.id.card_positive_hint);
        mCardReverseHint = (TextView) findViewById(R.id.card_reverse_hint);
        cardPositive = (ImageView) findViewById(R.id.card_positive);
        cardReverse = (ImageView) findViewById(R.id.card_reverse);
        txtConfirm = (Button) findViewById(R.id.txt_confirm);

    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, and later calls the request...Success/Fail
        // methods below.
        presenter = new RealNameAuthPresenterImpl(this);
        titleText.setText("实名认证");
        titleText.setTextColor(getResources().getColor(R.color.white));
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        //初始化主题颜色
        mTitleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        // The cast requires txtConfirm's background to be a GradientDrawable, or it throws
        // ClassCastException. The stroke width is 2 pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) txtConfirm.getBackground();
        gradientDrawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        gradientDrawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        initImagePicker();
        // The progress shown here is hidden by either requestCertificationMsgSuccess or
        // requestCertificationMsgOnFail.
        showDefaultProgress();
       presenter.requestCertificationMsg(mContext, userEntry.getToken());
    }

    @Override
    protected void initEvent() {
        // Every listener is this activity, so all taps go through the single onClick switch.
        cardPositive.setOnClickListener(this);
        cardReverse.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        backImage.setOnClickListener(this);
        cardInvalidInput.setOnClickListener(this);
    }


    /**
     * 解析数据
     *
     * @param info
     */
    private void analysisData(RealAuthMsgBean info) {
        hideProgress();
        // A response without data or entity would throw here, because nothing is null-checked.
        RealAuthMsgBean.DataBean.EntityBean entity = info.getData().getEntity();
        String status = entity.getStatus();
        // When the status is null, empty or only spaces, nothing changes. flag keeps its default
        // false, so the fields stay editable but image taps and the date picker do nothing.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(status.trim())) {
            switch (status) {
                // Only "2" unlocks the form. It shows the upload hints and the submit button, and
                // sets flag.
                case "2":
                    flag = true;
                    mCardPositiveHint.setVisibility(View.VISIBLE);
                    mCardReverseHint.setVisibility(View.VISIBLE);
                    txtConfirm.setVisibility(View.VISIBLE);
                    break;
                case "3":
                case "4":

                    showMsg(entity);
                    flag = false;
                    break;
                // Any other status is shown read-only like "3" and "4", and is also logged.
                default:
                    showMsg(entity);
                    flag = false;
                    Logger.e(TAG, "status 有问题====" + status);
                    break;
            }

        }


    }

    /**
     * 显示信息
     */
    private void showMsg(RealAuthMsgBean.DataBean.EntityBean entity) {
        // Null or empty values become "" so setText gets no null.
        mUsernameInput.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
        mPhoneInput.setText(TextUtils.isEmpty(entity.getPhone()) ? "" : entity.getPhone());
        mCardInput.setText(TextUtils.isEmpty(entity.getFrSid()) ? "" : entity.getFrSid());
        mCardPositiveHint.setVisibility(View.GONE);
        mCardReverseHint.setVisibility(View.GONE);
        txtConfirm.setVisibility(View.GONE);
        cardInvalidInput.setText(!TextUtils.isEmpty(entity.getFrSidEndTime()) ? entity.getFrSidEndTime() : "");
        // The stored card images are loaded by URL straight from the entity. In this read-only
        // state they replace the placeholders.
        Glide.with(mContext).load(entity.getImageSfz1()).transform(new GlideRoundTransform(mContext, 2))
                .into(cardPositive);
        Glide.with(mContext).load(entity.getImageSfz2()).transform(new GlideRoundTransform(mContext, 2))
                .into(cardReverse);
        hideProgress();
        // Focus and enabled are both turned off so the three fields can be neither typed into nor
        // focused.
        mUsernameInput.setFocusable(false);
        mPhoneInput.setFocusable(false);
        mCardInput.setFocusable(false);
        mPhoneInput.setEnabled(false);
        mUsernameInput.setEnabled(false);
        mCardInput.setEnabled(false);
    }

    /*    * 初始化选择图片
     * 设置显示图片Loader
     * 1: 是否开启多种模式 (单选/多选)
     * 2: 是否裁切图片
     * 3: 设置矩形裁切或者设置圆型裁切*/
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings also apply to every later
        // getInstance() call, including the ones in showDialog.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        // With cropping off, the result path is the picked or captured file itself.
        imagePicker.setCrop(false);//不裁剪，直接返回
        imagePicker.setSaveRectangle(true);// 是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }


    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                hideSoftKeyboard();
                finish();
                break;
            case R.id.card_invalid_input:
                // The expiry date comes only from the presenter's dialog, so it cannot be set
                // while flag is false.
                if (flag) {
                    hideSoftKeyboard();
                    presenter.dialogShow(this);
                }
                break;
            case R.id.card_positive:
                if (flag) {
                    // The side must be stored before the sheet opens, because every later callback
                    // reads flagIndex to route the result.
                    flagIndex = POSITIVE;
                    showDialog();
                }
                break;
            case R.id.card_reverse:
                if (flag) {
                    flagIndex = OPPSITE;
                    showDialog();
                }
                break;
            case R.id.txt_confirm:
                // Only when all text checks pass does requestRealAuth go on to check the two image
                // URLs.
                if (checkInputInfo()) {
                    requestRealAuth();
                }
                break;
            default:
                break;
        }

    }


    /**
     * 请求实名认证
     */
    private void requestRealAuth() {
        // Example: all fields valid but only the front uploaded means positiveUrl is set and
        // reverseUrl is null. The second check toasts and returns, and no network call is made.
        if (TextUtils.isEmpty(positiveUrl)) {
            ToastUtil.show(this, "身份证正面不能为空!");
            return;
        }
        if (TextUtils.isEmpty(reverseUrl)) {
            ToastUtil.show(this, "身份证反面不能为空!");
            return;

        }
        presenter.requestRealAuth(phoneStr, positiveUrl, reverseUrl, cardStr, nameStr, mContext, userEntry.getToken(), cardInvalidStr);
    }

    /**
     * 输入信息不能为空
     *
     * @return
     */
    private boolean checkInputInfo() {
        // The four judgeisEmpty results are stored before they are combined, so all four calls run
        // even after one fails.
        nameStr = mUsernameInput.getText().toString().trim();

        cardInvalidStr = cardInvalidInput.getText().toString().trim();
        cardStr = mCardInput.getText().toString().trim();
        phoneStr = mPhoneInput.getText().toString().trim();
        boolean hasName = judgeisEmpty(nameStr, "姓名");
        boolean hasPhone = judgeisEmpty(phoneStr, "手机号码");
        boolean hasCardNo = judgeisEmpty(cardStr, "身份证号码");
        boolean hasCardInvalidDate = judgeisEmpty(cardInvalidStr, "证件失效期");
        // Worked out up front, even for an empty number; it is read only after the emptiness
        // checks pass.
        boolean isCardNum = Validator.isIDCard(cardStr);//也是身份证号码
        // If any emptiness check fails, this returns false with no toast of its own. Otherwise the
        // format checks run in the order name, phone, card, and the first failure toasts and
        // stops.
        if (hasName && hasPhone && hasCardNo && hasCardInvalidDate) {
            if (!Validator.isRealname(nameStr)) {
                ToastUtil.show(mContext, "姓名格式不对:请输入中文或者英文姓名!");
                return false;
            }
            if (!Validator.isMobile(phoneStr)) {
                ToastUtil.show(mContext, "手机格式不对:请输入11位正确的手机号码!");
                return false;
            }
            if (!isCardNum) {
                ToastUtil.show(this, "请输入正确的身份证号码!");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 底部对话框
     */
    private void showDialog() {
        // An open sheet is dismissed first, so repeated taps never stack two sheets.
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        dialog = new ActionSheetDialog(this).builder().
                setCancelable(true).
                setCanceledOnTouchOutside(true).addSheetItem("拍照",
                ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // Without camera permission the request uses code 2, and the flow
                        // continues in onRequestPermissionsResult instead of opening the picker
                        // here.
                        boolean hasPermission = checkPermission(android.Manifest.permission.CAMERA);
                        if (!hasPermission) {
                            String[] perms = {android.Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(RealNameAuthActivity.this, perms, 2);

                        } else {
                            Intent intent1 = new Intent(RealNameAuthActivity.this, ImageGridActivity.class);
                            // The TAKE extra asks the picker to start straight in the camera; the
                            // same extra is set in the permission-result branch.
                            intent1.putExtra("TAKE", true);
                            // The request code sends the photo to the right branch of
                            // onActivityResult: SELECT for the front, SELECT_OPPSITE for the back.
                            if (flagIndex == POSITIVE) {//代表正面
                                images_positive.clear();
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            } else {
                                images_oppsite.clear();
                                startActivityForResult(intent1, REQUEST_CODE_SELECT_OPPSITE);
                            }
                        }
                    }
                })
                .addSheetItem("本地上传", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Local upload checks storage permission with request code 1, which
                        // onRequestPermissionsResult matches.
                        boolean writePer = checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!writePer) {
                            String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(RealNameAuthActivity.this, perms, 1);
                        } else {
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            if (flagIndex == POSITIVE) {//代表正面
                                ImagePicker imagePicker = ImagePicker.getInstance();
                                // The shared picker's limit is set to 1 again before each local
                                // pick.
                                imagePicker.setSelectLimit(1);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                            } else {
                                ImagePicker imagePicker = ImagePicker.getInstance();
                                imagePicker.setSelectLimit(1);
                                startActivityForResult(intent, REQUEST_CODE_SELECT_OPPSITE);
                            }
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, this static flag in Constant is cleared and the keyboard
        // hidden.
        Constant.IMAGE_GALLERY = false;
        hideSoftKeyboard();
    }

    /**
     * 动态申请读取手机图片权限返回
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e(TAG, "--------------onRequestPermissionsResult--------");
        // Codes 1 and 2 match the requests in showDialog. An empty grantResults, as when the
        // request is cancelled, counts as denied.
        if (requestCode == 1) {//读相册
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//允许读相册
            {
                Intent intent = new Intent(this, ImageGridActivity.class);
                // After a grant, the picker opens for the side still held in flagIndex. The select
                // limit is whatever the shared picker last had.
                if (flagIndex == POSITIVE) {
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else {
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OPPSITE);
                }
            } else//不允许读手机
            {
                ToastUtil.show(this, "权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == 2)//开相机
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//允许开相机
            {
                Intent intent = new Intent(this, ImageGridActivity.class);  //直接调出相机
                intent.putExtra("TAKE", true);
                if (flagIndex == POSITIVE) {//如果是正面
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else {
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OPPSITE);
                }
            } else//不允许开相机
            {
                ToastUtil.show(this, "权限被禁止，无法打开相机");

            }
        }
    }

    /**
     * 动态获取权限的判断方法
     *
     * @param permission
     * @return
     */
    public boolean checkPermission(String permission) {
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                permission);
        // True only for PERMISSION_GRANTED; every other result counts as missing.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other codes, or without data or the expected resultCode, are ignored here
        // but still passed to super.
        switch (requestCode) {//正面
            case REQUEST_CODE_SELECT:
                // RESULT_CODE_ITEMS with "extra_result_items" is the picker's result for a chosen
                // or taken image. get(0) needs at least one item, which the select limit of 1 is
                // meant to guarantee.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    images_positive.clear();
                    images_positive.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    mPhoto = images_positive.get(0).path;
                    Logger.e("imgP", mPhoto);
                    // This progress is hidden by requestUploadIconOnSuccess or
                    // requestUploadIconOnFainl once the upload started by savaImg returns.
                    showDefaultProgress();
                    savaImg();
                    //因为选择相片后activity展示在本activity上面，所以需要重新加载图片
                    app.imageLoader.displayImage("file:///" + mPhoto, cardPositive, Utils.setLoaderciricleImg(12));
                    mCardPositiveHint.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CODE_PREVIEW:
                // Replaces the current side's list and mPhoto from the preview result. Unlike the
                // select branches, it starts no upload.
                if (data != null && resultCode == 1005) {
                    if (flagIndex == POSITIVE) {
                        images_positive.clear();
                        images_positive.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items"));
                        mPhoto = images_positive.get(0).path;
                    } else {
                        images_oppsite.clear();
                        images_oppsite.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items"));
                        mPhoto = images_oppsite.get(0).path;
                        Logger.i("imgP", mPhoto);
                    }
                }
                break;
            case REQUEST_CODE_SELECT_OPPSITE:
                // Same steps as the front branch, for the back view and its hint.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    images_oppsite.clear();
                    images_oppsite.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    mPhoto = images_oppsite.get(0).path;
                    Logger.e("imgP", mPhoto);
                    showDefaultProgress();
                    savaImg();
                    //因为选择相片后activity展示在本activity上面，所以需要重新加载图片
                    app.imageLoader.displayImage("file:///" + mPhoto, cardReverse, Utils.setLoaderciricleImg(12));
                    mCardReverseHint.setVisibility(View.GONE);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built in a field initializer on the main thread, so handleMessage runs on the UI thread and
     * the presenter call starts there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1000 is the what value set in savaImg. The message carries the saved file path, and
            // the current mPhoto is sent with it.
            if (msg.what == 1000) {
                String sPath = msg.getData().getString("sPath");
                presenter.requestUploadIcon(sPath, mPhoto, mContext, userEntry.getToken());
            }
        }
    };

    private void savaImg() {
        // The Random is made before the thread starts and used inside it. nextInt(100) gives r in
        // 0 to 99, which forms the file name s<r>.png.
        final Random random = new Random(100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                int r = random.nextInt(100);
                // Decoding and writing the bitmap happen on this worker thread, off the UI thread.
                // The arguments 300 and 300 go to ImageUtils.
                Bitmap bm = ImageUtils.revitionImageSize(mPhoto,300,300);
                String pub = ContantUrl.PubImgPath;
                String sPath = Utils.saveImg(bm, pub, "s" + r + ".png");
                Logger.e(TAG, "sPath========" + sPath);
                Message message = new Message();
                message.what = 1000;
                Bundle bundle = new Bundle();
                bundle.putString("sPath", sPath);
                message.setData(bundle);
                // The path goes back to the UI thread through the handler, and the upload starts
                // from there.
                handler.sendMessage(message);

            }
        }).start();

    }

    /**
     * index records which sides have uploaded successfully. While one side is missing, a success
     * asks for the other side. The first time both sides are done, the finished dialog shows and
     * the pending title is posted. Later successes show no dialog.
     */
    private void uploadSuccess() {
        int before = index;
        // Example: index starts at 0. Front success: before 0, index 1, not 3, so the "other side"
        // dialog shows. Back success: before 1, index 3, so the finished dialog shows. A later
        // re-upload leaves before and index both 3, so no dialog shows.
        index |= flagIndex;
        if (index == (POSITIVE | OPPSITE) && before != index) {
            new AuthSuccessDialog(this, "恭喜您,身份证图片上传成功!", new AuthSuccessDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {//清除缓存文件
                    // Both dialogs empty the PubImgPath folder on confirm, removing the files
                    // savaImg wrote there.
                    Utils.deleteAllFiles(new File(ContantUrl.PubImgPath));
                    EventBus.getDefault().post(new TitleMsg("待审核", 3));
                }
            }).show();
        } else if (index != (POSITIVE | OPPSITE)) {
            new AuthSuccessDialog(this, "请上传身份证的另一面!", new AuthSuccessDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {//清除缓存文件
                    Utils.deleteAllFiles(new File(ContantUrl.PubImgPath));
                }
            }).show();
        }
    }


    /**
     * 获取认证信息成功
     *
     * @param info
     */
    @Override
    public void requestCertificationMsgSuccess(RealAuthMsgBean info) {
        hideProgress();
        // analysisData hides the progress again, so either method can be entered first.
        analysisData(info);
    }

    /**
     * 获取认证信息失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void requestCertificationMsgOnFail(int errorCode, String errorMsg) {
        hideProgress();
        // The token check runs before the empty-message return, so it happens even when no toast
        // is shown.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);

    }

    /**
     * 提交实名认证信息成功
     *
     * @param result
     */
    @Override
    public void requestRealAuthOnSuccess(String result) {
        hideProgress();
        // A successful submit closes the screen without a message of its own.
        finish();
    }

    /**
     * 提交实名认证信息失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void requestRealAuthOnFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }


    /**
     * 上传图片成功
     *
     * @param info
     */
    @Override
    public void requestUploadIconOnSuccess(PicBean info) {
        hideProgress();
        // The URL goes to whichever side flagIndex holds when this callback runs, not when the
        // pick was made.
        if (flagIndex == POSITIVE) {//代表正面
            positiveUrl = null;
            positiveUrl = info.getData().getUrl();
        } else {
            reverseUrl = null;
            reverseUrl = info.getData().getUrl();
        }
        // index is updated only after the URL is stored, so the finished dialog never shows with a
        // URL missing.
        uploadSuccess();

    }

    /**
     * 上传图片失败
     *
     * @param error
     * @param errorMsg
     */
    @Override
    public void requestUploadIconOnFainl(int error, String errorMsg) {
        hideProgress();
        // No URL is stored and index is unchanged, so that side can be picked and uploaded again.
        ToastUtil.show(mContext, errorMsg);
    }


    @Override
    public void setDialogTextStr(String str) {
        // checkInputInfo later reads this text as cardInvalidStr.
        cardInvalidInput.setText(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open sheet so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
    }


}
