/*
 * Shows the stamp number looked up for a scanned code and lets the user scan again. initData takes
 * the code from the "codedContent" extra and passes it to getTapeNo. getTapeNo displays the code,
 * shows progress and asks the presenter for the stamp. The presenter answers through onSuccess or
 * onFail, which switch between the result block and the tips text. The next button requests
 * permissions and opens the ZXing capture screen. onActivityResult then opens an http/https result
 * as a link, or runs the same lookup on it.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.MarkNoBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ScannerResultActivity extends BaseActivity implements View.OnClickListener, BaseView {

    private static final String TAG = "ScannerResultActivity";
    private ImageView backImage;
    private TextView menuText;
    private TextView titleText;
    private LinearLayout searchLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout main_part;
    private TextView txtTips;
    private TextView nextBtn;
    private TextView endBtn;
    private LinearLayout areaLayout;
    private LinearLayout msgContentLl;
    private TextView reelNumber;
    private TextView netWeight;
    private TextView manufactor;
    private TextView mobileNo;
    private TextView markNo;
    private TextView markNoValue;
    /**
     * The code text from the launching intent, used only for the first lookup in initData.
     */
    private String scannedContent;
    private RelativeLayout mark_part;
    private TextView textView;
    private TextView tips_tv;
    /**
     * Matches the capture screen's result in onActivityResult; results carrying any other request
     * code are ignored there.
     */
    private int REQUEST_CODE_SCAN=111;
    /**
     * Created once in initData; getTapeNo calls it without a null check, so it must exist before
     * any lookup runs.
     */
    private BasePresenter presenter;
    private TextView error_msg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);
        areaLayout = findViewById(R.id.area_layout);
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        textView = findViewById(R.id.textView);
        menuText = findViewById(R.id.menu_text);
        main_part = findViewById(R.id.main_part);
        txtTips = findViewById(R.id.txt_tips);

        msgContentLl = findViewById(R.id.msg_content_ll);
        reelNumber = findViewById(R.id.reel_number);
        netWeight = findViewById(R.id.net_weight);
        manufactor = findViewById(R.id.manufactor);
        mobileNo = findViewById(R.id.mobile_no);
        markNo = findViewById(R.id.mark_no);
        markNoValue = findViewById(R.id.mark_no_value);

        endBtn = findViewById(R.id.end_btn);
        nextBtn = findViewById(R.id.next_btn);

        mark_part = findViewById(R.id.mark_part);
        tips_tv = findViewById(R.id.tips_tv);
        error_msg = findViewById(R.id.error_msg);

        titleText.setText("提示");
        searchLayout.setVisibility(View.GONE);

        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);

        changeViewBgColor(endBtn);
        changeViewBgColor(nextBtn);
    }

    @Override
    protected void initData() {
        // Hidden at start so that only a failed or empty lookup reveals it.
        error_msg.setVisibility(View.GONE);
        scannedContent = getIntent().getStringExtra("codedContent");
        // The guard keeps the existing presenter if initData runs again.
        if (presenter == null) {
            presenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        getTapeNo(scannedContent);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        endBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and the end button both simply close the screen.
            case R.id.back_image:
            case R.id.end_btn:
                finish();
                break;
            case R.id.next_btn:
                customScan();
                // The old error is cleared as soon as scanning is requested, before any result
                // arrives.
                error_msg.setVisibility(View.GONE);
                break;
        }
    }

    public void customScan() {
        // Camera and external-storage read permission are requested together. Success launches the
        // capture screen, and denial sends the user to this app's settings page.
        AndPermission.with(this)
                .permission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        // Asks the capture screen to beep and vibrate when a code is decoded.
                        config.setPlayBeep(true);
                        config.setShake(true);
                        intent.putExtra("zxingConfig", config);
                        intent.putExtra("portraitOrLandscape", "landscape1");
                        intent.putExtra("titileText", "扫描信息");
                        intent.putExtra("headColor", "#FFFFFF");
                        intent.putExtra("labelColor", "#FFFFFF");
                        intent.putExtra("headSize", 18);
                        // The decoded text comes back through onActivityResult under
                        // REQUEST_CODE_SCAN.
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // The "package:" URI opens the system detail page for this app, where the
                        // permissions can be granted. NEW_TASK is added to the settings intent.
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(mContext, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**处理扫描结果：能作为链接打开则打开，否则查询钢印号*/
        if (requestCode == REQUEST_CODE_SCAN) {
            // Cancelled scans and null data fall through with no change, leaving the previous
            // result on screen.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    if (isWebLink(content)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri content_url = Uri.parse(content);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            // If no app can handle the VIEW intent, startActivity throws and the
                            // text is looked up as a stamp code instead.
                            getTapeNo(content);
                        }
                    } else {
                        getTapeNo(content);
                    }
                }
            }
        }
    }

    private boolean isWebLink(String content) {
        // Null or empty text is never treated as a link.
        if (TextUtils.isEmpty(content)) return false;
        // Text without a colon, such as "ABC123", parses with a null scheme and matches neither
        // literal. The comparison ignores case, so an upper-case "HTTPS" scheme still counts.
        String scheme = Uri.parse(content.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void getTapeNo(String content) {
        // The raw text is written even when empty, clearing the previous value, before the empty
        // check returns without a request.
        mobileNo.setText(TextUtils.isEmpty(content) ? "" : content);
        Logger.e(TAG, content);
        if (TextUtils.isEmpty(content)) return;
        String strEncode = null;
        try {
            // The bytes are taken in the platform default charset and decoded as UTF-8. If the
            // exception is raised, strEncode stays null and null is what the presenter receives.
            strEncode = new String(content.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The result block is hidden and the tips shown while the request runs; onSuccess reverses
        // this only when a stamp comes back.
        mark_part.setVisibility(View.GONE);
        tips_tv.setVisibility(View.VISIBLE);
        showDefaultProgress();
        presenter.getMarkNo(strEncode);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        Logger.e(TAG, result);
        // A null bean, null data or null stamp all take the no-data branch. That branch shows the
        // server message if there is one and leaves the tips visible.
        MarkNoBean markNoBean = Constant.getPerson(result, MarkNoBean.class);
        if (markNoBean == null || markNoBean.getData() == null || markNoBean.getData().getStamp() == null) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(markNoBean == null || TextUtils.isEmpty(markNoBean.getMessage()) ? "" : markNoBean.getMessage());
            markNoValue.setText("暂无数据");
        } else {
            String markNo = markNoBean.getData().getStamp();
            mark_part.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.GONE);
            error_msg.setVisibility(View.GONE);
            // The stamp is passed through Constant.setString before it is displayed.
            markNoValue.setText(Constant.setString(String.valueOf(markNo)));
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Failure mirrors the no-data branch of onSuccess and also restores the tips state
        // explicitly.
        hideProgress();
        markNoValue.setText("暂无数据");
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setText(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);

        mark_part.setVisibility(View.GONE);
        tips_tv.setVisibility(View.VISIBLE);
    }

}
