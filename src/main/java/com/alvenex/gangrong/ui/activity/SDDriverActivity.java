/*
 * Shows four swipeable fragment pages of driver tasks under a row of four text tabs, with a title
 * bar that has back and search actions. initView looks up the views, initData fills the title from
 * the "title" intent extra and applies the shared title colours, and initEvent builds the pager
 * and then wires the tab clicks. A tab click only moves the pager; the pager's onPageSelected
 * callback then restyles the tabs and stores currentPagePosition. The search action passes the
 * current page to the search screen as a 1-based "tab" extra.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.ui.fragment.SdDriverIntoFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverNotFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverWorkingFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverYetFragment;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens for its own pager page changes and view clicks, so one onClick switch
 * handles the back icon, the search bar and all four tabs.
 */
public class SDDriverActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private static final String TAG = "SDDriverActivity";

    private FragmentPagerAdapter fpAdapter;

    ImageView backImage;

    NoScrollViewPager mViewPager;

    TextView titleText,menuText,yet_sd_driver,not_sd_driver,into_sd_driver,working_sd_driver;

    RelativeLayout titleLayout;

    LinearLayout searchLayout;

    private String title;

    private LinearLayout search_layout;

    /**
     * Zero-based index of the page last reported by onPageSelected; initEvent opens the pager on
     * it, so the first page is shown at start.
     */
    private int currentPagePosition = 0;

    /**
     * The four page fragments are created once and kept in these fields, so a repeated
     * setViewPager call reuses the same instances instead of building new ones.
     */
    private SdDriverNotFragment sdDriverNotFragment;

    private SdDriverIntoFragment sdDriverIntoFragment;

    private SdDriverWorkingFragment sdDriverWorkingFragment;

    private SdDriverYetFragment sdDriverYetFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sddriver;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // search_layout and searchLayout are looked up with the same id, so both fields refer to
        // one view; setViewPager attaches the click listener through search_layout.
        search_layout = findViewById(R.id.search_layout);
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        mViewPager = findViewById(R.id.port_viewpager);
        backImage = findViewById(R.id.back_image);

        not_sd_driver = findViewById(R.id.not_sd_driver);
        into_sd_driver = findViewById(R.id.into_sd_driver);
        yet_sd_driver = findViewById(R.id.yet_sd_driver);
        working_sd_driver = findViewById(R.id.working_sd_driver);

        searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

        menuText.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        // A missing "title" extra gives null, which is shown as an empty string.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);

        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {
        // The adapter has to be set before setCurrentItem, or the pager has no pages to move to.
        setViewPager();
        mViewPager.setCurrentItem(this.currentPagePosition,true);

        not_sd_driver.setOnClickListener(this);
        into_sd_driver.setOnClickListener(this);
        yet_sd_driver.setOnClickListener(this);
        working_sd_driver.setOnClickListener(this);
    }

    private void setViewPager(){
        // The order in this list sets the page indices used everywhere else: index 0 to 3 here
        // match the setCurrentItem calls in onClick and the cases in onPageSelected.
        final List<Fragment> list = new ArrayList<>();

        if(sdDriverNotFragment==null){
            sdDriverNotFragment = SdDriverNotFragment.newInstance("待办");
        }
        if(sdDriverIntoFragment==null){
            sdDriverIntoFragment = SdDriverIntoFragment.newInstance("可进");
        }
        if(sdDriverWorkingFragment==null){
            sdDriverWorkingFragment = SdDriverWorkingFragment.newInstance("作业");
        }
        if(sdDriverYetFragment==null){
            sdDriverYetFragment = SdDriverYetFragment.newInstance("完成");
        }

        list.add(sdDriverNotFragment);
        list.add(sdDriverIntoFragment);
        list.add(sdDriverWorkingFragment);
        list.add(sdDriverYetFragment);

        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at 4 to match the four fragments added above; getItem(4) or higher would
                // throw IndexOutOfBoundsException from the list, so the count and the list must
                // change together.
                return 4;
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
            }
        };

        mViewPager.setAdapter(fpAdapter);
        // With a count of 4 the limit is 3, so all pages other than the current one stay alive and
        // no fragment is rebuilt when the user swipes.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setScroll(true);
        search_layout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Registered after the adapter, so page selections from swipes and from tab clicks both
        // reach onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // Only initEvent reads this field; the search action asks mViewPager.getCurrentItem()
        // instead.
        this.currentPagePosition = position;
        // Each case gives the selected tab the solid background and white text and gives the other
        // three the stroked background and grey text; the case numbers must follow the list order
        // from setViewPager.
        switch (position){
            case 0:
                //待办
                not_sd_driver.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                into_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                yet_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                working_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                not_sd_driver.setTextColor(getResources().getColor(R.color.white));
                into_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                yet_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                working_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 1:
                //可进
                into_sd_driver.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                not_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                yet_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                working_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                into_sd_driver.setTextColor(getResources().getColor(R.color.white));
                not_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                yet_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                working_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 2:
                //作业
                working_sd_driver.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                yet_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                not_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                into_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                working_sd_driver.setTextColor(getResources().getColor(R.color.white));
                yet_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                not_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                into_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 3:
                //完成
                yet_sd_driver.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                not_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                into_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                working_sd_driver.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                yet_sd_driver.setTextColor(getResources().getColor(R.color.white));
                not_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                into_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                working_sd_driver.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; an id not listed here does nothing.
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;
            case R.id.search_layout:
                //搜索
                hideSoftKeyboard();
                Intent intent = new Intent(SDDriverActivity.this, SdDriverSearchActivity.class);
                if(mViewPager != null){
                    // The page index is sent 1-based as a string: on the third page (index 2) the
                    // extra is "3".
                    intent.putExtra("tab",(mViewPager.getCurrentItem()+1)+"");
                    startActivity(intent);
                }else {
                    // In this branch no tab extra is passed, and the base class helper goActicity
                    // opens the search screen.
                    goActicity(SdDriverSearchActivity.class);
                }

                break;
            case R.id.not_sd_driver:
                //待办
                mViewPager.setCurrentItem(0);
                break;
            case R.id.into_sd_driver:
                //可进
                mViewPager.setCurrentItem(1);
                break;
            case R.id.working_sd_driver:
                //作业
                mViewPager.setCurrentItem(2);
                break;
            case R.id.yet_sd_driver:
                //完成
                mViewPager.setCurrentItem(3);
                break;
        }
    }

}
