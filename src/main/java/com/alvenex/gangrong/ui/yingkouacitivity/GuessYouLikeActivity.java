/*
 * Shows two paired result lists as pages of a NoScrollViewPager, switched by two tab buttons.
 * setViewPager installs a two-page adapter that creates each fragment lazily and caches it in a
 * field. Button clicks select page 0 or 1, and onPageSelected restyles the buttons so the selected
 * one is drawn filled and the other outlined. initEvent attaches the adapter and then selects the
 * first page, so the pager must already be bound in initView.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.fragment.GoodsSourcePairFragment;
import com.alvenex.gangrong.ui.fragment.TrafficMessagePairFragment;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;

/**
 * 猜你喜欢
 */
public class GuessYouLikeActivity extends BaseActivity
        implements View.OnClickListener,ViewPager.OnPageChangeListener{

    private BasePresenter mPresenter;
    private static final int initPage = 1;
    private int pageCurrent = initPage;//当前页
    private int mTotalNum = 0;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    private TextView leftBtn;
    private TextView rightBtn;
    private NoScrollViewPager mViewPager;
    private FragmentPagerAdapter fpAdapter;
    /**
     * Cached page fragments; getItem creates each one once and returns the same instance
     * afterwards.
     */
    private GoodsSourcePairFragment mGSPfragment;
    private TrafficMessagePairFragment mTMPfragment;
    private Bundle bundle;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        leftBtn = (TextView) findViewById(R.id.guess_left);
        rightBtn = (TextView) findViewById(R.id.guess_right);
        mViewPager = (NoScrollViewPager) findViewById(R.id.port_viewpager);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("猜你喜欢");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // The adapter has to be set before setCurrentItem, otherwise there is no page to select.
        setViewPager();
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_guess_you_like;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            // When this changes the page, the listener registered in setViewPager reaches
            // onPageSelected, which restyles both buttons.
            case R.id.guess_left:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.guess_right:
                mViewPager.setCurrentItem(1, true);
                break;
        }
    }

    private void setViewPager() {
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two, so the pager only asks getItem for positions 0 and 1, and its null
                // fallback is not reached.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        if (mGSPfragment == null) {
                            mGSPfragment = new GoodsSourcePairFragment();
                        }
                        return mGSPfragment;
                    case 1:
                        if (mTMPfragment == null) {
                            mTMPfragment = new TrafficMessagePairFragment();
                        }
                        return mTMPfragment;
                }
                return null;
            }
        };
        mViewPager.setAdapter(fpAdapter);
        // With two pages this sets a limit of 1, and the next call replaces it with 2. Either way
        // the other page stays attached, so switching does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setScroll(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The styling is mirrored: the chosen button gets white text on the filled background, and
        // the other gets blue text on the stroke background. Positions other than 0 and 1 change
        // nothing.
        switch (position) {
            case 0:
                leftBtn.setTextColor(getResources().getColor(R.color.white));
                leftBtn.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                rightBtn.setTextColor(getResources().getColor(R.color.color_3786ff));
                rightBtn.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                break;
            case 1:
                rightBtn.setTextColor(getResources().getColor(R.color.white));
                rightBtn.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                leftBtn.setTextColor(getResources().getColor(R.color.color_3786ff));
                leftBtn.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
