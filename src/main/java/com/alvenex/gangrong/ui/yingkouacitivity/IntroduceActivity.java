/*
 * Shows a safety notice before an appointment flow. initData reads unitCod and unloadId from the
 * launching intent, picks the body text from string resources for certain unit codes, and picks
 * the title from unloadId. read_agree forwards those values plus four more extras to
 * CityEnterAppointActivity and closes this screen. The activity registers with EventBus in
 * initView, unregisters in onDestroy, and closes itself when a MyMsg with code 99999 arrives.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.eventbus.MyMsg;

import de.greenrobot.event.EventBus;

public class IntroduceActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private TextView read_agree;
    private TextView content;
    private String unloadId;
    private String unitCod;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Missing extras come back as null, which matches none of the comparisons below. The body
        // then keeps its existing text, and the title takes the second branch.
        unitCod = getIntent().getStringExtra("unitCod");
        unloadId = getIntent().getStringExtra("unloadId");
        // These eight codes share one text and "43" has its own; any other code leaves content
        // unchanged. This needs initView to have bound content and mTitleText first.
        if ("04".equals(unitCod) || "46".equals(unitCod) || "02".equals(unitCod) || "61".equals(unitCod)
                || "51".equals(unitCod) || "67".equals(unitCod) || "47".equals(unitCod)|| "e7".equals(unitCod)){
            content.setText(getResources().getString(R.string.company_safe_introduce));
        }else if ("43".equals(unitCod)){
            content.setText(getResources().getString(R.string.rice_unit_safe_introduce));
        }

        // Only the exact string "+" selects the first title; every other value, null included,
        // selects the second.
        if ("+".equals(unloadId)){
            mTitleText.setText("市出卸车作业安全告知书");
        }else {
            mTitleText.setText("市入卸车作业安全告知书");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any event can arrive and matched by the unregister in onDestroy, so
        // the bus does not hold this activity after it is destroyed.
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        content = (TextView) findViewById(R.id.content);
        read_agree = (TextView) findViewById(R.id.read_agree);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        changeViewBgColor(read_agree);
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        read_agree.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.read_agree:
                // The extras beyond unitCod and unloadId are copied straight from this activity's
                // own intent, so whatever the caller passed, null included, reaches the next
                // screen unchanged.
                intent = new Intent(IntroduceActivity.this,CityEnterAppointActivity.class);
                intent.putExtra("unitCod",unitCod);
                intent.putExtra("unloadId",unloadId);
                intent.putExtra("assignFlg",getIntent().getStringExtra("assignFlg"));
                intent.putExtra("title",getIntent().getStringExtra("title"));
                intent.putExtra("isDriver",getIntent().getStringExtra("isDriver"));
                intent.putExtra("workType",getIntent().getStringExtra("workType"));
                startActivity(intent);
                // Finishing after starting the next screen removes this notice from the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this with any posted object; events that are not MyMsg, and MyMsg codes other
     * than 99999, are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof MyMsg) {
            switch (((MyMsg) event).getWhat()) {
                case 99999:
                    finish();
                    break;
            }
        }
    }
}
