/*
 * Shows the port portal list. initData shows a loading indicator and asks the presenter for all
 * ports of portType "1". onSuccess stores the parsed list and builds a one-page ViewPager whose
 * domestic-ports fragment receives that list. Errors go to onFail, which hides the indicator,
 * passes the error code to checkTokenInvalid and toasts any message.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.PortListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.fragment.AbroadPortsFragment;
import com.alvenex.gangrong.ui.fragment.DomesticPortsFragment;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.NewNavigationTabStrip;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;
import com.alvenex.gangrong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换门户
 */
public class SwitchGateWayActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BaseView, View.OnClickListener {

    ImageView backImage;
    RelativeLayout titleLayout;
    NewNavigationTabStrip mTabStrip;
    NoScrollViewPager mViewPager;
    TextView tvTitle;
    private static final String TAG = "SwitchGateWayActivity";
    /**
     * It is never assigned in this class, so each request sends null as the keyword.
     */
    private String keyword;
    private String portType = "1"; //门户类型
    private BasePresenter basePresenter;
    /**
     * Replaced by the server list on each successful response; the fragment receives whichever
     * list this field holds when the fragment is first created.
     */
    private List<PortListBean.DataBean.ListBean> data = new ArrayList<>();
    private DomesticPortsFragment mDomesticPortsFragment;
    private AbroadPortsFragment mForeignPortsFragment;
    private FragmentPagerAdapter fpAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = findViewById(R.id.back_image);
        titleLayout = findViewById(R.id.title_layout);
        mTabStrip = findViewById(R.id.port_tabStrip);
        mViewPager = findViewById(R.id.port_viewpager);
        tvTitle = findViewById(R.id.title_text);
    }

    @Override
    protected void initData() {
        tvTitle.setText("切换门户");
        updateTitleColor(tvTitle);
        mTabStrip.setStripColor(Color.parseColor(Constant.APP_THEME_COLOR));
        updateTitleLayoutColor(titleLayout);
        showProgress(loading);
        requestPortAllData();
    }


    /*请求门户列表数据*/
    private void requestPortAllData() {
        new BasePresenterImpl(mContext, userEntry, this);
        String userId = userEntry.getId();
        String token = userEntry.getToken();
        // The presenter is created once and reused for later requests.
        if (basePresenter == null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        basePresenter.requestPortAllData(userId, token, keyword, portType);

    }

    /*处理请求成功的门户数据*/
    private void updateUI(List<PortListBean.DataBean.ListBean> mData) {
        setViewPager();
    }

    @Override
    protected void initEvent() {
        mTabStrip.setActiveColor(Color.parseColor(Constant.APP_THEME_COLOR));
        mTabStrip.setTitles(new String[]{"国内港口", "国外港口"});
        mViewPager.setCurrentItem(0, true);
        mTabStrip.setTabIndex(0, true);
        mTabStrip.notifyDataSetChanged();
        backImage.setOnClickListener(this);
    }

    /*设置ViewPager*/
    private void setViewPager() {
        // A new adapter is built on every successful response and set on the pager, replacing the
        // previous one.
        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Only the domestic-ports page is exposed, so getItem is asked only for position
                // 0.
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                // The fragment is built once and reused; later calls hand back the same instance,
                // holding the list it was given at construction.
                if (mDomesticPortsFragment == null) {
                    mDomesticPortsFragment = new DomesticPortsFragment(data);
                }
                return mDomesticPortsFragment;
            }
        };

        mViewPager.setAdapter(fpAdapter);
        // With one page this passes 0, and ViewPager raises any value below 1 to 1.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setScroll(true);
        // Index 0 selects the first tab; the page-change methods below are empty, so a page change
        // does nothing in this activity.
        mTabStrip.setViewPager(mViewPager, 0);
        mTabStrip.setOnPageChangeListener(this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        // An empty or null message skips the toast; by this point the progress is already hidden
        // and the token check has already run.
        if (TextUtils.isEmpty(errorMsg)) {
            // 防止报错，判断是不是为空
            return;
        }
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        showLogger(TAG, result);
        PortListBean portListBean = Constant.getPerson(result, PortListBean.class);
        // Any other code only logs the code and message; the pager is not built, and since the
        // indicator is already hidden, the screen is left with no pages.
        if (portListBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            data = portListBean.getData().getList();
            updateUI(data);
        } else {
            showErrorLogger(TAG, portListBean.getCode(), portListBean.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_gate_way;
    }
}
