/*
 * Shows a screen with two tabs, each holding a list fragment, above a pager that the tab strip
 * drives. initView finds the title bar, tab strip, pager and search row, and hides the search row.
 * initData and initEvent both rely on those views, so initView must run first. initData fills and
 * colours the title. initEvent builds the pager adapter, binds the tab strip to the pager at page
 * 0, and routes back and search clicks to onClick.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.ui.fragment.AllCarsInfoFragment;
import com.alvenex.gangrong.ui.fragment.AllGoodsInfoFragment;
import com.alvenex.gangrong.ui.view.NewNavigationTabStrip;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;

/**
 * 找车找货
 */
public class FindCarFindGoodsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private static final String TAG = "FindCarFindGoodsActivit";
    LinearLayout areaLayout;
    RelativeLayout titleLayout;
    TextView titleText;
    TextView menuText;
    LinearLayout searchLayout;
    ImageView backImage;
    private LinearLayout search_layout;//搜索按钮
    /**
     * Screen title taken from the "title" intent extra.
     */
    private String title;
    private FragmentPagerAdapter fpAdapter;
    private AllGoodsInfoFragment allGoodsInfoFragment;//货源信息
    private AllCarsInfoFragment allCarsInfoFragment;//车辆信息
    public DrawerLayout mDrawerLayout;
    NewNavigationTabStrip mTabStrip; //选项卡命名
    NoScrollViewPager mViewPager; // 内容区域view


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDrawerLayout = findViewById(R.id.id_menu);
        search_layout = findViewById(R.id.search_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mTabStrip = findViewById(R.id.port_tabStrip);
        mViewPager = findViewById(R.id.port_viewpager);
        search_layout.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // A missing or empty extra leaves the title blank instead of passing null to setText.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {
        setViewPager();
        // The two titles map in order to adapter positions 0 and 1, so the goods fragment gets the
        // first title and the cars fragment the second.
        mTabStrip.setTitles(new String[]{"货源信息","运输信息"});
        mTabStrip.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, true);
        mTabStrip.setViewPager(mViewPager, 0);
        mTabStrip.setOnPageChangeListener(this);
    }

    private void setViewPager(){
        // Each fragment is created on first request and cached in its field, so later calls for
        // the same position return the same instance.
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position){
                    case 0:
                        if(allGoodsInfoFragment == null){
                            allGoodsInfoFragment = new AllGoodsInfoFragment();
                        }
                        return allGoodsInfoFragment;
                    case 1:
                        if (allCarsInfoFragment == null){
                            allCarsInfoFragment = new AllCarsInfoFragment();
                        }
                        return allCarsInfoFragment;
                }
                // Only reached for a position other than 0 or 1; getCount returns 2, so the pager
                // asks only for those two.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewPager.setAdapter(fpAdapter);
        // This call sets a limit of 1 (2 - 1); the next line sets 2, which is the value that
        // stays.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount()-1 );
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScroll(true);
        mTabStrip.setViewPager(mViewPager, 0);
        mTabStrip.setOnPageChangeListener(this);
        // The search row was hidden in initView, so this listener only fires if the row is shown
        // again.
        search_layout.setOnClickListener(this);//搜索按钮
        backImage.setOnClickListener(this);//返回按钮
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image://返回按钮
                finish();
                break;
            case R.id.search_layout://搜索按钮
                // The keyboard is closed before the select screen opens.
                hideSoftKeyboard();
                goActicity(FindCarFindGoodsSelectActivity.class);
                break;


        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_car_find_goods;
    }
}
