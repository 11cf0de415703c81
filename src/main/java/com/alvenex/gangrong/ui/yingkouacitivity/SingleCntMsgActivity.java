/*
 * Shows a detail screen with the shared title bar, and binds seventeen TextView fields for the
 * detail rows. The back image finishes the activity. initData has an empty body and no code here
 * writes text into the detail views, so they show whatever the page_activity_single_cnt_msg layout
 * gives them.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

public class SingleCntMsgActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    /**
     * Each of these fields is looked up in initView under an id of the same name, so renaming an
     * id in the layout means changing its lookup below as well.
     */
    private TextView mCnt_no_key;
    private TextView mCnt_no;
    private TextView mLead_seal_no;
    private TextView mVessal_name_voyage;
    private TextView mVessal_name_voyage2;
    private TextView mVessal_cnt_size;
    private TextView mHeight_cnt;
    private TextView mStatus_cnt;
    private TextView mCnt_owner;
    private TextView mCnt_position;
    private TextView mLoad_goods_port;
    private TextView mUpload_goods_port;
    private TextView mDestination_port;
    private TextView mEnter_type;
    private TextView mEnter_time;
    private TextView mExport_type;
    private TextView mEnd_time;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // initTitle later reads mTitleText and mTitleLayout, so it depends on these lookups having
        // already run.
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);

        // Each lookup must match an id inside page_activity_single_cnt_msg; an id that is not in
        // that layout leaves its field null.
        mCnt_no_key = findViewById(R.id.cnt_no_key);
        mCnt_no = findViewById(R.id.cnt_no);
        mLead_seal_no = findViewById(R.id.lead_seal_no);
        mVessal_name_voyage = findViewById(R.id.vessal_name_voyage);
        mVessal_name_voyage2 = findViewById(R.id.vessal_name_voyage2);
        mVessal_cnt_size = findViewById(R.id.vessal_cnt_size);
        mHeight_cnt = findViewById(R.id.height_cnt);
        mStatus_cnt = findViewById(R.id.status_cnt);
        mCnt_owner = findViewById(R.id.cnt_owner);
        mCnt_position = findViewById(R.id.cnt_position);
        mLoad_goods_port = findViewById(R.id.load_goods_port);
        mUpload_goods_port = findViewById(R.id.upload_goods_port);
        mDestination_port = findViewById(R.id.destination_port);
        mEnter_type = findViewById(R.id.enter_type);
        mEnter_time = findViewById(R.id.enter_time);
        mExport_type = findViewById(R.id.export_type);
        mEnd_time = findViewById(R.id.end_time);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("单箱信息");
        // GONE removes the menu text from the title bar's layout, so it takes no space there.
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the back image is registered in initEvent, so the other views never reach this
        // method and tapping them does nothing.
        if (viewId == R.id.back_image) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_single_cnt_msg;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }
}
