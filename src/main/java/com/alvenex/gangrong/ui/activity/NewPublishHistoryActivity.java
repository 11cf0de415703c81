/*
 * Presents three publish-history lists in a pager, with three tab labels above it. setViewPager,
 * called from initEvent, builds an adapter that lazily creates and caches one fragment per
 * position: 0 comprehensive, 1 goods, 2 cars. The labels map to those positions out of screen
 * order: goodsInfo selects 0, tvLeftName 1 and tvRightName 2. onClick and onPageSelected both
 * restyle the labels, so the highlight follows taps and swipes. A tap also sets the current item,
 * which fires onPageSelected with the same styling when the page changes.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.ui.fragment.ComprehensiveHistoryFragment;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfoHistoryFragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfoHistoryFragment;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;

public class NewPublishHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "NewFindPublishActivity";
    LinearLayout areaLayout;
    TextView titleText;
    TextView menuText;
    LinearLayout searchLayout;
    RelativeLayout titleLayout;
    RelativeLayout rlRottom;
    TextView tvLeftName, tvRightName,goodsInfo;
    NoScrollViewPager mViewPager;
    ImageView backImage;
    /**
     * Bound to the same id as searchLayout; this reference is the one hidden in initView and given
     * the click listener in setViewPager.
     */
    private LinearLayout search_layout;

    private String title;
    private FragmentPagerAdapter fpAdapter;
    private ComprehensiveHistoryFragment comprehensiveHistoryFragment;
    private NewAllGoodsInfoHistoryFragment allGoodsInfoFragment;
    private NewAllCarsInfoHistoryFragment allCarsInfoFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        search_layout = findViewById(R.id.search_layout);
        titleText = findViewById(R.id.title_text);
        areaLayout = findViewById(R.id.area_layout);
        menuText = findViewById(R.id.menu_text);
        searchLayout = findViewById(R.id.search_layout);
        titleLayout = findViewById(R.id.title_layout);
        tvLeftName = findViewById(R.id.tvLeftName);
        tvRightName = findViewById(R.id.tvRightName);
        mViewPager = findViewById(R.id.port_viewpager);
        backImage = findViewById(R.id.back_image);
        rlRottom = findViewById(R.id.rlRottom);
        goodsInfo = findViewById(R.id.goodsinfo);
        // The search bar is hidden on this screen, though setViewPager still attaches a listener
        // to it.
        search_layout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Callers may pass a "title" extra; a null or empty value falls back to the default
        // heading.
        title = getIntent().getStringExtra("title");
        titleText.setText(TextUtils.isEmpty(title) ? "发布历史" : title);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);

    }

    @Override
    protected void initEvent() {
        setViewPager();
        // Starts on position 0, the comprehensive list, whose label is goodsInfo.
        mViewPager.setCurrentItem(0, true);
        tvRightName.setOnClickListener(this);
        tvLeftName.setOnClickListener(this);
        goodsInfo.setOnClickListener(this);
        tvLeftName.setText("货源发布历史");
        tvRightName.setText("运输发布历史");
        goodsInfo.setText("综合信息历史");
        // Hides the bottom bar on this screen.
        rlRottom.setVisibility(View.GONE);
    }

    private void setViewPager() {
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each fragment is created on first request and kept in a field, so getItem
                // returns the same instance if asked again for a position.
                switch (position) {
                    case 0:
                        if (comprehensiveHistoryFragment == null) {
                            comprehensiveHistoryFragment = new ComprehensiveHistoryFragment();
                        }
                        return comprehensiveHistoryFragment;
                    case 1:
                        if (allGoodsInfoFragment == null) {
                            allGoodsInfoFragment = new NewAllGoodsInfoHistoryFragment();
                        }
                        return allGoodsInfoFragment;
                    case 2:
                        if (allCarsInfoFragment == null) {
                            allCarsInfoFragment = new NewAllCarsInfoHistoryFragment();
                        }
                        return allCarsInfoFragment;
                }
                // Not reached for positions 0 to 2, the only ones getCount allows.
                return null;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        mViewPager.setAdapter(fpAdapter);
        // With a limit of count minus one, here 3 - 1 = 2, every page stays attached, so switching
        // tabs does not recreate the other fragments' views.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setScroll(true);
        search_layout.setOnClickListener(this);
        backImage.setOnClickListener(this);//返回
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Gives the label for the shown page the solid background and white text, and gives the
        // other two the outlined style with grey text. Positions match getItem, so 0 highlights
        // goodsInfo rather than tvLeftName.
        switch (position) {
            case 0:
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 1:
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 2:
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each label repeats the styling of onPageSelected before switching pages, so the
        // highlight updates at once, even when the tapped page is already current and no
        // page-change event follows.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_layout:
                hideSoftKeyboard();
                // Hides the keyboard before opening the selection screen.
                goActicity(FindCarFindGoodsSelectActivity.class);
                break;
            case R.id.goodsinfo:
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                // goodsInfo leads to position 0, the comprehensive list.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvLeftName:
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                // tvLeftName leads to position 1, the goods history.
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tvRightName:
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                goodsInfo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                goodsInfo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                // tvRightName leads to position 2, the cars history.
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initView, or those fields stay null.
        return R.layout.activity_new_wlzx;
    }

}
