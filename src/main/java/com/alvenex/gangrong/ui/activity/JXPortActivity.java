/*
 * Hosts a three-page tabbed screen titled 提箱, whose pages are the ZCKH, ZC and ZCNotPay fragments.
 * initData reads the query values from the launching Intent and packs them into one Bundle that
 * each page receives as its arguments. initEvent then builds the pager through setViewPager, binds
 * the tab strip and jumps to the page index passed in the "fragment" extra. Page scrolling keeps
 * currentPage up to date, and the search button forwards that index to JXPortSearchActivity so the
 * search screen knows which page it came from.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.alvenex.gangrong.ui.fragment.ZCFragment;
import com.alvenex.gangrong.ui.fragment.ZCKHFragment;
import com.alvenex.gangrong.ui.fragment.ZCNotPayFragment;
import com.alvenex.gangrong.ui.view.NewNavigationTabStrip;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;
import com.alvenex.gangrong.utils.Logger;

public class JXPortActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "JXPortActivity";
    private ImageView mBack_image;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mMenu_text;
    private TextView mTextView;
    private NewNavigationTabStrip mTabStrip;
    private NoScrollViewPager mViewPager;
    private RelativeLayout mTitle_layout;
    private LinearLayout mArea_layout;

    private Bundle bundle;
    private String billNo;
    private String cntNo;
    private String printStatus;
    private String status;
    private String title;
    private String vesselEName;
    private String voyageNo;
    /**
     * Index of the page in view, from 0 to 2. It is seeded from the "fragment" extra and rewritten
     * on each scroll callback.
     */
    private int currentPage = 0;// 当前页码
    /**
     * Page index as the raw string from the Intent. It is also copied into the shared Bundle.
     */
    private String fragment;
    private FragmentPagerAdapter fpAdapter;// 选项卡页面容器单位
    private ZCKHFragment mZCKHFragment;
    private ZCFragment mZCFragment;
    private ZCNotPayFragment mZCNotPayFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jxport;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);
        mTabStrip = (NewNavigationTabStrip) findViewById(R.id.port_tabStrip);
        mViewPager = (NoScrollViewPager) findViewById(R.id.port_viewpager);
        mMenu_text.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        // 获取参数
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        billNo = intent.getStringExtra("billNo");
        cntNo = intent.getStringExtra("cntNo");
        printStatus = intent.getStringExtra("printStatus");
        status = intent.getStringExtra("status");
        vesselEName = intent.getStringExtra("vesselEName");
        voyageNo = intent.getStringExtra("voyageNo");
        fragment = intent.getStringExtra("fragment");
        // The "fragment" extra must be a decimal integer. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException and initData stops here. For example, "1"
        // opens the 重出 page.
        currentPage = Integer.parseInt(fragment);
        mTitle_text.setText("提箱");
        // One Bundle is built and handed to all three fragments in getItem, so every page sees the
        // same bill, container, vessel and voyage values.
        bundle = new Bundle();
        bundle.putString("billNo", billNo);
        bundle.putString("cntNo", cntNo);
        bundle.putString("printStatus", printStatus);
        bundle.putString("status", status);
        bundle.putString("vesselEName", vesselEName);
        bundle.putString("voyageNo", voyageNo);
        bundle.putString("fragment", fragment);
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        // setViewPager must run before setCurrentItem and the tab strip binding below, because
        // those calls need the adapter already attached to the pager.
        setViewPager();
        mTabStrip.setTitles(new String[]{"重出空回", "重出", "重出未支付"});
        mViewPager.setCurrentItem(currentPage, true);
        mTabStrip.notifyDataSetChanged();
        // Binds the strip again with currentPage. This replaces the page 0 binding made inside
        // setViewPager, so the highlighted tab matches the page chosen from the Intent.
        mTabStrip.setViewPager(mViewPager, currentPage);
        mTabStrip.setOnPageChangeListener(this);
        mSearch_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(mContext, JXPortSearchActivity.class);
                // Sends the current page as a string. JXPortSearchActivity passes it on to the
                // presenter's checkJXInputValue.
                intent.putExtra("fragment", String.valueOf(currentPage));
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {

        // 填充ViewPager的数据适配器
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {

                // The position maps directly to a page: 0 is 重出空回, 1 is 重出, 2 is 重出未支付,
                // in the same order as the titles set in initEvent.
                switch (position) {
                    case 0:
                        // Each fragment is created once and cached in a field. A repeated getItem
                        // call for the same position returns the same instance, with the shared
                        // Bundle set on it again.
                        if (mZCKHFragment == null) {
                            mZCKHFragment = new ZCKHFragment();
                        }
                        mZCKHFragment.setArguments(bundle);
                        return mZCKHFragment;
                    case 1:
                        if (mZCFragment == null) {
                            mZCFragment = new ZCFragment();
                        }
                        mZCFragment.setArguments(bundle);
                        return mZCFragment;
                    case 2:
                        if (mZCNotPayFragment == null) {
                            mZCNotPayFragment = new ZCNotPayFragment();
                        }
                        mZCNotPayFragment.setArguments(bundle);
                        return mZCNotPayFragment;
                }
                // Not reached while getCount returns 3, since positions run from 0 to 2.
                return null;
            }
        };
        mViewPager.setAdapter(fpAdapter);
        //设置viewpager缓存界面数
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        // This later call leaves the limit at 3. With three pages, that keeps every page alive
        // once it is created instead of rebuilding it when it goes off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setScroll(true);
        // Initial binding to page 0. initEvent rebinds the strip with the requested page
        // afterwards.
        mTabStrip.setViewPager(mViewPager, 0);
        mTabStrip.setOnPageChangeListener(this);
        mSearch_layout.setOnClickListener(this);

    }

    //左右滑动事件监听
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.e(TAG, "onPageScrolled: ---------------------" + position);
        // The position reported here is the left of the two visible pages during a drag. During a
        // swipe from page 1 to page 2, currentPage reads 1 until the scroll settles on 2.
        // onPageSelected only logs.
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        Logger.e(TAG, "onPageSelected: -------------------" + position);
    }

}
