/*
 * Hosts four port fragments in a pager, with four tab labels above it, and keeps the highlighted
 * label in step with the visible page. Clicking a label only moves the pager; the pager's
 * onPageSelected callback then restyles the labels and records the position, so taps and swipes
 * take the same path. setViewPager, run from initEvent, builds the adapter and also registers the
 * search, back and page-change listeners, so those views do not respond until it has run. The
 * search area opens XmzSearchActivity.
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
import com.alvenex.gangrong.ui.fragment.XmzPortFourFragment;
import com.alvenex.gangrong.ui.fragment.XmzPortOneFragment;
import com.alvenex.gangrong.ui.fragment.XmzPortThreeFragment;
import com.alvenex.gangrong.ui.fragment.XmzPortTwoFragment;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class XmzPortSingleActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    private static final String TAG = "SDDriverActivity";
    LinearLayout searchLayout;
    /**
     * Found with the same id as searchLayout, so both fields hold one view; this one gets the
     * click listener, the other is made visible.
     */
    private LinearLayout search_layout;
    private FragmentPagerAdapter fpAdapter;

    /**
     * Cached in fields, so another setViewPager call reuses these instances instead of creating
     * new fragments.
     */
    private XmzPortOneFragment xmzPortOneFragment;
    private XmzPortTwoFragment xmzPortTwoFragment;
    private XmzPortThreeFragment xmzPortThreeFragment;
    private XmzPortFourFragment xmzPortFourFragment;
    /**
     * Selected page index, 0 to 3; only onPageSelected updates it, and initEvent uses it for the
     * first setCurrentItem.
     */
    private int currentPagePosition = 0;
    TextView menuText;
    RelativeLayout titleLayout;
    View socialLine;
    TextView titleText;
    NoScrollViewPager mViewPager;
    ImageView backImage;
    TextView pageOne;
    TextView pageTwo;
    TextView pageThree;
    TextView pageFour;

    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xmz_port_single;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        search_layout = findViewById(R.id.search_layout);
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        socialLine = findViewById(R.id.social_line);
        mViewPager = findViewById(R.id.port_viewpager);
        backImage = findViewById(R.id.back_image);
        pageOne = findViewById(R.id.xmz_page_one);
        pageTwo = findViewById(R.id.xmz_page_two);
        pageThree = findViewById(R.id.xmz_page_three);
        pageFour = findViewById(R.id.xmz_page_four);

        // The search bar is shown on this screen; its click, registered in setViewPager, opens
        // XmzSearchActivity.
        searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Gives the selected label the solid background with white text and the other three the
     * outlined background with grey text. Each case sets all four labels, so the result does not
     * depend on the previous selection; any position outside 0 to 3 only updates
     * currentPagePosition.
     */
    @Override
    public void onPageSelected(int position) {
        currentPagePosition = position;
        switch (position) {
            case 0:
                pageOne.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                pageTwo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageThree.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageFour.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageOne.setTextColor(getResources().getColor(R.color.white));
                pageTwo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageThree.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageFour.setTextColor(getResources().getColor(R.color.color_a2a9b4));

                break;
            case 1:
                pageTwo.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                pageOne.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageFour.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageThree.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageTwo.setTextColor(getResources().getColor(R.color.white));
                pageOne.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageFour.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageThree.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 2:
                pageThree.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                pageFour.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageOne.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageTwo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageThree.setTextColor(getResources().getColor(R.color.white));
                pageFour.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageOne.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageTwo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 3:
                pageFour.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                pageOne.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageTwo.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageThree.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                pageFour.setTextColor(getResources().getColor(R.color.white));
                pageOne.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageTwo.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                pageThree.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

        // Label clicks only call setCurrentItem; the restyling follows when the pager reports the
        // change through onPageSelected.
        switch (view.getId()) {

            case R.id.back_image:

                finish();
                break;
            case R.id.search_layout:

                // The keyboard is hidden before the search screen starts, so it does not stay open
                // over it.
                hideSoftKeyboard();
                startActivity(new Intent(this,XmzSearchActivity.class));
                break;
            case R.id.xmz_page_one:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.xmz_page_two:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.xmz_page_three:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.xmz_page_four:
                mViewPager.setCurrentItem(3);
                break;

        }
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {


        menuText.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);

        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {

        setViewPager();
        // currentPagePosition is still 0 at this point, so the pager starts on the first page.
        mViewPager.setCurrentItem(currentPagePosition, true);
        pageOne.setOnClickListener(this);
        pageTwo.setOnClickListener(this);
        pageFour.setOnClickListener(this);
        pageThree.setOnClickListener(this);

    }


    private void setViewPager() {
        // Fragments are added in the same order as the four labels, so list index, pager position
        // and label all match.
        final List<Fragment> list = new ArrayList<>();

        if (xmzPortOneFragment == null) {
            xmzPortOneFragment = XmzPortOneFragment.newInstance("one");
        }
        if (xmzPortTwoFragment == null) {
            xmzPortTwoFragment = XmzPortTwoFragment.newInstance("two");
        }
        if (xmzPortThreeFragment == null) {
            xmzPortThreeFragment = XmzPortThreeFragment.newInstance("three");
        }
        if (xmzPortFourFragment == null) {
            xmzPortFourFragment = XmzPortFourFragment.newInstance("four");
        }

        list.add(xmzPortOneFragment);
        list.add(xmzPortTwoFragment);
        list.add(xmzPortThreeFragment);
        list.add(xmzPortFourFragment);

        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Pages are never destroyed so fragment state is kept
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }


            @Override
            public int getCount() {
                // Must equal the list size: getItem indexes the list directly, so a larger count
                // would throw IndexOutOfBoundsException.
                return 4;
            }
        };


        mViewPager.setAdapter(fpAdapter);
        // A limit of count minus 1, here 3, keeps every other page alive next to the current one.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setScroll(true);
        search_layout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // The activity itself receives the page events, which drive the label styling in
        // onPageSelected.
        mViewPager.addOnPageChangeListener(this);

    }
}
