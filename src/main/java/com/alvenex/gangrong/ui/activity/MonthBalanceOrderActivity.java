/*
 * Sets up a screen from activity_month_balance_order with a fixed title, and the back button is
 * its only wired action; no data is requested and nothing is bound to its list. The back button
 * hides the keyboard and closes the activity after a short timer.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

//月出库未结按订单
public class MonthBalanceOrderActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;


    /**
     * 返回键
     */
    ImageView mBackImage;
    /**
     * 定义标题 标题背景布局
     */
    RelativeLayout mTitleLayout;
    /**
     * 标题
     */
    TextView mTitleText;
    /**
     * 右侧 菜单
     */
    TextView mMenuText;

    /**
     * 数据为空时显示
     */
    private TextView emptyPart;

    private LinearLayout searchLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_balance_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mTitleLayout = findViewById(R.id.title_layout);
        rv = findViewById(R.id.item_rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        searchLayout = findViewById(R.id.search_layout);
        emptyPart = findViewById(R.id.empty_part);
        // 右侧 菜单隐藏
        mMenuText.setVisibility(View.GONE);
        // 更新标题背景
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }


    @Override
    protected void initData() {
        // The title is a fixed string, not taken from the intent.
        mTitleText.setText("月结待结算");

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        // A click listener is set on the search layout, but onClick has no case for it, so taps
        // are ignored.
        searchLayout.setOnClickListener(this);
    }

    /**
     * Runs for 200 ms with a 100 ms tick that does nothing; finish() is called only when the timer
     * ends.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The keyboard is hidden first, and the activity finishes about 200 ms later when
                // downTimer ends.
                hideSoftKeyboard();
                downTimer.start();
                break;
            default:
                break;
        }
    }

}
