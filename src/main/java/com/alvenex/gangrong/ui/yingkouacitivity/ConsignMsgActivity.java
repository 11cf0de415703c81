/*
 * Displays a consignment information screen. initView binds the title bar and the detail text
 * views for container, card, road, process and time fields. initTitle styles and labels the bar,
 * and initEvent wires the back arrow. Nothing in this class fills the detail views because
 * initData is empty, so they show only what the layout itself holds.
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

/*
    @des: 托运信息
 */
public class ConsignMsgActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private TextView mCnt_no_key;
    private TextView mCnt_no;
    private TextView mCnt_type;
    private TextView mSet_card_no;
    private TextView mAround;
    private TextView mEnter_road;
    private TextView mExit_road;
    private TextView mOperation_process;
    private TextView mStart_time;
    private TextView mEnd_time;

    /**
     * Returns null because this screen sends no requests and needs no presenter.
     */
    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout=findViewById(R.id.title_layout);
        mBackImage=findViewById(R.id.back_image);
        mTitleText=findViewById(R.id.title_text);
        mMenuText=findViewById(R.id.menu_text);

        mCnt_no_key=findViewById(R.id.cnt_no_key);
        mCnt_no=findViewById(R.id.cnt_no);
        mCnt_type=findViewById(R.id.cnt_type);
        mSet_card_no=findViewById(R.id.set_card_no);
        mAround=findViewById(R.id.around);
        mEnter_road=findViewById(R.id.enter_road);
        mExit_road=findViewById(R.id.exit_road);
        mOperation_process=findViewById(R.id.operation_process);
        mStart_time=findViewById(R.id.start_time);
        mEnd_time=findViewById(R.id.end_time);
    }

    /**
     * Uses mTitleText, mTitleLayout and mMenuText, so initView must have bound them first. The
     * menu text is hidden because this screen offers no menu action.
     */
    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("托运信息");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    /**
     * Only the back arrow is given this listener, so it is the only click handled, and it closes
     * the screen.
     */
    @Override
    public void onClick(View v) {
         if(v.getId()==R.id.back_image){
             finish();
         }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_msg_consign;
    }
}
