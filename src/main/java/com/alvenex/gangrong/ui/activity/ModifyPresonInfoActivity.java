/*
 * Shows the user's nickname and circular avatar, and lets the user change both. initData fills the
 * views from the "userName" and "headPic" intent extras. If a TYPE extra is present, it sends a
 * save through the presenter at once. Tapping the name row opens ModifyUserNameActivity. Tapping
 * the avatar row opens a camera/gallery sheet, where each choice is gated by a runtime permission
 * whose grant callback launches the same picker. A picked image is shown locally and then handed
 * to presenter.savaImg. Name and avatar changes made elsewhere arrive as TitleMsg events between
 * the registration in initEvent and the unregistration in onDestroy.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.ModifyPresonInfoPresenter;
import com.alvenex.gangrong.presenter.impl.ModifyPresonInfoPresenterImpl;
import com.alvenex.gangrong.ui.view.ModifyPresonInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Utils;
import com.alvenex.gangrong.widget.ActionSheetDialog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import lzy.imagepicker.ImagePicker;
import lzy.imagepicker.bean.ImageItem;
import lzy.imagepicker.ui.ImageGridActivity;

public class ModifyPresonInfoActivity extends BaseActivity implements ModifyPresonInfoView, View.OnClickListener {

    private static final String TAG = "ModifyPresonInfoActivity";

    /**
     * Both sheet choices and both permission callbacks launch the picker with this code, so
     * onActivityResult tells camera and gallery apart only by the result, not by the request.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult checks this code only together with result code 1005, reading the
     * "extra_image_items" extra instead of "extra_result_items".
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Intent extra key; any non-empty value makes initData call savaImg as soon as the screen
     * opens.
     */
    public static final String TYPE = "TYPE";
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_preson_info;
    }
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    TextView modifyUsername;
    ImageView user_img;

    private ModifyPresonInfoPresenter presenter;

    /**
     * Holds the picker's returned items; only the path of the first item is used.
     */
    private List<ImageItem> images = new ArrayList<>();
    private ActionSheetDialog dialog;

    private String networkUrl;
    private String localUrl;
    /**
     * Local file path of the last picked image; it is passed to savaImg both as the file and as
     * the photo argument.
     */
    private String mPhoto;

    private RelativeLayout userName;

    private RelativeLayout userImage;

    /**
     * Assigned only in initData's TYPE branch, so uploads from onActivityResult pass null here
     * unless that branch ran.
     */
    private String name;
    /**
     * 控制选择的上限个数
     */

    private int maxImgCount = 1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        modifyUsername = (TextView) findViewById(R.id.modify_username);
        user_img = (ImageView) findViewById(R.id.user_img);
        userImage = (RelativeLayout) findViewById(R.id.upload_pic_rl);
        userName  = (RelativeLayout) findViewById(R.id.modify_username_rl);
    }
    @Override
    protected void initData() {
        // The presenter must exist before the TYPE branch below calls savaImg on it.
        presenter = new ModifyPresonInfoPresenterImpl(this);
        titleText.setText(getResources().getString(R.string.modify_person_info));
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        Intent intent = getIntent();
        String uname = intent.getStringExtra("userName");
        String headPic = intent.getStringExtra("headPic");
        if(!TextUtils.isEmpty(uname)) {
            modifyUsername.setText(uname);
        }
        if(!TextUtils.isEmpty(headPic)) {
            // The incoming avatar URL is URL-decoded first, while URLs arriving later through
            // onEvent are loaded as they are.
            loadCircularImg(toURLDecoder(headPic), user_img);
        }
        String type = intent.getStringExtra(TYPE);
        if(!TextUtils.isEmpty(type)) {
            // Read after the name extra has been applied, so it holds that extra or else the
            // layout's default text.
            name = modifyUsername.getText().toString().trim();
            presenter.savaImg(localUrl,name,mPhoto,mContext,userEntry.getToken());
        }
        // maxImgCount is 1, so the picker is set up for a single avatar image.
        presenter.initImagePicker(maxImgCount);
    }
    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        userName.setOnClickListener(this);
        userImage.setOnClickListener(this);
        // Registration must be paired with the unregister call in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            // The new name does not come back as an activity result; it arrives through onEvent as
            // a TitleMsg with what 2.
            case R.id.modify_username_rl: {
                Intent intent = new Intent(mContext, ModifyUserNameActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.upload_pic_rl:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Any open sheet is dismissed and dropped before a new one is built, so repeated taps never
     * stack two sheets.
     */
    private void showDialog() {
        if(null != dialog) {
            dialog.dismissDialog();
            dialog = null;
        }
        dialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("照相", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        images.clear();
                        boolean hasCameraPermission = checkPermission(Manifest.permission.CAMERA);
                        if (!hasCameraPermission) {
                            // Request code 2 marks the camera path; onRequestPermissionsResult
                            // maps it back to a picker launch with the "TAKE" flag.
                            ActivityCompat.requestPermissions(ModifyPresonInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                        } else {
                            Intent intent = new Intent(ModifyPresonInfoActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }
                    }
                })
                .addSheetItem("本地上传", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        boolean hasWritePermission = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!hasWritePermission) {
                            // Request code 1 marks the gallery path; the grant callback starts the
                            // picker without the "TAKE" flag.
                            ActivityCompat.requestPermissions(ModifyPresonInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);

                        }
                    }
                });
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideSoftKeyboard();
        // Cleared on every resume, including the return from the picker.
        Constant.IMAGE_GALLERY = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The array length is checked first because a cancelled permission request can deliver
        // empty results, and reading index 0 would then throw.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ModifyPresonInfoActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else {
                ToastUtil.show(this, "权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ModifyPresonInfoActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else {
                ToastUtil.show(this, "权限被禁止，无法打开相机");
            }
        }
    }
    public boolean checkPermission(String permission) {
        // True only when the permission is already granted; callers then launch the picker
        // directly instead of asking.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                mPhoto = images.get(0).path;
                Logger.e("imgP",mPhoto);
                app.imageLoader.displayImage("file:///"+mPhoto,user_img,Utils.setLoaderciricleImg(180));
                // The progress shown here is hidden again in onSuccess or onFail when the
                // presenter reports back.
                showDefaultProgress();
                presenter.savaImg(mPhoto,name,mPhoto,mContext,userEntry.getToken());
                // Closes the sheet that started the pick, since the sheet stays open while the
                // picker runs.
                if(null != dialog) {
                    dialog.dismissDialog();
                    dialog = null;
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items"));
                mPhoto = images.get(0).path;
                Logger.i("imgP",mPhoto);
                app.imageLoader.displayImage("file:///"+mPhoto,user_img,Utils.setLoaderciricleImg(180));
                showDefaultProgress();
                presenter.savaImg(mPhoto,name,mPhoto,mContext,userEntry.getToken());
                if(null != dialog) {
                    dialog.dismissDialog();
                    dialog = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(null != dialog) {
            dialog.dismissDialog();
            dialog = null;
        }
    }
    /**
     * EventBus delivers every posted Object here, so the type is checked first. Only what 1 and
     * what 2 update the views; the what 3 message that onSuccess posts is ignored.
     */
    public void onEvent(Object o) {
        if(o instanceof TitleMsg) {
            TitleMsg msg = (TitleMsg)o;
            if(msg.getWhat() == 1 || msg.getWhat() == 2) {
                modifyUsername.setText(msg.getTitle());
                String headUrl = msg.getUrl();
                // An empty URL leaves the current avatar in place instead of clearing it.
                if(!TextUtils.isEmpty(headUrl)) {
                    loadCircularImg(headUrl, user_img);
                }
            }
        }
    }

    /**
     * Only the Back key closes this screen; other keys are handled normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The screen finishes on the key-down, and the event still goes on to super, so the
        // default Back handling also runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        // Tells other screens that the profile changed; this activity's own onEvent ignores what
        // 3.
        EventBus.getDefault().post(new TitleMsg("",3));
        hideProgress();
    }

    /**
     * 将URL编码的字符串进行解码
     *
     * @param enc 要进行解码的字符串
     *
     * @return 解码后的字符串
     */
    public static String toURLDecoder(String enc) {
        // Null or empty input returns "" at once, and so does an encoding exception. Otherwise
        // "%xx" sequences and "+" are decoded, e.g. "a%20b+c" becomes "a b c".
        String result = "";
        if (null == enc || enc.equals("")) {
            return result;
        }
        try {
            result = URLDecoder.decode(new String(enc.getBytes(),
                    "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
