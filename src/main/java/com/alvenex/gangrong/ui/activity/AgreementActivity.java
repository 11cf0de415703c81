/*
 * Shows the user service agreement screen. initView binds the title bar, sets the title text,
 * makes it white and gives the bar the Constant.APP_THEME_COLOR background. initData loads
 * nothing, and the back image finishes the screen.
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

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout titleLayout;
    private ImageView backImage;
    private TextView titleText;

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {// 初始化组件
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleText.setText("用户服务协议");
        titleText.setTextColor(getResources().getColor(R.color.white));
        // Color.parseColor throws IllegalArgumentException if the constant is not a colour string
        // it accepts, such as "#RRGGBB".
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
