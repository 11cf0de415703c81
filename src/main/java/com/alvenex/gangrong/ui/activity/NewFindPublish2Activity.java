/*
 * Shows a two-page screen: page 0 holds a goods-info fragment and page 1 a cars-info fragment,
 * switched by swiping or by tapping the left or right tab label. initData and initEvent use views
 * bound in initView, so initView must run before them. onPageSelected stores the visible page in
 * currentPagePosition and restyles both labels, and the bottom bar reads that field to choose
 * which screen to open. The search area, the back image and the bottom bar each close this
 * activity.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfo2Fragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfo2Fragment;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;
import com.alvenex.gangrong.ui.yingkouacitivity.CarsInfoActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodSourceActivity;

public class NewFindPublish2Activity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "NewFindPublish2Activity";

    LinearLayout areaLayout;

    ImageView backImage;

    TextView titleText;

    TextView menuText;


    private String title;
    private LinearLayout search_layout;


    TextView tvLeftName;
    TextView tvRightName;

    /**
     * Starts at 0 to match the pager's first page. Only onPageSelected writes it; tab clicks
     * change it indirectly, because setCurrentItem fires onPageSelected when the page actually
     * changes.
     */
    private int currentPagePosition = 0;
    private int tab = 1;

    private FragmentPagerAdapter fpAdapter;
    private NewAllCarsInfo2Fragment allCarsInfoFragment;
    private NewAllGoodsInfo2Fragment allGoodsInfoFragment;

    public Bundle bundle;

    public FindCarsMsgBean findCarsMsgBean;

    RelativeLayout rlRottom;
    NoScrollViewPager mViewPager;

    RelativeLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_wu_liu_zi_xun;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        search_layout = findViewById(R.id.search_layout);
        backImage = findViewById(R.id.back_image);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        rlRottom = findViewById(R.id.rlRottom);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        tvLeftName = findViewById(R.id.tvLeftName);
        tvRightName = findViewById(R.id.tvRightName);
        mViewPager = findViewById(R.id.port_viewpager);
    }

    @Override
    protected void initData() {
        //设置标题
        title = getIntent().getStringExtra("title");
        bundle = getIntent().getExtras();
        // A missing or empty title extra shows a blank title rather than the text "null".
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {
        Log.d(TAG, "initEvent() called");
        setViewPager();
        tvRightName.setOnClickListener(this);
        tvLeftName.setOnClickListener(this);
    }

    private void setViewPager() {

        // FragmentPagerAdapter asks getItem only for a page it has not yet added to the fragment
        // manager. The null checks keep one instance per page in the fields.
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        if (allGoodsInfoFragment == null) {
                            allGoodsInfoFragment = new NewAllGoodsInfo2Fragment();
                        }
                        return allGoodsInfoFragment;
                    case 1:
                        if (allCarsInfoFragment == null) {
                            allCarsInfoFragment = new NewAllCarsInfo2Fragment();
                        }
                        return allCarsInfoFragment;
                }
                // Not reached while getCount returns 2, since the pager asks only for positions 0
                // and 1.
                return null;
            }
        };

        mViewPager.setAdapter(fpAdapter);

        // With two pages this sets a limit of 1. Both fragments stay attached, so switching pages
        // does not rebuild either one.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);

        mViewPager.setScroll(true);
        search_layout.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // Without this listener, swiping would leave the tab styling and currentPagePosition
        // stale. The bottom bar would then open the wrong screen.
        mViewPager.addOnPageChangeListener(this);
        rlRottom.setOnClickListener(this);


    }


    /**
     * Required by OnPageChangeListener; scrolling progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPagePosition = position;
        // Example: swiping to page 1 fills the right label and turns its text white. The left
        // label becomes outlined with grey text. Any other position changes nothing.
        switch (position) {
            case 0:
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 1:
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
        }

    }

    /**
     * Required by the interface; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                hideSoftKeyboard();
                goActicity(NewFindCarFindGoodsSelectActivity.class);
                // Finishing after launch means the select screen replaces this one, and back does
                // not return here.
                finish();
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.tvLeftName:
                // The label is styled here as well as in onPageSelected. If page 0 is already
                // showing, setCurrentItem does not fire onPageSelected, so this styling keeps the
                // labels right.
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvRightName:
                // Mirrors the left-tab branch for page 1. onPageSelected repeats this styling only
                // when the page actually changes.
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rlRottom:
                // Example: with the cars page showing, currentPagePosition is 1, so
                // CarsInfoActivity opens. With the goods page it is 0, so GoodSourceActivity
                // opens.
                switch (currentPagePosition) {
                    case 0:
                        Intent intent = new Intent(mContext, GoodSourceActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        Intent intentCars = new Intent(mContext, CarsInfoActivity.class);
                        mContext.startActivity(intentCars);
                        break;
                }
                // Runs for either page, so this screen closes once the chosen screen is started.
                finish();

                break;
        }
    }

}
