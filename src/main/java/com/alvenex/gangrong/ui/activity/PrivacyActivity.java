/*
 * Shows the fixed disclaimer and privacy statement screen; the back button closes it. initView
 * finds the views and styles the title bar, and initEvent attaches the back listener.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.Constant;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleText;
    private TextView privacyTitle;
    private TextView privacyContent;
    private RelativeLayout titleLayout;

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = findViewById(R.id.back_image);
        titleText = findViewById(R.id.title_text);
        privacyTitle = findViewById(R.id.privacy_title);
        privacyContent = findViewById(R.id.privacy_content);
        titleLayout = findViewById(R.id.title_layout);

        // Unlike the payment screens, this one does not use the shared title helpers. It sets a
        // white title and a background parsed from Constant.APP_THEME_COLOR, so that constant must
        // hold a string Color.parseColor accepts.
        titleText.setText("免责及隐私声明");
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
